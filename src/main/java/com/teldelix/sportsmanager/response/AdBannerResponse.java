/*
 * Picks up to three middle banner ads from the reply and places each in firstAd, secondAd or
 * thirdAd according to its position id.
 */
package com.teldelix.sportsmanager.response;

import org.json.JSONArray;
import org.json.JSONObject;

import com.teldelix.sportsmanager.bean.Advertisement;

public class AdBannerResponse extends ApiResponse {

	/**
	 * These are final with constant initializers, so they count as constant expressions and can
	 * serve as the case labels below.
	 */
	private final int firstPosition = 5;
	private final int secondPosition = 6;
	private final int thirdPosition = 7;

	public Advertisement firstAd = new Advertisement();
	public Advertisement secondAd = new Advertisement();
	public Advertisement thirdAd = new Advertisement();

	@Override
	protected void handleJson(JSONObject json) throws Exception {
		super.handleJson(json);
		if (errorCode == 0) {
			JSONObject dataJson = json.getJSONObject("data");
			JSONArray adArray = dataJson.getJSONArray("ad_middle_list");
			for (int i = 0; i < adArray.length(); i++) {
				JSONObject adJson = adArray.getJSONObject(i);
				Advertisement ad = new Advertisement();
				ad.imageUrl = adJson.getString("ad_photo_url");
				ad.linkUrl = adJson.getString("ad_url");
				
				// An entry with position 6 lands in secondAd. Ids other than 5, 6 and 7 are
				// dropped, a repeated id keeps the last entry, and a slot with no match keeps its
				// empty Advertisement.
				switch (adJson.getInt("ad_position_id")) {
				case firstPosition:
					firstAd = ad;
					break;
				case secondPosition:
					secondAd = ad;
					break;
				case thirdPosition:
					thirdAd = ad;
					break;
				}
			}
		}
	}
}
