/*
 * Parses a ranking reply: with errorCode 0 it stores current_no and total_no and maps each entry
 * of last_fifty_list to an IntegralRankItem holding two time values and a nickname.
 */
package com.teldelix.sportsmanager.response;

import java.util.ArrayList;
import java.util.List;

import com.teldelix.sportsmanager.bean.IntegralRank.IntegralRankData.IntegralRankItem;

import org.json.JSONArray;
import org.json.JSONObject;

public class IntegralRankResponse extends ApiResponse {
	
	public List<IntegralRankItem> ranks;
	public int currentNo;
	public int totalNo;

	public IntegralRankResponse() {
		super();
		ranks = new ArrayList<>();
		currentNo = 0;
		// These defaults of 0 and 1 remain when the reply carries a non-zero error code.
		totalNo = 1;
	}

	@Override
	protected void handleJson(JSONObject json) throws Exception {
		super.handleJson(json);
		if (errorCode == 0) {
			JSONObject data = json.getJSONObject("data");
			currentNo = data.getInt("current_no");
			totalNo = data.getInt("total_no");
			
			JSONArray ranksArray = data.getJSONArray("last_fifty_list");
			for(int i=0;i<ranksArray.length();i++) {
				JSONObject r = ranksArray.getJSONObject(i);
				IntegralRankItem rank = new IntegralRankItem();
				rank.setSfTime(r.getString("sf_time"));
				// A missing nickname becomes an empty string, while sf_time and time are required
				// and throw when absent.
				rank.setNickname(r.optString("user_nickname"));
				rank.setTime(r.getString("time"));
				ranks.add(rank);
			}
		}
	}

}
