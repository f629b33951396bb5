/*
 * Nests MatchPlayerRecord inside MatchPlayerRecords; the outer classes hold no data. Each record
 * keeps id, match name, match image, order id, order status, start date, addr, price and syts as
 * private strings. Every field has a setter only, so values can be filled in but not read back
 * through this class.
 */
package com.teldelix.sportsmanager.bean;

/**
 * 赛事报名者列表
 */
public class MatchPlayerModule {
	public static class MatchPlayerRecords {
		public static class MatchPlayerRecord {
			private String id;
			private String matchName;
			private String matchImage;
			private String orderId;
			private String orderStatus;
			private String startDate;
			private String addr;
			private String price;
			private String syts;

			public void setId(String id) { this.id = id; }
			public void setMatchName(String matchName) { this.matchName = matchName; }
			public void setMatchImage(String matchImage) { this.matchImage = matchImage; }
			public void setOrderId(String orderId) { this.orderId = orderId; }
			public void setOrderStatus(String orderStatus) { this.orderStatus = orderStatus; }
			public void setStartDate(String startDate) { this.startDate = startDate; }
			public void setAddr(String addr) { this.addr = addr; }
			public void setPrice(String price) { this.price = price; }
			public void setSyts(String syts) { this.syts = syts; }
		}
	}
}
