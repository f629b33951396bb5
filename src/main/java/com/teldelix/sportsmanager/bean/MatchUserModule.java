/*
 * Nests MatchOrderItem inside Data; the outer classes hold no data. Each item describes one of the
 * user's match orders with ten private strings: match id, order id, name, image, time, address,
 * price, state, surplus and code. Every field has both a getter and a setter, so an item can be
 * filled and read field by field.
 */
package com.teldelix.sportsmanager.bean;

/**
 * 我的赛事报名
 */
public class MatchUserModule {
	public static class Data {
		public static class MatchOrderItem {
			private String matchId;
			private String orderId;
			private String name;
			private String image;
			private String time;
			private String address;
			private String price;
			private String state;
			private String surplus;
			private String code;

			public String getMatchId() { return matchId; }
			public void setMatchId(String matchId) { this.matchId = matchId; }
			public String getOrderId() { return orderId; }
			public void setOrderId(String orderId) { this.orderId = orderId; }
			public String getName() { return name; }
			public void setName(String name) { this.name = name; }
			public String getImage() { return image; }
			public void setImage(String image) { this.image = image; }
			public String getTime() { return time; }
			public void setTime(String time) { this.time = time; }
			public String getAddress() { return address; }
			public void setAddress(String address) { this.address = address; }
			public String getPrice() { return price; }
			public void setPrice(String price) { this.price = price; }
			public String getState() { return state; }
			public void setState(String state) { this.state = state; }
			public String getSurplus() { return surplus; }
			public void setSurplus(String surplus) { this.surplus = surplus; }
			public String getCode() { return code; }
			public void setCode(String code) { this.code = code; }
		}
	}
}
