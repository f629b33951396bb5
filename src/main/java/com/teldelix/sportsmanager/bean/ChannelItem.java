/*
 * An information tag with a public id and name.
 */
package com.teldelix.sportsmanager.bean;

/**
 * 资讯标签
 */
public class ChannelItem {
	public String id;
	public String name;
}
