/*
 * Turns the JSON reply for a single order into twenty-five public string fields and a list of cym
 * numbers. After the base class handles the reply, the data object is read only when errorCode is
 * 0. Every key, cym_list included, is fetched with a throwing getter. One absent key therefore
 * aborts the parse with JSONException, leaving the fields assigned before it set and the rest
 * untouched.
 */
package com.teldelix.sportsmanager.response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.teldelix.sportsmanager.bean.DetailWrapper.DetailData.DetailRecord;

public class OrderDetailResponse extends ApiResponse {

	public String imageUrl;
	public String activityName;
	public String periods;
	public String volunteerCode;
	public String myCyrc;
	public String price;
	public String type;
	public String addressRequired;
	public String feedbackStatus;
	public String mobile;
	public String payDate;
	public String luckNumber;
	public String drawDate;
	public String orderId;
	public String orderDate;
	public String paymentMethod;
	public String nickname;
	public String cyrc;
	public String orderStatus;
	public String balance;
	public String realPay;
	public String refundAmount;
	public String refundDate;
	public String cancelDate;
	public String activityId;

	/**
	 * Stays null until a parse with errorCode 0 reaches cym_list. It is then a fresh list, which
	 * is empty if the array is empty.
	 */
	public List<DetailRecord> cymNumbers;

	@Override
	protected void handleJson(JSONObject json) throws Exception {
		super.handleJson(json);
		if (errorCode == 0) {
			JSONObject dataJson = json.getJSONObject("data");
			imageUrl = dataJson.getString("image_url");
			activityName = dataJson.getString("spmc");
			periods = dataJson.getString("periods");
			volunteerCode = dataJson.getString("vol_code");
			myCyrc = dataJson.getString("my_cyrc");
			price = dataJson.getString("price");
			type = dataJson.getString("type");
			// sftxdz, method, yedx and tkje are stored under addressRequired, paymentMethod,
			// balance and refundAmount.
			addressRequired = dataJson.getString("sftxdz");
			feedbackStatus = dataJson.getString("fb_status");
			mobile = dataJson.getString("mobile");
			payDate = dataJson.getString("pay_date");
			luckNumber = dataJson.getString("luck_num");
			drawDate = dataJson.getString("kj_date");
			orderId = dataJson.getString("order_id");
			orderDate = dataJson.getString("order_date");
			paymentMethod = dataJson.getString("method");
			nickname = dataJson.getString("user_nickname");
			cyrc = dataJson.getString("cyrc");
			orderStatus = dataJson.getString("order_status");
			balance = dataJson.getString("yedx");
			realPay = dataJson.getString("real_pay");
			refundAmount = dataJson.getString("tkje");
			refundDate = dataJson.getString("tk_date");
			cancelDate = dataJson.getString("cancel_date");
			activityId = dataJson.getString("hdsp_id");

			// Each element of cym_list must be an object with a cym_num key. Its value becomes a
			// DetailRecord value, kept in array order.
			JSONArray cymArray = dataJson.getJSONArray("cym_list");
			cymNumbers = new ArrayList<DetailRecord>();
			for (int i = 0; i < cymArray.length(); i++) {
				JSONObject cymJson = cymArray.getJSONObject(i);
				DetailRecord cym = new DetailRecord();
				cym.setValue(cymJson.getString("cym_num"));
				cymNumbers.add(cym);
			}
		}
	}
}
