/*
 * Parses one page of news into NewsItem objects in newsList. It reads the same datas layout as the
 * message list, but uses the news_date, news_content and news_title keys and does not read
 * conn_type. page_index and page_count land in pageIndex and pageCount.
 */
package com.teldelix.sportsmanager.response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.teldelix.sportsmanager.bean.NewsItem;

public class NewsListResponse extends ApiResponse {

	public int pageIndex = 0;
	public int pageCount = 1;
	public List<NewsItem> newsList = new ArrayList<NewsItem>();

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
				news.read = newsJson.getBoolean("is_read");
				news.date = newsJson.getString("news_date");
				news.content = newsJson.getString("news_content");
				news.title = newsJson.getString("news_title");
				// tip1 through tip5 fill type, orderId, matchId, url and fifth. Each one is
				// required, so a missing key throws JSONException.
				news.type = newsJson.getString("tip1");
				news.orderId = newsJson.getString("tip2");
				news.matchId = newsJson.getString("tip3");
				news.url = newsJson.getString("tip4");
				news.fifth = newsJson.getString("tip5");

				newsList.add(news);
			}
		}
	}
}
