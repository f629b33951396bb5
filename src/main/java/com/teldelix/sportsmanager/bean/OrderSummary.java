/*
 * Carries one order list entry as strings, plus the volumes attached to that order.
 */
package com.teldelix.sportsmanager.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 场馆订单列表项
 */
public class OrderSummary {
	public String orderId;
	public String orderName;
	public String status;
	public String payMode;
	public String venueId;
	public String venueName;
	public String venueAddress;
	public String picUrl;
	public String count;
	public String unitPrice;
	public String totalPrice;
	/**
	 * Created empty, so iterating volumes never needs a null check.
	 */
	public List<OrderVolume> volumes = new ArrayList<OrderVolume>();

	/**
	 * One volume on the order, with its code, status, end date and holder name.
	 */
	public static class OrderVolume {
		public String volumeId;
		public String volName;
		public String volType;
		public String volCode;
		public String volStatus;
		public String venueEndDate;
		public String userName;
	}
}
