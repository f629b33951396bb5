/*
 * Nests the list item type EnrollItem inside EnrollListData; the outer classes hold no data.
 * EnrollItem keeps id, type id, name, image URL, time, number, surplus days and status as private
 * strings, each with a getter and setter.
 */
package com.teldelix.sportsmanager.bean;

/**
 * 赛事列表项（赛事列表与赛事收藏）
 */
public class EnrollList {
	public static class EnrollListData {
		public static class EnrollItem {
			/**
			 * matchId is the only public field and has no accessors, so it is read and written
			 * directly.
			 */
			public String matchId;
			private String id;
			private String typeId;
			private String name;
			private String imageUrl;
			private String time;
			private String number;
			private String surplusDay;
			private String status;

			public String getId() { return id; }
			public void setId(String id) { this.id = id; }
			public String getTypeId() { return typeId; }
			public void setTypeId(String typeId) { this.typeId = typeId; }
			public String getName() { return name; }
			public void setName(String name) { this.name = name; }
			public String getImageUrl() { return imageUrl; }
			public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }
			public String getTime() { return time; }
			public void setTime(String time) { this.time = time; }
			public String getNumber() { return number; }
			public void setNumber(String number) { this.number = number; }
			public String getSurplusDay() { return surplusDay; }
			public void setSurplusDay(String surplusDay) { this.surplusDay = surplusDay; }
			public String getStatus() { return status; }
			public void setStatus(String status) { this.status = status; }
		}
	}
}
