/*
 * A carousel ad with an id, an image URL and a link URL.
 */
package com.teldelix.sportsmanager.bean;

/**
 * 轮播广告
 */
public class BannerAd {
	public String id;
	public String imageUrl;
	public String linkUrl;
}
