/*
 * Lets the user replace the account's phone number in two steps over encrypted requests. Tapping
 * the send-code link validates the number and requests an SMS code. On success, a 60-second timer
 * disables the link and shows the seconds left. Tapping next sends the number and the typed code
 * for checking. Only a zero error code from that check leads to updatePhone, which saves the
 * number on the server, finishes this activity and ModifPhoneActivity, starts MydateActivity and
 * stores the number in userManager.
 */
package com.teldelix.sportsmanager.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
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
import com.teldelix.sportsmanager.net.EncryptedRequest;
import com.teldelix.sportsmanager.response.EmptyResponse;
import com.teldelix.sportsmanager.util.ActivityStack;
import com.teldelix.sportsmanager.util.AppUtils;
import com.teldelix.sportsmanager.util.Logger;
import com.teldelix.sportsmanager.util.ToastUtil;

public class NewPhoneActivity extends BaseActivity {

    @Bind(R.id.left_lay)
    LinearLayout leftLay;
    @Bind(R.id.center_name)
    TextView centerName;
    @Bind(R.id.right_search)
    ImageView right_search;
    @Bind(R.id.right_lay)
    LinearLayout right_lay;
    @Bind(R.id.right_notice) ImageView right_notice;

    @Bind(R.id.newphone_phone)
    EditText newphone_phone;
    @Bind(R.id.newphone_getcode)
    TextView newphone_getcode;
    @Bind(R.id.newphone_code)
    EditText newphone_code;
    @Bind(R.id.newphone_next)
    Button newphone_next;

    @Bind(R.id.reg_1_new)
    TextView reg_1_new;
    @Bind(R.id.register_miao_new)
    TextView register_miao_new;
    @Bind(R.id.reg_2_new)
    TextView reg_2_new;

    /**
     * Holds the running countdown; a new timer is created each time a send succeeds, so it is null
     * until the first success.
     */
    private CountDownTimer countDownTimer;

    /**
     * The activity itself, used as the Context for requests and Intents built inside anonymous
     * callbacks, where this would mean the callback.
     */
    private Context context=this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newphone);
        ButterKnife.bind(this);
        initViews();
    }

    //初始化
    private void initViews(){
        centerName.setText("更换新手机号");
        // The right-hand area shows only the home icon: the search icon is hidden and the notice
        // image is replaced.
        right_lay.setVisibility(View.VISIBLE);
        right_search.setVisibility(View.GONE);
        right_notice.setImageResource(R.mipmap.home);
        //设置下划线文字
        newphone_getcode.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        newphone_getcode.getPaint().setAntiAlias(true);
    }

    @OnClick({R.id.left_lay, R.id.right_lay, R.id.newphone_getcode, R.id.newphone_next})
    public void onClick(View view) {
        // All four bound views share this handler, so the case is picked by the tapped view's id.
        switch (view.getId()) {
            case R.id.left_lay:
                finish();
                break;
            case R.id.newphone_getcode:
                // The checks run in order: an empty field gets its own prompt first, so the format
                // message appears only for non-empty input.
                if (CommonUtils.isNullOrEmpty(newphone_phone.getText().toString())) {
                    ToastUtil.showShort("请输入手机号码");
                } else if (!AppUtils.isMobile(newphone_phone.getText().toString())) {
                    ToastUtil.showShort("手机号码格式不正确");
                } else {
                    sendCode(newphone_phone.getText().toString());
                }
                break;
            case R.id.newphone_next:
                if (CommonUtils.isNullOrEmpty(newphone_code.getText().toString())) {
                    ToastUtil.showShort("请输入短信验证码");
                } else {
                    // Only the code field is checked here; the phone field is sent as it stands at
                    // tap time, without the empty or format checks used for sending.
                    verifyCode(newphone_phone.getText().toString(),newphone_code.getText().toString());
                }
                break;
            case R.id.right_lay:
                // Stores tab flag "0" in userManager before opening MainActivity; this activity is
                // not finished.
                MyApplication.userManager.setTabFlag("0");
                startActivity(new Intent(context,MainActivity.class));
                break;
        }
    }

    /**
     * 发送验证码
     */
    private void sendCode(final String phone) {
        // The same object is passed to the request and then read in onSuccess for errorCode and
        // errorMessage.
        final EmptyResponse response=new EmptyResponse();
        // The third argument is true here but false in verifyCode and updatePhone.
        EncryptedRequest resquest=new EncryptedRequest(context, response, true, new RequestListener() {
            @Override
            public void onSuccess(String data) {
                Logger.error(data);
                if (response.errorCode==0){
                    // 60000 ms with 1000 ms ticks: with 45500 ms left, onTick shows " 45s", since
                    // integer division drops the fraction.
                    countDownTimer = new CountDownTimer(60000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            newphone_getcode.setText("已发送");
                            register_miao_new.setVisibility(View.VISIBLE);
                            reg_1_new.setVisibility(View.VISIBLE);
                            reg_2_new.setVisibility(View.VISIBLE);
                            register_miao_new.setText(" " + millisUntilFinished / 1000 + "s");
                            // Each tick also disables the link and clears its paint flags,
                            // removing the underline until onFinish restores both.
                            newphone_getcode.setClickable(false);
                            newphone_getcode.getPaint().setFlags(0);
                        }

                        @Override
                        public void onFinish() {
                            newphone_getcode.setText("获取验证码");
                            register_miao_new.setVisibility(View.GONE);
                            reg_1_new.setVisibility(View.GONE);
                            // reg_2_new becomes INVISIBLE and keeps its space, while the other two
                            // labels become GONE.
                            reg_2_new.setVisibility(View.INVISIBLE);
                            newphone_getcode.setClickable(true);
                            newphone_getcode.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                            newphone_getcode.getPaint().setAntiAlias(true);
                        }
                    };
                    countDownTimer.start();
                }else ToastUtil.showShort(response.errorMessage);

            }

            @Override
            public void onHttpError(int arg0) {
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
        resquest.setUrl("http://api.example:8116/sportsmapi/tm_getvcodeService");
        resquest.addParam("code",phone);
        // verifyCode sends the same use_of value "2", so both requests carry it.
        resquest.addParam("use_of","2");
        resquest.start();
    }

    /**
     * 提交新手机号
     */
    public void updatePhone(String userId, final String phone) {
        final EmptyResponse response=new EmptyResponse();
        EncryptedRequest resquest=new EncryptedRequest(context, response, false, new RequestListener() {
            @Override
            public void onSuccess(String data) {
                Logger.error(data);
                if (response.errorCode == 0) {
                    ToastUtil.showShort("个人资料修改成功");
                    // The new number is saved locally only after the server reports success, and
                    // only after both activities are finished and MydateActivity is started.
                    ActivityStack.getInstance().finishActivity(NewPhoneActivity.class);
                    ActivityStack.getInstance().finishActivity(ModifPhoneActivity.class);
                    startActivity(new Intent(context,MydateActivity.class));
                    MyApplication.userManager.setMobile(phone);
                }else ToastUtil.showShort(response.errorMessage);
            }

            @Override
            public void onHttpError(int arg0) {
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
        resquest.setUrl("http://api.example:8116/sportsmapi/tm_updateUserService");
        resquest.addParam("user_id",userId);
        resquest.addParam("user_tel",phone);
        resquest.start();
    }

    /**
     * 验证验证码
     */
    private void verifyCode(String code, String checkCode) {
        final EmptyResponse response=new EmptyResponse();
        EncryptedRequest resquest=new EncryptedRequest(context, response, false, new RequestListener() {
            @Override
            public void onSuccess(String data) {
                Logger.error(data);
                if (response.errorCode == 0) {
                    // On success the phone field is read again, rather than taken from the code
                    // argument, and passed to updatePhone with the user id from userManager.
                    updatePhone(MyApplication.userManager.getUserId(),newphone_phone.getText().toString());
                }else ToastUtil.showShort(response.errorMessage);
            }

            @Override
            public void onHttpError(int arg0) {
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
        resquest.setUrl("http://api.example:8116/sportsmapi/tm_checkvcodeService");
        resquest.addParam("code",code);
        resquest.addParam("check_code",checkCode);
        resquest.addParam("use_of","2");
        resquest.start();
    }

}
