/*
 * Holds one recommended news entry, nested as NewsRecommendData.NewsRecommendItem, as four strings
 * behind plain accessors.
 */
package com.teldelix.sportsmanager.bean;

/**
 * 资讯详情
 */
public class NewsDetail {
	public static class NewsRecommendData {
		public static class NewsRecommendItem {
			private String newsId;
			private String title;
			private String imageUrl;
			private String synopsis;

			public String getNewsId() { return newsId; }
			public void setNewsId(String newsId) { this.newsId = newsId; }
			public String getTitle() { return title; }
			public void setTitle(String title) { this.title = title; }
			public String getImageUrl() { return imageUrl; }
			public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }
			/**
			 * synopsis has a setter but no getter, so it can be filled but not read back through
			 * this class.
			 */
			public void setSynopsis(String synopsis) { this.synopsis = synopsis; }
		}
	}
}
