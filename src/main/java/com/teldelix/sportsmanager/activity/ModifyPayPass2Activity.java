/*
 * Second step of changing the payment password. It takes the old password from the "oldpass"
 * extra, collects the new password twice through two grid password views, and sends old and new to
 * the update endpoint. Each grid's finish callback stores its value in newPassword or
 * confirmPassword, and the OK button reads only those fields, so a value is recorded only when a
 * grid reports its input finished. On a nonzero error code both grids are cleared for another
 * attempt.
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
import com.teldelix.sportsmanager.net.EncryptedRequest;
import com.teldelix.sportsmanager.util.Logger;
import com.teldelix.sportsmanager.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ModifyPayPass2Activity extends BaseActivity {

    private Context context = this;

    @Bind(R.id.left_lay)
    LinearLayout leftLay;
    @Bind(R.id.center_name)
    TextView centerName;
    private GridPasswordView newPassView;
    private GridPasswordView newPassAgainView;
    /**
     * Null until the first onInputFinish from the matching grid.
     */
    private String newPassword;
    private String confirmPassword;
    @Bind(R.id.bt_ok)
    Button btOk;
    /**
     * Old payment password handed over by ModifyPayPassActivity and sent as paypass_old with the
     * update.
     */
    private String oldPass;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_pay_pass2);

        ButterKnife.bind(this);
        initViews();

        btOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both values must be non-empty and at least 6 characters long. For example, if
                // one grid is finished and the other is not, confirmPassword stays null and the
                // length prompt appears instead of the mismatch message.
                if ((!CommonUtils.isNullOrEmpty(newPassword)) && (!CommonUtils.isNullOrEmpty(confirmPassword))
                        && (newPassword.length() >= 6) && (confirmPassword.length() >= 6)) {

                    if (!confirmPassword.equals(newPassword)) {
                        ToastUtil.showShort("两次输入密码不一致");
                    } else {
                        // Sends confirmPassword, which at this point equals newPassword.
                        updatePayPassword(oldPass,confirmPassword);
                    }
                } else {
                    ToastUtil.showShort("支付密码必须为6位数字");
                }
            }
        });
    }

    private void initViews() {
        // The activity must be started with extras, since getExtras() returns null otherwise and
        // this line would throw.
        oldPass = getIntent().getExtras().getString("oldpass");
        leftLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        centerName.setText("修改支付密码");
        newPassView = (GridPasswordView) findViewById(R.id.pass_new);
        newPassAgainView = (GridPasswordView) findViewById(R.id.pass_new_again);

        newPassView.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {
            }

            @Override
            public void onInputFinish(String psw) {
                newPassword = psw;
            }
        });
        newPassAgainView.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {
            }

            @Override
            public void onInputFinish(String psw) {
                confirmPassword = psw;
            }
        });
    }

    /**
     * Inside this method the newPassword parameter hides the field of the same name.
     */
    public void updatePayPassword(String oldPassword, String newPassword) {
        EncryptedRequest request = new EncryptedRequest(context, false, new RequestListener() {
            @Override
            public void onSuccess(String result) {

                Logger.error(result);
                try {
                    // The reply is parsed directly, so error_code and message must both be
                    // present. Otherwise getInt or getString throws JSONException, which is only
                    // printed, and no toast appears.
                    JSONObject jsonObject = new JSONObject(result);
                    int errorCode=jsonObject.getInt("error_code");
                    ToastUtil.showShort(jsonObject.getString("message"));

                    if(errorCode==0){
                        finish();
                    }else {
                        // Clearing both grids lets the user enter the new password again after a
                        // rejection.
                        newPassView.clearPassword();
                        newPassAgainView.clearPassword();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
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

        request.setUrl("http://sportsapp.example:8116/sportsmapi/tm_updpaypwdService");
        request.addParam("user_id", MyApplication.userManager.getUserId());
        request.addParam("paypass_old", oldPassword);
        request.addParam("paypass_new", newPassword);
        request.start();
    }
}
