/*
 * Parses one page of matches: it reads page counters and the "match_list" array under "data" into
 * EnrollItem objects through their setters. It runs only when errorCode is 0 after the base parse.
 * Every listed key is required, so a missing one throws JSONException.
 */
package com.teldelix.sportsmanager.response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.teldelix.sportsmanager.bean.EnrollList.EnrollListData.EnrollItem;

public class MatchListResponse extends ApiResponse {
	
	public List<EnrollItem> matches = new ArrayList<EnrollItem>();
	
	/**
	 * These defaults (page 0 of 1) remain when errorCode is nonzero or parsing stops before the
	 * counters are read.
	 */
	public int currentPage = 0;
	public int totalPages = 1;
	
	@Override
	protected void handleJson(JSONObject jo) throws Exception {
		super.handleJson(jo);
		if (errorCode == 0) {
			JSONObject data = jo.getJSONObject("data");
			// org.json getInt also accepts numeric strings, so "3" and 3 both parse.
			currentPage = data.getInt("current_no");
			totalPages = data.getInt("total_no");
			JSONArray matchList = data.getJSONArray("match_list");
			for (int i = 0; i < matchList.length(); i++) {
				JSONObject o = matchList.getJSONObject(i);
				EnrollItem ei = new EnrollItem();
				ei.setId(o.getString("id"));
				ei.setNumber(o.getString("limit_num"));
				ei.setImageUrl(o.getString("match_image"));
				ei.setName(o.getString("match_name"));
				ei.setStatus(o.getString("match_status"));
				ei.setTime(o.getString("start_date"));
				ei.setSurplusDay(o.getString("syts"));
				// Matches are appended, so parsing a second page into the same instance extends
				// the list.
				matches.add(ei);
			}
		}
	}
	
}
