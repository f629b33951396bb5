/*
 * Holds one record, nested as RecordData.RecordItem, with code, date, host, name, place, referee,
 * remark and result strings, each behind a plain getter and setter with no checks.
 */
package com.teldelix.sportsmanager.bean;

/**
 * 欢乐GO活动列表
 */
public class RecordWrapper {
	public static class RecordData {
		/**
		 * Every field is private and reachable only through its accessors; setters store null
		 * unchanged, and getters return null until set.
		 */
		public static class RecordItem {
			private String code;
			private String date;
			private String host;
			private String name;
			private String place;
			private String referee;
			private String remark;
			private String result;

			public String getCode() { return code; }
			public void setCode(String code) { this.code = code; }
			public String getDate() { return date; }
			public void setDate(String date) { this.date = date; }
			public String getHost() { return host; }
			public void setHost(String host) { this.host = host; }
			public String getName() { return name; }
			public void setName(String name) { this.name = name; }
			public String getPlace() { return place; }
			public void setPlace(String place) { this.place = place; }
			public String getReferee() { return referee; }
			public void setReferee(String referee) { this.referee = referee; }
			public String getRemark() { return remark; }
			public void setRemark(String remark) { this.remark = remark; }
			public String getResult() { return result; }
			public void setResult(String result) { this.result = result; }
		}
	}
}
