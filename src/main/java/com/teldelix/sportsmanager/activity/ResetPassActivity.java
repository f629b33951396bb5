/*
 * Screen for choosing a new password after a verification step. The phone number and verification
 * code arrive as intent extras, and the user types the new password twice. onClick checks that the
 * password is non-empty, between 6 and 20 characters once trimmed, and equal to the repeat entry.
 * resetPassword then sends the phone, code and password, and on error code 0 opens LoginActivity
 * and shows the server's message.
 */
package com.teldelix.sportsmanager.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldelix.callback.RequestListener;
import com.teldelix.sportsmanager.R;
import com.teldelix.sportsmanager.base.BaseActivity;
import com.teldelix.sportsmanager.response.EmptyResponse;
import com.teldelix.sportsmanager.net.EncryptedRequest;
import com.teldelix.sportsmanager.util.Logger;
import com.teldelix.sportsmanager.util.ToastUtil;

/**
 * @Comments 重置密码
 */
public class ResetPassActivity extends BaseActivity {

    private Context context = this;

    @Bind(R.id.left_lay)
    LinearLayout left_lay;
    @Bind(R.id.center_name)
    TextView center_name;
    @Bind(R.id.et_new_password)
    EditText etNewPassword;
    @Bind(R.id.et_again)
    EditText etAgain;
    @Bind(R.id.bt_submit)
    Button btSubmit;

    /**
     * Both values come from intent extras in onCreate and are sent unchanged with the reset
     * request.
     */
    private String mobile;
    private String testCode;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset);
        ButterKnife.bind(this);
        loadIntentData();
    }

    private void loadIntentData() {
        // getExtras() returns null when the starting intent has no extras, so this screen must be
        // started with an intent carrying mobile and testcode.
        mobile = getIntent().getExtras().getString("mobile");
        testCode = getIntent().getExtras().getString("testcode");

        center_name.setText("设置新密码");
    }

    @OnClick({R.id.left_lay, R.id.bt_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_lay:
                finish();
                break;
            case R.id.bt_submit:

            // Checks stop at the first failure. For example, a 5-character password shows the
            // length message and is never compared with the repeat field.
            if (etNewPassword.getText().toString().isEmpty()) {
                ToastUtil.showShort("请输入新密码！");
            }else if (etNewPassword.getText().toString().trim().length()<6||etNewPassword.getText().toString().trim().length()>20) {
                Toast.makeText(context, "密码由6-20位包含数字大小写字母组成!", Toast.LENGTH_SHORT).show();
            }
            else if (etNewPassword.getText().toString().isEmpty()) {
                ToastUtil.showShort("请输入重置密码！");
            } else if (!etNewPassword.getText().toString().equals(etAgain.getText().toString())) {
                Toast.makeText(context, "两次密码不一致!请重新输入", Toast.LENGTH_SHORT).show();
            } else {
                resetPassword(mobile, testCode, etNewPassword.getText().toString());
            }

                break;
        }
    }

    /**
     * 验证码核对，修改密码
     */
    private void resetPassword(String mobile, String testCode, String password) {
        // Shows a progress message while the request runs. On success it opens LoginActivity
        // without finishing this screen.
        EmptyResponse response = new EmptyResponse();
        EncryptedRequest request = new EncryptedRequest(context, response, true, new RequestListener() {
            @Override
            public void onSuccess(String json) {
                Logger.error(json);
                if (response.errorCode == 0) {
                    startActivity(new Intent(context, LoginActivity.class));
                    ToastUtil.showShort(response.errorMessage);
                } else {
                    ToastUtil.showShort(response.errorMessage);
                }
            }

            @Override
            public void onHttpError(int statusCode) {
                // The HTTP status code is included in the log line; nothing is shown to the user
                // for this case.
                Logger.error("onErrInterface + http_error_code = " + statusCode);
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
//        tm_resetpwdService 重置之前验证码核对，修改密码
        request.setUrl("http://api.example:8116/sportsmapi/tm_resetpwdService");
        request.addParam("mobile", mobile);
        request.addParam("check_code", testCode);
        request.addParam("password", password);
        // Called before start so the progress message is up while the request is in flight.
        request.showProgress("正在提交,请稍后...");
        request.start();
    }
}
