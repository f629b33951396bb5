/*
 * Parses bookable time slots: from data it takes now, the opening hours in time_quantum and a list
 * of slots, turning hour text into ints through AppUtils splits. Each slot becomes a ConfigBean
 * whose generic fields hold the price, stock, name, start time and start hour.
 */
package com.teldelix.sportsmanager.response;

import java.util.ArrayList;

import com.teldelix.sportsmanager.bean.ConfigBean;
import com.teldelix.sportsmanager.util.AppUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 时间段列表结果
 */
public class TimeSlotResponse extends ApiResponse {
	
	public String now,currentHour;
	public int startHour,endHour;
	public ArrayList<ConfigBean> timeSlots;
	
	public TimeSlotResponse() {
		super();
		timeSlots = new ArrayList<ConfigBean>();
	}

	@Override
	protected void handleJson(JSONObject json) throws Exception {
		super.handleJson(json);
		if(errorCode == 0){
			json = json.getJSONObject("data");
			String timeq = json.getString("time_quantum");
			now = json.getString("now");
			// The characters at index 11 and 12 of now are taken as the hour, so shorter text
			// throws StringIndexOutOfBoundsException.
			currentHour = now.substring(11, 13);
			// The start hour is derived in two splits, first on "-" and then on ":", and
			// Integer.valueOf throws if the piece left is not a whole number.
			String startT = AppUtils.splitFirst(timeq, "-");
			startT = AppUtils.splitFirst(startT, ":");
			startHour = Integer.valueOf(startT);
			String endT = AppUtils.splitSecond(timeq, "-");
			endT = AppUtils.splitFirst(endT, ":");
			endHour = Integer.valueOf(endT);
			
			JSONArray timeList = json.getJSONArray("time_list");
			for(int i=0;i<timeList.length();i++){
				json = timeList.getJSONObject(i);
				ConfigBean timeSlot = new ConfigBean();
				timeSlot.url = json.getString("price");
				timeSlot.path = json.getString("stock");
				timeSlot.name = json.getString("time_name");
				// Each slot's start time text is kept in token, and its hour, derived the same way
				// as startHour, is kept in level.
				timeSlot.token = AppUtils.splitFirst(timeSlot.name, "-");
				String ha = AppUtils.splitFirst(timeSlot.token, ":");
				timeSlot.level = Integer.valueOf(ha);
				// A stock of "0" disables the slot; any other stock leaves enabled at whatever
				// ConfigBean sets by default.
				if("0".equals(timeSlot.path)) {
					timeSlot.enabled = false;
				}
				
				timeSlots.add(timeSlot);
			}
			
			
		}
	}

}
