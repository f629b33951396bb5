/*
 * Parses one page of an enrollment list: with errorCode 0 it records page_index and page_count and
 * maps each datas entry to an EnrollItem appended to enrolls. The entries use the same collect_*
 * keys as the collection list reply.
 */
package com.teldelix.sportsmanager.response;

import java.util.ArrayList;
import java.util.List;

import com.teldelix.sportsmanager.bean.EnrollList.EnrollListData.EnrollItem;

import org.json.JSONArray;
import org.json.JSONObject;

public class EnrollListResponse extends ApiResponse {
	
	public List<EnrollItem> enrolls;
	public int pageIndex;
	public int pageCount;

	public EnrollListResponse() {
		super();
		enrolls = new ArrayList<>();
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
				JSONObject row = datas.getJSONObject(i);
				EnrollItem item = new EnrollItem();
				// typeId takes collect_type_id while matchId takes the record's own id field.
				item.setTypeId(row.getString("collect_type_id"));
				item.setNumber(row.getString("enroll_num"));
				// img_name is the only optional key here; any other missing key throws and stops
				// the loop, leaving the earlier items already in enrolls.
				item.setImageUrl(row.optString("img_name"));
				item.setName(row.getString("collect_title"));
				item.setStatus(row.getString("collect_status"));
				item.setTime(row.getString("collect_start_date"));
				item.matchId = row.getString("id");
				// begin_msg is stored as the surplus-day text exactly as sent, without any
				// parsing.
				item.setSurplusDay(row.getString("begin_msg"));
				enrolls.add(item);
			}
		}
	}

}
