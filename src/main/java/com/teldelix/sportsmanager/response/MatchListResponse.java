package com.teldelix.sportsmanager.response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.teldelix.sportsmanager.bean.EnrollList.EnrollListData.EnrollItem;

public class MatchListResponse extends ApiResponse {
	
	public List<EnrollItem> matches = new ArrayList<EnrollItem>();
	
	public int currentPage = 0;
	public int totalPages = 1;
	
	@Override
	protected void handleJson(JSONObject jo) throws Exception {
		super.handleJson(jo);
		if (errorCode == 0) {
			JSONObject data = jo.getJSONObject("data");
			currentPage = data.getInt("current_no");
			totalPages = data.getInt("total_no");
			JSONArray matchList = data.getJSONArray("match_list");
			for (int i = 0; i < matchList.length(); i++) {
				JSONObject o = matchList.getJSONObject(i);
				EnrollItem ei = new EnrollItem();
				ei.setId(o.getString("id"));
				ei.setLimitNum(o.getString("limit_num"));
				ei.setMatchImage(o.getString("match_image"));
				ei.setMatchName(o.getString("match_name"));
				ei.setMatchStatus(o.getString("match_status"));
				ei.setStartDate(o.getString("start_date"));
				ei.setSyts(o.getString("syts"));
				matches.add(ei);
			}
		}
	}
	
}
