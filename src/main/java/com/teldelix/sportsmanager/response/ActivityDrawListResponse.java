/*
 * Parses a page of activity draw entries into ListItem objects and collects them in draws in reply
 * order. On a non-zero errorCode the list stays empty.
 */
package com.teldelix.sportsmanager.response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.teldelix.sportsmanager.bean.ListWrapper.ListData.ListItem;

public class ActivityDrawListResponse extends ApiResponse {

	public List<ListItem> draws = new ArrayList<ListItem>();

	@Override
	protected void handleJson(JSONObject json) throws Exception {
		super.handleJson(json);
		if (errorCode == 0) {
			JSONObject dataJson = json.getJSONObject("data");
			JSONArray recordArray = dataJson.getJSONArray("activityDraw_list");
			for (int i = 0; i < recordArray.length(); i++) {
				JSONObject recordJson = recordArray.getJSONObject(i);
				ListItem record = new ListItem();

				// The ListItem setters act as plain slots: id goes to start time, spmc to location
				// and user_nickname to end time. hdsp_id and periods fill id and name.
				record.setStartTime(recordJson.getString("id"));
				record.setLocation(recordJson.getString("spmc"));
				record.setEndTime(recordJson.getString("user_nickname"));
				record.id = recordJson.getString("hdsp_id");
				record.name = recordJson.getString("periods");

				draws.add(record);
			}
		}
	}
}
