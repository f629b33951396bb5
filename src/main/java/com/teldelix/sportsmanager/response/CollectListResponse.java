/*
 * Parses one page of collect entries into BannerItem objects, reusing the bean's venue fields.
 * When errorCode is 0 after the base parse, the code reads page_index, page_count and each datas
 * entry in order into collects.
 */
package com.teldelix.sportsmanager.response;

import com.teldelix.sportsmanager.bean.BannerItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CollectListResponse extends ApiResponse {
	
	public List<BannerItem> collects = new ArrayList<BannerItem>();
	public int pageIndex = 0;
	public int pageCount = 1;
	
	@Override
	protected void handleJson(JSONObject jsonObj) throws Exception {
		super.handleJson(jsonObj);
		if (this.errorCode == 0) {
			JSONObject dataObj = jsonObj.getJSONObject("data");
			pageIndex = dataObj.getInt("page_index");
			pageCount = dataObj.getInt("page_count");
			JSONArray dataArray = dataObj.getJSONArray("datas");
			for (int i = 0; i < dataArray.length(); ++i) {
				JSONObject itemObj = dataArray.getJSONObject(i);
				BannerItem item = new BannerItem();
				// collect_type_id goes into venueId and the entry's own id into collectId. Only
				// img_name is optional and becomes empty when absent; any other missing key throws
				// JSONException.
				item.venueId = itemObj.getString("collect_type_id");
				item.venueName = itemObj.getString("collect_title");
				item.imageUrl = itemObj.optString("img_name");
				item.price = itemObj.getString("collect_price");
				item.collectId = itemObj.getString("id");
				collects.add(item);
			}
		}
	}
	
}
