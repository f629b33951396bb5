/*
 * Unpacks a venue detail reply into plain fields and four lists: phones, images, facilities and
 * sport items, where each sport item carries its commodities. The report beans it fills serve as
 * holders, so their setter names don't match the venue data they carry. When errorCode is 0 after
 * the base parse, the code reads the scalar fields and then each array in turn, in reply order. A
 * missing required key throws JSONException, leaving the fields read so far set.
 */
package com.teldelix.sportsmanager.response;

import com.teldelix.sportsmanager.bean.ReportWrapper.ReportData.ReportNote;
import com.teldelix.sportsmanager.bean.ReportWrapper.ReportData.ReportSection;
import com.teldelix.sportsmanager.bean.ReportWrapper.ReportData.ReportSection.SectionItem;
import com.teldelix.sportsmanager.bean.ReportWrapper.ReportData.ReportTag;
import com.teldelix.sportsmanager.bean.SingleBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class VenueDetailResponse extends ApiResponse {
	public String address;
	public String brief;
	public String lon;
	public String lat;
	public String manager;
	public String notice;
	public String venueId;
	public String venueName;
	public String shareUrl;// 分享的链接
	public String sharePhoto;// 分享图片
	public String shareTitle;// 分享标题
	public String shareSynopsis;// 分享内容
	/**
	 * These lists stay null until a successful parse creates them.
	 */
	public List<SingleBean> phones;
	public List<ReportTag> images;
	public List<ReportNote> facilities;
	/**
	 * This holds data.collected read as an int; it stays 0 until a successful reply sets it.
	 */
	public int collected = 0;
	public List<ReportSection> sportItems;
	public List<SectionItem> sportItemCommodities;

	@Override
	protected void handleJson(JSONObject jsonObj) throws Exception {
		super.handleJson(jsonObj);
		if (this.errorCode == 0) {
			JSONObject dataObj = jsonObj.getJSONObject("data");
			address = dataObj.getString("address");
			brief = dataObj.getString("brief");
			lon = dataObj.getString("lon");
			lat = dataObj.getString("lat");
			manager = dataObj.getString("man");
			venueId = dataObj.getString("venue_id");
			venueName = dataObj.getString("venue_name");
			shareUrl = dataObj.getString("venue_share_url");
			sharePhoto = dataObj.getString("venue_share_photo");
			shareTitle = dataObj.getString("venue_share_title");
			shareSynopsis = dataObj.getString("venue_share_synopsis");
			collected  = dataObj.getInt("collected");
			
			JSONArray phonesObj = dataObj.getJSONArray("phone_list");
			phones = new ArrayList<SingleBean>();
			for (int i = 0; i < phonesObj.length(); ++i) {
				JSONObject tempObj = phonesObj.getJSONObject(i);
				SingleBean item = new SingleBean();
				// mobile is optional here, so a phone entry without it becomes an empty string
				// instead of aborting the parse.
				item.value = tempObj.optString("mobile");
				phones.add(item);
			}

			JSONArray imagesObj = dataObj.getJSONArray("images");
			images = new ArrayList<ReportTag>();
			for (int i = 0; i < imagesObj.length(); ++i) {
				JSONObject tempObj = imagesObj.getJSONObject(i);
				ReportTag item = new ReportTag();
				item.setLabel(tempObj.getString("img_url"));
				images.add(item);
			}

			JSONArray facilitiesObj = dataObj.getJSONArray("facilitys");
			facilities = new ArrayList<ReportNote>();
			for (int i = 0; i < facilitiesObj.length(); ++i) {
				JSONObject tempObj = facilitiesObj.getJSONObject(i);
				// A facility is held as text = img_url, author = facility_name and time =
				// facility_id.
				ReportNote item = new ReportNote();
				item.setText(tempObj.getString("img_url"));
				item.setAuthor(tempObj.getString("facility_name"));
				item.setTime(tempObj.getString("facility_id"));
				facilities.add(item);
			}

			JSONArray sportsItemsObj = dataObj.getJSONArray("sport_items");
			sportItems = new ArrayList<ReportSection>();
			for (int i = 0; i < sportsItemsObj.length(); ++i) {
				JSONObject tempObj = sportsItemsObj.getJSONObject(i);
				ReportSection item = new ReportSection();
				item.setBody(tempObj.getString("sport_item_id"));
				item.setTitle(tempObj.getString("sport_item_name"));
				// index records the section's position in sport_items, starting at 0.
				item.index = i;
				JSONArray commoditysObj = tempObj.getJSONArray("commoditys");
				// A new commodity list is made for each sport item and handed to that item. The
				// sportItemCommodities field therefore ends up holding only the last item's list,
				// or stays null when sport_items is empty.
				sportItemCommodities = new ArrayList<SectionItem>();
				for (int j = 0; j < commoditysObj.length(); ++j) {
					JSONObject detailObj = commoditysObj.getJSONObject(j);
					SectionItem detailItem = new SectionItem();
					// SectionItem carries commodity data: code = bus_id, name = sell_price, date =
					// fyi_price, place = commodity_type, host = commodity_name, remark =
					// commodity_id.
					detailItem.setCode(detailObj.getString("bus_id"));
					detailItem.setName(detailObj.getString("sell_price"));
					detailItem.setDate(detailObj.getString("fyi_price"));
					detailItem.setPlace(detailObj.getString("commodity_type"));
					detailItem.setHost(detailObj.getString("commodity_name"));
					detailItem.setRemark(detailObj.getString("commodity_id"));
					sportItemCommodities.add(detailItem);
				}
				item.setItems(sportItemCommodities);
				sportItems.add(item);
			}
		}
	}
}
