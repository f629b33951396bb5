/*
 * Parses the city list reply: when errorCode is 0 it fills defaultCity from def_code and def_name,
 * then appends one CityItem per entry of the citys array.
 */
package com.teldelix.sportsmanager.response;

import java.util.ArrayList;

import com.teldelix.sportsmanager.bean.CityItem;

import org.json.JSONArray;
import org.json.JSONObject;

public class CityListResponse extends ApiResponse {
	
	public ArrayList<CityItem> cities;
	public CityItem defaultCity;

	public CityListResponse() {
		cities = new ArrayList<CityItem>();
		// defaultCity is created up front so the parser can set its fields in place and callers
		// never see null, even after an error reply.
		defaultCity = new CityItem();
	}

	@Override
	protected void handleJson(JSONObject json) throws Exception {
		super.handleJson(json);
		if (errorCode == 0) {
			JSONObject data = json.getJSONObject("data");
			defaultCity.code = data.getString("def_code");
			defaultCity.name = data.getString("def_name");
			
			JSONArray cities = data.getJSONArray("citys");
			for(int i=0;i<cities.length();i++) {
				JSONObject city = cities.getJSONObject(i);
				CityItem item = new CityItem();
				item.code = city.getString("city_code");
				item.name = city.getString("city_name");
				// this. is needed because the local JSONArray named cities shadows the field.
				this.cities.add(item);
			}
		}
	}

}
