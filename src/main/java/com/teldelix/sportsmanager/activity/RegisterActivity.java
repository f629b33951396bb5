/*
 * Registration screen. The user enters a phone number, requests a verification code, and fills in
 * the code, a password and an optional referrer phone. They then tick the agreement box and
 * submit. onClick validates the input and dispatches to requestVerifyCode, registerUser or
 * openAgreement, each of which builds an EncryptedRequest whose listener handles the reply. A
 * successful registration chains into autoLogin. It logs in with the phone and password still in
 * the text fields, copies the returned profile into MyApplication.userManager and closes the other
 * activities except MainActivity.
 */
package com.teldelix.sportsmanager.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.teldelix.callback.RequestListener;
import com.teldelix.sportsmanager.R;
import com.teldelix.sportsmanager.app.MyApplication;
import com.teldelix.sportsmanager.base.BaseActivity;
import com.teldelix.sportsmanager.customview.CommonUtils;
import com.teldelix.sportsmanager.dialog.AccountDialog;
import com.teldelix.sportsmanager.response.EmptyResponse;
import com.teldelix.sportsmanager.response.ExistCheckResponse;
import com.teldelix.sportsmanager.response.UserInfoResponse;
import com.teldelix.sportsmanager.net.EncryptedRequest;
import com.teldelix.sportsmanager.util.ActivityStack;
import com.teldelix.sportsmanager.util.AppUtils;
import com.teldelix.sportsmanager.util.Logger;
import com.teldelix.sportsmanager.util.ToastUtil;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Comments 注册页
 */
public class RegisterActivity extends BaseActivity {

    /**
     * Kept so the anonymous listeners can pass the activity as a Context without writing
     * RegisterActivity.this.
     */
    private Context context = this;
    @Bind(R.id.left_lay)
    LinearLayout left_lay;
    @Bind(R.id.center_name)
    TextView center_name;
    @Bind(R.id.register_phone)
    EditText register_phone;
    @Bind(R.id.register_getcode)
    TextView register_getcode;
    @Bind(R.id.register_code)
    EditText register_code;
    @Bind(R.id.register_pass)
    EditText register_pass;
    @Bind(R.id.register_ok)
    TextView register_ok;
    /**
     * Must be checked before a registration request is sent.
     */
    @Bind(R.id.register_read)
    CheckBox register_read;
    /**
     * Optional; when it holds any text, that text must pass the same phone-format check as the
     * main number.
     */
    @Bind(R.id.register_referee)
    EditText register_referee;
    /**
     * Shows the remaining seconds of the resend countdown; reg_1 and reg_2 are shown and hidden
     * together with it.
     */
    @Bind(R.id.register_miao)
    TextView register_miao;
    @Bind(R.id.reg_2)
    TextView reg_2;
    @Bind(R.id.reg_1)
    TextView reg_1;
    @Bind(R.id.register_readtxt)
    TextView register_readtxt;
    @Bind(R.id.lg_text)
    TextView lgText;
    /**
     * Shown only when the registration reply flags the number as already existing; hidden at start
     * and on every other reply.
     */
    @Bind(R.id.repetition_layout)
    LinearLayout repetitionLayout;
    @Bind(R.id.img_help)
    ImageView imgHelp;

    /**
     * Created anew for each successful code request. While it runs, each tick sets the code button
     * unclickable, and onFinish makes it clickable again.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // Must come after setContentView because binding looks views up in the inflated layout,
        // and initView then uses the bound fields.
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Turns lgText into an underlined link that opens LoginActivity in place of this screen, makes
     * the help icon open the account dialog, and hides the duplicate-number notice.
     */
    private void initView() {
        center_name.setText("注册");
        // setFlags replaces all paint flags with underline alone, which is why anti-aliasing has
        // to be switched back on afterwards.
        lgText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        lgText.getPaint().setAntiAlias(true);//抗锯齿
        lgText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, LoginActivity.class));
                // Finishing means login replaces this screen instead of being stacked on top of
                // it.
                finish();
            }
        });

        imgHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AccountDialog.showAccountDialog(context);
            }
        });
        // INVISIBLE keeps the notice's space in the layout, so the form does not shift when it
        // later becomes visible.
        repetitionLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * Single entry point for the four ids listed here, reached through the binder's debounced
     * listeners.
     */
    @OnClick({R.id.left_lay, R.id.register_getcode, R.id.register_readtxt, R.id.register_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_lay:
                finish();
                break;
            case R.id.register_getcode:
                // An empty number and a badly formatted one get different messages; only a number
                // accepted by AppUtils.isMobile is sent.
                if (CommonUtils.isNullOrEmpty(register_phone.getText().toString())) {
                    ToastUtil.showShort("请输入手机号码");
                } else if (!AppUtils.isMobile(register_phone.getText().toString())) {
                    ToastUtil.showShort("手机号码格式不正确");
                } else {
                    requestVerifyCode(register_phone.getText().toString());
                }
                break;
            case R.id.register_ok:
                // Checks run in order and stop at the first failure: all three required fields
                // filled, phone format, trimmed password length, AppUtils.isValidPassword,
                // agreement box, then referrer format. For example, a 5-character password fails
                // the length check, and isValidPassword is never called.
                if (register_phone.getText().toString().isEmpty() || register_code.getText().toString().isEmpty()
                        || register_pass.getText().toString().isEmpty()) {
                    ToastUtil.showShort("请填写全部信息");
                } else if (!AppUtils.isMobile(register_phone.getText().toString())) {
                    ToastUtil.showShort("手机号码格式不正确!");
                } else if (register_pass.getText().toString().trim().length()<6||register_pass.getText().toString().trim().length()>20) {
                    ToastUtil.showShort("密码由6-20位包含数字大小写字母组成!");
                } else if (!AppUtils.isValidPassword(register_pass.getText().toString())) {
                    ToastUtil.showShort("密码由6-20位包含数字大小写字母组成!");
                } else if (!register_read.isChecked()) {
                    ToastUtil.showShort("请勾选协议");
                } else if (register_referee.getText().length()>0&&!AppUtils.isMobile(register_referee.getText().toString())) {
                    ToastUtil.showShort("推荐人手机号码格式不正确!");
                } else {
                    registerUser(register_phone.getText().toString(), register_pass.getText().toString(),
                            register_code.getText().toString(), register_referee.getText().toString());
                }
                break;
            case R.id.register_readtxt:
                openAgreement();
                break;
        }
    }

    /**
     * Sends the registration. onSuccess reads errorCode and the exists flag from the
     * ExistCheckResponse handed to the request, and branches on them.
     */
    private void registerUser(final String mobile, String password, String code, String refereeMobile) {

        ExistCheckResponse response = new ExistCheckResponse();
        final EncryptedRequest request = new EncryptedRequest(context, response, false, new RequestListener() {
            @Override
            public void onSuccess(String json) {
                Logger.error(json);
                // errorCode 0 is success: the notice is hidden, a new_register analytics event
                // carrying the phone number is recorded, and login starts at once.
                if (response.errorCode == 0) {
                    repetitionLayout.setVisibility(View.INVISIBLE);
                    HashMap<String, String> map = new HashMap<>();
                    map.put("mobile", mobile);
                    MobclickAgent.onEvent(context, "new_register", map);
                    // autoLogin reads the phone and password back from the text fields, not from
                    // these arguments, so the fields must still hold the submitted values.
                    autoLogin();
                }else if (response.exists.equals("1")){
                    //该手机号已存在
                    repetitionLayout.setVisibility(View.VISIBLE);
                }else{
                    // Any other failure hides the duplicate notice and shows the server's own
                    // message.
                    repetitionLayout.setVisibility(View.INVISIBLE);
                    ToastUtil.showShort(response.errorMessage);
                }
            }

            @Override
            public void onHttpError(int statusCode) {
                Logger.error("onErrInterface");
                // HTTP errors and lack of network show the same network-error string here. Parse
                // and handling errors are only logged, so the user sees nothing for them.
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
//        tm_registerService 用户注册
        request.setUrl("http://api.example:8116/sportsmapi/tm_registerService");
        // user_parent_tel carries the referrer's number, or an empty string when none was entered.
        request.addParam("mobile", mobile);
        request.addParam("password", password);
        request.addParam("check_code", code);
        request.addParam("user_parent_tel", refereeMobile);
        // All parameters are added before start; the reply arrives later through the listener
        // above.
        request.start();
    }

    /**
     * 获取验证码,验证码使用目的：1 注册
     */
    private void requestVerifyCode(String code) {
        // The parameter named code actually carries the phone number typed by the user. It is sent
        // as the code parameter together with use_of 1, which the Javadoc gives as the
        // registration purpose.
        EmptyResponse response = new EmptyResponse();
        EncryptedRequest request = new EncryptedRequest(context, response, true, new RequestListener() {
            @Override
            public void onSuccess(String json) {
                Logger.error(json);
                if (response.errorCode == 0) {
                    // 60000 ms in total with 1000 ms ticks. The seconds shown are
                    // millisUntilFinished / 1000 with integer division, so 42730 ms left displays
                    // " 42s".
                    countDownTimer = new CountDownTimer(60000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            // Every tick re-applies the sent label, the visibility and the
                            // unclickable state, so the first tick is what puts the button into
                            // its waiting state.
                            register_getcode.setText("已发送");
                            register_miao.setVisibility(View.VISIBLE);
                            reg_1.setVisibility(View.VISIBLE);
                            reg_2.setVisibility(View.VISIBLE);
                            register_miao.setText(" " + millisUntilFinished / 1000 + "s");
                            register_getcode.setClickable(false);
                        }

                        @Override
                        public void onFinish() {
                            register_getcode.setText("获取验证码");
                            register_miao.setVisibility(View.GONE);
                            reg_1.setVisibility(View.GONE);
                            // reg_2 becomes INVISIBLE while register_miao and reg_1 become GONE,
                            // so only reg_2 keeps its space once the countdown ends.
                            reg_2.setVisibility(View.INVISIBLE);
                            register_getcode.setClickable(true);
                        }
                    };
                    countDownTimer.start();
                } else {
                    // A non-zero error code starts no countdown, so the button stays clickable for
                    // another attempt.
                    ToastUtil.showShort(response.errorMessage);
                }
            }

            @Override
            public void onHttpError(int statusCode) {
                // Unlike in registerUser, an HTTP error here is only logged and not shown to the
                // user.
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
//        tm_getvcodeService 获取验证码
        request.setUrl("http://api.example:8116/sportsmapi/tm_getvcodeService");
        request.addParam("code", code);
        request.addParam("use_of", "1");
        request.start();
    }

    /**
     * Logs in with the phone and password still in the form, then copies the profile fields from
     * UserInfoResponse into MyApplication.userManager.
     */
    public void autoLogin() {
        UserInfoResponse response = new UserInfoResponse();
        EncryptedRequest request = new EncryptedRequest(context, response, false, new RequestListener() {
            @Override
            public void onSuccess(String json) {
                Logger.error(json);
                if (response.errorCode == 0) {
                    ToastUtil.showShort("注册成功");

                    MyApplication.userManager.setSignState(response.isSign);
                    MyApplication.userManager.setNewMessage(response.newMessage);
                    MyApplication.userManager.setIntegral(response.integral);
                    MyApplication.userManager.setUserId(response.userId);
                    // The phone number is stored as both the user name and the mobile, and the
                    // password is stored exactly as typed.
                    MyApplication.userManager.setUserName(register_phone.getText().toString());
                    MyApplication.userManager.setMobile(register_phone.getText().toString());
                    MyApplication.userManager.setPassword(register_pass.getText().toString());
                    // Ties the analytics profile to the userId the server returned.
                    MobclickAgent.onProfileSignIn(response.userId);

                    MyApplication.userManager.setSeriesSignDays(response.seriesSignDays);
                    MyApplication.userManager.setHasPayPass(response.hasPayPass);

                    // Closes the activities ActivityStack tracks, except MainActivity, and then
                    // this one.
                    ActivityStack.getInstance().finishAllExcept(MainActivity.class);
                    finish();
                } else {
                    // If login fails after registration succeeded, the login screen opens while
                    // this screen stays beneath it.
                    startActivity(new Intent(context, LoginActivity.class));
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
//        tm_loginService 用户登录
        request.setUrl("http://api.example:8116/sportsmapi/tm_loginService");
        request.addParam("user_name", register_phone.getText().toString());
        request.addParam("password", register_pass.getText().toString());
        request.addParam("os", "1");
        // equipment_code is this device's JPush registration id; os is always sent as 1.
        request.addParam("equipment_code", JPushInterface.getRegistrationID(context));
        request.start();
    }

    /**
     * 获取查看协议的网址
     */
    private void openAgreement() {
        // Uses the constructor without a response object, so onSuccess parses the raw JSON itself.
        EncryptedRequest request = new EncryptedRequest(context, false, new RequestListener() {
            @Override
            public void onSuccess(String json) {
                Logger.error(json);
                try {
                    JSONObject object = new JSONObject(json);
                    // message is read before error_code, so the reply must contain it. Otherwise a
                    // JSONException is thrown before the code is checked, and the catch only
                    // prints the stack trace.
                    String message = object.getString("message");
                    if (object.getInt("error_code") == 0) {
                        JSONObject data = object.getJSONObject("data");
                        String url = data.getString("agreement_url");
                        // The agreement address from data.agreement_url is passed to WebActivity
                        // under the ClickUrl extra.
                        startActivity(new Intent(context, WebActivity.class).putExtra("ClickUrl", url));
                    } else {
                        ToastUtil.showShort(message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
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
//        news06WebService 根据分类ID获取对应类型的网址
        request.setUrl("http://api.example:8116/sportsmapi/news06WebService");
        // type 1 is the only category this screen requests.
        request.addParam("type", "1");
        request.start();
    }
}
