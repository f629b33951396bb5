/*
 * Parses one page of match players. page_no and total_no go into pageNo and totalPage, and each
 * element of matchUser_list becomes a MatchPlayerRecord added to matchPlayers in reply order. All
 * nine per-record keys are read with getString, so one missing key throws JSONException and stops
 * the parse, leaving the records read so far in the list.
 */
package com.teldelix.sportsmanager.response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.teldelix.sportsmanager.bean.MatchPlayerModule.MatchPlayerRecords.MatchPlayerRecord;

public class MatchPlayerListResponse extends ApiResponse {

	/**
	 * These stay 0 and 1 when errorCode is non-zero. A reply with page_no 3 and total_no 4 sets
	 * them to 3 and 4.
	 */
	public int pageNo = 0;
	public int totalPage = 1;
	public List<MatchPlayerRecord> matchPlayers = new ArrayList<MatchPlayerRecord>();

	@Override
	protected void handleJson(JSONObject json) throws Exception {
		super.handleJson(json);
		if (errorCode == 0) {
			JSONObject dataJson = json.getJSONObject("data");
			pageNo = dataJson.getInt("page_no");
			totalPage = dataJson.getInt("total_no");
			JSONArray recordArray = dataJson.getJSONArray("matchUser_list");
			for (int i = 0; i < recordArray.length(); i++) {
				JSONObject recordJson = recordArray.getJSONObject(i);
				MatchPlayerRecord record = new MatchPlayerRecord();

				record.setMatchName(recordJson.getString("match_name"));
				record.setOrderId(recordJson.getString("order_id"));
				record.setStartDate(recordJson.getString("start_date"));
				record.setAddr(recordJson.getString("addr"));
				record.setPrice(recordJson.getString("price"));
				record.setId(recordJson.getString("id"));
				record.setMatchImage(recordJson.getString("match_image"));
				record.setOrderStatus(recordJson.getString("order_status"));
				record.setSyts(recordJson.getString("syts"));

				matchPlayers.add(record);
			}
		}
	}
}
