/*
 * Parses one page of venues into BannerItem objects and labels each with its distance from the
 * constructor's position. When errorCode is 0 after the base parse, the code reads page_index,
 * page_count and every venues entry, keeping the server's order. The final distance text is
 * computed locally from lat and lon rather than taken from the reply.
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

public class NearbyVenueResponse extends ApiResponse {

	public List<BannerItem> venues = new ArrayList<BannerItem>();
	public int pageIndex = 0;
	public int pageCount = 1;
	public double latitude;
	public double longitude;

	public NearbyVenueResponse(double latitude, double longitude) {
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
				item.price = itemObj.getString("price");
				item.distance = itemObj.getString("distance");
				item.lon = itemObj.getString("lon");
				item.lat = itemObj.getString("lat");
				double dis = DistanceUtil.getDistance(new LatLng(
						Double.valueOf(item.lat), Double.valueOf(item.lon)),
						new LatLng(latitude, longitude));
				// Below 1000 metres, the kilometre quotient is multiplied back by 1000.0 and
				// labelled "m", so short distances show in metres with a decimal part. At 1000
				// metres or more, the kilometre quotient is shown with "km".
				if (dis < 1000) {
					item.distance = BigDecimalUtils.division(dis, 1000, 2) * 1000.0 + "m";
				} else {
					item.distance = BigDecimalUtils.division(dis, 1000, 2)
							+ "km";
				}
				venues.add(item);
			}
		}
	}

}
