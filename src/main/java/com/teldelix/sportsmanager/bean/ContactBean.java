/*
 * Three public string fields: address, name and icon URL.
 */
package com.teldelix.sportsmanager.bean;

/**
 * 运动项目：address 为项目 id
 */
public class ContactBean {
	public String address;
	public String name;
	public String iconUrl;
}
