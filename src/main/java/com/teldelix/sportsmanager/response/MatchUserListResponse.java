/*
 * Parses one page of match user orders into MatchOrderItem objects in matchUsers, with current_no
 * and total_no stored as currentPage and totalPage. Each element of match_user_list must carry all
 * ten keys, vol_code included, because getString throws JSONException on any missing one.
 */
package com.teldelix.sportsmanager.response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.teldelix.sportsmanager.bean.MatchUserModule.Data.MatchOrderItem;

public class MatchUserListResponse extends ApiResponse {

	public int currentPage = 0;
	public int totalPage = 1;
	public List<MatchOrderItem> matchUsers = new ArrayList<MatchOrderItem>();

	@Override
	protected void handleJson(JSONObject json) throws Exception {
		super.handleJson(json);
		if (errorCode == 0) {
			JSONObject dataJson = json.getJSONObject("data");
			currentPage = dataJson.getInt("current_no");
			totalPage = dataJson.getInt("total_no");
			JSONArray recordArray = dataJson.getJSONArray("match_user_list");
			for (int i = 0; i < recordArray.length(); i++) {
				JSONObject recordJson = recordArray.getJSONObject(i);
				MatchOrderItem record = new MatchOrderItem();

				// match_name, start_date, addr, order_status and syts fill the item's name, time,
				// address, state and surplus, and id becomes the match id.
				record.setName(recordJson.getString("match_name"));
				record.setOrderId(recordJson.getString("order_id"));
				record.setTime(recordJson.getString("start_date"));
				record.setAddress(recordJson.getString("addr"));
				record.setPrice(recordJson.getString("price"));
				record.setMatchId(recordJson.getString("id"));
				record.setImage(recordJson.getString("match_image"));
				record.setState(recordJson.getString("order_status"));
				record.setSurplus(recordJson.getString("syts"));
				record.setCode(recordJson.getString("vol_code"));

				matchUsers.add(record);
			}
		}
	}
}
