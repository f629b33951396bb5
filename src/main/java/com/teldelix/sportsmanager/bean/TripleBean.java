/*
 * Holds two public string slots, second and third, and nothing else.
 */
package com.teldelix.sportsmanager.bean;

/**
 * 字符串槽位
 */
public class TripleBean {
	public String second;
	public String third;
}
