/*
 * Parses one page of messages into NewsItem objects in messages, with page_index and page_count
 * kept as pageIndex and pageCount. These stay 0 and 1 until a reply with errorCode 0 arrives.
 * Records are read from the datas array in reply order.
 */
package com.teldelix.sportsmanager.response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.teldelix.sportsmanager.bean.NewsItem;

public class MessageListResponse extends ApiResponse {

	public int pageIndex = 0;
	public int pageCount = 1;
	public List<NewsItem> messages = new ArrayList<NewsItem>();

	@Override
	protected void handleJson(JSONObject json) throws Exception {
		super.handleJson(json);
		if (errorCode == 0) {
			JSONObject dataJson = json.getJSONObject("data");
			pageIndex = dataJson.getInt("page_index");
			pageCount = dataJson.getInt("page_count");
			JSONArray newsArray = dataJson.getJSONArray("datas");
			for (int i = 0; i < newsArray.length(); i++) {
				JSONObject newsJson = newsArray.getJSONObject(i);
				NewsItem news = new NewsItem();

				news.id = newsJson.getString("id");
				// getBoolean accepts a JSON boolean or the string true or false, and throws for
				// anything else.
				news.read = newsJson.getBoolean("is_read");
				news.date = newsJson.getString("send_date");
				news.content = newsJson.getString("message_content");
				news.title = newsJson.getString("message_title");
				news.connType = newsJson.getString("conn_type");
				// The generic keys tip1 to tip5 map, in that order, to type, orderId, matchId, url
				// and fifth.
				news.type = newsJson.getString("tip1");
				news.orderId = newsJson.getString("tip2");
				news.matchId = newsJson.getString("tip3");
				news.url = newsJson.getString("tip4");
				news.fifth = newsJson.getString("tip5");

				messages.add(news);
			}
		}
	}
}
