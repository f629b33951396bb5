/*
 * Reads the order id from the data object of a reply whose errorCode is 0; otherwise orderId stays
 * null.
 */
package com.teldelix.sportsmanager.response;

import org.json.JSONObject;

public class OrderIdResponse extends ApiResponse {

	public String orderId;

	@Override
	protected void handleJson(JSONObject json) throws Exception {
		super.handleJson(json);
		if (errorCode == 0) {
			JSONObject dataJson = json.getJSONObject("data");
			orderId = dataJson.getString("order_id");
		}
	}
}
