/*
 * Fills a MatchDetail and four share fields from the "data" object, but only when errorCode is 0
 * after the base parse. The image list is read first, then the scalar fields. Keys read with
 * getString are required, and a missing one throws JSONException partway through. Keys read with
 * optString may be absent and become empty strings.
 */
package com.teldelix.sportsmanager.response;

import org.json.JSONArray;
import org.json.JSONObject;

import com.teldelix.sportsmanager.bean.MatchDetail;
import com.teldelix.sportsmanager.bean.MatchDetail.MatchImage;

/**
 * 
 * 赛事报名页面 赛事详情的response
 *
 */
public class MatchDetailResponse extends ApiResponse {

	/**
	 * Created eagerly, so callers never see a null detail; on a nonzero errorCode its fields keep
	 * their defaults.
	 */
	public MatchDetail detail = new MatchDetail();
	
	
	/**share 分享的内容*/
	public String shareTitle;
	public String shareSynopsis;
	public String sharePhoto;
	public String shareUrl;

	@Override
	protected void handleJson(JSONObject jo) throws Exception {
		super.handleJson(jo);
		if (errorCode == 0) {
			JSONObject data = jo.getJSONObject("data");
			// Images are added before the scalar fields are read, so a later missing key leaves
			// images filled but other fields partly unset.
			JSONArray imageList = data.getJSONArray("image_list");
			for (int i = 0; i < imageList.length(); i++) {
				JSONObject ao = imageList.getJSONObject(i);
				MatchImage mi = new MatchImage();
				mi.url = ao.getString("image_url");
				detail.images.add(mi);
			}
			detail.name             = data.getString("match_name");
			// optString returns "" rather than throwing when units_image or units_name is absent.
			detail.imageUrl         = data.optString("units_image");
			detail.unitsName        = data.optString("units_name");
			detail.time             = data.getString("fb_date");
			detail.endTime          = data.getString("bmjz_date");
			detail.price            = data.getString("price");
			detail.address          = data.getString("addr");
			detail.startTime        = data.getString("start_date");
			detail.totalNumber      = data.getString("limit_num");
			detail.number           = data.getString("ybmrs");
			detail.introduce        = data.optString("match_intro");//可能没有相关介绍
			detail.explain          = data.getString("pay_explain");
			detail.notice           = data.getString("enroll_notice");
			detail.collected        = data.getString("sfysc");
			detail.longitude        = data.getString("lon");
			detail.latitude         = data.getString("lat");
			detail.signupStatus     = data.getString("sfybm");
			detail.signupFlag       = data.getString("match_status");
			
			// These stay null when errorCode is nonzero, since they are set only in this branch.
			shareTitle              = data.getString("share_title");
			shareSynopsis           = data.getString("share_synopsis");
			sharePhoto              = data.getString("share_photo");
			shareUrl                = data.getString("share_url");
		}
	}
	
}
