/*
 * Nests Coupon inside CouponList, which sits inside CouponData; neither outer class has fields.
 * Coupon keeps eight private strings. Id, code, title, state, validity and the venue begin and end
 * dates each have a getter and setter.
 */
package com.teldelix.sportsmanager.bean;

/**
 * 运动券
 */
public class CouponData {
	public static class CouponList {
		public static class Coupon {
			private String id;
			private String code;
			private String title;
			private String state;
			private String validity;
			private String venueBeginDate;
			private String venueEndDate;
			private String volName;

			public String getId() { return id; }
			public void setId(String id) { this.id = id; }
			public String getCode() { return code; }
			public void setCode(String code) { this.code = code; }
			public String getTitle() { return title; }
			public void setTitle(String title) { this.title = title; }
			public String getState() { return state; }
			public void setState(String state) { this.state = state; }
			public String getValidity() { return validity; }
			public void setValidity(String validity) { this.validity = validity; }
			public String getVenueBeginDate() { return venueBeginDate; }
			public void setVenueBeginDate(String venueBeginDate) { this.venueBeginDate = venueBeginDate; }
			public String getVenueEndDate() { return venueEndDate; }
			public void setVenueEndDate(String venueEndDate) { this.venueEndDate = venueEndDate; }
			/**
			 * volName has a setter but no getter, so it cannot be read back through this class.
			 */
			public void setVolName(String volName) { this.volName = volName; }
		}
	}
}
