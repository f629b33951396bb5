package com.teldelix.sportsmanager.bean;

/**
 * 报名填写项：type 为填写项 id，note 为名称，value 为填写的值
 */
public class CountBean {
	/**
	 * value holds what the user typed, keyed by type.
	 */
	public String type;
	public String note;
	public String value;
}
