/*
 * Turns an API reply into a list of Area entries, each holding a code and a name. After the base
 * parse, the data block's areas array is read in reply order, and only when errorCode is 0.
 */
package com.teldelix.sportsmanager.response;

import com.teldelix.sportsmanager.bean.Area;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class AreaListResponse extends ApiResponse {

	public ArrayList<Area> areas = new ArrayList<Area>();
	
	@Override
	protected void handleJson(JSONObject jsonObj) throws Exception {
		super.handleJson(jsonObj);
		if (this.errorCode == 0) {
			JSONObject dataObj = jsonObj.getJSONObject("data");
			JSONArray areasObj = dataObj.getJSONArray("areas");
			for (int i = 0; i < areasObj.length(); ++i) {
				JSONObject areaObj = areasObj.getJSONObject(i);
				Area area = new Area();
				area.code = areaObj.getString("area_code");
				area.name = areaObj.getString("area_name");
				areas.add(area);
			}
		}
	}

}
