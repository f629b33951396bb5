/*
 * Fills nine profile strings from the data object of a reply whose errorCode is 0.
 */
package com.teldelix.sportsmanager.response;

import org.json.JSONObject;

public class UserProfileResponse extends ApiResponse {

	public String userName;
	public String imageUrl;
	public String tel;
	public String idCard;
	public String realName;
	public String nickname;
	public String sex;
	public String email;
	public String age;

	@Override
	protected void handleJson(JSONObject json) throws Exception {
		super.handleJson(json);
		if (errorCode == 0) {
			JSONObject dataJson = json.getJSONObject("data");
			// All nine keys are required. A missing one throws JSONException, which leaves the
			// fields above it assigned and the later ones, user_name included, at their old
			// values.
			imageUrl = dataJson.getString("img_url");
			tel = dataJson.getString("user_tel");
			idCard = dataJson.getString("user_idcard");
			realName = dataJson.getString("user_realname");
			nickname = dataJson.getString("user_nickname");
			sex = dataJson.getString("user_sex");
			email = dataJson.getString("user_email");
			age = dataJson.getString("user_age");
			userName = dataJson.getString("user_name");
		}
	}
}
