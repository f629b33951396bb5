/*
 * Reads the news id and its three reaction counts from the data object when errorCode is 0,
 * keeping the counts as strings, unlike NewsDetailResponse, which reads them with getInt.
 */
package com.teldelix.sportsmanager.response;

import org.json.JSONObject;

/**
 * 资讯评论结果
 */
public class NewsCountResponse extends ApiResponse {
	public String newsId;
	public String loveCount;
	public String speechlessCount;
	public String angryCount;

	@Override
	protected void handleJson(JSONObject json) throws Exception {
		super.handleJson(json);
		if(errorCode == 0){
			JSONObject data = json.getJSONObject("data");
			newsId = data.getString("news_id");
			loveCount = data.getString("news_love_count");
			speechlessCount = data.getString("news_speechless_count");
			angryCount = data.getString("news_angry_count");
		}
	}
}
