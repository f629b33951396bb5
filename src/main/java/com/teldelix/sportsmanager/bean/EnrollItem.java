/*
 * A match entrant's name and a URL, both public strings.
 */
package com.teldelix.sportsmanager.bean;

/**
 * 赛事报名者
 */
public class EnrollItem {
	public String name;
	public String url;
}
