/*
 * Reads the "enroll_list" array under "data" into EnrollItem objects, taking each entry's URL and
 * name. The list stays empty unless errorCode is 0 after super.handleJson runs.
 */
package com.teldelix.sportsmanager.response;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import com.teldelix.sportsmanager.bean.EnrollItem;

public class EnrollListResponse2 extends ApiResponse {

	public ArrayList<EnrollItem> enrolls = new ArrayList<EnrollItem>();

	@Override
	protected void handleJson(JSONObject jo) throws Exception {
		super.handleJson(jo);
		if (errorCode == 0) {
			JSONObject data = jo.getJSONObject("data");
			JSONArray enrollList = data.getJSONArray("enroll_list");
			for (int i = 0; i < enrollList.length(); i++) {
				JSONObject o = enrollList.getJSONObject(i);
				EnrollItem item = new EnrollItem();
				item.url = o.getString("enroll_url");
				item.name = o.getString("enroll_name");
				// getString throws on a missing key, which ends parsing; items added before that
				// point remain in the list.
				enrolls.add(item);
			}
		}
	}
	
}
