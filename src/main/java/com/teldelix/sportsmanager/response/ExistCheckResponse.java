/*
 * Reads data.exist as a string after the base parse; unlike its siblings, it reads without
 * checking errorCode.
 */
package com.teldelix.sportsmanager.response;

import org.json.JSONObject;

public class ExistCheckResponse extends ApiResponse {
	public String exists;
	
	@Override
	protected void handleJson(JSONObject jsonObj) throws Exception {
		super.handleJson(jsonObj);
		JSONObject dataObj = jsonObj.getJSONObject("data");
		exists = dataObj.getString("exist");
	}
}
