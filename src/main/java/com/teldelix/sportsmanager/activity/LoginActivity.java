/*
 * Signs a user in with a phone number and password. onCreate binds the views and limits which
 * characters the password field accepts. onClick either validates the input and calls login, or
 * opens the forgot-password, register or main screen. login sends the credentials together with
 * the push registration ID. On success it saves profile data into MyApplication.userManager and
 * registers the user with analytics and push, then either sends the user to bind a phone or
 * finishes.
 */
package com.teldelix.sportsmanager.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.teldelix.callback.RequestListener;
import com.teldelix.sportsmanager.R;
import com.teldelix.sportsmanager.app.MyApplication;
import com.teldelix.sportsmanager.base.BaseActivity;
import com.teldelix.sportsmanager.net.EncryptedRequest;
import com.teldelix.sportsmanager.response.UserInfoResponse;
import com.teldelix.sportsmanager.customview.CommonUtils;
import com.teldelix.sportsmanager.util.Logger;
import com.teldelix.sportsmanager.util.ToastUtil;

import java.util.Set;

public class LoginActivity extends BaseActivity {


    @Bind(R.id.login_phone)
    EditText login_phone;
    @Bind(R.id.login_password)
    EditText login_password;
    @Bind(R.id.login_forgetpass)
    TextView login_forgetpass;
    @Bind(R.id.login_btn)
    TextView login_btn;
    @Bind(R.id.login_register)
    TextView login_register;
    @Bind(R.id.login_look)
    TextView login_look;
    @Bind(R.id.left_lay_login)
    LinearLayout left_lay_login;
    @Bind(R.id.login_look_layout)
    LinearLayout login_look_layout;
    @Bind(R.id.login_register_layout)
    LinearLayout login_register_layout;

    private Context context = LoginActivity.this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        setPasswordFilter(login_password);
    }

    /**
     * A single handler covers seven ids. Register and look each have a text id and a layout id
     * that lead to the same action.
     */
    @OnClick({R.id.left_lay_login, R.id.login_forgetpass, R.id.login_btn, R.id.login_register,R.id.login_register_layout, R.id.login_look,R.id.login_look_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_lay_login:
                finish();
                break;
            //忘记密码
            case R.id.login_forgetpass:
                startActivity(new Intent(context, ForgetPassActivity.class));
                break;
            //登录
            case R.id.login_btn:
                // The checks run in order and stop at the first failure: empty phone, then empty
                // password, then a trimmed length outside 6 to 20. For example, a 5-character
                // password shows the length message and login is not called.
                if (login_phone.getText().toString().isEmpty()) {
                    ToastUtil.showShort("请输入登录账号!");
                } else if (login_password.getText().toString().isEmpty()) {
                    ToastUtil.showShort("请输入登录密码！");
                } else if (login_password.getText().toString().trim().length() < 6 || login_password.getText().toString().trim().length() > 20) {
                    ToastUtil.showShort("密码由6-20位包含数字大小写字母组成!");
                } else {
                    login();
                }
                break;
            //注册
            case R.id.login_register_layout:
                startActivity(new Intent(context, RegisterActivity.class));
                break;
            case R.id.login_register:
                startActivity(new Intent(context, RegisterActivity.class));
                break;
            //先看看
            case R.id.login_look_layout:
                // The tab flag is set to "0" before MainActivity opens. This screen is not
                // finished, so it stays underneath.
                MyApplication.userManager.setTabFlag("0");
                startActivity(new Intent(context, MainActivity.class));
                break;
            case R.id.login_look:
                MyApplication.userManager.setTabFlag("0");
                startActivity(new Intent(context, MainActivity.class));
                break;
        }
    }

    /**
     * Replaces the key listener with a DigitsKeyListener that accepts only the characters in a
     * string resource, so other typed characters are rejected. It also reports a text password
     * input type.
     */
    private void setPasswordFilter(EditText edittext) {
        edittext.setKeyListener(new DigitsKeyListener() {
            @Override
            public int getInputType() {
                return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
            }

            @Override
            protected char[] getAcceptedChars() {
                return getStringById(R.string.login_only_password).toCharArray();
            }
        });
    }

    /**
     * Reads a string resource through this activity; the password filter uses it for its accepted
     * characters.
     */
    public String getStringById(int sid) {
        Resources rs = getResources();
        return rs.getString(sid);
    }

    /**
     * Posts the login request and handles the reply. The success path reads the phone and password
     * fields again, so whatever they hold when the reply arrives is what gets saved.
     */
    public void login() {
        UserInfoResponse response = new UserInfoResponse();
        EncryptedRequest request = new EncryptedRequest(context, response, true, new RequestListener() {
            @Override
            public void onSuccess(String result) {
                Logger.error(result);
                if (response.errorCode == 0) {
                    // These profile values are stored before the mobile check, so both branches
                    // below keep them.
                    MyApplication.userManager.setSignState(response.isSign);
                    MyApplication.userManager.setNewMessage(response.newMessage);
                    MyApplication.userManager.setIntegral(response.integral);
                    MyApplication.userManager.setUserName(login_phone.getText().toString());
                    MyApplication.userManager.setPassword(login_password.getText().toString());
                    com.umeng.analytics.MobclickAgent.onProfileSignIn(response.userId);
                    MyApplication.userManager.setSeriesSignDays(response.seriesSignDays);
                    MyApplication.userManager.setHasPayPass(response.hasPayPass);
                    // Sets this device's JPush alias to the server's user id. The callback result
                    // is ignored.
                    JPushInterface.setAlias(context, response.userId, new TagAliasCallback() {
                        @Override
                        public void gotResult(int i, String s, Set<String> set) {

                        }
                    });

                    // If the account has no mobile, the user is sent to bind one and this screen
                    // stays open. Mobile and userId are stored in userManager only in the else
                    // branch.
                    if (CommonUtils.isNullOrEmpty(response.mobile)) {
                        Intent intent = new Intent(context, BindingPhoneActivity.class);
                        intent.putExtra("userID",response.userId);
                        startActivity(intent);
                    } else {
                        ToastUtil.showShort("登录成功");
                        MyApplication.userManager.setMobile(response.mobile);
                        MyApplication.userManager.setUserId(response.userId);
                        finish();
                    }
                } else {
                    // A non-zero errorCode shows the server's message and saves nothing.
                    ToastUtil.showShort(response.errorMessage);

                }
            }

            // Only the no-network case shows a toast. The other three failures only log and leave
            // the screen as it was.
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
        // The same registration ID is sent as equipment_code below.
        Logger.info("log = " + JPushInterface.getRegistrationID(context));
        request.setUrl("http://api.example:8116/sportsmapi/tm_loginService");
        // user_name and password are sent as typed, without the trim used during validation, and
        // os is always "1".
        request.addParam("user_name", login_phone.getText().toString());
        request.addParam("password", login_password.getText().toString());
        request.addParam("os", "1");
        request.addParam("equipment_code", JPushInterface.getRegistrationID(context));
        request.showProgress("正在登录，请稍后...");
        request.start();
    }
}
