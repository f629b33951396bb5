/*
 * Lets the user change the login password. A submit tap validates the three fields in order and
 * sends the old and new password to the update endpoint. On success it logs in again with the new
 * password to refresh the stored user state. The two requests are chained through the first one's
 * success callback, so the login call only runs after the update reports errorCode 0. The new
 * password is read from etNewPassword a second time at login, so that field must still hold the
 * submitted value when the first reply arrives.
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

import cn.jpush.android.api.JPushInterface;

import com.teldelix.callback.RequestListener;
import com.teldelix.sportsmanager.R;
import com.teldelix.sportsmanager.app.MyApplication;
import com.teldelix.sportsmanager.base.BaseActivity;
import com.teldelix.sportsmanager.net.EncryptedRequest;
import com.teldelix.sportsmanager.response.EmptyResponse;
import com.teldelix.sportsmanager.response.UserInfoResponse;
import com.teldelix.sportsmanager.util.ActivityStack;
import com.teldelix.sportsmanager.util.AppUtils;
import com.teldelix.sportsmanager.util.Logger;
import com.teldelix.sportsmanager.util.ToastUtil;

import com.umeng.analytics.MobclickAgent;

public class ModifyLoginPassActivity extends BaseActivity {

    /**
     * Kept as a field so the anonymous listeners below can pass the activity as their Context.
     */
    private Context context = this;

    @Bind(R.id.left_lay)
    LinearLayout leftLay;
    @Bind(R.id.center_name)
    TextView centerName;
    @Bind(R.id.et_old_password)
    EditText etOldPassword;
    @Bind(R.id.et_new_password)
    EditText etNewPassword;
    @Bind(R.id.et_again)
    EditText etAgain;
    @Bind(R.id.bt_submit)
    Button btSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_login_pass);
        // Binding must come after setContentView, since the views are looked up in the inflated
        // layout, and before initViews, which dereferences leftLay and centerName.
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
        centerName.setText("修改登录密码");
    }

    /**
     * Checks run in a fixed order, stop at the first failure and show one toast each: empty old
     * password, empty new password, trimmed new length outside 6 to 20, AppUtils.isValidPassword
     * rejecting it, empty confirmation, then mismatch. For example, a five-character new password
     * stops at the length check and never reaches the format check. Only when every check passes
     * is updatePassword called, with the untrimmed texts.
     */
    @OnClick(R.id.bt_submit)
    public void onClick() {
        if(etOldPassword.getText().toString().length() == 0){
            Toast.makeText(context,"请输入原密码",Toast.LENGTH_SHORT).show();
        }else if(etNewPassword.getText().toString().isEmpty()){
            ToastUtil.showShort("请输入新密码！");
        }else if(etNewPassword.getText().toString().trim().length() < 6
                || etNewPassword.getText().toString().trim().length() > 20){
            Toast.makeText(context,"密码由6-20位包含数字大小写字母组成!",Toast.LENGTH_SHORT).show();
        }else if(!AppUtils.isValidPassword(etNewPassword.getText().toString())){
            ToastUtil.showShort("密码由6-20位包含数字大小写字母组成!");
        }else if(etAgain.getText().toString().isEmpty()){
            ToastUtil.showShort("请输入重置密码！");
        }else if(!etNewPassword.getText().toString().equals(etAgain.getText().toString())){
            Toast.makeText(context,"两次密码不一致!请重新输入",Toast.LENGTH_SHORT).show();
        }else{
            updatePassword(etOldPassword.getText().toString(),etNewPassword.getText().toString());
        }

    }

    public void updatePassword(String oldPassword,String newPassword) {
        // The listener reads errorCode and errorMessage from this object once the request
        // succeeds, so it has to be the same instance that is passed to the request.
        final EmptyResponse response = new EmptyResponse();

        EncryptedRequest request = new EncryptedRequest(context, response,
                true, new RequestListener() {
            @Override
            public void onSuccess(String result) {

                Logger.error(result);
                // errorCode 0 means the change was accepted. Any other code shows errorMessage and
                // leaves the user on this screen to try again.
                if(response.errorCode==0){
                    // 修改成功后用新密码重新登录
                    loginWithNewPassword();
                }else{
                    ToastUtil.showShort(response.errorMessage);
                }
            }

            // HTTP, parse and handling failures are only logged; only the no-network case shows a
            // toast.
            @Override
            public void onHttpError(int err) {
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

        request.setUrl("http://sportsapp.example:8116/sportsmapi/tm_updpwdService");
        request.addParam("user_id", MyApplication.userManager.getUserId());
        request.addParam("old_pass", oldPassword);
        request.addParam("new_pass", newPassword);


        request.start();
    }

    public void loginWithNewPassword(){

        final UserInfoResponse response = new UserInfoResponse();

        EncryptedRequest request = new EncryptedRequest(context, response,
                false, new RequestListener() {
            @Override
            public void onSuccess(String result) {

                Logger.error(result);
                // On success, each returned profile field is copied into the user manager and the
                // new password is stored. Then all activities except MainActivity are finished,
                // and this one is finished too.
                if(response.errorCode==0){
                    ToastUtil.showShort("修改成功");
                    MyApplication.userManager.setSignState(response.isSign);
                    MyApplication.userManager.setNewMessage(response.newMessage);
                    MyApplication.userManager.setIntegral(response.integral);
                    MyApplication.userManager.setUserId(response.userId);
                    MyApplication.userManager.setPassword(etNewPassword.getText().toString());
                    MobclickAgent.onProfileSignIn(response.userId);
                    MyApplication.userManager.setSeriesSignDays(response.seriesSignDays);
                    MyApplication.userManager.setHasPayPass(response.hasPayPass);

                    ActivityStack.getInstance().finishAllExcept(MainActivity.class);

                    finish();
                }else {
                    // If the re-login is rejected after the password has already changed, the user
                    // is sent to the login screen to sign in by hand, and this activity is not
                    // finished.
                    startActivity(new Intent(context, LoginActivity.class));
                }
            }

            @Override
            public void onHttpError(int err) {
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

        request.setUrl("http://sportsapp.example:8116/sportsmapi/tm_loginService");
        request.addParam("user_name", MyApplication.userManager.getUserName());
        request.addParam("password", etNewPassword.getText().toString());
        // equipment_code is this device's JPush registration id, sent together with the fixed os
        // value "1".
        request.addParam("os", "1");
        request.addParam("equipment_code", JPushInterface.getRegistrationID(context));
        request.start();
    }
}
