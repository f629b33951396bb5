/*
 * Pairs a public title string with a public body string, with no logic.
 */
package com.teldelix.sportsmanager.bean;

/**
 * 标题与内容
 */
public class TitleBodyBean {
	public String title;
	public String body;
}
