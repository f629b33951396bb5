/*
 * A city whose lat and lon are doubles, unlike BannerItem's string coordinates.
 */
package com.teldelix.sportsmanager.bean;

/**
 * 城市；lat/lon 为定位所得的坐标
 */
public class CityItem {
	public String code;
	public String name;
	public double lat;
	public double lon;
}
