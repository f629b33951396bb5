/*
 * Nests IntegralInfo inside IntegralList. Each entry keeps date, time, price, type and name as
 * private strings with getters and setters.
 */
package com.teldelix.sportsmanager.bean;

/**
 * 积分明细
 */
public class IntegralRecords {
	public static class IntegralList {
		public static class IntegralInfo {
			private String date;
			private String time;
			private String price;
			private String type;
			private String name;
			private String integralStatus;

			public String getDate() { return date; }
			public void setDate(String date) { this.date = date; }
			public String getTime() { return time; }
			public void setTime(String time) { this.time = time; }
			public String getPrice() { return price; }
			public void setPrice(String price) { this.price = price; }
			public String getType() { return type; }
			public void setType(String type) { this.type = type; }
			public String getName() { return name; }
			public void setName(String name) { this.name = name; }
			/**
			 * integralStatus has only a setter, so it can be stored but not read through this
			 * class.
			 */
			public void setIntegralStatus(String integralStatus) { this.integralStatus = integralStatus; }
		}
	}
}
