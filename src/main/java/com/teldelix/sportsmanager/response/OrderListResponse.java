package com.teldelix.sportsmanager.response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.teldelix.sportsmanager.bean.ResultWrapper.ResultData.ResultRecord;

/**
 * Parses one page of orders into ResultRecord beans.
 */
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
				// Setter names do not match the keys, for example order_status goes to setDate and
				// spmc to setStatus; readers of ResultRecord must use this mapping, not the setter
				// names.
				ResultRecord order = new ResultRecord();

				order.setCode(orderJson.getString("order_id"));
				order.setTime(orderJson.getString("periods"));
				order.setPlace(orderJson.getString("cyrc"));
				order.setDate(orderJson.getString("order_status"));
				order.setStatus(orderJson.getString("spmc"));
				order.setRemark(orderJson.getString("price"));
				order.setCategory(orderJson.getString("type"));
				order.setOwner(orderJson.getString("image_name"));
				order.setAmount(orderJson.getString("sftxdz"));
				order.setName(orderJson.getString("vol_code"));
				order.setExtra(orderJson.getString("hdsp_id"));

				orders.add(order);
			}
		}
	}
}
