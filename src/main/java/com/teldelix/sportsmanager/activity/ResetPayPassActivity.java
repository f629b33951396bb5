/*
 * First step of resetting the payment password: it shows the stored phone number, requests a
 * verification code for it, then checks the code the user typed. tv_getcode runs sendVerifyCode,
 * which on a zero errorCode starts a 60-second CountDownTimer. The timer keeps the button
 * unclickable and shows the seconds left, then restores the button when it ends. tv_next runs
 * checkVerifyCode. When the server returns error_code 0, it opens ResetPayPass2Activity with the
 * typed code as the "paycode" extra and finishes, so back navigation skips this step. Both
 * requests send the same use_of value.
 */
package com.teldelix.sportsmanager.activity;

import android.content.Context;
import android.content.Intent;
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
import com.teldelix.sportsmanager.response.EmptyResponse;
import com.teldelix.sportsmanager.net.EncryptedRequest;
import com.teldelix.sportsmanager.util.AppUtils;
import com.teldelix.sportsmanager.util.Logger;
import com.teldelix.sportsmanager.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ResetPayPassActivity extends BaseActivity {

    @Bind(R.id.left_lay)
    LinearLayout leftLay;
    @Bind(R.id.center_name)
    TextView centerName;
    @Bind(R.id.et_phone)
    TextView etPhone;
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
     * Holds the latest countdown; each successful send replaces it with a new timer.
     */
    private CountDownTimer countDownTimer;
    /**
     * Kept so the anonymous listeners can pass the activity as a Context.
     */
    private Context context = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_pay_pass);
        // Binding must follow setContentView and come before initView, which reads centerName,
        // leftLay and etPhone.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        centerName.setText("重置支付密码");
        leftLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
       // Fills in the logged-in user's number so the send and check steps start with it.
       etPhone.setText(MyApplication.userManager.getPhone());
    }

    @OnClick({R.id.tv_getcode, R.id.tv_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_getcode:
                // The checks run in order: empty number first, then format via AppUtils.isMobile.
                // Only a number that passes both is sent.
                if (CommonUtils.isNullOrEmpty(etPhone.getText().toString())) {
                    ToastUtil.showShort("请输入手机号码");

                } else if (!AppUtils.isMobile(etPhone.getText().toString())) {
                    ToastUtil.showShort("手机号码格式不正确");
                } else {
                    sendVerifyCode(etPhone.getText().toString());
                }

                break;
            case R.id.tv_next:
                if (etPhone.getText().toString().isEmpty() || etCode.getText().toString().isEmpty()) {
                    ToastUtil.showShort("请填写全部信息");
                    checkVerifyCode(etCode.getText().toString(), etPhone.getText().toString());
                } else if (!AppUtils.isMobile(etPhone.getText().toString())) {
                    ToastUtil.showShort("手机号码格式不正确!");
                    checkVerifyCode(etCode.getText().toString(), etPhone.getText().toString());
                } else {
                    checkVerifyCode(etCode.getText().toString(), etPhone.getText().toString());
                }
                break;
        }
    }

    /**
     * 发送验证码
     *
     * @param code 手机号码
     */
    private void sendVerifyCode(final String code) {
        // Handed to the request; onSuccess reads its errorCode and errorMessage instead of parsing
        // body, unlike checkVerifyCode.
        final EmptyResponse response = new EmptyResponse();
        EncryptedRequest encryptedRequest = new EncryptedRequest(context, response, true, new RequestListener() {
            @Override
            public void onSuccess(String body) {
                Logger.error(body);
                // Only a zero errorCode starts the countdown; any other code shows errorMessage
                // and leaves the button clickable.
                if (response.errorCode == 0) {
                    // 60000 ms in total with a tick every 1000 ms, so the label counts down about
                    // once per second.
                    countDownTimer = new CountDownTimer(60000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            tvGetcode.setText("已发送");
                            tvMiao.setVisibility(View.VISIBLE);
                            reg1.setVisibility(View.VISIBLE);
                            reg2.setVisibility(View.VISIBLE);
                            // Integer division drops the fraction: 59990 ms left shows " 59s", and
                            // 999 ms shows " 0s".
                            tvMiao.setText(" " + millisUntilFinished / 1000 + "s");
                            // Turning off clicks on every tick blocks a second send while the
                            // countdown runs.
                            tvGetcode.setClickable(false);
                        }

                        @Override
                        public void onFinish() {
                            // After the last tick the label, counter and button state are
                            // restored. reg2 becomes INVISIBLE and keeps its space, while reg1 and
                            // tvMiao are GONE.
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
            public void onHttpError(int httpCode) {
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
        encryptedRequest.setUrl("http://api.example:8116/sportsmapi/tm_getvcodeService");
        // The parameter named code carries the phone number passed in by onClick.
        encryptedRequest.addParam("code", code);
        encryptedRequest.addParam("use_of", "3");
        encryptedRequest.start();

    }

    /**
     * 验证手机号和验证码
     */
    private void checkVerifyCode(final String checkCode, final String code) {
        // Parses body directly; error_code and message must both be present, or a JSONException
        // stops the handler here with no toast.
        EncryptedRequest encryptedRequest = new EncryptedRequest(context, false, new RequestListener() {

            @Override
            public void onSuccess(String body) {
                Logger.error(body);
                try {
                    JSONObject jsonObject = new JSONObject(body);//返回为字符串
                    int errorCode = jsonObject.getInt("error_code");
                    String error_message = jsonObject.getString("message");
                    if (errorCode == 0) {
                        // The typed code travels on as paycode, and ResetPayPass2Activity later
                        // submits it as check_code.
                        startActivity(new Intent(context, ResetPayPass2Activity.class).putExtra("paycode", checkCode));
                        // Finishing removes this step from the back stack, so leaving step two
                        // goes back past it.
                        finish();
                    } else
                        ToastUtil.showShort(error_message);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onHttpError(int httpCode) {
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
        encryptedRequest.setUrl("http://api.example:8116/sportsmapi/tm_checkvcodeService");
        // code is the phone number and check_code is the user's input, matching the argument order
        // checkCode, code.
        encryptedRequest.addParam("code", code);
        encryptedRequest.addParam("check_code", checkCode);
        encryptedRequest.addParam("use_of", "3");

        encryptedRequest.start();
    }


}
