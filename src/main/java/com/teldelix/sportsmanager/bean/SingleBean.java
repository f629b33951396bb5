/*
 * Wraps one public string value, with no accessor or checks.
 */
package com.teldelix.sportsmanager.bean;

/**
 * 单个字符串值
 */
public class SingleBean {
	public String value;
}
