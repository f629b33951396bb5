/*
 * Feedback screen: the submit button requires non-blank content, then posts the trimmed content
 * and contact together with the current user id through an EncryptedRequest with a progress
 * dialog. The back area closes the screen. On success the errorMessage of the EmptyResponse is
 * shown, and the screen closes only when its errorCode is 0. Other outcomes are logged, and only
 * the no-network case is also shown to the user.
 */
package com.teldelix.sportsmanager.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.teldelix.callback.RequestListener;
import com.teldelix.sportsmanager.R;
import com.teldelix.sportsmanager.app.MyApplication;
import com.teldelix.sportsmanager.base.BaseActivity;
import com.teldelix.sportsmanager.customview.CommonUtils;
import com.teldelix.sportsmanager.net.EncryptedRequest;
import com.teldelix.sportsmanager.response.EmptyResponse;
import com.teldelix.sportsmanager.util.Logger;
import com.teldelix.sportsmanager.util.ToastUtil;

/**
 * @Comments 意见反馈
 */
public class FeedBackActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The activity itself, kept as a field for use inside the anonymous listener.
     */
    private Context context = this;
    private EditText etContent;
    private EditText etContact;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        etContent = (EditText) findViewById(R.id.et_content);
        etContact = (EditText) findViewById(R.id.et_contact);
        findViewById(R.id.left_lay).setOnClickListener(this);
        findViewById(R.id.bt_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.left_lay) {
            finish();
        } else if (CommonUtils.isNullOrEmpty(etContent.getText().toString().trim())) {
            ToastUtil.showShort("请输入反馈内容");
        } else {
            sendFeedback(etContent.getText().toString().trim(), etContact.getText().toString().trim());
        }
    }

    private void sendFeedback(String content, String contact) {
        // Final so the listener can read its errorCode and errorMessage after the request
        // completes.
        final EmptyResponse response = new EmptyResponse();
        EncryptedRequest request = new EncryptedRequest(context, response, true, new RequestListener() {
            @Override
            public void onSuccess(String body) {
                Logger.error(body);
                // The message is shown before the code is checked, so the user sees it on server
                // errors too.
                ToastUtil.showShort(response.errorMessage);
                if (response.errorCode == 0) {
                    finish();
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
        request.setUrl("http://api.example:8116/sportsmapi/tm_feedbackService");
        // All values are sent as string fields of the JSON body.
        request.addParam("user_id", MyApplication.userManager.getUserId());
        request.addParam("content", content);
        request.addParam("contact", contact);
        request.start();
    }
}
