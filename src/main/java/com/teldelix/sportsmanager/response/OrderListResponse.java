/*
 * Parses one page of orders into ResultRecord objects in orders, with current_no and total_no
 * stored as currentPage and totalPage. Each element of order_list must carry all eleven keys read
 * below, because getString throws JSONException on a missing one.
 */
package com.teldelix.sportsmanager.response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.teldelix.sportsmanager.bean.ResultWrapper.Data.ResultRecord;

public class OrderListResponse extends ApiResponse {

	public int currentPage = 0;
	public int totalPage = 1;
	public List<ResultRecord> orders = new ArrayList<ResultRecord>();

	@Override
	protected void handleJson(JSONObject json) throws Exception {
		super.handleJson(json);
		if (errorCode == 0) {
			JSONObject dataJson = json.getJSONObject("data");
			currentPage = dataJson.getInt("current_no");
			totalPage = dataJson.getInt("total_no");
			JSONArray orderArray = dataJson.getJSONArray("order_list");
			for (int i = 0; i < orderArray.length(); i++) {
				JSONObject orderJson = orderArray.getJSONObject(i);
				ResultRecord order = new ResultRecord();

				order.setOrderId(orderJson.getString("order_id"));
				// periods, cyrc, spmc and type go to period, people, title and prizeType. sftxdz
				// becomes the claim state, and hdsp_id becomes the onepay id.
				order.setPeriod(orderJson.getString("periods"));
				order.setPeople(orderJson.getString("cyrc"));
				order.setState(orderJson.getString("order_status"));
				order.setTitle(orderJson.getString("spmc"));
				order.setPrice(orderJson.getString("price"));
				order.setPrizeType(orderJson.getString("type"));
				order.setImage(orderJson.getString("image_name"));
				order.setClaimState(orderJson.getString("sftxdz"));
				order.setCode(orderJson.getString("vol_code"));
				order.setOnepayId(orderJson.getString("hdsp_id"));

				orders.add(order);
			}
		}
	}
}
