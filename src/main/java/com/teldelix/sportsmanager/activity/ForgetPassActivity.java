/*
 * First step of password recovery. The get-code button validates the phone number and asks the
 * server to send a verification code; the next button validates both fields and asks the server to
 * check the code. Both go through verifyCode, which tells the two cases apart by whether checkCode
 * is null. A successful send starts a 60 s countdown on the button, and a successful check opens
 * ResetPassActivity with the phone and code. Server errors show the returned message, network
 * failure shows a toast and other failures are only logged.
 */
package com.teldelix.sportsmanager.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.teldelix.callback.RequestListener;
import com.teldelix.sportsmanager.R;
import com.teldelix.sportsmanager.base.BaseActivity;
import com.teldelix.sportsmanager.customview.CommonUtils;
import com.teldelix.sportsmanager.net.EncryptedRequest;
import com.teldelix.sportsmanager.response.EmptyResponse;
import com.teldelix.sportsmanager.util.AppUtils;
import com.teldelix.sportsmanager.util.Logger;
import com.teldelix.sportsmanager.util.ToastUtil;

/**
 * @Comments 找回登录密码：手机号与短信验证码核对后进入 ResetPassActivity
 */
public class ForgetPassActivity extends BaseActivity implements View.OnClickListener {

    private Context context = this;
    private EditText etPhone;
    private EditText etCode;
    private TextView tvGetcode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pass);
        etPhone = (EditText) findViewById(R.id.et_phone);
        etCode = (EditText) findViewById(R.id.et_code);
        tvGetcode = (TextView) findViewById(R.id.tv_getcode);
        tvGetcode.setOnClickListener(this);
        findViewById(R.id.tv_next).setOnClickListener(this);
        findViewById(R.id.left_lay).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Read once before the switch; both actions check it the same way, emptiness first and
        // then format.
        String phone = etPhone.getText().toString().trim();
        switch (view.getId()) {
            case R.id.left_lay:
                finish();
                break;
            case R.id.tv_getcode:
                if (CommonUtils.isNullOrEmpty(phone)) {
                    ToastUtil.showShort("请输入手机号码");
                } else if (!AppUtils.isMobile(phone)) {
                    ToastUtil.showShort("手机号码格式不正确");
                } else {
                    // A null checkCode marks a send request, whose success starts the countdown
                    // instead of opening the next screen.
                    verifyCode("tm_getvcodeService", phone, null);
                }
                break;
            case R.id.tv_next:
                // Emptiness is checked on the raw code text, while the trimmed text is what gets
                // sent.
                if (CommonUtils.isNullOrEmpty(phone) || CommonUtils.isNullOrEmpty(etCode.getText().toString())) {
                    ToastUtil.showShort("请填写全部信息");
                } else if (!AppUtils.isMobile(phone)) {
                    ToastUtil.showShort("手机号码格式不正确");
                } else {
                    verifyCode("tm_checkvcodeService", phone, etCode.getText().toString().trim());
                }
                break;
        }
    }

    /**
     * 发送验证码（checkCode 为空）或核对验证码
     */
    private void verifyCode(String service, final String phone, final String checkCode) {
        final EmptyResponse response = new EmptyResponse();
        EncryptedRequest request = new EncryptedRequest(context, response, true, new RequestListener() {
            @Override
            public void onSuccess(String body) {
                Logger.error(body);
                // A nonzero errorCode shows the server message and keeps the user on this screen
                // for either service.
                if (response.errorCode != 0) {
                    ToastUtil.showShort(response.errorMessage);
                } else if (checkCode == null) {
                    startCountDown();
                } else {
                    // Passes the phone number and the checked code under the extras keys mobile
                    // and testcode.
                    startActivity(new Intent(context, ResetPassActivity.class)
                            .putExtra("mobile", phone).putExtra("testcode", checkCode));
                }
            }

            @Override
            public void onHttpError(int statusCode) {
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
        request.setUrl("http://api.example:8116/sportsmapi/" + service);
        // The phone number goes under the key code; check_code is added only for the check
        // service.
        request.addParam("code", phone);
        if (checkCode != null) {
            request.addParam("check_code", checkCode);
        }
        // use_of is sent as "2" for both services.
        request.addParam("use_of", "2");
        request.start();
    }

    private void startCountDown() {
        // 60000 ms with 1000 ms ticks: the label starts near 60 s and drops by one each second,
        // and onFinish restores the label and clickability.
        new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvGetcode.setText("已发送 " + millisUntilFinished / 1000 + "s");
                // While the countdown runs the label cannot be clicked, so no second send request
                // starts.
                tvGetcode.setClickable(false);
            }

            @Override
            public void onFinish() {
                tvGetcode.setText("获取验证码");
                tvGetcode.setClickable(true);
            }
        }.start();
    }
}
