/*
 * Parses one page of vouchers along with venue and account details: with errorCode 0 it records
 * the paging values, phone, venue and company names, integral and vol_count, then adds one
 * TicketItem per volume_list entry.
 */
package com.teldelix.sportsmanager.response;

import java.util.ArrayList;
import java.util.List;

import com.teldelix.sportsmanager.bean.TicketItem;

import org.json.JSONArray;
import org.json.JSONObject;

public class VolumeListResponse extends ApiResponse {
	
	public List<TicketItem> volumes;
	public int pageIndex;
	public int pageCount;
	public String phone,venueName,companyName,integral,volCount;

	public VolumeListResponse() {
		super();
		volumes = new ArrayList<>();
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
			phone = data.getString("phone");
			venueName = data.getString("venue_name");
			companyName = data.getString("company_name");
			integral = data.getString("integral");
			// vol_count may be absent and then reads as an empty string, while every other field
			// here is required.
			volCount = data.optString("vol_count");
			
			JSONArray volumeList = data.getJSONArray("volume_list");
			for(int i=0;i<volumeList.length();i++) {
				JSONObject item = volumeList.getJSONObject(i);
				TicketItem ti = new TicketItem();
				// Only vol_code is kept from each entry, as the ticket's number.
				ti.number = item.getString("vol_code");
				volumes.add(ti);
			}
		}
	}

}
