/*
 * Builds one BannerItem per venues entry and measures its distance in metres to the constructor's
 * position with DistanceUtil. It then sorts the list once every entry is in. The distance is
 * stored as kilometre text and the sort parses that text back, so its format ties the two steps
 * together. All of this runs after the base parse, and only when errorCode is 0.
 */
package com.teldelix.sportsmanager.response;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.teldelix.sportsmanager.bean.BannerItem;
import com.teldelix.sportsmanager.util.BigDecimalUtils;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Non-paged venue list with the distance computed locally from the given position, nearest first.
 */
public class NearbyVenueListResponse extends ApiResponse {
	
	public ArrayList<BannerItem> venues = new ArrayList<BannerItem>();
	/**
	 * The position distances are measured from; it is fixed at construction.
	 */
	public double latitude;
	public double longitude;
	
	public NearbyVenueListResponse(double latitude, double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}
	
	@Override
	protected void handleJson(JSONObject jsonObj) throws Exception {
		super.handleJson(jsonObj);
		if (this.errorCode == 0) {
			JSONObject dataObj = jsonObj.getJSONObject("data");
			JSONArray venuesObj = dataObj.getJSONArray("venues");
			for (int i = 0; i < venuesObj.length(); ++i) {
				JSONObject itemObj = venuesObj.getJSONObject(i);
				BannerItem item = new BannerItem();
				item.id = itemObj.optString("id");
				item.venueId = itemObj.getString("venue_id");
				item.venueName = itemObj.getString("venue_name");
				item.imageUrl = itemObj.optString("img_url");
				item.price = itemObj.getString("price");
				item.lon = itemObj.getString("lon");
				item.lat = itemObj.getString("lat");
				// lat and lon must parse as numbers; otherwise Double.valueOf throws
				// NumberFormatException out of handleJson.
				double dis = DistanceUtil.getDistance(new LatLng(Double.valueOf(item.lat), Double.valueOf(item.lon)), new LatLng(latitude, longitude));
				item.distance = BigDecimalUtils.division(dis, 1000, 2) + "km";
				venues.add(item);
			}
			// nearest first: by the distance from the given position
			Collections.sort(venues, (a, b) -> Double.compare(Double.parseDouble(a.distance.replace("km", "")), Double.parseDouble(b.distance.replace("km", ""))));
		}
	}
	
}
