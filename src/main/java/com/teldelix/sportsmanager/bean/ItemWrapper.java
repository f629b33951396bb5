/*
 * Nests ItemRecord inside ItemData; the outer classes carry no fields. Each record keeps the
 * place, time, join number, lucky user and lucky number of one past draw as private strings. Each
 * of these has a getter and a setter.
 */
package com.teldelix.sportsmanager.bean;

/**
 * 往期揭晓
 */
public class ItemWrapper {
	public static class ItemData {
		public static class ItemRecord {
			private String place;
			private String time;
			private String joinNum;
			private String luckyUser;
			private String luckyNum;

			public String getPlace() { return place; }
			public void setPlace(String place) { this.place = place; }
			public String getTime() { return time; }
			public void setTime(String time) { this.time = time; }
			public String getJoinNum() { return joinNum; }
			public void setJoinNum(String joinNum) { this.joinNum = joinNum; }
			public String getLuckyUser() { return luckyUser; }
			public void setLuckyUser(String luckyUser) { this.luckyUser = luckyUser; }
			public String getLuckyNum() { return luckyNum; }
			public void setLuckyNum(String luckyNum) { this.luckyNum = luckyNum; }
		}
	}
}
