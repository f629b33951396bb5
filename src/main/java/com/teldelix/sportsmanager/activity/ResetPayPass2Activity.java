/*
 * Lets the user enter a new payment password twice in two GridPasswordView grids, then submits it
 * with the verification code passed in the "paycode" extra. Each grid's onInputFinish stores its
 * text in newPass or confirmPass, and the confirm button reads only these fields. When both values
 * have at least six characters and are equal, submitNewPayPass sends the user id, the new password
 * and the code. A response with error_code 0 closes the screen; any other code clears both grids
 * after the server message is shown.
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
import com.teldelix.sportsmanager.net.EncryptedRequest;
import com.teldelix.sportsmanager.util.Logger;
import com.teldelix.sportsmanager.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ResetPayPass2Activity extends BaseActivity {

    @Bind(R.id.left_lay)
    LinearLayout leftLay;
    @Bind(R.id.center_name)
    TextView centerName;
    @Bind(R.id.bt_ok)
    Button btOk;
    private GridPasswordView passNew;
    private GridPasswordView passNewAgain;
    /**
     * Set only when the first grid reports finished input; it stays null until then.
     */
    private String newPass;
    /**
     * Filled the same way by the second grid and compared with newPass before any request is sent.
     */
    private String confirmPass;
    /**
     * Code accepted by ResetPayPassActivity, sent on as check_code.
     */
    private String payCode;
    private Context context = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_pay_pass2);
        // Must run after setContentView and before initView, which uses the bound views.
        ButterKnife.bind(this);
        initView();
        btOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null value or one shorter than six characters gets the length toast; e.g.
                // newPass "123456" with confirmPass still null stops here.
                if (null == newPass || newPass.length() < 6 || null == confirmPass || confirmPass.length() < 6) {
                    ToastUtil.showShort("支付密码必须为6位数字");
                } else if (!confirmPass.equals(newPass)) {
                    ToastUtil.showShort("两次输入密码不一致");
                } else {
                    // After the equals check this value is the same as newPass.
                    submitNewPayPass(confirmPass);
                }
            }
        });
    }

    private void initView() {
        payCode = getIntent().getExtras().getString("paycode");
        leftLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        centerName.setText("忘记支付密码");
        passNew = (GridPasswordView) this.findViewById(R.id.pass_new);
        passNewAgain = (GridPasswordView) this.findViewById(R.id.pass_new_again);

        passNew.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {

            @Override
            public void onTextChanged(String psw) {

            }

            @Override
            public void onInputFinish(String psw) {
                newPass = psw;
            }
        });
        passNewAgain.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {

            @Override
            public void onTextChanged(String psw) {

            }

            @Override
            public void onInputFinish(String psw) {
                confirmPass = psw;
            }
        });
    }

    /**
     * 确认新密码
     */
    public void submitNewPayPass(final String confirmPass) {
        EncryptedRequest encryptedRequest = new EncryptedRequest(context, false, new RequestListener() {

            @Override
            public void onSuccess(String body) {
                Logger.error(body);
                try {
                    JSONObject jsonObject = new JSONObject(body);//返回为字符串
                    int errorCode = jsonObject.getInt("error_code");
                    ToastUtil.showShort(jsonObject.getString("message"));
                    // error_code 0 means success and closes the screen; the server message is
                    // shown in either case.
                    if (errorCode == 0) {
                        finish();
                    } else {
                        // For any other code both grids are emptied so the user types the password
                        // again.
                        passNew.clearPassword();
                        passNewAgain.clearPassword();

                    }
                } catch (JSONException e) {
                    // A body without error_code or message ends here with only a stack trace and
                    // no toast.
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
        encryptedRequest.setUrl("http://api.example:8116/sportsmapi/tm_forgetpaypwdService");
        // The user id comes from the application-wide user manager, not from this screen.
        encryptedRequest.addParam("user_id", MyApplication.userManager.getUserId());
        encryptedRequest.addParam("paypass_new", confirmPass);
        encryptedRequest.addParam("check_code",payCode);
        encryptedRequest.start();
    }


}
