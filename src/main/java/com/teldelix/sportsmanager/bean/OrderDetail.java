/*
 * Carries every field of one order's detail as strings, plus a list of booked time slots and a
 * list of phone values wrapped in SingleBean.
 */
package com.teldelix.sportsmanager.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 场馆预订或门票订单详情
 */
public class OrderDetail {
	public String orderId;
	public String status;
	public String type;
	public String weekDay;
	public String count;
	public String createTime;
	public String integral;
	public String balance;
	public String practicalAmount;
	public String totalAmount;
	public String giveIntegral;
	public String payChannel;
	public String payTime;
	public String receiveTime;
	public String arriveTime;
	public String refundTime;
	public String cancelTime;
	public String venueName;
	public String resourceId;
	public String venueAddress;
	public String picUrl;
	public String productName;
	public String productId;
	public String nowPrice;
	public String oldPrice;
	public String refundAmount;
	public String orderPrice;
	/**
	 * Starts as an empty list, so code can iterate timeSlots without a null check; phones, below,
	 * has no initial value and stays null until assigned.
	 */
	public List<OrderTimeSlot> timeSlots = new ArrayList<OrderTimeSlot>();
	public List<SingleBean> phones;

	/**
	 * One booked time slot: its time text, order count and price, all kept as strings.
	 */
	public static class OrderTimeSlot {
		public String time;
		public String orderCount;
		public String price;
	}
}
