/*
 * Reads two strings, periods and spmc, from the data block when errorCode is 0; otherwise both
 * stay null.
 */
package com.teldelix.sportsmanager.response;

import org.json.JSONObject;

public class SportPeriodResponse extends ApiResponse {
	public String periods;// 可用时段
	public String sportName;
	
	@Override
	protected void handleJson(JSONObject jsonObj) throws Exception {
		super.handleJson(jsonObj);
		if (this.errorCode == 0) {
			JSONObject dataObj = jsonObj.getJSONObject("data");
			periods = dataObj.getString("periods");
			sportName = dataObj.getString("spmc");
		}
	}
}
