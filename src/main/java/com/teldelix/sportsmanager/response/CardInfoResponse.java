/*
 * Reads a card's expiry date, number, password and goods name from the data object when errorCode
 * is 0; a missing key makes getString throw, so the fields after it stay null.
 */
package com.teldelix.sportsmanager.response;

import org.json.JSONObject;

public class CardInfoResponse extends ApiResponse {
	
	public String cardNo,cardPass,expiryDate,goodsName;

	public CardInfoResponse() {
		super();
	}

	@Override
	protected void handleJson(JSONObject json) throws Exception {
		super.handleJson(json);
		if (errorCode == 0) {
			JSONObject data = json.getJSONObject("data");
			expiryDate = data.getString("expiry_date");
			cardNo = data.getString("card_no");
			cardPass = data.getString("card_pass");
			goodsName = data.getString("goods_name");
		}
	}

}
