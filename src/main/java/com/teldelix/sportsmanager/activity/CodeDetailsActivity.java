/*
 * Shows one virtual card for an order. onCreate inflates the layout and binds the views, then
 * initView sets the title, wires the back area and reads the order id from the starting intent
 * before calling loadVirtualCard. That method sends an encrypted request carrying the user id and
 * order id. When the request reports success, its listener fills the name, expiry, pass and number
 * views from the shared CardInfoResponse. Failures end in a log line, with a toast only for a
 * nonzero error code, an HTTP error or no network.
 */
package com.teldelix.sportsmanager.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.teldelix.callback.RequestListener;
import com.teldelix.sportsmanager.R;
import com.teldelix.sportsmanager.app.MyApplication;
import com.teldelix.sportsmanager.base.BaseActivity;
import com.teldelix.sportsmanager.net.EncryptedRequest;
import com.teldelix.sportsmanager.response.CardInfoResponse;
import com.teldelix.sportsmanager.customview.CommonUtils;
import com.teldelix.sportsmanager.util.Logger;
import com.teldelix.sportsmanager.util.ToastUtil;

/**
 * 虚拟卡详情界面
 */
public class CodeDetailsActivity extends BaseActivity{

    @Bind(R.id.left_lay)
    LinearLayout left_lay;

    @Bind(R.id.center_name)
    TextView center_name;

    @Bind(R.id.code_name)
    TextView codeName;

    @Bind(R.id.code_time)
    TextView codeTime;

    @Bind(R.id.code_number)
    TextView codeNumber;

    @Bind(R.id.code_number_layout)
    LinearLayout codeNumberLayout;

    @Bind(R.id.code_km)
    TextView codeKm;

    @Bind(R.id.code_km_layout)
    LinearLayout codeKmLayout;

    /**
     * Read in initView just before loadVirtualCard, which sends it as the order_id parameter.
     */
    private String orderId;

    /**
     * The field initializer runs at construction, so this holds the activity itself and is the
     * context handed to EncryptedRequest.
     */
    Context context = this;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before ButterKnife.bind, because the binder finds every view in
        // the inflated layout. bind must come before initView, which uses those views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_codedetails);
        ButterKnife.bind(this);
        initView();
    }

    private void initView(){
        left_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CodeDetailsActivity.this.finish();
            }
        });
        center_name.setText("虚拟卡详情");

        // getStringExtra returns null when the starting intent has no "order_id" extra.
        orderId = getIntent().getStringExtra("order_id");
        loadVirtualCard();
    }

    private void loadVirtualCard(){
        // The same instance is passed to the request and read in onSuccess instead of parsing the
        // data string; it is final so the anonymous listener can capture it.
        final CardInfoResponse cardInfoResponse = new CardInfoResponse();
        EncryptedRequest request = new EncryptedRequest(context, cardInfoResponse, true, new RequestListener() {
            @Override
            public void onSuccess(String data) {
                Logger.error(data);
                // An errorCode of 0 means success; any other code shows the response's
                // errorMessage and leaves the views unfilled.
                if(cardInfoResponse.errorCode == 0){
                    codeKm.setText(cardInfoResponse.cardPass);
                    codeName.setText(cardInfoResponse.goodsName);
                    codeTime.setText(cardInfoResponse.expiryDate);
                    // A card without a number hides the whole number row instead of showing an
                    // empty label; pass, name and expiry are set either way.
                    if(CommonUtils.isNullOrEmpty(cardInfoResponse.cardNo)) {
                        codeNumberLayout.setVisibility(View.GONE);
                    }else {
                        codeNumber.setText(cardInfoResponse.cardNo);
                    }
                }else{
                    ToastUtil.showShort(cardInfoResponse.errorMessage);
                }
            }

            @Override
            public void onHttpError(int code) {
                Logger.error("onErrInterface");
                ToastUtil.showShortRes(R.string.onErrNet);
            }

            @Override
            public void onNoNetwork() {
                Logger.error("onErrNet");
                ToastUtil.showShortRes(R.string.onErrNet);
            }

            // Parse and handle errors only log, so the screen stays unfilled with no toast.
            @Override
            public void onParseError() {
                Logger.error("onErrJsonCreate");
            }

            @Override
            public void onHandleError() {
                Logger.error("onErrJsonParser");
            }
        });
        request.setUrl("http://sports-api.example:8116/sportsmapi/vircardService");
        request.addParam("user_id", MyApplication.userManager.getUserId());
        request.addParam("order_id",orderId );
        // Both parameters must be added before start; the callbacks then write to views that stay
        // bound while the activity is open.
        request.start();
    }
}
