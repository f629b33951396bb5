/*
 * Copies six strings from the data block (the opening date range, brief, name, address and image)
 * after the base parse, only when errorCode is 0; otherwise they stay null. The dates are kept
 * unparsed.
 */
package com.teldelix.sportsmanager.response;

import org.json.JSONObject;

public class VenueInfoResponse extends ApiResponse {
	public String openingDateFrom;// 起始开放日期
	public String openingDateTo;// 终止开放日期
	public String brief;// 场馆信息
	public String venueName;// 场馆名称
	public String address;// 场馆地址
	public String venueImage;// 场馆图片
	
	@Override
	protected void handleJson(JSONObject jsonObj) throws Exception {
		super.handleJson(jsonObj);
		if (this.errorCode == 0) {
			JSONObject dataObj = jsonObj.getJSONObject("data");
			openingDateFrom = dataObj.getString("opening_date_from");
			openingDateTo = dataObj.getString("opening_date_to");
			brief = dataObj.getString("brief");
			venueName = dataObj.getString("venue_name");
			address = dataObj.getString("address");
			venueImage = dataObj.getString("venue_image");
		}
	}
	
}
