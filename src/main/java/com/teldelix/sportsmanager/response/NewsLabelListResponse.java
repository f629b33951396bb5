/*
 * Splits the label reply into hot labels, as ChannelItem objects, and non-hot labels, as
 * ChannelGroup objects. On errorCode 0 an added entry with id "-1" goes at the head of hotLabels,
 * before the server's hot labels.
 */
package com.teldelix.sportsmanager.response;

import java.util.ArrayList;
import java.util.List;

import com.teldelix.sportsmanager.bean.ChannelResult.ChannelData.ChannelGroup;
import com.teldelix.sportsmanager.bean.ChannelResult.ChannelData.ChannelItem;

import org.json.JSONArray;
import org.json.JSONObject;

public class NewsLabelListResponse extends ApiResponse {
	
	public List<ChannelItem> hotLabels;
	public List<ChannelGroup> normalLabels;

	public NewsLabelListResponse() {
		super();
		hotLabels = new ArrayList<>();
		normalLabels = new ArrayList<>();
	}
	
	@Override
	protected void handleJson(JSONObject json) throws Exception {
		super.handleJson(json);
		if (errorCode == 0) {
			JSONObject data = json.getJSONObject("data");
			JSONArray hotLabelArray = data.getJSONArray("news_label_hot_list");
			
			// With two hot labels from the server, hotLabels ends up with three items, this added
			// entry at index 0.
			ChannelItem allItem = new ChannelItem();
			allItem.setId("-1");
			allItem.setName("全部");
			hotLabels.add(allItem);
			
			for(int i=0; i<hotLabelArray.length(); i++) {
				JSONObject labelItem = hotLabelArray.getJSONObject(i);
				ChannelItem item = new ChannelItem();
				item.setId(labelItem.getString("news_label_hot_id"));
				item.setName(labelItem.getString("news_label_hot_name"));
				hotLabels.add(item);
			}
			
			JSONArray normalLabelArray = data.getJSONArray("news_label_nothot_list");
			// Non-hot labels get no added entry, so normalLabels holds only the server's list, in
			// its order.
			for(int i=0; i<normalLabelArray.length(); i++) {
				JSONObject groupItem = normalLabelArray.getJSONObject(i);
				ChannelGroup group = new ChannelGroup();
				group.setId(groupItem.getString("news_label_nothot_id"));
				group.setName(groupItem.getString("news_label_nothot_name"));
				normalLabels.add(group);
			}
		}
	}

}
