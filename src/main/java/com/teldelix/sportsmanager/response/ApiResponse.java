/*
 * Base for the reply parsers: it reads error_code and an optional message, and each subclass shown
 * calls it first, then parses its data only when errorCode is 0.
 */
package com.teldelix.sportsmanager.response;

import com.teldelix.callback.JsonHandler;

import org.json.JSONObject;

public class ApiResponse extends JsonHandler {

	public static int DEFAULT_ERROR_CODE = -1;
	
	public int errorCode = DEFAULT_ERROR_CODE;
	public String errorMessage = "解析错误";

	@android.support.annotation.CallSuper
	@Override
	protected void handleJson(JSONObject json) throws Exception {
		// error_code is read as a string and then parsed, so a non-numeric value throws and
		// errorCode stays -1.
		errorCode = Integer.parseInt(json.getString("error_code"));
		if(json.has("message"))
			errorMessage = json.getString("message");
	}

}
