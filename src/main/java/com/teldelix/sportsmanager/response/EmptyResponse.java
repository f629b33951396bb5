/*
 * Parser for replies that carry only an error code and an optional message, so errorCode and
 * errorMessage are its only results.
 */
package com.teldelix.sportsmanager.response;

import org.json.JSONObject;

/**
 * 某些API仅返回错误码（及消息）
 *
 */
public class EmptyResponse extends ApiResponse {
	
	@Override
	protected void handleJson(JSONObject json) throws Exception {
		super.handleJson(json);
	}
}
