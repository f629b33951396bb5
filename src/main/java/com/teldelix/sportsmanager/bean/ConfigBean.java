package com.teldelix.sportsmanager.bean;

import java.io.Serializable;

/**
 * 预订时段：url 为价格，path 为库存，name 为时段名，token 为开始时间，level 为开始小时，
 * enabled 为可订，debug 为已选
 */
public class ConfigBean implements Serializable {
	public String url;
	public String path;
	public String name;
	public String token;
	public int level;
	/**
	 * enabled starts true, so a slot is bookable unless cleared; debug starts false.
	 */
	public boolean enabled = true;
	public boolean debug;
}
