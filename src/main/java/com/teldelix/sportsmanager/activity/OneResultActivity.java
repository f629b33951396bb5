/*
 * Shows the result of paying for an order. On creation it reads the order id and pay state from
 * the launching intent, sets up the title bar with a "完成" button, and posts the user id and order
 * id to the pay-result service. The response's error_code picks the success panel (resultlay1) or
 * the failure panel (resultlay2). On success, fail_rc decides between a plain confirmation and a
 * refund message with the amount in red and a link to the wallet. initData must run before
 * loadPayResult because it fills orderId.
 */
package com.teldelix.sportsmanager.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldelix.callback.RequestListener;
import com.teldelix.sportsmanager.R;
import com.teldelix.sportsmanager.app.MyApplication;
import com.teldelix.sportsmanager.base.BaseActivity;
import com.teldelix.sportsmanager.net.EncryptedRequest;
import com.teldelix.sportsmanager.util.ActivityStack;
import com.teldelix.sportsmanager.util.Logger;
import com.teldelix.sportsmanager.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

//===================
//支付结果
//===================
public class OneResultActivity extends BaseActivity {

	Context context = this;
	@Bind(R.id.left_lay)
	LinearLayout left_lay;
	@Bind(R.id.center_name)
	TextView center_name;
	@Bind(R.id.right_notice)
	ImageView right_notice;
	@Bind(R.id.right_search)
	ImageView right_search;
	@Bind(R.id.right_txt)
	TextView right_txt;
	@Bind(R.id.right_lay)
	LinearLayout right_lay;
	@Bind(R.id.one_result_success)
	TextView one_result_success;
	@Bind(R.id.one_result_fail)
	TextView one_result_fail;
	@Bind(R.id.one_result_success2)
	TextView one_result_success2;
	@Bind(R.id.bottom_layout)
	RelativeLayout bottom_layout;
	@Bind(R.id.resultlay2)
	LinearLayout resultlay2;
	@Bind(R.id.resultlay1)
	LinearLayout resultlay1;
	@Bind(R.id.fail_num)
	TextView fail_num;
	@Bind(R.id.fail_purse)
	TextView fail_purse;

	private String orderId;
	private String payState;
	private String refundAmount;
	private String payMessage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_oneresult);
		ButterKnife.bind(this);
		initData();
		loadPayResult(orderId);
	}

	private void initData() {
		// The launching intent must carry extras; if getExtras() returns null this throws before
		// any view is set up.
		orderId = getIntent().getExtras().getString("order_id");
		payState = getIntent().getExtras().getString("paystate");
		center_name.setText("支付结果");
		left_lay.setVisibility(View.INVISIBLE);
		right_lay.setVisibility(View.VISIBLE);
		right_txt.setVisibility(View.VISIBLE);
		right_search.setVisibility(View.GONE);
		right_notice.setVisibility(View.GONE);
		right_txt.setText("完成");
	}

	/**
	 * The bottom_layout case here can be replaced at runtime by the listener set in the refund
	 * branch of loadPayResult, and both open MyPurseActivity.
	 */
	@OnClick({ R.id.right_lay, R.id.bottom_layout })
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
			case R.id.bottom_layout://我的钱包
				intent = new Intent(context, MyPurseActivity.class);
				startActivity(intent);
				break;
			case R.id.right_lay:
				finish();
				ActivityStack.getInstance().finishActivity(PayActivity.class);
				// payState must be non-null or equals throws. With "0" the order screen
				// OneFirmOrderActivity is closed; any other value closes ODetailsActivity instead.
				if (payState.equals("0")) {
					ActivityStack.getInstance().finishActivity(OneFirmOrderActivity.class);
				} else {
					ActivityStack.getInstance().finishActivity(ODetailsActivity.class);
				}
				break;
		}
	}

	public void loadPayResult(String order_id) {
		EncryptedRequest request = new EncryptedRequest(context, true, new RequestListener() {
			@Override
			public void onSuccess(String result) {
				// The raw response is logged before parsing, so failed parses can still be
				// inspected in the log.
				Logger.error(result);
				try {
					JSONObject jsonObject1 = new JSONObject(result);
					// getInt and getString throw JSONException when the key is missing, which the
					// catch below only prints, leaving both panels as inflated.
					int error_code = jsonObject1.getInt("error_code");
					String message = jsonObject1.getString("message");
					if (error_code == 0) {//交易成功
						resultlay2.setVisibility(View.GONE);
						resultlay1.setVisibility(View.VISIBLE);
						JSONObject data = jsonObject1.getJSONObject("data");
						// An empty data object still leaves the success panel shown, only with the
						// layout's default texts plus a toast.
						if (data.length() == 0) {
							ToastUtil.showShort("没有返回成功失败金额");
						} else {
							// optString yields "" when fail_rc is absent, which is not "0" and so
							// takes the refund branch; success_rc uses getString and throws if
							// missing.
							refundAmount = data.optString("fail_rc");
							String successRc = data.getString("success_rc");//参与成功夺购次数
							// The test is a string comparison, so fail_rc "0" gives the plain
							// confirmation while "5" or "0.00" shows the refund text.
							if (refundAmount.equals("0")) {//退款金额为0：报名人数正好，没退款
								one_result_success.setText("参与成功！");
								one_result_success2.setText("请等待揭晓中奖名单");
								bottom_layout.setVisibility(View.GONE);
							} else {//退款金额不为0：报名人数多于参与人数，退款了
								one_result_success.setText("您成功购买" + successRc + "人次!");
								one_result_success2.setText("因活动参与人数已满，剩余" + refundAmount + "元无法参与本期活动，已返还至您的钱包，余额可用于站内消费。");
								String txt = one_result_success2.getText().toString();
								String money = txt.substring(txt.indexOf(refundAmount), txt.indexOf(refundAmount) + 2);

								SpannableStringBuilder builder = new SpannableStringBuilder(txt);
								//ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
								ForegroundColorSpan redSpan = new ForegroundColorSpan(getResources().getColor(R.color.txt_red));
								// The red span covers the refund amount and the following "元".
								int spanStart = txt.indexOf("剩余" + refundAmount + "元") + 2;
								// Example: refundAmount "5" gives text "…剩余5元…"; spanStart is the
								// index of "剩余" plus 2, which is the "5", and the end adds 1 + 1,
								// so exactly "5元" turns red.
								builder.setSpan(redSpan, spanStart, spanStart + refundAmount.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
								one_result_success2.setText(builder);
								bottom_layout.setVisibility(View.VISIBLE);
								bottom_layout.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										Intent intent;
										intent = new Intent(context, MyPurseActivity.class);
										startActivity(intent);
									}
								});
							}
						}
					} else {//交易失败
						// The failure panel is shown for any nonzero error_code; its message is
						// ignored here.
						resultlay2.setVisibility(View.VISIBLE);
						resultlay1.setVisibility(View.GONE);
						// refundAmount is only set by a successful response, so on a failed first
						// load it is still null and the amount is left out of the text.
						fail_num.setText("已付金额已反至您的钱包，");
						fail_purse.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								Intent intent;
								intent = new Intent(context, MyPurseActivity.class);
								startActivity(intent);
							}
						});
					}
				} catch (JSONException e) {
					e.printStackTrace();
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
		request.setUrl("http://api.example:8116/sportsmapi/activityPayResultService");
		request.addParam("user_id", MyApplication.userManager.getUserId());
		request.addParam("order_id", order_id);
		request.start();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes the same screens as "完成", except that a payState other than "0" closes
		// MyOneOrderActivity rather than ODetailsActivity; the event still goes on to the
		// superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			ActivityStack.getInstance().finishActivity(PayActivity.class);
			if (payState.equals("0")) {
				ActivityStack.getInstance().finishActivity(OneFirmOrderActivity.class);
			} else {
				ActivityStack.getInstance().finishActivity(MyOneOrderActivity.class);
			}
		}
		return super.onKeyDown(keyCode, event);
	}

}
