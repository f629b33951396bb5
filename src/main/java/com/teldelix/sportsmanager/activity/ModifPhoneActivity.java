/*
 * First step of changing the account's phone number: the user proves identity either by an SMS
 * code or by the pay password. The current phone comes in through the "phone" intent extra and is
 * shown on screen. Tapping the get-code text calls sendVerifyCode, and on success a 60-second
 * countdown blocks resending. Tapping next calls checkVerifyCode with the shown phone and the
 * typed code. The password row instead opens a password dialog that leads to checkPayPassword, or
 * a call dialog when no pay password is set. Either check, when it passes, opens NewPhoneActivity
 * without finishing this screen.
 */
package com.teldelix.sportsmanager.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.teldelix.sportsmanager.dialog.DialogHelper;
import com.teldelix.sportsmanager.dialog.PasswordCallback;
import com.teldelix.sportsmanager.net.EncryptedRequest;
import com.teldelix.sportsmanager.response.EmptyResponse;
import com.teldelix.sportsmanager.util.Logger;
import com.teldelix.sportsmanager.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改手机号的第一步
 */

public class ModifPhoneActivity extends BaseActivity {

    @Bind(R.id.center_name)//标题
     TextView centerName;
    @Bind(R.id.left_lay)//左边布局
     LinearLayout left_lay;
    @Bind(R.id.right_lay)//右边布局
     LinearLayout right_lay;
    @Bind(R.id.right_search)//右边放大镜
     ImageView right_search;
    @Bind(R.id.right_notice)//右边铃铛
     ImageView right_notice;

    @Bind(R.id.modifyph_phone)//手机号
     TextView modifyph_phone;
    @Bind(R.id.modifyph_getcode)//验证码
     TextView modifyph_getcode;
    @Bind(R.id.modifyph_code)//验证码输入
     EditText modifyph_code;
    @Bind(R.id.modifyph_next)//下一步
     Button modifyph_next;
    @Bind(R.id.nolay)//密码布局
     LinearLayout nolay;

    @Bind(R.id.reg_1)
    TextView reg_1;

    @Bind(R.id.register_miao)
    TextView register_miao;

    @Bind(R.id.reg_2)
    TextView reg_2;

    /**
     * Captured at construction, so it always refers to this activity; used as the context for
     * requests, dialogs and intents.
     */
    private Context context=this;
    /**
     * Kept in a field so the password callback, which runs later, can dismiss the dialog it
     * belongs to.
     */
    private  AlertDialog dialog=null;
    private String phone;
    /**
     * Replaced by a new timer each time a code request succeeds.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modifyphonenumber);
        // Must follow setContentView so the views exist, and precede initView, which uses the
        // bound fields.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        centerName.setText("验证身份");
        right_lay.setVisibility(View.VISIBLE);
        right_search.setVisibility(View.GONE);
        right_notice.setImageResource(R.mipmap.home);
        // The launching intent must carry extras; if it has none, getExtras() returns null and
        // this line throws before the screen is shown.
        phone = getIntent().getExtras().getString("phone");
        //获取验证码
        modifyph_getcode.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // setFlags above replaces the whole flag set and so clears anti-aliasing; this line turns
        // it back on.
        modifyph_getcode.getPaint().setAntiAlias(true);//抗锯齿
        modifyph_phone.setText(phone);
    }


    @OnClick({R.id.left_lay,R.id.right_lay, R.id.nolay,R.id.modifyph_getcode,R.id.modifyph_next})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_lay:
                finish();
                break;
            case R.id.right_lay:
                // The tab flag is written before MainActivity starts; this activity is not
                // finished, so it stays on the back stack.
                MyApplication.userManager.setTabFlag("0");
                startActivity(new Intent(context,MainActivity.class));
                break;
            case R.id.modifyph_getcode:
                // Sends the number shown on screen, which initView filled from the "phone" extra.
                sendVerifyCode(modifyph_phone.getText().toString());
                break;
            case R.id.nolay:
                //判断是否设置过密码
                if (MyApplication.userManager.hasPayPassword()) {
                    // The callback reads the dialog field, so the field must be set from this
                    // return value before the user can enter a password.
                    dialog=DialogHelper.showPasswordDialog(context, "", new PasswordCallback() {
                        @Override
                        public void onPasswordEntered(String password) {
                            // checkPayPassword only starts an async request, so the dialog closes
                            // right away, not after the server answers.
                            checkPayPassword(password);
                            if(dialog!=null){
                                if(dialog.isShowing()){
                                    dialog.dismiss();
                                }
                            }
                        }

                        @Override
                        public void onDismissed() {

                        }
                    });
                }else {
                    // With no pay password, the user is offered a call to the service number
                    // instead; "1" is passed as given.
                    DialogHelper.showCallDialog(context, MyApplication.userManager.getServicePhone(),"1");//直接拨打
                }
                break;
            case R.id.modifyph_next:
                // Only a non-empty code reaches the server; an empty field shows a toast and sends
                // nothing.
                if(CommonUtils.isNullOrEmpty(modifyph_code.getText().toString())){
                    ToastUtil.showShort("请输入短信验证码");
                }else {
                    checkVerifyCode(modifyph_phone.getText().toString(),modifyph_code.getText().toString());
                }
                break;
        }
    }

    //发送验证码
    private void sendVerifyCode(String code) {
        // The code parameter carries the phone number and is sent as the request's "code" value.
        // The request fills response before onSuccess runs, which is why the callback reads its
        // errorCode.
        EmptyResponse response=new EmptyResponse();
        EncryptedRequest request=new EncryptedRequest(context, response, true, new RequestListener() {
            @Override
            public void onSuccess(String json) {
                Logger.error(json);
                // errorCode 0 means the code was sent and the countdown starts; any other value
                // shows the server's message and leaves the button usable.
                if(response.errorCode==0){
                    // 60000 ms total with 1000 ms ticks. For example, a tick at 45300 ms remaining
                    // shows " 45s" through integer division.
                    countDownTimer=new CountDownTimer(60000,1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            modifyph_getcode.setText("已发送");
                            register_miao.setVisibility(View.VISIBLE);
                            reg_1.setVisibility(View.VISIBLE);
                            reg_2.setVisibility(View.VISIBLE);
                            register_miao.setText(" "+millisUntilFinished/1000+"s");
                            // Applied on every tick, so the get-code text cannot be tapped again
                            // until onFinish.
                            modifyph_getcode.setClickable(false);
                        }

                        @Override
                        public void onFinish() {
                            modifyph_getcode.setText("获取验证码");
                            register_miao.setVisibility(View.GONE);
                            reg_1.setVisibility(View.GONE);
                            // reg_2 becomes INVISIBLE rather than GONE, so it keeps its space in
                            // the layout while reg_1 and register_miao collapse.
                            reg_2.setVisibility(View.INVISIBLE);
                            modifyph_getcode.setClickable(true);
                            // Re-applies the underline and anti-aliasing exactly as initView does,
                            // since setFlags again resets the other paint flags.
                            modifyph_getcode.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                            modifyph_getcode.getPaint().setAntiAlias(true);//抗锯齿
                        }
                    };
                    countDownTimer.start();
                }else {
                    ToastUtil.showShort(response.errorMessage);
                }
            }

            @Override
            public void onHttpError(int code) {
                // HTTP, parse and handling errors are only logged; a toast appears only when there
                // is no network.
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
        // The server is told which phone to text and, through use_of "2", the purpose of the code;
        // checkVerifyCode sends the same use_of value.
        request.setUrl("http://api.example:8116/sportsmapi/tm_getvcodeService");
        request.addParam("code",code);
        request.addParam("use_of","2");
        request.start();
    }

    //验证验证码
    private void checkVerifyCode(String code,String checkCode) {
        EmptyResponse response=new EmptyResponse();
        // Same error handling as sendVerifyCode; only errorCode 0 moves on to NewPhoneActivity.
        EncryptedRequest request=new EncryptedRequest(context, response, false, new RequestListener() {
            @Override
            public void onSuccess(String json) {
                Logger.error(json);
                if(response.errorCode==0){
                    startActivity(new Intent(context,NewPhoneActivity.class));
                }else {
                    ToastUtil.showShort(response.errorMessage);
                }
            }

            @Override
            public void onHttpError(int code) {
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
        request.setUrl("http://api.example:8116/sportsmapi/tm_checkvcodeService");
        request.addParam("code",code);
        request.addParam("check_code",checkCode);
        request.addParam("use_of","2");
        request.start();
    }

    //修改手机号，对支付密码进行验证
    public void checkPayPassword(String old_password){
        // This constructor takes no response object, so onSuccess parses the raw JSON itself.
        EncryptedRequest request=new EncryptedRequest(context, false, new RequestListener() {
            @Override
            public void onSuccess(String json) {
                Logger.error(json);
                try {
                    JSONObject result_obj = new JSONObject(json);
                    // A missing error_code, message, data or checkStatus key throws JSONException,
                    // which is only printed, so the user sees no feedback.
                    int result = result_obj.getInt("error_code");
                    String result_msg = result_obj.getString("message");
                    //如果data中的checkStatus为0，那么密码验证通过
                    if(result==0){
                        JSONObject data = result_obj.getJSONObject("data");
                        int check_status = data.getInt("checkStatus");
                        // Both error_code 0 and checkStatus 0 are required to pass; otherwise the
                        // server's message is shown.
                        if(check_status==0){
                            //密码验证通过
                            startActivity(new Intent(context,NewPhoneActivity.class));
                        }else {
                            ToastUtil.showShort(result_msg);
                        }
                    }else {
                        ToastUtil.showShort(result_msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onHttpError(int code) {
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
        request.setUrl("http://api.example:8116/sportsmapi/tm_checkpaypwdService");
        // The user id comes from the shared user manager, not from this screen.
        request.addParam("user_id", MyApplication.userManager.getUserId());
        request.addParam("paypass_old", old_password);
        request.start();
    }

}
