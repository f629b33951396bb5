/*
 * Parses one page of venues into BannerItem objects, pricing each with low_price and labelling it
 * with its distance in kilometres from the constructor's position. When errorCode is 0 after the
 * base parse, the code reads page_index, page_count and each venues entry in reply order, without
 * re-sorting.
 */
package com.teldelix.sportsmanager.response;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.teldelix.sportsmanager.bean.BannerItem;
import com.teldelix.sportsmanager.util.BigDecimalUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class VenueListResponse extends ApiResponse {

	public List<BannerItem> venues = new ArrayList<BannerItem>();
	public int pageIndex = 0;
	public int pageCount = 1;
	public double latitude;
	public double longitude;

	public VenueListResponse(double latitude, double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}

	@Override
	protected void handleJson(JSONObject jsonObj) throws Exception {
		super.handleJson(jsonObj);
		if (this.errorCode == 0) {
			JSONObject dataObj = jsonObj.getJSONObject("data");
			pageIndex = dataObj.getInt("page_index");
			pageCount = dataObj.getInt("page_count");
			JSONArray dataArray = dataObj.getJSONArray("venues");
			for (int i = 0; i < dataArray.length(); ++i) {
				JSONObject itemObj = dataArray.getJSONObject(i);
				BannerItem item = new BannerItem();
				item.venueId = itemObj.getString("venue_id");
				item.venueName = itemObj.getString("venue_name");
				item.imageUrl = itemObj.optString("img_url");
				item.price = itemObj.getString("low_price");
				item.lon = itemObj.getString("lon");
				item.lat = itemObj.getString("lat");
				// The item is added before its distance is set. Since it is the same object, the
				// list entry still gets the distance, but a NumberFormatException from lat or lon
				// leaves it in venues without one.
				venues.add(item);
				double dis = DistanceUtil.getDistance(new LatLng(
						Double.valueOf(item.lat), Double.valueOf(item.lon)),
						new LatLng(latitude, longitude));
				item.distance = BigDecimalUtils.division(dis, 1000, 2) + "km";

			}
		}
	}

}
