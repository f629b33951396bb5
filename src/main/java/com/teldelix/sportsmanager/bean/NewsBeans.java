/*
 * Holds one news list entry, nested as NewsData.InfoItem, as plain strings with no logic or
 * checks.
 */
package com.teldelix.sportsmanager.bean;

/**
 * 资讯列表项
 */
public class NewsBeans {
	public static class NewsData {
		public static class InfoItem {
			private String id;
			/**
			 * infoId, status, typeId and typeName are public with no getters or setters, so
			 * callers read and write them directly, unlike the private fields around them.
			 */
			public String infoId;
			public String status;
			public String typeId;
			public String typeName;
			private String title;
			private String imageUrl;
			private String info;
			private String flag;

			public String getId() { return id; }
			public void setId(String id) { this.id = id; }
			public String getTitle() { return title; }
			public void setTitle(String title) { this.title = title; }
			public String getImageUrl() { return imageUrl; }
			public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }
			public String getInfo() { return info; }
			public void setInfo(String info) { this.info = info; }
			public String getFlag() { return flag; }
			public void setFlag(String flag) { this.flag = flag; }
		}
	}
}
