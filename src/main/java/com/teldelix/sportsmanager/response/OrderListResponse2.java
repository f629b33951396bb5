/*
 * Parses one page of orders into OrderSummary objects, each carrying its attached volumes. When
 * errorCode is 0 after the base parse, the code reads page_index, page_count and each order_list
 * entry, then that entry's volume array. Both levels are appended in reply order.
 */
package com.teldelix.sportsmanager.response;

import com.teldelix.sportsmanager.bean.OrderSummary;
import com.teldelix.sportsmanager.bean.OrderSummary.OrderVolume;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class OrderListResponse2 extends ApiResponse {
	
	public List<OrderSummary> orders = new ArrayList<OrderSummary>();
	public int pageIndex = 0;
	public int pageCount = 1;
	
	@Override
	protected void handleJson(JSONObject jsonObj) throws Exception {
		super.handleJson(jsonObj);
		if (this.errorCode == 0) {
			JSONObject dataObj = jsonObj.getJSONObject("data");
			pageIndex = dataObj.getInt("page_index");
			pageCount = dataObj.getInt("page_count");
			JSONArray v = dataObj.getJSONArray("order_list");
			
			for (int i = 0; i < v.length(); i++) {
				JSONObject vg = v.getJSONObject(i);
				OrderSummary item = new OrderSummary();
				item.venueName = vg.getString("venue_name");
				item.venueId = vg.getString("venue_id");
				item.venueAddress = vg.getString("venue_address");
				item.status = vg.getString("status");
				item.picUrl = vg.getString("image_url");
				item.orderName = vg.getString("order_name");
				item.count = vg.getString("order_count");
				item.totalPrice = vg.getString("total_money");
				item.unitPrice = vg.getString("low_price");
				item.orderId = vg.getString("order_id");
				item.payMode = vg.getString("order_type");
				// Every order must carry a volume array, even an empty one, or getJSONArray
				// throws. Volumes go into item.volumes, which this code does not create.
				JSONArray volumesObj = vg.getJSONArray("volume");
				if (volumesObj.length() > 0) {
					for (int j = 0; j < volumesObj.length(); ++j) {
						JSONObject volumeObj = volumesObj.getJSONObject(j);
						// Each volume needs all seven keys. A missing key aborts the page with
						// JSONException, and orders keeps only the orders added before it.
						OrderVolume volume = new OrderVolume();
						volume.userName = volumeObj.getString("user_name");
						volume.volType = volumeObj.getString("vol_type");
						volume.volumeId = volumeObj.getString("volume_id");
						volume.volName = volumeObj.getString("vol_name");
						volume.volCode = volumeObj.getString("vol_code");
						volume.venueEndDate = volumeObj.getString("venue_end_date");
						volume.volStatus = volumeObj.getString("vol_status");
						item.volumes.add(volume);
					}
				}
				orders.add(item);
			}
			
		}
	}
	
}
