/*
 * Reads state and left_money from the data object when errorCode is 0, and leaves both null
 * otherwise.
 */
package com.teldelix.sportsmanager.response;

import org.json.JSONObject;

public class WalletResponse extends ApiResponse {

	public String leftMoney;
	public String state;

	@Override
	protected void handleJson(JSONObject json) throws Exception {
		super.handleJson(json);
		if (errorCode == 0) {
			JSONObject dataJson = json.getJSONObject("data");
			state = dataJson.getString("state");
			leftMoney = dataJson.getString("left_money");
		}
	}
}
