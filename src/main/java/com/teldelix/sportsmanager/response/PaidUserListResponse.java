/*
 * Parses one page of paid users from user_list into TipEntry objects in paidUsers, with the page
 * numbers kept in currentPage and totalPage.
 */
package com.teldelix.sportsmanager.response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.teldelix.sportsmanager.bean.TipsResult.TipGroup.TipEntry;

public class PaidUserListResponse extends ApiResponse {

	public int currentPage = 0;
	public int totalPage = 1;
	public List<TipEntry> paidUsers = new ArrayList<TipEntry>();

	@Override
	protected void handleJson(JSONObject json) throws Exception {
		super.handleJson(json);
		if (errorCode == 0) {
			JSONObject dataJson = json.getJSONObject("data");
			currentPage = dataJson.getInt("current_no");
			totalPage = dataJson.getInt("total_no");
			JSONArray recordArray = dataJson.getJSONArray("user_list");
			for (int i = 0; i < recordArray.length(); i++) {
				JSONObject recordJson = recordArray.getJSONObject(i);
				TipEntry record = new TipEntry();

				// user_cyrc is the key and user_nickname the value, and both are required.
				// pay_date is optional and becomes an empty-string note when absent.
				record.setKey(recordJson.getString("user_cyrc"));
				record.setValue(recordJson.getString("user_nickname"));
				record.setNote(recordJson.optString("pay_date"));

				paidUsers.add(record);
			}
		}
	}
}
