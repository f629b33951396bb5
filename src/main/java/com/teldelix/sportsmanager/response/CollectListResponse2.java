/*
 * Turns one page of a collection list into InfoItem objects and records page_index and page_count
 * for paging. The fields are replaced only on errorCode 0; otherwise the list stays empty and the
 * defaults of page 0 of 1 remain.
 */
package com.teldelix.sportsmanager.response;

import java.util.ArrayList;
import java.util.List;

import com.teldelix.sportsmanager.bean.NewsBeans.NewsData.InfoItem;

import org.json.JSONArray;
import org.json.JSONObject;

public class CollectListResponse2 extends ApiResponse {
	
	public List<InfoItem> collects;
	public int pageIndex;
	public int pageCount;

	public CollectListResponse2() {
		super();
		collects = new ArrayList<>();
		pageIndex = 0;
		pageCount = 1;
	}

	@Override
	protected void handleJson(JSONObject json) throws Exception {
		super.handleJson(json);
		if (errorCode == 0) {
			JSONObject data = json.getJSONObject("data");
			pageIndex = data.getInt("page_index");
			pageCount = data.getInt("page_count");
			
			JSONArray datas = data.getJSONArray("datas");
			for(int i=0;i<datas.length();i++) {
				JSONObject collect = datas.getJSONObject(i);
				InfoItem item = new InfoItem();
				item.setId(collect.getString("collect_type_id"));
				item.setTitle(collect.getString("collect_title"));
				// img_name and the first status read use optString, so a missing key gives an
				// empty string there, while the later getString read of collect_status for
				// item.status throws when the key is absent.
				item.setImageUrl(collect.optString("img_name"));
				item.setInfo(collect.getString("collect_desc"));
				item.setFlag(collect.optString("collect_status"));
				// id keeps collect_type_id, while infoId holds the record's own id.
				item.infoId = collect.getString("id");
				item.status = collect.getString("collect_status");
				collects.add(item);
			}
		}
	}

}
