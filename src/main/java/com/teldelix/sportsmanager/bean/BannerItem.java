/*
 * One venue list entry; its coordinates, price and distance are all strings rather than numbers.
 */
package com.teldelix.sportsmanager.bean;

/**
 * 场馆列表项（附近、搜索、推荐、收藏）
 */
public class BannerItem {
	public String id;
	public String collectId;
	public String venueId;
	public String venueName;
	public String imageUrl;
	public String price;
	public String distance;
	public String location;
	public String lat;
	public String lon;
}
