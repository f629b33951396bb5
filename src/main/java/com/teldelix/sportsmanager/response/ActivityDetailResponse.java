/*
 * Turns the JSON reply for one activity's detail into public string fields and two lists that
 * callers read after parsing. handleJson lets the base class handle the reply first, then reads
 * the data object only when errorCode is 0. Every scalar key is fetched with getString, so a
 * missing key throws JSONException and leaves the fields after it unset. image_list is also
 * required, while cy_num_list may be absent.
 */
package com.teldelix.sportsmanager.response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.teldelix.sportsmanager.bean.DetailWrapper.DetailData.DetailOption;
import com.teldelix.sportsmanager.bean.DetailWrapper.DetailData.DetailRecord;

public class ActivityDetailResponse extends ApiResponse {

	public String nickname;
	public String cyrc;
	public String sycyrc;
	public String sfghd;
	public String orderCyrc;
	public String luckNumber;
	public String drawCyrc;
	public String drawDate;
	public String imageName;
	public String url;
	public String spms;
	public String activityStatus;
	public String countdown;
	public String peopleNum;
	public String periods;
	public String activityName;
	public String shareTitle;
	public String price;
	public String total;
	public String shareSynopsis;
	public String sharePhoto;
	public String shareUrl;

	/**
	 * Both lists stay null until a parse with errorCode 0 reaches them. After that they are
	 * non-null, though possibly empty.
	 */
	public List<DetailOption> images;
	public List<DetailRecord> cymNumbers;

	@Override
	protected void handleJson(JSONObject json) throws Exception {
		super.handleJson(json);
		// On any non-zero errorCode nothing below runs, and every field keeps its current value.
		if (errorCode == 0) {
			JSONObject dataJson = json.getJSONObject("data");

			nickname = dataJson.getString("user_nickname");
			imageName = dataJson.getString("image_name");
			url = dataJson.getString("url");
			spms = dataJson.getString("spms");
			cyrc = dataJson.getString("cyrc");
			sycyrc = dataJson.getString("sycyrc");
			sfghd = dataJson.getString("sfghd");
			orderCyrc = dataJson.getString("order_cyrc");
			luckNumber = dataJson.getString("luck_num");
			drawCyrc = dataJson.getString("draw_cyrc");
			drawDate = dataJson.getString("kj_date");
			activityStatus = dataJson.getString("hd_status");
			countdown = dataJson.getString("djs");
			peopleNum = dataJson.getString("peoplenum");
			periods = dataJson.getString("periods");
			activityName = dataJson.getString("spmc");
			shareTitle = dataJson.getString("share_title");
			price = dataJson.getString("price");
			total = dataJson.getString("total");
			shareSynopsis = dataJson.getString("share_synopsis");
			sharePhoto = dataJson.getString("share_photo");
			shareUrl = dataJson.getString("share_url");

			// getJSONArray throws if image_list is missing, and an empty array yields an empty
			// images list. Each entry's image_url is kept as the label of a DetailOption.
			JSONArray imgArray = dataJson.getJSONArray("image_list");
			images = new ArrayList<DetailOption>();
			if (imgArray.length() > 0) {
				for (int i = 0; i < imgArray.length(); i++) {
					JSONObject imgJson = imgArray.getJSONObject(i);
					DetailOption img = new DetailOption();
					img.setLabel(imgJson.getString("image_url"));
					images.add(img);
				}
			}

			// optJSONArray returns null when cy_num_list is absent or not an array, which leaves
			// cymNumbers empty. Each element's cym_num becomes a DetailRecord value, or an empty
			// string when that key is missing.
			JSONArray cymArray = dataJson.optJSONArray("cy_num_list");
			cymNumbers = new ArrayList<DetailRecord>();
			if (cymArray != null) {
				for (int i = 0; i < cymArray.length(); i++) {
					JSONObject cymJson = cymArray.optJSONObject(i);
					DetailRecord cym = new DetailRecord();
					cym.setValue(cymJson.optString("cym_num"));
					cymNumbers.add(cym);
				}
			}

		}
	}
}
