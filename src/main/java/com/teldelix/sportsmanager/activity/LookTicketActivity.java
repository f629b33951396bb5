/*
 * Shows the payment result for a sports voucher order and handles leaving the payment flow.
 * initViews reads order_id and paystate from the intent and turns the title bar into one with only
 * a "完成" text button. loadOrder posts the order id, user id and page index "0" to the viewMpOrder
 * service. An errorCode of 0 fills in the purchase summary; any other value shows the server
 * message, opens PayFailActivity with the same ids and closes this screen. The done button and the
 * back key both close this screen and PayActivity through ActivityStack, and paystate "0" decides
 * which further screens are closed or opened.
 */
package com.teldelix.sportsmanager.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.teldelix.sportsmanager.response.VolumeListResponse;
import com.teldelix.sportsmanager.util.ActivityStack;
import com.teldelix.sportsmanager.util.Logger;
import com.teldelix.sportsmanager.util.ToastUtil;

public class LookTicketActivity extends BaseActivity {
    // title
    @Bind(R.id.center_name)
    TextView center_name;
    @Bind(R.id.left_lay)
    LinearLayout left_lay;
    @Bind(R.id.right_lay)
    LinearLayout right_lay;
    @Bind(R.id.right_txt)
    TextView right_txt;
    @Bind(R.id.right_notice)
    ImageView right_notice;
    @Bind(R.id.right_search)
    ImageView right_search;

    @Bind(R.id.lookticket_title)
    TextView lookticket_title;
    @Bind(R.id.lookticket_phone)
    TextView lookticket_phone;
    @Bind(R.id.lookticket_num)
    TextView lookticket_num;
    @Bind(R.id.lookkticket_keep)
    TextView lookkticket_keep;
    @Bind(R.id.lookkticket_details)
    TextView lookkticket_details;
    @Bind(R.id.relative_layout)
    RelativeLayout relativeLayout;
    @Bind(R.id.ll_ticketnum)
    LinearLayout ll_ticketnum;
    LinearLayout layoutA;
    LinearLayout layoutB;

    private Context context = this;
    private String orderId;
    private String payState;
    GlobalScreenshot screenshot;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lookticket);
        ButterKnife.bind(this);

        initViews();
        loadOrder();
    }

    private void initViews() {
        screenshot = new GlobalScreenshot(this);
        // Both values come from the extras Bundle; paystate is compared with "0" later in onClick
        // and onKeyDown.
        orderId = getIntent().getExtras().getString("order_id");
        payState = getIntent().getExtras().getString("paystate");
        center_name.setText("支付结果");
        // INVISIBLE hides the back arrow but keeps its space in the title bar, so the only exits
        // are the done text on the right and the hardware back key.
        left_lay.setVisibility(View.INVISIBLE);
        right_lay.setVisibility(View.VISIBLE);
        right_notice.setVisibility(View.GONE);
        right_search.setVisibility(View.GONE);
        right_txt.setVisibility(View.VISIBLE);
        right_txt.setText("完成");
    }

    /**
     * Reached through the listeners installed by the generated ViewBinder; the view id chooses
     * among the two detail screens and the done action.
     */
    @OnClick({R.id.lookkticket_keep, R.id.lookkticket_details, R.id.right_lay})
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            // The voucher screen receives the order id under the key "oneorderid", while the
            // booking details screen below receives it under "order_id".
            case R.id.lookkticket_keep:
                intent = new Intent(context, MotionVolumeActivity.class);
                intent.putExtra("oneorderid", orderId);
                startActivity(intent);
                break;
            case R.id.lookkticket_details:// 预定详情
                startActivity(new Intent(context, VenueOrderInfoActivity.class).putExtra("order_id", orderId));
                break;
            // Done closes this screen and PayActivity. With paystate "0" it sets the tab flag to
            // "0" and opens MainActivity; with any other value it also closes
            // VenueOrderInfoActivity instead.
            case R.id.right_lay://完成
                finish();
                ActivityStack.getInstance().finishActivity(PayActivity.class);
                if (payState.equals("0")) {
                    MyApplication.userManager.setTabFlag("0");
                    startActivity(new Intent(context, MainActivity.class));
                }else{
                    ActivityStack.getInstance().finishActivity(VenueOrderInfoActivity.class);
                }
                break;
        }
    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 10) {
            if (!Settings.canDrawOverlays(this)) {
            }
        }
    }

    /**
     * Back mirrors the done button, except that paystate "0" closes TicketConfirmActivity rather
     * than opening MainActivity. Every key, including back, is then passed on to super.onKeyDown
     * after this handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            ActivityStack.getInstance().finishActivity(PayActivity.class);
            if (payState.equals("0")){
                ActivityStack.getInstance().finishActivity(TicketConfirmActivity.class);
            }else{
                ActivityStack.getInstance().finishActivity(VenueOrderInfoActivity.class);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Called once from onCreate after initViews has set orderId and payState. The listener reads
     * the response object that this request fills.
     */
    public void loadOrder() {
        final VolumeListResponse response = new VolumeListResponse();
        EncryptedRequest request = new EncryptedRequest(context, response, false, new RequestListener() {

            @Override
            public void onSuccess(String content) {
                Logger.error(content);
                // Only errorCode 0 counts as success; any other value, including a server-side
                // failure, sends the user to the payment failure screen.
                if (response.errorCode == 0) {
                    // Concatenates without separators: a companyName of A and a volCount of 2
                    // produce A2张购买成功.
                    lookticket_title.setText(response.companyName + response.volCount + "张" + "购买成功"); // 公司名称
                    lookticket_phone.setText("运动券已发送至：" + response.phone);
                    // The points row is shown only when integral is neither null nor empty;
                    // otherwise it is hidden entirely rather than shown blank.
                    if (!CommonUtils.isNullOrEmpty(response.integral)) {
                        lookticket_num.setText(response.integral);
                        ll_ticketnum.setVisibility(View.VISIBLE);
                    } else {
                        ll_ticketnum.setVisibility(View.GONE);
                    }
                    // The result panel is made visible only on this success path.
                    relativeLayout.setVisibility(View.VISIBLE);
                } else {
                    ToastUtil.showShort(response.errorMessage);
                    // Passes type "0" plus the same paystate and order id, so the failure screen
                    // can follow the same branch choices as this one.
                    startActivity(new Intent(context, PayFailActivity.class)
                            .putExtra("type", "0")
                            .putExtra("paystate", payState)
                            .putExtra("order_id", orderId));
                    // Finishing here keeps the back key on the failure screen from returning to an
                    // empty result screen.
                    finish();
                }
            }

            @Override
            public void onParseError() {
                Logger.error("onErrJsonCreate");
            }

            // The only failure callback that informs the user; the other three only write to the
            // log.
            @Override
            public void onNoNetwork() {
                Logger.error("onErrNet");
                ToastUtil.showShortRes(R.string.onErrNet);
            }

            @Override
            public void onHttpError(int errorNo) {
                Logger.error("onErrInterface");
            }

            @Override
            public void onHandleError() {
                Logger.error("onErrJsonParser");
            }
        });
        request.setUrl("http://api.example:8116/sportsmapi/viewMpOrder");
        request.addParam("order_id", orderId);
        request.addParam("user_id", MyApplication.userManager.getUserId());
        // Always asks for the first page; page_index is fixed at "0".
        request.addParam("page_index", "0");
        request.start();
    }
}
