/*
 * Holds four unrelated public string slots, first to fourth, with no logic.
 */
package com.teldelix.sportsmanager.bean;

/**
 * 四个字符串槽位
 */
public class QuadStringBean {
	public String first;
	public String second;
	public String third;
	public String fourth;
}
