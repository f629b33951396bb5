/*
 * Parses a news article detail reply: with errorCode 0 it reads the title, time, author, content
 * URL, reaction counts and share fields from data, then builds recommendList from
 * news_recommend_list. Every key except news_if_collected is required, so a missing one throws
 * partway and leaves the later fields unset.
 */
package com.teldelix.sportsmanager.response;

import java.util.ArrayList;
import java.util.List;

import com.teldelix.sportsmanager.bean.NewsDetail.NewsRecommendData.NewsRecommendItem;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 资讯详情结果
 */
public class NewsDetailResponse extends ApiResponse {
	//标题
	public String title;
	//发布时间
	public String createTime;
	//作者
	public String authorName;
	//内容URL
	public String contentUrl;
	//赞
	public int loveCount;
	//无语
	public int speechlessCount;
	//愤怒
	public int angryCount;

	//分享链接
	public String shareUrl;
	//分享图片
	public String sharePhoto;
	//分享标题
	public String shareTitle;
	//分享简介
	public String shareSynopsis;
	/**
	 * Holds news_if_collected as sent, or an empty string when the key is absent.
	 */
	public String ifCollected;

	//相关推荐列表
	public List<NewsRecommendItem> recommendList;

	@Override
	protected void handleJson(JSONObject json) throws Exception {
		super.handleJson(json);
		if(errorCode == 0){
			JSONObject data = json.getJSONObject("data");
			title = data.getString("news_title");
			createTime = data.getString("news_createtime");
			authorName = data.getString("news_author_name");
			contentUrl = data.getString("news_content_url");
			// getInt also accepts numeric strings, but a non-numeric value throws and stops the
			// parse here.
			loveCount = data.getInt("news_love_count");
			speechlessCount = data.getInt("news_speechless_count");
			angryCount = data.getInt("news_angry_count");
			shareUrl = data.getString("news_share_url");
			sharePhoto = data.getString("news_share_photo");
			shareTitle = data.getString("news_share_title");
			shareSynopsis = data.getString("news_share_synopsis");
			ifCollected = data.optString("news_if_collected");

			JSONArray recommendListJson = data.getJSONArray("news_recommend_list");
			// The list is created only on success, so recommendList stays null after an error
			// reply.
			recommendList = new ArrayList<>();
			for(int i = 0;i < recommendListJson.length();i++){
				JSONObject itemJson = recommendListJson.getJSONObject(i);
				NewsRecommendItem item = new NewsRecommendItem();
				item.setNewsId(itemJson.getString("news_recommend_id"));
				item.setImageUrl(itemJson.getString("news_recommend_photo"));
				item.setSynopsis(itemJson.getString("news_recommend_synopsis"));
				item.setTitle(itemJson.getString("news_recommend_title"));
				recommendList.add(item);
			}
		}
	}
}
