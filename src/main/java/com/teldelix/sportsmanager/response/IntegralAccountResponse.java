/*
 * Fills an AccountBalance with six point and balance values from the data object when errorCode is
 * 0, keeping each one as the string sent.
 */
package com.teldelix.sportsmanager.response;

import com.teldelix.sportsmanager.bean.AccountBalance;

import org.json.JSONObject;

public class IntegralAccountResponse extends ApiResponse {
	
	public AccountBalance account;

	public IntegralAccountResponse() {
		super();
		// The account object exists before parsing, so an error reply still gives callers a
		// non-null account with unset fields.
		account = new AccountBalance();
	}

	@Override
	protected void handleJson(JSONObject json) throws Exception {
		super.handleJson(json);
		if (errorCode == 0) {
			JSONObject data = json.getJSONObject("data");
			account.cIntegral = data.getString("c_integral");
			account.cBalance = data.getString("c_balance");
			account.oBalance = data.getString("o_balance");
			account.oIntegral = data.getString("o_integral");
			account.integralToBalance = data.getString("integral_to_balance");
			account.mIntegral = data.getString("m_integral");
		}
	}

}
