/*
 * Shows the result of a venue payment. On creation it reads the pay state and order id passed in,
 * sets up a header whose only action is "完成", and then asks the server for the order's status. The
 * status response picks what follows: a failing code opens PayFailActivity and closes this screen,
 * auto_commit "1" opens VenueManResultActivity, and any other value reveals the result panel. The
 * done action and the back key both close this screen and PayActivity through ActivityStack, then
 * close further screens chosen by whether payState is "0". payState, orderId and venuePhone are
 * shared by the click handler, the key handler and the network callback.
 */
package com.teldelix.sportsmanager.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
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
import com.teldelix.sportsmanager.dialog.DialogHelper;
import com.teldelix.sportsmanager.net.EncryptedRequest;
import com.teldelix.sportsmanager.util.ActivityStack;
import com.teldelix.sportsmanager.util.Logger;
import com.teldelix.sportsmanager.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付结果页面
 */
public class PayResultActivity extends BaseActivity {
    /**
     * The activity itself, used as the Context for intents and the call dialog, including inside
     * the anonymous request listener.
     */
    private Context context = this;
    /**
     * venuePhone stays null until a status response with error_code 0 arrives. payState must be
     * set by initView before any tap or back key, since both handlers call equals on it.
     */
    private String venuePhone, payState;
    private String orderId;

    @Bind(R.id.payresult_call)
    TextView payresult_call;
    @Bind(R.id.payresult_orderdetail)
    TextView payresult_orderdetail;

    @Bind(R.id.left_lay)
    LinearLayout left_lay;
    @Bind(R.id.center_name)
    TextView center_name;
    @Bind(R.id.right_notice)
    ImageView right_notice;
    @Bind(R.id.right_search)
    ImageView right_search;
    @Bind(R.id.right_txt)
    TextView right_txt;
    @Bind(R.id.right_lay)
    LinearLayout right_lay;

    @Bind(R.id.resultlay1)
    LinearLayout resultlay1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payresult);
        ButterKnife.bind(this);
        initView();
        // initView has to run first because it reads orderId from the intent; the user id comes
        // from MyApplication's user manager.
        loadOrderStatus(MyApplication.userManager.getUserId(), orderId);
    }

    private void initView() {
        // Both extras are read from the launching intent's bundle. payState "0" later selects the
        // home-screen path, and any other value selects the order-info path.
        payState = getIntent().getExtras().getString("paystate");
        orderId = getIntent().getExtras().getString("order_id");
        Logger.error("orderidd", orderId);
        center_name.setText("支付结果");
        // INVISIBLE hides the left slot but keeps its space, so the screen is left only through
        // right_lay or the back key.
        left_lay.setVisibility(View.INVISIBLE);
        right_lay.setVisibility(View.VISIBLE);
        right_txt.setVisibility(View.VISIBLE);
        right_search.setVisibility(View.GONE);
        right_notice.setVisibility(View.GONE);
        right_txt.setText("完成");
    }

    @OnClick({R.id.payresult_call, R.id.payresult_orderdetail, R.id.right_lay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.payresult_call:
                // The phone number comes from the last successful status response.
                DialogHelper.showCallDialog(context, venuePhone, "0");
                break;
            case R.id.payresult_orderdetail:
                this.startActivity(new Intent(context, VenueOrderInfoActivity.class).putExtra("order_id", orderId));
                break;
            case R.id.right_lay:
                // This screen is finished first, then PayActivity is closed through the stack, and
                // only then comes the state-dependent step.
                finish();
                ActivityStack.getInstance().finishActivity(PayActivity.class);
                // 完成按钮的处理 如果是支付场却返回结果 则返回首页
                if (payState.equals("0")) {
                    MyApplication.userManager.setTabFlag("0");
                    startActivity(new Intent(context, MainActivity.class));
                } else {
                    // Any state other than "0" also closes VenueOrderInfoActivity, instead of
                    // setting the tab flag and opening MainActivity.
                    ActivityStack.getInstance().finishActivity(VenueOrderInfoActivity.class);
                }
                break;
        }
    }

    /**
     * 查询场馆订单状态接口 viewOrderStatus
     */
    public void loadOrderStatus(String userid, final String order_id) {
        // All four error callbacks only log, so after a failed request the page keeps its initial
        // layout and venuePhone stays null.
        EncryptedRequest request = new EncryptedRequest(context, false, new RequestListener() {
            @Override
            public void onSuccess(String responseString) {
                Logger.error(responseString);
                try {
                    JSONObject responseObject = new JSONObject(responseString);
                    String message = responseObject.getString("message");
                    int error_code = responseObject.getInt("error_code");
                    // Only error_code 0 reads the data object; any other code takes the failure
                    // branch below.
                    if (error_code == 0) {
                        JSONObject jsonObject = responseObject.getJSONObject("data");
                        // Each getString throws JSONException when its key is missing. That
                        // exception is caught below and leaves the screen unchanged, so all eight
                        // keys must be present for either branch to run.
                        String p_integral = jsonObject.getString("p_integral");
                        String p_balance = jsonObject.getString("p_balance");
                        String left_money = jsonObject.getString("left_money");
                        String venue_name = jsonObject.getString("venue_name");
                        String zsjf = jsonObject.getString("zsjf");
                        String vol_code = jsonObject.getString("vol_code");
                        String auto_commit = jsonObject.getString("auto_commit");
                        venuePhone = jsonObject.getString("venue_phone");
                        // Only "1" forwards. This activity is not finished in that case, so it
                        // stays beneath VenueManResultActivity.
                        if (auto_commit.equals("1")) {
                            // 自动commit支付回调，则跳支付结果
                            Intent intent = new Intent(context, VenueManResultActivity.class);
                            intent.putExtra("venue_name", venue_name);
                            intent.putExtra("zsjf", zsjf);
                            intent.putExtra("vol_code", vol_code);
                            intent.putExtra("paystate", payState);
                            intent.putExtra("order_id", order_id);
                            startActivity(intent);
                        } else {
                            resultlay1.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // On failure the panel is hidden, the server's message is shown, and
                        // PayFailActivity opens with type "0" and the same paystate and order id
                        // before this screen finishes.
                        resultlay1.setVisibility(View.GONE);
                        ToastUtil.showShort(message);
                        startActivity(new Intent(context, PayFailActivity.class).putExtra("type", "0").putExtra("paystate", payState).putExtra("order_id", order_id));
                        finish();
                    }
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onHttpError(int errorNum) {
                Logger.error("onErrInterface");
            }

            @Override
            public void onNoNetwork() {
                Logger.error("onErrNet");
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
        request.setUrl("http://api.example:8116/sportsmapi/viewOrderStatus");
        request.addParam("user_id", userid);
        request.addParam("order_id", order_id);
        request.start();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On the back key, besides PayActivity, state "0" closes TicketConfirmActivity and
        // BookingConfirmActivity rather than opening MainActivity as the done action does. Other
        // states close VenueOrderInfoActivity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //返回逻辑清理Activity
            finish();
            ActivityStack.getInstance().finishActivity(PayActivity.class);
            if (payState.equals("0")) {
                ActivityStack.getInstance().finishActivity(TicketConfirmActivity.class);
                ActivityStack.getInstance().finishActivity(BookingConfirmActivity.class);
            } else {
                ActivityStack.getInstance().finishActivity(VenueOrderInfoActivity.class);
            }
        }
        // Every key code, including back, is still passed on to the superclass.
        return super.onKeyDown(keyCode, event);
    }
}
