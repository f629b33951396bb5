/*
 * Fills a single OrderDetail from the order reply's data block: scalar fields first, then the
 * time_list slots, then the phone_list numbers. This runs after the base parse, and only when
 * errorCode is 0. A key read with getString or getJSONArray that is missing throws JSONException
 * midway, leaving order partly filled. Only commodity_id, refund_money and price are optional;
 * they become empty strings when absent.
 */
package com.teldelix.sportsmanager.response;

import com.teldelix.sportsmanager.bean.OrderDetail;
import com.teldelix.sportsmanager.bean.OrderDetail.OrderTimeSlot;
import com.teldelix.sportsmanager.bean.SingleBean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class OrderDetailResponse2 extends ApiResponse {
	
	/**
	 * order is created with the response, so callers never see a null order, even when errorCode
	 * is nonzero; its fields then keep their bean defaults.
	 */
	public OrderDetail order = new OrderDetail();
	
	@Override
	protected void handleJson(JSONObject jsonObj) throws Exception {
		super.handleJson(jsonObj);
		if (this.errorCode == 0) {
			JSONObject dataObj = jsonObj.getJSONObject("data");
			order.status = dataObj.getString("state");
			order.weekDay = dataObj.getString("week");
			order.count = dataObj.getString("total_count");
			order.orderId = dataObj.getString("order_id");
			order.createTime = dataObj.getString("create_time");

			// Payment split: integral, balance and other, plus the total and the points given;
			// all kept as strings.
			order.integral = dataObj.getString("p_integral");
			order.balance = dataObj.getString("p_balance");
			order.practicalAmount = dataObj.getString("p_other");
			order.totalAmount = dataObj.getString("total_money");
			order.giveIntegral = dataObj.getString("integral_dec");
			
			// The payment and stage times are copied as strings without parsing, so their format
			// is whatever the server sends.
			order.payChannel = dataObj.getString("pay_type");
			order.payTime = dataObj.getString("pay_time");
			order.receiveTime = dataObj.getString("take_time");
			order.arriveTime = dataObj.getString("present_time");
			order.refundTime = dataObj.getString("refund_time");
			order.cancelTime = dataObj.getString("cancel_time");
			
			order.venueName = dataObj.getString("venue_name");
			order.resourceId = dataObj.getString("venue_id");
			order.venueAddress = dataObj.getString("venue_address");
			order.picUrl = dataObj.getString("image_url");
			order.productName = dataObj.getString("commodity_name");
			order.type = dataObj.getString("commodity_type");
			order.nowPrice = dataObj.getString("now_price");
			order.oldPrice = dataObj.getString("old_price");
			order.productId = dataObj.optString("commodity_id");
			order.refundAmount = dataObj.optString("refund_money");
			order.orderPrice = dataObj.optString("price");
			
			JSONArray timeListObj = dataObj.getJSONArray("time_list");
			for (int i = 0; i < timeListObj.length(); ++i) {
				JSONObject timeObj = timeListObj.getJSONObject(i);
				OrderTimeSlot timeSlot = new OrderTimeSlot();
				timeSlot.time = timeObj.getString("order_time");
				timeSlot.orderCount = timeObj.getString("order_count");
				timeSlot.price = timeObj.getString("price");
				// Slots are appended to order.timeSlots in reply order; unlike phones, that list
				// is not created here.
				order.timeSlots.add(timeSlot);
			}
			JSONArray phonesObj = dataObj.getJSONArray("phone_list");
			// A fresh phones list replaces whatever the bean held, so each parse yields only this
			// reply's numbers.
			order.phones = new ArrayList<SingleBean>();
			for (int i = 0; i < phonesObj.length(); ++i) {
				JSONObject phoneObj = phonesObj.getJSONObject(i);
				SingleBean phone = new SingleBean();
				phone.value = phoneObj.getString("mobile");
				order.phones.add(phone);
			}
		}
	}
	
}
