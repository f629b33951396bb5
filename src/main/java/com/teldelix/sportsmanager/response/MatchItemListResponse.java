/*
 * Turns the "match_item_list" array under "data" into ChildItem entries, storing item_id as code
 * and item_name as name. It parses only when errorCode is 0.
 */
package com.teldelix.sportsmanager.response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.teldelix.sportsmanager.popup.ChildItem;

public class MatchItemListResponse extends ApiResponse {

	public List<ChildItem> items = new ArrayList<ChildItem>();

	@Override
	protected void handleJson(JSONObject jo) throws Exception {
		super.handleJson(jo);
		if (errorCode == 0) {
			JSONObject data = jo.getJSONObject("data");
			JSONArray matchItemList = data.getJSONArray("match_item_list");
			for (int i = 0; i < matchItemList.length(); i++) {
				JSONObject o = matchItemList.getJSONObject(i);
				ChildItem item = new ChildItem();
				item.code = o.getString("item_id");
				item.name = o.getString("item_name");
				// Each handleJson call appends to the same list, so items accumulate across calls
				// on one instance.
				items.add(item);
			}
		}
	}
	
}
