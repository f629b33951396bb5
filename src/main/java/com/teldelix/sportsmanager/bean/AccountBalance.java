/*
 * Six balance and integral values, all kept as public strings.
 */
package com.teldelix.sportsmanager.bean;

/**
 * 积分与余额账户
 */
public class AccountBalance {
	public String cIntegral;
	public String cBalance;
	public String oBalance;
	public String oIntegral;
	public String integralToBalance;
	public String mIntegral;
}
