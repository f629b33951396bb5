/*
 * Binds a mobile number to the account named by the userID extra in two steps: request a
 * verification code, then submit the number with that code. requestVerifyCode runs after the
 * number is validated and, on success, starts a 60-second countdown that relabels the code button
 * and blocks it until the timer finishes. bindPhone posts the number, code and user id and reads
 * error_code and message from the raw JSON. On success it stores the number and user id, closes
 * LoginActivity and finishes this screen.
 */
package com.teldelix.sportsmanager.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldelix.callback.RequestListener;
import com.teldelix.sportsmanager.R;
import com.teldelix.sportsmanager.app.MyApplication;
import com.teldelix.sportsmanager.base.BaseActivity;
import com.teldelix.sportsmanager.customview.CommonUtils;
import com.teldelix.sportsmanager.net.EncryptedRequest;
import com.teldelix.sportsmanager.response.EmptyResponse;
import com.teldelix.sportsmanager.util.ActivityStack;
import com.teldelix.sportsmanager.util.AppUtils;
import com.teldelix.sportsmanager.util.Logger;
import com.teldelix.sportsmanager.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class BindingPhoneActivity extends BaseActivity {
	@Bind(R.id.left_lay)
	LinearLayout leftLay;
	@Bind(R.id.center_name)
	TextView centerName;
	@Bind(R.id.et_phone)
	EditText etPhone;
	@Bind(R.id.tv_getcode)
	TextView tvGetcode;
	@Bind(R.id.reg_1)
	TextView reg1;
	@Bind(R.id.tv_miao)
	TextView tvMiao;
	@Bind(R.id.reg_2)
	TextView reg2;
	@Bind(R.id.et_code)
	EditText etCode;
	@Bind(R.id.tv_next)
	TextView tvNext;
	/**
	 * Replaced on every successful code request; the running countdown is what keeps tvGetcode
	 * unclickable.
	 */
	private CountDownTimer countDownTimer;
	private Context context = this;
	private String userId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_binding_phone);
		ButterKnife.bind(this);
		// If the starting intent lacks the userID extra, userId stays null, and that null is what
		// bindPhone sends and stores.
		userId = getIntent().getStringExtra("userID");
		initViews();
	}

	private void initViews() {
		centerName.setText("绑定手机");
		// The header back control is hidden, so the screen offers no on-screen way out before
		// binding.
		leftLay.setVisibility(View.INVISIBLE);
	}

	@OnClick({R.id.tv_getcode, R.id.tv_next})
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_getcode:
				if (CommonUtils.isNullOrEmpty(etPhone.getText().toString())) {
					ToastUtil.showShort("请输入手机号码");
				} else if (!AppUtils.isMobile(etPhone.getText().toString())) {
					ToastUtil.showShort("手机号码格式不正确");
				} else {
					requestVerifyCode(etPhone.getText().toString());
				}
				break;
			case R.id.tv_next:
				// Next checks only that both fields are non-empty and that the number is well
				// formed; the code's format is left to the server.
				if (etPhone.getText().toString().isEmpty() || etCode.getText().toString().isEmpty()) {
					ToastUtil.showShort("请填写全部信息");
				} else if (!AppUtils.isMobile(etPhone.getText().toString())) {
					ToastUtil.showShort("手机号码格式不正确!");
				} else {
					bindPhone(etCode.getText().toString(), etPhone.getText().toString());
				}
				break;
		}
	}

	//绑定手机时获得验证码
	private void requestVerifyCode(String mobile) {
		final EmptyResponse response = new EmptyResponse();
		EncryptedRequest request = new EncryptedRequest(context, response, true, new RequestListener() {
			@Override
			public void onSuccess(String jsonObject) {
				Logger.error(jsonObject);
				if (response.errorCode == 0) {
					// The timer runs 60 s with 1 s ticks. onTick divides the remaining
					// milliseconds by 1000 with integer division, so 59400 ms left shows " 59s",
					// and each tick reapplies the sent state and keeps the button unclickable.
					countDownTimer = new CountDownTimer(60 * 1000, 1000) {
						@Override
						public void onTick(long millisUntilFinished) {
							tvGetcode.setText("已发送");
							tvMiao.setVisibility(View.VISIBLE);
							reg1.setVisibility(View.VISIBLE);
							reg2.setVisibility(View.VISIBLE);
							tvMiao.setText(" " + millisUntilFinished / 1000 + "s");
							tvGetcode.setClickable(false);
						}

						@Override
						public void onFinish() {
							// Restores the label and clickability and hides the countdown views;
							// reg2 becomes INVISIBLE rather than GONE, so it keeps its space while
							// reg1 and tvMiao collapse.
							tvGetcode.setText("获取验证码");
							tvMiao.setVisibility(View.GONE);
							reg1.setVisibility(View.GONE);
							reg2.setVisibility(View.INVISIBLE);
							tvGetcode.setClickable(true);
						}
					};
					countDownTimer.start();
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
		request.setUrl("http://sports-api.example:8116/sportsmapi/tm_getvcodeService");
		// The number is sent under the key code here, not under mobile as in bindPhone.
		request.addParam("code", mobile);
		request.addParam("use_of", "2");
		request.start();
	}

	private void bindPhone(String vcode, final String mobile) {
		// This constructor takes no response object, so onSuccess parses the raw JSON itself; a
		// JSONException is only printed, leaving the screen unchanged and showing no message.
		EncryptedRequest request = new EncryptedRequest(context, false, new RequestListener() {
			@Override
			public void onSuccess(String jsonObject) {
				Logger.error(jsonObject);
				try {
					JSONObject object = new JSONObject(jsonObject);
					int code = object.getInt("error_code");
					String meg = object.getString("message");
					if (code == 0) {
						// The number and user id are stored before any screen closes;
						// LoginActivity is then closed through ActivityStack and this screen
						// finishes itself.
						MyApplication.userManager.setMobile(mobile);
						MyApplication.userManager.setUserId(userId);
						ActivityStack.getInstance().finishActivity(LoginActivity.class);
						finish();
					} else {
						ToastUtil.showShort(meg);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onHttpError(int error) {
				Logger.error("onErrInterface error = " + error);
				ToastUtil.showShortRes(R.string.onErrNet);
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
		request.setUrl("http://sports-api.example:8116/sportsmapi/tm_bindPhone");
		request.addParam("mobile", mobile);
		request.addParam("ckCode", vcode);
		request.addParam("user_id", userId);
		request.showProgress("正在为您处理，请稍后...");
		request.start();
	}
}
