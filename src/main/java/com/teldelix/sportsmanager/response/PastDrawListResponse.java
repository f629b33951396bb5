/*
 * Parses one page of past draws from pastDraw_list into ItemRecord objects in pastDraws, with
 * current_no and total_no kept as currentPage and totalPage.
 */
package com.teldelix.sportsmanager.response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.teldelix.sportsmanager.bean.ItemWrapper.ItemData.ItemRecord;

public class PastDrawListResponse extends ApiResponse {

	public int currentPage = 0;
	public int totalPage = 1;
	public List<ItemRecord> pastDraws = new ArrayList<ItemRecord>();

	@Override
	protected void handleJson(JSONObject json) throws Exception {
		super.handleJson(json);
		if (errorCode == 0) {
			JSONObject dataJson = json.getJSONObject("data");
			currentPage = dataJson.getInt("current_no");
			totalPage = dataJson.getInt("total_no");
			JSONArray drawArray = dataJson.getJSONArray("pastDraw_list");
			for (int i = 0; i < drawArray.length(); i++) {
				JSONObject drawJson = drawArray.getJSONObject(i);
				ItemRecord draw = new ItemRecord();

				draw.setJoinNum(drawJson.getString("cyrc"));
				draw.setLuckyUser(drawJson.getString("user_nickname"));
				// Only cyrc and user_nickname are required. kj_date, periods and luck_num fall
				// back to an empty string, and periods is stored as the record's place.
				draw.setTime(drawJson.optString("kj_date"));
				draw.setPlace(drawJson.optString("periods"));
				draw.setLuckyNum(drawJson.optString("luck_num"));

				pastDraws.add(draw);
			}
		}
	}
}
