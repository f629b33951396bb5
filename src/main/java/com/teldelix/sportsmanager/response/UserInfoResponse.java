/*
 * Reads the user's sign-in state, id, points, new-message flag and mobile from the data object
 * when errorCode is 0, keeping them as strings, and turns has_paypass into a boolean.
 */
package com.teldelix.sportsmanager.response;

import org.json.JSONObject;

public class UserInfoResponse extends ApiResponse {
	
	public String isSign,seriesSignDays,userId,integral,newMessage,mobile;
	public boolean hasPayPass = false;

	public UserInfoResponse() {
		super();
	}

	@Override
	protected void handleJson(JSONObject json) throws Exception {
		super.handleJson(json);
		if (errorCode == 0) {
			JSONObject data = json.getJSONObject("data");
			isSign = data.getString("is_sign");
			seriesSignDays = data.getString("user_seriessignintimes");
			userId = data.getString("user_id");
			integral = data.getString("user_currentintegral");
			newMessage = data.getString("new_message");

			// hasPayPass is true only for "1"; when the key is absent it keeps its false default.
			if (data.has("has_paypass")) {
				if("1".equals(data.getString("has_paypass"))) {
					hasPayPass = true;
				} else {
					hasPayPass = false;
				}
			}

			mobile = data.getString("mobile");
		}
	}

}
