/*
 * Converts one page of the news list into InfoItem objects and records news_page_no and
 * news_pageno_total for paging. With a non-zero error code the list stays empty and the defaults
 * of 0 and 1 remain.
 */
package com.teldelix.sportsmanager.response;

import java.util.ArrayList;
import java.util.List;

import com.teldelix.sportsmanager.bean.NewsBeans.NewsData.InfoItem;

import org.json.JSONArray;
import org.json.JSONObject;

public class NewsListResponse2 extends ApiResponse {
	
	public List<InfoItem> newsList;
	public int pageNo;
	public int pageCount;

	public NewsListResponse2() {
		super();
		newsList = new ArrayList<>();
		pageNo = 0;
		pageCount = 1;
	}

	@Override
	protected void handleJson(JSONObject json) throws Exception {
		super.handleJson(json);
		if (errorCode == 0) {
			JSONObject data = json.getJSONObject("data");
			pageNo = data.getInt("news_page_no");
			pageCount = data.getInt("news_pageno_total");
			
			JSONArray newsListArray = data.getJSONArray("news_list");
			for(int i=0;i<newsListArray.length();i++) {
				JSONObject newsItem = newsListArray.getJSONObject(i);
				InfoItem item = new InfoItem();
				item.setId(newsItem.getString("news_id"));
				item.setTitle(newsItem.getString("news_title"));
				item.setImageUrl(newsItem.getString("news_photo_url"));
				item.setInfo(newsItem.getString("news_synopsis"));
				// if_video_news is stored as the item's flag, the same slot CollectListResponse2
				// fills with collect_status.
				item.setFlag(newsItem.getString("if_video_news"));
				newsList.add(item);
			}
		}
	}

}
