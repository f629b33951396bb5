/*
 * Parses a venue detail reply: on errorCode 0 it reads the description, name, image and address,
 * then turns each weeks entry into a QuadStringBean appended to weeks.
 */
package com.teldelix.sportsmanager.response;

import java.util.ArrayList;

import com.teldelix.sportsmanager.bean.QuadStringBean;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 场馆详情结果
 */
public class VenueDetailResponse2 extends ApiResponse {

	public String brief;
	public String venueName;
	public String venueImage;
	public String address;
	
	public ArrayList<QuadStringBean> weeks;
	
	public VenueDetailResponse2() {
		super();
		weeks = new ArrayList<QuadStringBean>();
	}

	@Override
	protected void handleJson(JSONObject json) throws Exception {
		super.handleJson(json);
		if(errorCode == 0){
			JSONObject data = json.getJSONObject("data");
			brief = data.getString("brief");
			venueName = data.getString("venue_name");
			venueImage = data.getString("venue_image");
			address = data.getString("address");

			JSONArray weeks = data.getJSONArray("weeks");
			for(int i=0;i<weeks.length();i++){
				JSONObject week = weeks.getJSONObject(i);
				// The slots first to fourth hold week_name, week_id, week_date and full_date in
				// that order, which code reading weeks must follow.
				QuadStringBean w = new QuadStringBean();
				w.first = week.getString("week_name");
				w.second = week.getString("week_id");
				w.third = week.getString("week_date");
				w.fourth = week.getString("full_date");
				// this. is needed because the local JSONArray named weeks shadows the field.
				this.weeks.add(w);
			}
		}
	}
}
