/*
 * Nests ListItem inside ListData; id and name are public fields. Of the private fields, startTime
 * has only a setter, while endTime and location have getter and setter pairs.
 */
package com.teldelix.sportsmanager.bean;

/**
 * 开奖滚动条
 */
public class ListWrapper {
	public static class ListData {
		public static class ListItem {
			public String id;
			public String name;
			private String startTime;
			private String endTime;
			private String location;

			public void setStartTime(String startTime) { this.startTime = startTime; }
			public String getEndTime() { return endTime; }
			public void setEndTime(String endTime) { this.endTime = endTime; }
			public String getLocation() { return location; }
			public void setLocation(String location) { this.location = location; }
		}
	}
}
