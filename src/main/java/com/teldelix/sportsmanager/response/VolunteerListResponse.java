/*
 * Parses one page of volunteer entries from datas into Coupon objects in volunteers, with
 * page_index and page_count stored as pageIndex and pageCount.
 */
package com.teldelix.sportsmanager.response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.teldelix.sportsmanager.bean.CouponData.CouponList.Coupon;

public class VolunteerListResponse extends ApiResponse {

	public int pageIndex = 0;
	public int pageCount = 1;
	public List<Coupon> volunteers = new ArrayList<Coupon>();

	@Override
	protected void handleJson(JSONObject json) throws Exception {
		super.handleJson(json);
		if (errorCode == 0) {
			JSONObject dataJson = json.getJSONObject("data");
			pageIndex = dataJson.getInt("page_index");
			pageCount = dataJson.getInt("page_count");
			JSONArray datasArray = dataJson.getJSONArray("datas");
			for (int i = 0; i < datasArray.length(); i++) {
				JSONObject recordJson = datasArray.getJSONObject(i);
				Coupon record = new Coupon();
				
				// All seven keys are required. pro_name becomes the title, vol_status the state
				// and vol_code the code. Both venue dates are copied as raw strings without
				// parsing.
				record.setTitle(recordJson.getString("pro_name"));
				record.setId(recordJson.getString("id"));
				record.setState(recordJson.getString("vol_status"));
				record.setVenueBeginDate(recordJson.getString("venue_begin_date"));
				record.setVolName(recordJson.getString("vol_name"));
				record.setCode(recordJson.getString("vol_code"));
				record.setVenueEndDate(recordJson.getString("venue_end_date"));
				
				volunteers.add(record);
			}
		}
	}
}
