/*
 * First step of changing the payment password. Once the old-password grid is filled, the grid is
 * cleared and the entered value is sent for checking. A passing check (checkStatus 0) opens
 * ModifyPayPass2Activity with the old password as the "oldpass" extra and closes this screen.
 * Other statuses show the returned message as a toast or a dialog, and the forgot-password link
 * switches to ResetPayPassActivity instead.
 */
package com.teldelix.sportsmanager.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.teldelix.callback.RequestListener;
import com.teldelix.password_view.GridPasswordView;
import com.teldelix.sportsmanager.R;
import com.teldelix.sportsmanager.app.MyApplication;
import com.teldelix.sportsmanager.base.BaseActivity;
import com.teldelix.sportsmanager.dialog.OverpassDialog;
import com.teldelix.sportsmanager.net.EncryptedRequest;
import com.teldelix.sportsmanager.util.Logger;
import com.teldelix.sportsmanager.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ModifyPayPassActivity extends BaseActivity {


    @Bind(R.id.left_lay)
    LinearLayout leftLay;
    @Bind(R.id.center_name)
    TextView centerName;
    @Bind(R.id.tv_forget_password)
    TextView tvForgetPassword;
    private GridPasswordView oldPassView;
    private Context context = this;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_pay_pass);
        ButterKnife.bind(this);
        initViews();

    }

    private void initViews() {
        leftLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        centerName.setText("修改支付密码");
        // Finishing right after starting the reset screen keeps this step out of the back stack.
        tvForgetPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, ResetPayPassActivity.class));
                finish();
            }
        });
        oldPassView = (GridPasswordView) findViewById(R.id.pass_old);
        oldPassView.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {
            }

            // The grid is cleared before the request is sent, so a rejected password leaves it
            // empty for the next try; the entered value is already held in psw.
            @Override
            public void onInputFinish(String psw) {
                oldPassView.clearPassword();
                checkPayPassword(psw);
            }
        });
    }

    /**
     * oldPassword is final because the success callback forwards it to the next screen.
     */
    public void checkPayPassword(final String oldPassword) {
        EncryptedRequest request = new EncryptedRequest(context, false, new RequestListener() {
            @Override
            public void onSuccess(String result) {

                Logger.error(result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int errorCode = jsonObject.getInt("error_code");
                    String message = jsonObject.getString("message");
                    // A nonzero error_code shows message as a toast without reading data. With
                    // error_code 0, the data object's checkStatus decides the outcome, and a
                    // checkStatus other than 0, 1 or 2 does nothing visible.
                    if (errorCode == 0) {
                        JSONObject onjectData = jsonObject.getJSONObject("data");
                        int checkStatus = onjectData.getInt("checkStatus");
                        if (checkStatus == 0) {// 原支付密码校验通过，进入修改页面
                            startActivity(new Intent(context, ModifyPayPass2Activity.class).putExtra("oldpass", oldPassword));
                            finish();
                        } else if (checkStatus == 1) {   // 提示服务器返回的消息
                            ToastUtil.showShort(message);
                        } else if (checkStatus == 2) {   // 弹窗显示服务器返回的消息
                            OverpassDialog.showOverpassDialog(context, message);
                        }
                    } else {
                        ToastUtil.showShort(message);
                    }

                } catch (JSONException e) {
                    // Missing keys or a malformed body only print the stack trace, and the grid
                    // stays cleared for another attempt.
                    e.printStackTrace();
                }
            }

            @Override
            public void onHttpError(int err) {
                Logger.error("onErrInterface");
            }

            // Only the no-network path shows a message; HTTP, parse and handling errors are only
            // logged.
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

        request.setUrl("http://sportsapp.example:8116/sportsmapi/tm_checkpaypwdService");
        request.addParam("user_id", MyApplication.userManager.getUserId());
        request.addParam("paypass_old", oldPassword);
        request.start();
    }
}
