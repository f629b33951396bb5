/*
 * A city area held as a code and a display name.
 */
package com.teldelix.sportsmanager.bean;

/**
 * 城市区域
 */
public class Area {
	public String code;
	public String name;
}
