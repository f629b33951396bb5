/*
 * Parses a shipment tracking reply: it copies the contact, address, mobile, carrier and waybill
 * fields, then builds the traces timeline either from traces_list or from a single placeholder
 * entry, chosen by sh_status.
 */
package com.teldelix.sportsmanager.response;

import java.util.ArrayList;
import java.util.List;

import com.teldelix.sportsmanager.bean.TitleBodyBean;

import org.json.JSONArray;
import org.json.JSONObject;

public class ExpressTraceResponse extends ApiResponse {
	
	public String contactName,address,mobile,expressName,waybillNo,saveDate,shipStatus;
	public List<TitleBodyBean> traces;
	
	public ExpressTraceResponse() {
		traces = new ArrayList<TitleBodyBean>();
	}

	@Override
	protected void handleJson(JSONObject json) throws Exception {
		super.handleJson(json);
		if (errorCode == 0) {
			JSONObject data = json.getJSONObject("data");
			contactName = data.getString("lxr");
			address = data.getString("addr");
			mobile = data.getString("mobile");
			expressName = data.getString("exp_name");
			waybillNo = data.getString("wlbh");
			shipStatus = data.getString("sh_status");
			saveDate = data.getString("save_date");
			
			// Only sh_status "1" reads traces_list; any other value yields one entry titled with
			// save_date instead, and traces_list is not touched.
			if(shipStatus.equals("1")) {
				JSONArray tracesList = data.getJSONArray("traces_list");
				for(int i=0; i<tracesList.length(); i++) {
					JSONObject trace = tracesList.getJSONObject(i);
					TitleBodyBean item = new TitleBodyBean();
					item.title = trace.getString("AcceptTime");
					item.body = trace.getString("AcceptStation");
					// Inserting at index 0 reverses the server order, so entries A, B, C become C,
					// B, A and the last listed event comes first.
					traces.add(0, item);
				}
			} else {
				TitleBodyBean item = new TitleBodyBean();
				item.title = saveDate;
				item.body = "您的订单待发货";
				traces.add(item);
			}
		}
	}

}
