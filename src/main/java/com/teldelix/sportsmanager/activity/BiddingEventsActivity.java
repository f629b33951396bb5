/*
 * Lets a user apply to host an event by entering a contact name, a mobile number and an applying
 * unit, then sends them to a match-apply service. onCreate sets the layout, binds the views and
 * installs focus listeners that recolor each input's frame and icon. onClick either leaves the
 * screen or validates the three fields in a fixed order, calling submitBid only when every check
 * passes. The reply comes back through a RequestListener: a zero error code shows a dialog and
 * hides the keyboard, and any other code shows the server's message. Both ways of leaving, the
 * header button and the back key, set the tab flag to "1" first.
 */
package com.teldelix.sportsmanager.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldelix.callback.RequestListener;
import com.teldelix.sportsmanager.R;
import com.teldelix.sportsmanager.app.MyApplication;
import com.teldelix.sportsmanager.base.BaseActivity;
import com.teldelix.sportsmanager.customview.CommonUtils;
import com.teldelix.sportsmanager.dialog.DialogHelper;
import com.teldelix.sportsmanager.net.EncryptedRequest;
import com.teldelix.sportsmanager.response.EmptyResponse;
import com.teldelix.sportsmanager.util.AppUtils;
import com.teldelix.sportsmanager.util.Logger;
import com.teldelix.sportsmanager.util.ToastUtil;

import a.a.a.b_2;

/**
 * 申办赛事
 */

public class BiddingEventsActivity extends BaseActivity {
	@Bind(R.id.name_bidding)
	EditText name_bidding;
	@Bind(R.id.phonenumber_bidding)
	EditText phonenumber_bidding;
	@Bind(R.id.company_bidding)
	EditText company_bidding;
	@Bind(R.id.ok_bid)
	TextView ok_bid;
	@Bind(R.id.center_name)
	TextView centerName;
	@Bind(R.id.left_lay)
	LinearLayout left_lay;
	@Bind(R.id.bidlayout1)
	LinearLayout bidlayout1;
	@Bind(R.id.bidlayout2)
	LinearLayout bidlayout2;
	@Bind(R.id.bidlayout3)
	LinearLayout bidlayout3;
	@Bind(R.id.bidimage1)
	ImageView bidimage1;
	@Bind(R.id.bidimage2)
	ImageView bidimage2;
	@Bind(R.id.bidimage3)
	ImageView bidimage3;
	private b_2 bidTask;
	/**
	 * Used as the Context for requests, toasts and dialogs, since inside the anonymous listeners
	 * this refers to the listener, not the activity.
	 */
	private Context context = this;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_biddingevent);
		// bind must follow setContentView because its required lookups need the inflated layout;
		// initViews then relies on the bound fields.
		ButterKnife.bind(this);
		initViews();
	}

	private void initViews() {
		centerName.setText("申办赛事");
		// Each of the three listeners toggles one row: gaining focus gives the frame the orange
		// background and the highlighted icon variant, losing it restores the gray frame and plain
		// icon, so only the focused row stands out.
		name_bidding.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					bidlayout1.setBackgroundResource(R.mipmap.bg_orange_side);
					bidimage1.setImageResource(R.mipmap.bid_name1);
				} else {
					bidlayout1.setBackgroundResource(R.mipmap.bg_gray_side);
					bidimage1.setImageResource(R.mipmap.bid_name);
				}
			}
		});
		phonenumber_bidding.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					bidlayout2.setBackgroundResource(R.mipmap.bg_orange_side);
					bidimage2.setImageResource(R.mipmap.bid_phone1);
				} else {
					bidlayout2.setBackgroundResource(R.mipmap.bg_gray_side);
					bidimage2.setImageResource(R.mipmap.bid_phone);
				}
			}
		});
		company_bidding.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					bidlayout3.setBackgroundResource(R.mipmap.bg_orange_side);
					bidimage3.setImageResource(R.mipmap.bid_unit1);
				} else {
					bidlayout3.setBackgroundResource(R.mipmap.bg_gray_side);
					bidimage3.setImageResource(R.mipmap.bid_unit);
				}
			}
		});
	}

	@OnClick({R.id.left_lay, R.id.ok_bid})
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.left_lay:
				// The tab flag is stored before finishing, matching the back-key path in
				// onKeyDown.
				MyApplication.userManager.setTabFlag("1");
				finish();

				break;
			case R.id.ok_bid:
				// Checks run in order and stop at the first failure, so only one message shows:
				// empty contact, empty mobile, empty unit, then name format via
				// AppUtils.isChineseName, then mobile format via AppUtils.isMobile. For example,
				// an empty contact with a malformed number reports only the missing contact.
				if (CommonUtils.isNullOrEmpty(name_bidding.getText().toString())) {
					ToastUtil.showShort("请输入联系人");
				} else if (CommonUtils.isNullOrEmpty(phonenumber_bidding.getText().toString())) {
					ToastUtil.showShort("请输入手机号码");
				} else if (CommonUtils.isNullOrEmpty(company_bidding.getText().toString())) {
					ToastUtil.showShort("请输入申办单位");
				}  else if (!AppUtils.isChineseName(name_bidding.getText().toString())) {
					ToastUtil.showShort("真是姓名只能是汉字，最多4个汉字");
				} else if (!AppUtils.isMobile(phonenumber_bidding.getText().toString())) {
					Toast.makeText(context, "手机号码格式不正确!", Toast.LENGTH_SHORT).show();
				}  else {
					submitBid();
				}
				break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			MyApplication.userManager.setTabFlag("1");
			finish();
		}
		// super.onKeyDown still runs for every key, including back after finish has been called,
		// and its result is returned.
		return super.onKeyDown(keyCode, event);
	}

	public void submitBid() {
		// The same EmptyResponse instance is given to the request and read in onSuccess, where its
		// errorCode and errorMessage carry the server's verdict.
		final EmptyResponse response = new EmptyResponse();
		EncryptedRequest request = new EncryptedRequest(context, response, false, new RequestListener() {
			@Override
			public void onSuccess(String jsonObject) {
				Logger.error(jsonObject);
				// On a zero code the confirmation dialog is shown and the keyboard is hidden, but
				// the inputs keep their text and the screen stays open.
				if (response.errorCode == 0) {
					DialogHelper.showBidDialog(context);
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(name_bidding.getWindowToken(), 0);
					imm.hideSoftInputFromWindow(phonenumber_bidding.getWindowToken(), 0);
					imm.hideSoftInputFromWindow(company_bidding.getWindowToken(), 0);
				} else {
					ToastUtil.showShort(response.errorMessage);
				}
			}

			@Override
			public void onHttpError(int error) {
				Logger.error("onErrInterface");
			}

			@Override
			public void onNoNetwork() {
				Logger.error("onErrNet");
				ToastUtil.showShortRes(R.string.onErrNet);
			}

			@Override
			public void onParseError() {
				Logger.error("onErrJsonCreate");
			}

			@Override
			public void onHandleError() {
				Logger.error("onErrJsonParser");
			}
		});
		request.setUrl("http://sports-api.example:8116/sportsmapi/matchApplyService");
		// The parameters carry the raw, untrimmed field text under the keys lxr, mobile and sbdw;
		// start is called only after the URL and every parameter are set.
		request.addParam("lxr", name_bidding.getText().toString());
		request.addParam("mobile", phonenumber_bidding.getText().toString());
		request.addParam("sbdw", company_bidding.getText().toString());
		request.start();
	}
}
