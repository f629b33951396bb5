/*
 * Parses one page of volunteer volumes from volume_list into FiveBean objects in volumes. On the
 * way, it normalises the two venue dates to a yyyy-MM-dd string, with page_index and page_count
 * stored as pageIndex and pageCount.
 */
package com.teldelix.sportsmanager.response;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.teldelix.sportsmanager.bean.FiveBean;
import com.teldelix.sportsmanager.customview.CommonUtils;

public class VolunteerVolumeListResponse extends ApiResponse {

	public int pageIndex = 0;
	public int pageCount = 1;
	public List<FiveBean> volumes = new ArrayList<FiveBean>();

	@Override
	protected void handleJson(JSONObject json) throws Exception {
		super.handleJson(json);
		if (errorCode == 0) {
			JSONObject dataJson = json.getJSONObject("data");
			pageIndex = dataJson.getInt("page_index");
			pageCount = dataJson.getInt("page_count");
			JSONArray recordArray = dataJson.getJSONArray("volume_list");
			for (int i = 0; i < recordArray.length(); i++) {
				FiveBean record = new FiveBean();
				
				JSONObject volume = recordArray.getJSONObject(i);

				// FiveBean slots: fifth holds pro_name, second and third hold the begin and end
				// dates, first holds vol_code and fourth holds vol_status.
				record.fifth = volume.getString("pro_name");
				record.second = volume.getString("venue_begin_date");
				if (!CommonUtils.isNullOrEmpty(record.second)) {
					// Parsing and reformatting with the same pattern keeps only the leading date
					// part, because parse ignores trailing text. A value that does not start with
					// a date throws ParseException out of handleJson.
					SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
					record.second = dateFormat.format(dateFormat.parse(record.second));
				}
				record.third = volume.getString("venue_end_date");
				if (!CommonUtils.isNullOrEmpty(record.third)) {
					SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
					record.third = dateFormat.format(dateFormat.parse(record.third));
				}
				record.first = volume.getString("vol_code");
				record.fourth = volume.getString("vol_status");

				volumes.add(record);
			}
		}
	}
}
