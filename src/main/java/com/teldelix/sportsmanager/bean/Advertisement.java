/*
 * Holds an image URL and a link URL for one ad.
 */
package com.teldelix.sportsmanager.bean;

/**
 * 首页小广告位
 */
public class Advertisement {
	public String imageUrl;
	public String linkUrl;
}
