/*
 * Holds one record, nested as Data.ResultRecord, with eleven string fields, each behind a plain
 * getter and setter.
 */
package com.teldelix.sportsmanager.bean;

/**
 * 欢乐GO订单
 */
public class ResultWrapper {
	public static class Data {
		/**
		 * All values are strings, including price, people and period, so callers that compare or
		 * add them must parse them first; setters store null unchanged.
		 */
		public static class ResultRecord {
			/**
			 * orderId and onepayId are two separate identifiers kept side by side; neither is
			 * derived from the other in this class.
			 */
			private String orderId;
			private String onepayId;
			private String title;
			private String image;
			private String period;
			private String people;
			private String price;
			private String state;
			/**
			 * prizeType, claimState and state are free strings; this class defines no allowed
			 * values for them.
			 */
			private String prizeType;
			private String claimState;
			private String code;

			public String getOrderId() { return orderId; }
			public void setOrderId(String orderId) { this.orderId = orderId; }
			public String getOnepayId() { return onepayId; }
			public void setOnepayId(String onepayId) { this.onepayId = onepayId; }
			public String getTitle() { return title; }
			public void setTitle(String title) { this.title = title; }
			public String getImage() { return image; }
			public void setImage(String image) { this.image = image; }
			public String getPeriod() { return period; }
			public void setPeriod(String period) { this.period = period; }
			public String getPeople() { return people; }
			public void setPeople(String people) { this.people = people; }
			public String getPrice() { return price; }
			public void setPrice(String price) { this.price = price; }
			public String getState() { return state; }
			public void setState(String state) { this.state = state; }
			public String getPrizeType() { return prizeType; }
			public void setPrizeType(String prizeType) { this.prizeType = prizeType; }
			public String getClaimState() { return claimState; }
			public void setClaimState(String claimState) { this.claimState = claimState; }
			public String getCode() { return code; }
			public void setCode(String code) { this.code = code; }
		}
	}
}
