/*
 * Shows the result of paying for an activity order, using the order_id, paystate, onepay_id and
 * periods extras. The screen first shows the success panel and asks the server for the result by
 * order id. The reply picks one of three panels: failure, full success, or partial success with
 * the counts of entries that succeeded and failed. Two buttons close earlier screens through
 * ActivityStack, depending on paystate, and then open OnepayDetailsActivity or OnePayActivity.
 */
package com.teldelix.sportsmanager.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldelix.callback.RequestListener;
import com.teldelix.sportsmanager.R;
import com.teldelix.sportsmanager.app.MyApplication;
import com.teldelix.sportsmanager.base.BaseActivity;
import com.teldelix.sportsmanager.net.EncryptedRequest;
import com.teldelix.sportsmanager.util.ActivityStack;
import com.teldelix.sportsmanager.util.Logger;
import com.teldelix.sportsmanager.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class EnjoyResultActivity extends BaseActivity {

    @Bind(R.id.center_name)
    TextView center_name;
    @Bind(R.id.left_lay)
    LinearLayout left_lay;
    @Bind(R.id.re_yes)
    LinearLayout re_yes;
    @Bind(R.id.ljfcjretuil_layout)
    LinearLayout ljfcjretuil_layout;
    @Bind(R.id.ljfcjretuil_jxqlayout)
    LinearLayout ljfcjretuil_jxqlayout;
    @Bind(R.id.re_cgnum)
    TextView reCgnum;
    @Bind(R.id.re_notxt)
    TextView reNotxt;
    @Bind(R.id.re_nocg)
    LinearLayout reNocg;
    @Bind(R.id.re_failtxt)
    TextView reFailtxt;
    @Bind(R.id.re_fail)
    LinearLayout reFail;
    private String activityName;
    private String activityTime;
    private String activityDate;
    /**
     * Filled from fail_rc in the reply and placed into the partial-success text.
     */
    private String failCount; //失败人次
    private Context context = this;
    private String orderId;  //订单id
    /**
     * Compared with "0" in onClick; any other value takes the already-paid branch.
     */
    private String payState;  //0:去支付
    private String onepayId;
    private String periods;  //期数

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jfcjretult);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // All four extras are read as strings; getString returns null for a key the launching
        // intent did not set.
        orderId= getIntent().getExtras().getString("order_id");
        payState = getIntent().getExtras().getString("paystate");
        onepayId = getIntent().getExtras().getString("onepay_id");
        periods = getIntent().getExtras().getString("periods");

        // INVISIBLE hides the back arrow but keeps its space in the title bar.
        left_lay.setVisibility(View.INVISIBLE);
        center_name.setText("\u53c2\u4e0e\u7ed3\u679c");
        // The success panel shows until the reply arrives; each failure callback hides it.
        re_yes.setVisibility(View.VISIBLE);
        reFail.setVisibility(View.GONE);
        reNocg.setVisibility(View.GONE);
        queryPayResult(orderId); //查询支付结果
    }

    @OnClick({R.id.ljfcjretuil_jxqlayout, R.id.ljfcjretuil_layout})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.ljfcjretuil_jxqlayout:
                // Both buttons first close PayActivity. In the unpaid case ("0") this one also
                // closes OneFirmOrderActivity. Otherwise it closes MyOneOrderActivity and
                // ODetailsActivity and opens OnepayDetailsActivity with the onepay id and an empty
                // periods value.
                ActivityStack.getInstance().finishActivity(PayActivity.class);
                if (payState.equals("0")){  //未付款
                    ActivityStack.getInstance().finishActivity(OneFirmOrderActivity.class); //结束上一页
                }else {
                    ActivityStack.getInstance().finishActivity(MyOneOrderActivity.class); //结束上一页  参与
                    ActivityStack.getInstance().finishActivity(ODetailsActivity.class); //结束上一页  订单详情
                    context.startActivity(new Intent(context, OnepayDetailsActivity.class)
                            .putExtra("onepay_id", onepayId).putExtra("periods", ""));
                }
                finish();
                break;
            case R.id.ljfcjretuil_layout:
                // In the unpaid case OneFirmOrderActivity and OnepayDetailsActivity are closed,
                // otherwise only ODetailsActivity; either way OnePayActivity is opened and this
                // screen finishes.
                ActivityStack.getInstance().finishActivity(PayActivity.class);
                if (payState.equals("0")){  //未付款
                    ActivityStack.getInstance().finishActivity(OneFirmOrderActivity.class);
                    ActivityStack.getInstance().finishActivity(OnepayDetailsActivity.class);
                }else {
                    ActivityStack.getInstance().finishActivity(ODetailsActivity.class); //结束上一页
                }

                Intent intent2 = new Intent(context, OnePayActivity.class);
                startActivity(intent2);
                finish();
                break;
        }
    }

    //支付结果
    public void queryPayResult(String orderId) {
        // The reply is parsed here as raw JSON, not through a response object.
        EncryptedRequest request = new EncryptedRequest(context, true, new RequestListener() {
            @Override
            public void onSuccess(String result) {
                Logger.error(result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int errorCode = jsonObject.getInt("error_code");
                    // The value is discarded, but getString still throws JSONException when
                    // "message" is missing, which sends control to the catch block.
                    jsonObject.getString("message");
                    if (errorCode == 0) {
                        JSONObject object = jsonObject.getJSONObject("data");
                        // An empty data object shows a toast and returns, leaving the initial
                        // success panel visible.
                        if (object.length() == 0) {
                            ToastUtil.showShort("\u6ca1\u6709\u8fd4\u56de\u6210\u529f\u5931\u8d25\u91d1\u989d");
                            return;
                        }
                        // optString gives an empty string when fail_rc is missing, while getString
                        // on success_rc throws into the catch block.
                        failCount = object.optString("fail_rc");// 失败人次
                        String goodCount = object.getString("success_rc");//成功人数
                        // success_rc "0" means failure, whatever fail_rc holds. Otherwise fail_rc
                        // "0" means full success, and anything else is partial. For example, 3
                        // successes and 2 failures show the partial panel with both numbers in its
                        // text.
                        if (goodCount.equals("0")) {
                            reFail.setVisibility(View.VISIBLE); //订单失败
                            re_yes.setVisibility(View.GONE);
                            reNocg.setVisibility(View.GONE);
                            reFailtxt.setText("\u5df2\u4ed8\u91d1\u989d\u5df2\u53cd\u81f3\u60a8\u7684\u94b1\u5305\uff0c");
                        } else if(failCount.equals("0")){
                            // The other panels are still hidden from initView, so only the success
                            // panel needs setting.
                            re_yes.setVisibility(View.VISIBLE); //支付成功
                        }else {
                            reCgnum.setText("\u60a8\u6210\u529f\u8d2d\u4e70" + goodCount + "\u4eba\u6b21!"); //成功人数
                            reNocg.setVisibility(View.VISIBLE); //不全额订单
                            re_yes.setVisibility(View.GONE);
                            reNotxt.setText("\u56e0\u6d3b\u52a8\u53c2\u4e0e\u4eba\u6570\u5df2\u6ee1\uff0c\u5269\u4f59"+ failCount  + "\u4eba\u6b21\u65e0\u6cd5\u53c2\u4e0e\u672c\u671f\u6d3b\u52a8\uff0c" +
                                            "\u5df2\u8fd4\u8fd8\u81f3\u60a8\u7684\u94b1\u5305\u3002");

                        }
                    } else { //请求到后台数据，其他错误提醒
                       // A non-zero error code shows the same failure panel and text as zero
                       // successes.
                       reFail.setVisibility(View.VISIBLE); //订单失败
                       re_yes.setVisibility(View.GONE);
                       reNocg.setVisibility(View.GONE);
                       reFailtxt.setText("\u5df2\u4ed8\u91d1\u989d\u5df2\u53cd\u81f3\u60a8\u7684\u94b1\u5305\uff0c");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A parse failure hides the success panel and shows no other panel, so all
                    // three end up hidden.
                    re_yes.setVisibility(View.GONE);
                }
            }

            @Override
            public void onHttpError(int errorNo) {
                // Every failure logs and hides the initial success panel.
                Logger.error("onErrInterface");
                re_yes.setVisibility(View.GONE);
            }

            @Override
            public void onNoNetwork() {
                Logger.error("onErrNet");
                ToastUtil.showShortRes(R.string.onErrNet);
                re_yes.setVisibility(View.GONE);
            }

            @Override
            public void onParseError() {
                Logger.error("onErrJsonCreate");
                re_yes.setVisibility(View.GONE);
            }

            @Override
            public void onHandleError() {
                Logger.error("onErrJsonParser");
                re_yes.setVisibility(View.GONE);
            }
        });
        // The user id comes from the shared user manager; the order id is the one passed in from
        // the intent.
        request.setUrl("http://service.example:8116/sportsmapi/activityPayResultService");
        request.addParam("user_id", MyApplication.userManager.getUserId());
        request.addParam("order_id", orderId);
        request.start();
    }
}
