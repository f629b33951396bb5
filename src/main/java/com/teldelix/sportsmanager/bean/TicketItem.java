/*
 * Wraps one public string, number, with no logic or checks.
 */
package com.teldelix.sportsmanager.bean;

/**
 * 门票券码
 */
public class TicketItem {
	public String number;
}
