/*
 * Shows a web page passed as ClickUrl and a bottom action whose label and target depend on the
 * "state" extra. States "0" and "2" close this screen and open OnepayDetailsActivity for the same
 * onepay_id. State "1" sends the user to login when no user id is stored. Otherwise it forwards
 * the item's title, periods, image, price and remaining count to OneFirmOrderActivity. Any other
 * state leaves the bottom bar with no listener. initData runs first because it fills clickUrl for
 * loadWebPage.
 */
package com.teldelix.sportsmanager.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldelix.sportsmanager.R;
import com.teldelix.sportsmanager.app.MyApplication;
import com.teldelix.sportsmanager.base.BaseActivity;
import com.teldelix.sportsmanager.customview.CommonUtils;
import com.teldelix.sportsmanager.customview.ProgressWebView;

public class OneWebActivity extends BaseActivity {

	Context context = this;
	@Bind(R.id.left_lay)
	LinearLayout left_lay;
	@Bind(R.id.center_name)
	TextView center_name;
	@Bind(R.id.webview)
	ProgressWebView webview;
	@Bind(R.id.onedetails_bottom)
	TextView onedetails_bottom;
	@Bind(R.id.bottom_layout)
	RelativeLayout bottom_layout;

	private String title;
	private String imageUrl;
	private String onepayId;
	private String periods;
	private String state;
	private String price;
	private String overplusNumber;

	private String clickUrl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_oneweb);
		ButterKnife.bind(this);
		initData();
		loadWebPage();
	}

	private void initData() {
		center_name.setText(R.string.appname);
		// Every extra is read unchecked; getExtras() must be non-null, though individual keys may
		// be missing and come back null.
		clickUrl = getIntent().getExtras().getString("ClickUrl");
		title = getIntent().getExtras().getString("title");
		onepayId = getIntent().getExtras().getString("onepay_id");
		periods = getIntent().getExtras().getString("periods");
		imageUrl = getIntent().getExtras().getString("image");
		state = getIntent().getExtras().getString("state");
		price=getIntent().getExtras().getString("price");
		overplusNumber=getIntent().getExtras().getString("overplus_number");

		// state must be non-null or equals throws here.
		if (state.equals("0")) {
			onedetails_bottom.setText("查看最新期");
			bottom_layout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
					Intent t = new Intent(context, OnepayDetailsActivity.class);
					t.putExtra("onepay_id", onepayId);
					// periods is sent as an empty string rather than this page's periods value.
					t.putExtra("periods", "");
					startActivity(t);
				}
			});
		} else if (state.equals("1")) {
			onedetails_bottom.setText("立即参与");
			bottom_layout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The login check is made on each tap, so a user who logs in and comes back
					// reaches the order screen on the next tap.
					if (CommonUtils.isNullOrEmpty(MyApplication.userManager.getUserId())) {
						Intent intent = new Intent(context, LoginActivity.class);
						startActivity(intent);
					} else {
						Intent o = new Intent(context, OneFirmOrderActivity.class);
						o.putExtra("title", title);
						o.putExtra("onepay_id", onepayId);
						o.putExtra("periods", periods);
						o.putExtra("image", imageUrl);
						o.putExtra("price", price);
						o.putExtra("overplus_number", overplusNumber);
						startActivity(o);
					}
				}
			});
		} else if (state.equals("2")) {
			onedetails_bottom.setText("查看最新期");
			bottom_layout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
					Intent t = new Intent(context, OnepayDetailsActivity.class);
					t.putExtra("onepay_id", onepayId);
					t.putExtra("periods", "");
					startActivity(t);
				}
			});
		}
	}

	private void loadWebPage() {
		// With no ClickUrl the web view stays empty while the bottom action still works.
		if (clickUrl != null) {
			webview.loadUrl(clickUrl);
		}
	}

	@OnClick(R.id.left_lay)
	public void onClick() {
		finish();
	}

}
