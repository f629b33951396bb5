/*
 * Parses one page of the activity list. The page numbers go into currentPage and totalPage, and
 * each entry becomes a RecordItem appended to activities. If errorCode is non-zero, the defaults
 * of 0 and 1 and the empty list remain.
 */
package com.teldelix.sportsmanager.response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.teldelix.sportsmanager.bean.RecordWrapper.RecordData.RecordItem;

public class ActivityListResponse extends ApiResponse {

	public int currentPage = 0;
	public int totalPage = 1;
	public List<RecordItem> activities = new ArrayList<RecordItem>();

	@Override
	protected void handleJson(JSONObject json) throws Exception {
		super.handleJson(json);
		if (errorCode == 0) {
			JSONObject dataJson = json.getJSONObject("data");
			currentPage = dataJson.getInt("current_no");
			totalPage = dataJson.getInt("total_no");
			JSONArray orderArray = dataJson.getJSONArray("activity_list");
			for (int i = 0; i < orderArray.length(); i++) {
				JSONObject orderJson = orderArray.getJSONObject(i);
				RecordItem activity = new RecordItem();

				activity.setHost(orderJson.getString("cyrc"));
				// hdsp_id and image_name use optString, so a missing key gives an empty string.
				// The other six keys throw JSONException when absent.
				activity.setName(orderJson.optString("hdsp_id"));
				activity.setCode(orderJson.optString("image_name"));
				activity.setDate(orderJson.getString("periods"));
				activity.setPlace(orderJson.getString("spmc"));
				activity.setReferee(orderJson.getString("cjrs"));
				activity.setResult(orderJson.getString("sfghd"));
				activity.setRemark(orderJson.getString("price"));

				activities.add(activity);
			}
		}
	}
}
