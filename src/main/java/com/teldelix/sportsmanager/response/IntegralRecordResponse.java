/*
 * Parses one page of point history: with errorCode 0 it records page_index and page_count and
 * converts each datas entry to an IntegralInfo. All six keys per entry are required, so one
 * missing key throws and stops the loop.
 */
package com.teldelix.sportsmanager.response;

import java.util.ArrayList;
import java.util.List;

import com.teldelix.sportsmanager.bean.IntegralRecords.IntegralList.IntegralInfo;

import org.json.JSONArray;
import org.json.JSONObject;

public class IntegralRecordResponse extends ApiResponse {
	
	public List<IntegralInfo> records;
	public int pageIndex;
	public int pageCount;

	public IntegralRecordResponse() {
		super();
		records = new ArrayList<>();
		pageIndex = 0;
		pageCount = 1;
	}

	@Override
	protected void handleJson(JSONObject json) throws Exception {
		super.handleJson(json);
		if (errorCode == 0) {
			JSONObject data = json.getJSONObject("data");
			pageIndex = data.getInt("page_index");
			pageCount = data.getInt("page_count");
			
			JSONArray datas = data.getJSONArray("datas");
			for(int i=0;i<datas.length();i++) {
				JSONObject record = datas.getJSONObject(i);
				IntegralInfo info = new IntegralInfo();
				info.setDate(record.getString("change_date_day"));
				info.setTime(record.getString("change_date_hour"));
				// integral_change goes into the price field and integral_type into name, while the
				// type field gets integral_type_desc.
				info.setPrice(record.getString("integral_change"));
				info.setType(record.getString("integral_type_desc"));
				info.setIntegralStatus(record.getString("integral_status"));
				info.setName(record.getString("integral_type"));
				records.add(info);
			}
		}
	}

}
