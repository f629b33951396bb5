/*
 * Parses one page of grouped coupons: each datas entry becomes a VolumeGroup named by vol_name,
 * holding one Coupon per pro_lst entry. When errorCode is 0 after the base parse, the code reads
 * page_index and page_count, then both levels in reply order.
 */
package com.teldelix.sportsmanager.response;

import com.teldelix.sportsmanager.bean.CouponData.CouponList.Coupon;
import com.teldelix.sportsmanager.bean.VolumeGroup;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class VolunteerListResponse2 extends ApiResponse {

	public int pageIndex = 0;
	public int pageCount = 1;
	public ArrayList<VolumeGroup> volunteers = new ArrayList<VolumeGroup>();

	@Override
	protected void handleJson(JSONObject jsonObj) throws Exception {
		super.handleJson(jsonObj);
		if (this.errorCode == 0) {
			JSONObject dataObj = jsonObj.getJSONObject("data");
			pageIndex = dataObj.getInt("page_index");
			pageCount = dataObj.getInt("page_count");
			JSONArray v = dataObj.getJSONArray("datas");

			for (int i = 0; i < v.length(); i++) {
				JSONObject vg = v.getJSONObject(i);
				VolumeGroup volume = new VolumeGroup();
				volume.volName = vg.getString("vol_name");
				JSONArray proListObj = vg.getJSONArray("pro_lst");
				for (int j = 0; j < proListObj.length(); j++) {
					JSONObject proObj = proListObj.getJSONObject(j);
					Coupon coupon = new Coupon();
					coupon.setId(proObj.getString("id"));
					coupon.setTitle(proObj.getString("pro_name"));
					coupon.setVenueBeginDate(proObj
							.optString("venue_begin_date"));
					coupon.setVenueEndDate(proObj.optString("venue_end_date"));
					// sport_begin_date is stored as the coupon's validity. All three dates are
					// optional and become empty strings when absent.
					coupon.setValidity(proObj
							.optString("sport_begin_date"));
					coupon.setCode(proObj.getString("vol_code"));
					// When vol_status is absent, the coupon gets the fixed default state from the
					// else branch instead of failing as a missing required key would.
					if (proObj.has("vol_status")) {
						coupon.setState(proObj.getString("vol_status"));
					} else {
						coupon.setState("可用");
					}
					// Each coupon copies its group's name, which was read before its pro_lst loop.
					coupon.setVolName(volume.volName);
					volume.coupons.add(coupon);
				}

				volunteers.add(volume);
			}

		}
	}

}
