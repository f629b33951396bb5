/*
 * Splits the enrollFill_list entries into two singled-out fills and a list of the rest, each a
 * CountBean of fill_id and sjxmc. This runs after the base parse, and only when errorCode is 0.
 */
package com.teldelix.sportsmanager.response;

import com.teldelix.sportsmanager.bean.CountBean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class EnrollFillResponse extends ApiResponse {
	
	public CountBean primaryFill = null;
	public CountBean secondaryFill = null;
	public ArrayList<CountBean> fills = new ArrayList<CountBean>();
	
	@Override
	protected void handleJson(JSONObject jsonObj) throws Exception {
		super.handleJson(jsonObj);
		if (this.errorCode == 0) {
			JSONObject dataObj = jsonObj.getJSONObject("data");
			JSONArray fillsObj = dataObj.getJSONArray("enrollFill_list");
			for (int i = 0; i < fillsObj.length(); ++i) {
				JSONObject itemObj = fillsObj.getJSONObject(i);
				CountBean item = new CountBean();

				// A fill_id of "0006" goes to primaryFill and "0009" to secondaryFill. A repeat of
				// either id replaces the earlier one. Every other id is appended to fills in reply
				// order.
				if ("0006".equals(itemObj.getString("fill_id"))) {
					primaryFill = new CountBean();
					primaryFill.type = itemObj.getString("fill_id");
					primaryFill.note = itemObj.getString("sjxmc");
				} else if ("0009".equals(itemObj.getString("fill_id"))) {
					secondaryFill = new CountBean();
					secondaryFill.type = itemObj.getString("fill_id");
					secondaryFill.note = itemObj.getString("sjxmc");
				} else {
					item.type = itemObj.getString("fill_id");
					item.note = itemObj.getString("sjxmc");
					fills.add(item);
				}
			}
		}
	}
	
}
