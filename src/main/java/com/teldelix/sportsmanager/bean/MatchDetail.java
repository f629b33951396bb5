/*
 * Holds one match's details as public strings, including times, price, coordinates and signup
 * flags. It also keeps a list of MatchImage entries, each with one URL. The images list starts
 * empty rather than null.
 */
package com.teldelix.sportsmanager.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 赛事详情
 */
public class MatchDetail {
	public List<MatchImage> images = new ArrayList<MatchImage>();
	public String adDetail;
	public String name;
	public String imageUrl;
	public String unitsName;
	public String time;
	public String endTime;
	public String price;
	public String address;
	public String startTime;
	public String number;
	public String totalNumber;
	public String introduce;
	public String explain;
	public String notice;
	public String collected;
	public String longitude;
	public String latitude;
	public String signupFlag;
	public String signupStatus;

	public static class MatchImage {
		public String url;
	}
}
