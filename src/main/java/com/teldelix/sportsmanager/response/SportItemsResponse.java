/*
 * Reads the data block's sport_items array into ContactBean objects after the base parse, only
 * when errorCode is 0.
 */
package com.teldelix.sportsmanager.response;

import com.teldelix.sportsmanager.bean.ContactBean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SportItemsResponse extends ApiResponse {
	
	public ArrayList<ContactBean> items = new ArrayList<ContactBean>();
	
	@Override
	protected void handleJson(JSONObject jsonObj) throws Exception {
		super.handleJson(jsonObj);
		if (this.errorCode == 0) {
			JSONObject dataObj = jsonObj.getJSONObject("data");
			JSONArray itemsArray = dataObj.getJSONArray("sport_items");
			for (int i = 0; i < itemsArray.length(); ++i) {
				JSONObject itemObj = itemsArray.getJSONObject(i);
				ContactBean item = new ContactBean();
				// The bean's fields are reused: item_id is stored as address and img_url as
				// iconUrl, so readers take the id from address.
				item.address = itemObj.getString("item_id");
				item.name = itemObj.getString("item_name");
				item.iconUrl = itemObj.getString("img_url");
				items.add(item);
			}
		}
	}
	
}
