/*
 * Five public string fields named in order from first to fifth.
 */
package com.teldelix.sportsmanager.bean;

/**
 * 五个字符串槽位
 */
public class FiveBean {
	public String first;
	public String second;
	public String third;
	public String fourth;
	public String fifth;
}
