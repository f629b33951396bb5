/*
 * Collects a new payment password twice and submits it to the server. Two grid password views
 * record their value only when input is finished. The OK button checks that both values are
 * present, at least six characters long and equal before calling submitPayPass. submitPayPass
 * posts the user id, the new password and the paycode extra as check_code. On an error_code of 0
 * it marks the user as having a pay password and closes both this screen and SetPayPassActivity,
 * and it also posts an EmptyBean event when the pay-password status is "0".
 */
package com.teldelix.sportsmanager.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.teldelix.callback.RequestListener;
import com.teldelix.password_view.GridPasswordView;
import com.teldelix.sportsmanager.R;
import com.teldelix.sportsmanager.app.MyApplication;
import com.teldelix.sportsmanager.base.BaseActivity;
import com.teldelix.sportsmanager.customview.CommonUtils;
import com.teldelix.sportsmanager.bean.EmptyBean;
import com.teldelix.sportsmanager.net.EncryptedRequest;
import com.teldelix.sportsmanager.util.ActivityStack;
import com.teldelix.sportsmanager.util.Logger;
import com.teldelix.sportsmanager.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付密码页面 填写2次输入密码
 *
 */
public class SetPayPassActivity2 extends BaseActivity {

    @Bind(R.id.left_lay)
    LinearLayout leftLay;
    @Bind(R.id.center_name)
    TextView centerName;
    /**
     * Passed as the activity context to the EncryptedRequest constructor in submitPayPass.
     */
    private Context context = this;
    private GridPasswordView passNew, passNewAgain;
    /**
     * firstPass and secondPass stay null until the matching grid reports a finished entry; payCode
     * is read once in initViews.
     */
    private String firstPass, secondPass, payCode;
    @Bind(R.id.bt_ok)
    Button btOk;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_pay_pass2);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        // The paycode extra of the launching intent is kept for submitPayPass, which sends it as
        // check_code.
        payCode = getIntent().getExtras().getString("paycode");
        leftLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        centerName.setText("设置支付密码");

        passNew = (GridPasswordView) findViewById(R.id.pass_new);
        passNewAgain = (GridPasswordView) findViewById(R.id.pass_new_again);
        passNew.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {

            }

            // Only a completed entry is stored, since onTextChanged does nothing.
            @Override
            public void onInputFinish(String psw) {
                firstPass = psw;
            }
        });
        passNewAgain.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {

            }

            @Override
            public void onInputFinish(String psw) {
                secondPass = psw;
            }
        });
        btOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: both present, both at least six long, then equal. For
                // example "123456" and "123465" pass the first two checks and get the mismatch
                // toast. An empty or five-character entry gets the six-digit toast from one of the
                // two outer branches.
                if (!CommonUtils.isNullOrEmpty(firstPass) && !CommonUtils.isNullOrEmpty(secondPass)) {
                    if (firstPass.length() >= 6 && secondPass.length() >= 6) {
                        if (secondPass.equals(firstPass)) {
                            submitPayPass(secondPass);
                        } else {
                            ToastUtil.showShort("两次输入密码不一致");
                        }
                    } else {
                        ToastUtil.showShort("支付密码必须为6位数字");
                    }
                } else {
                    ToastUtil.showShort("支付密码必须为6位数字");
                }
            }
        });
    }

    /**
     * 提交支付密码
     *
     * @param passNew 新密码
     *                密码类型    string
     */

    public void submitPayPass(final String passNew) {
        EncryptedRequest request = new EncryptedRequest(context, true, new RequestListener() {

            @Override
            public void onSuccess(String result) {
                Logger.error(result);
                try {
                    JSONObject object = new JSONObject(result);
                    // The server message is toasted whatever the error code is. A response without
                    // error_code or message throws JSONException, which is only printed, so the
                    // user sees no result and the screen stays open.
                    int err_code = object.getInt("error_code");
                    ToastUtil.showShort(object.getString("message"));
                    if (err_code == 0) {
                        //设置密码成功 提示
                        MyApplication.userManager.setHasPayPass(true);
                        // SettingActivity sets the status to "1" before opening
                        // SetPayPassActivity, so a flow started there closes the screens without
                        // posting the event; only status "0" notifies EventBus subscribers.
                        if (MyApplication.userManager.getPayPassStatus().equals("0")) {
                            ActivityStack.getInstance().finishActivity(SetPayPassActivity.class);
                            finish();
                            EventBus.getDefault().post(new EmptyBean());
                        } else {
                            ActivityStack.getInstance().finishActivity(SetPayPassActivity.class);
                            finish();
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // HTTP, parse and handling failures are only logged; of the error callbacks, only
            // onNoNetwork shows the user a toast.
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
        request.setUrl("http://api.example:8116/sportsmapi/tm_setpaypwdService");
        request.addParam("user_id", MyApplication.userManager.getUserId());
        request.addParam("paypass_new", passNew);
        request.addParam("check_code", payCode);
        request.showProgress(MyApplication.getInstance().getString(R.string.onLoadingDefaultMessage));
        request.start();
    }
}
