/*
 * Builds one flat list of labels to choose from: on errorCode 0 it adds a "-1" entry first, then
 * the hot labels, then the non-hot labels, all as ChannelItem objects filled through their public
 * fields.
 */
package com.teldelix.sportsmanager.response;

import java.util.ArrayList;
import java.util.List;

import com.teldelix.sportsmanager.bean.ChannelItem;

import org.json.JSONArray;
import org.json.JSONObject;

public class NewsLabelOptionsResponse extends ApiResponse {
	
	public List<ChannelItem> labels;

	public NewsLabelOptionsResponse() {
		super();
		labels = new ArrayList<>();
	}
	
	@Override
	protected void handleJson(JSONObject json) throws Exception {
		super.handleJson(json);
		if (errorCode == 0) {
			JSONObject data = json.getJSONObject("data");
			JSONArray hotLabelArray = data.getJSONArray("news_label_hot_list");
			
			// With two hot and three non-hot labels the list holds six items in that order, this
			// added entry at index 0.
			ChannelItem allItem = new ChannelItem();
			allItem.id = "-1";
			allItem.name = "全部";
			labels.add(allItem);
			
			for(int i=0; i<hotLabelArray.length(); i++) {
				JSONObject labelItem = hotLabelArray.getJSONObject(i);
				ChannelItem item = new ChannelItem();
				item.id = labelItem.getString("news_label_hot_id");
				item.name = labelItem.getString("news_label_hot_name");
				labels.add(item);
			}
			
			// Non-hot labels go into the same list, so callers cannot tell the two kinds apart by
			// type or position alone.
			JSONArray normalLabelArray = data.getJSONArray("news_label_nothot_list");
			for(int i=0; i<normalLabelArray.length(); i++) {
				JSONObject labelItem = normalLabelArray.getJSONObject(i);
				ChannelItem item = new ChannelItem();
				item.id = labelItem.getString("news_label_nothot_id");
				item.name = labelItem.getString("news_label_nothot_name");
				labels.add(item);
			}
		}
	}

}
