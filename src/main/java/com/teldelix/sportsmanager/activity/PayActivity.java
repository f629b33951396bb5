/*
 * Lets the user pay one order from the balance, by Alipay or by WeChat, then opens a result or
 * failure screen picked by the order type. onCreate reads the order fields from the intent, and
 * later steps send them on. Balance payment sends the entered pay password to payOrder. A
 * successful Alipay status calls payOrder with no password to confirm the order. payOrder opens
 * showResult when the server returns error code 0.
 */
package com.teldelix.sportsmanager.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.teldelix.callback.RequestListener;
import com.teldelix.sportsmanager.R;
import com.teldelix.sportsmanager.app.MyApplication;
import com.teldelix.sportsmanager.base.BaseActivity;
import com.teldelix.sportsmanager.dialog.DialogHelper;
import com.teldelix.sportsmanager.dialog.PasswordCallback;
import com.teldelix.sportsmanager.net.EncryptedRequest;
import com.teldelix.sportsmanager.pay.PayResult;
import com.teldelix.sportsmanager.response.WalletResponse;
import com.teldelix.sportsmanager.util.Logger;
import com.teldelix.sportsmanager.util.ToastUtil;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * @Comments 支付订单：余额（支付密码）、支付宝或微信。
 * extras: order_id, all_price, type（0 场馆预定，1 欢乐Go，2 门票，3 赛事报名）, paystate, onepay_id（欢乐Go 订单列表或详情去支付时，结果页为参与结果）
 */
public class PayActivity extends BaseActivity implements View.OnClickListener {

    private Context context = this;
    private String orderId;
    private String allPrice;
    private String type;
    private String payState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        orderId = getIntent().getStringExtra("order_id");
        allPrice = getIntent().getStringExtra("all_price");
        type = getIntent().getStringExtra("type");
        payState = getIntent().getStringExtra("paystate");
        ((TextView) findViewById(R.id.tv_price)).setText("￥" + allPrice);
        // Each of these four ids must exist in activity_pay; otherwise findViewById returns null
        // and setting the listener throws.
        for (int id : new int[]{R.id.left_lay, R.id.pay_balance, R.id.pay_alipay, R.id.pay_wechat}) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_lay:
                finish();
                break;
            case R.id.pay_balance:
                // The stored flag defaults to false, so a user without it is sent to set a
                // password and no dialog opens.
                if (!MyApplication.userManager.hasPayPassword()) {
                    ToastUtil.showShort("请先设置支付密码");
                    startActivity(new Intent(context, SetPayPassActivity.class));
                    break;
                }
                // Dismissing the dialog does nothing; only an entered password starts the balance
                // payment.
                DialogHelper.showPasswordDialog(context, allPrice, new PasswordCallback() {
                    @Override
                    public void onDismissed() {
                    }

                    @Override
                    public void onPasswordEntered(String psw) {
                        payOrder("tm_balancepayService", psw);
                    }
                });
                break;
            case R.id.pay_alipay:
                // pay returns its result string synchronously, so it runs on a new thread rather
                // than the UI thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        final PayResult payResult = new PayResult(new PayTask(PayActivity.this)
                                .pay("out_trade_no=" + orderId + "&total_fee=" + allPrice, true));
                        payResult.parseResult();
                        // The outcome is posted back to the main looper before any request or
                        // activity starts. TextUtils.equals is false for a null status, so only
                        // "9000" confirms the order. Any other status opens the failure screen.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                                    payOrder("tm_confirm_pay", null);
                                } else {
                                    showFail();
                                }
                            }
                        });
                    }
                }).start();
                break;
            case R.id.pay_wechat:
                // Only a false return from sendReq is handled here; the order id is passed as the
                // prepay id.
                IWXAPI wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
                PayReq req = new PayReq();
                req.appId = "YOUR_WECHAT_APP_ID";
                req.prepayId = orderId;
                if (!wxApi.sendReq(req)) {
                    showFail();
                }
                break;
        }
    }

    /**
     * 余额支付（带支付密码）或第三方支付成功后的确认；成功后进入该订单类型的结果页
     */
    private void payOrder(String service, String payPassword) {
        // The listener reads errorCode and errorMessage from this same object, which is handed to
        // the request.
        final WalletResponse response = new WalletResponse();
        EncryptedRequest request = new EncryptedRequest(context, response, true, new RequestListener() {
            @Override
            public void onSuccess(String body) {
                Logger.error(body);
                // Code 0 opens the result screen; any other code shows the server's message. HTTP,
                // parse and handling errors are only logged.
                if (response.errorCode == 0) {
                    showResult();
                } else {
                    ToastUtil.showShort(response.errorMessage);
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
        request.setUrl("http://api.example:8116/sportsmapi/" + service);
        request.addParam("user_id", MyApplication.userManager.getUserId());
        request.addParam("order_id", orderId);
        request.addParam("type", type);
        // The Alipay confirmation passes null, so paypwd is sent only for balance payment.
        if (payPassword != null) {
            request.addParam("paypwd", payPassword);
        }
        request.start();
    }

    private void showResult() {
        // Example: type "1" opens EnjoyResultActivity with an onepay_id extra and
        // OneResultActivity without one. "2" opens LookTicketActivity and "3" opens
        // MatchResultActivity. Anything else, including "0" or a missing type, opens
        // PayResultActivity.
        Class<?> screen = "1".equals(type) ? (getIntent().hasExtra("onepay_id") ? EnjoyResultActivity.class : OneResultActivity.class) : "2".equals(type) ? LookTicketActivity.class
                : "3".equals(type) ? MatchResultActivity.class : PayResultActivity.class;
        startActivity(new Intent(context, screen).putExtra("order_id", orderId).putExtra("paystate", payState).putExtra("onepay_id", getIntent().getStringExtra("onepay_id")));
    }

    private void showFail() {
        startActivity(new Intent(context, PayFailActivity.class).putExtra("type", type)
                .putExtra("paystate", payState).putExtra("order_id", orderId));
    }
}
