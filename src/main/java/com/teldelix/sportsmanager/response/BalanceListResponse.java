/*
 * Parses one page of balance history into BalanceRecord items and the page position. The base
 * parse runs first. When errorCode is 0, the code reads page_index, page_count and each datas
 * entry in reply order into records.
 */
package com.teldelix.sportsmanager.response;

import com.teldelix.sportsmanager.bean.PurseHistoryResponse.PurseRecordPage.BalanceRecord;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class BalanceListResponse extends ApiResponse {

	public List<BalanceRecord> records = new ArrayList<BalanceRecord>();
	/**
	 * These stay at 0 and 1 unless errorCode is 0, in which case both come straight from the
	 * reply.
	 */
	public int pageIndex = 0;
	public int pageCount = 1;

	@Override
	protected void handleJson(JSONObject jsonObj) throws Exception {
		super.handleJson(jsonObj);
		if (this.errorCode == 0) {
			JSONObject dataObj = jsonObj.getJSONObject("data");
			pageIndex = dataObj.getInt("page_index");
			pageCount = dataObj.getInt("page_count");
			JSONArray v = dataObj.getJSONArray("datas");

			for (int i = 0; i < v.length(); i++) {
				JSONObject v1 = v.getJSONObject(i);
				BalanceRecord item = new BalanceRecord();

				item.setPrice(v1.getString("balance_change"));
				item.setBalanceStatus(v1.getString("balance_status"));
				// balance_type is stored as the name and balance_type_desc as the type; keep this
				// mapping when reading either field.
				item.setName(v1.getString("balance_type"));
				item.setType(v1.getString("balance_type_desc"));
				item.setDate(v1.getString("change_date_day"));
				item.setTime(v1.getString("change_date_hour"));
				records.add(item);
			}
		}
	}

}
