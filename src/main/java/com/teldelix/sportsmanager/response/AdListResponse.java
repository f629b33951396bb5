/*
 * Parses an ad list reply into BannerAd objects: after the base class has read the error code, and
 * only when it is 0, each entry of data.ad_list becomes one banner with its link and image URLs.
 */
package com.teldelix.sportsmanager.response;

import java.util.ArrayList;

import com.teldelix.sportsmanager.bean.BannerAd;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdListResponse extends ApiResponse {

	public ArrayList<BannerAd> ads;

	public AdListResponse() {
		ads = new ArrayList<BannerAd>();
	}
	
	@Override
	protected void handleJson(JSONObject json) throws Exception {
		super.handleJson(json);
		if(errorCode == 0){
			json = json.getJSONObject("data");
			JSONArray adList = json.getJSONArray("ad_list");
			for(int i=0;i<adList.length();i++){
				json = adList.getJSONObject(i);
				BannerAd ad = new BannerAd();
				// The id is the entry's position as a string, so the third entry gets "2" and ids
				// are positional rather than taken from the server.
				ad.id = ""+i;
				ad.linkUrl = json.getString("ad_url");
				ad.imageUrl = json.getString("ad_photo_url");
				ads.add(ad);
			}
		}
	}

}
