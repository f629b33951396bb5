/*
 * Confirms a ticket purchase and creates the order on the server. onCreate reads product, venue
 * and quantity from the intent sent by TicketActivity, fills the views and shows the unit price
 * times the quantity as the total; the quantity control recomputes that total on each change. The
 * buy button opens login when no user id is stored, otherwise posts the order and, when the server
 * answers with error_code 0, opens PayActivity with the new order id and the displayed total.
 * count and totalMoney are shared by the quantity listener, the initial display and the order
 * request.
 */
package com.teldelix.sportsmanager.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.teldelix.callback.RequestListener;
import com.teldelix.sportsmanager.R;
import com.teldelix.sportsmanager.app.MyApplication;
import com.teldelix.sportsmanager.base.BaseActivity;
import com.teldelix.sportsmanager.customview.AddAndSubView;
import com.teldelix.sportsmanager.customview.CommonUtils;
import com.teldelix.sportsmanager.net.EncryptedRequest;
import com.teldelix.sportsmanager.util.Logger;
import com.teldelix.sportsmanager.util.ToastUtil;
import com.teldelix.sportsmanager.widget.ImageOptions;

import java.text.DecimalFormat;
import java.text.NumberFormat;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 门票确认详情界面（生成订单）
 */

public class TicketConfirmActivity extends BaseActivity {

    /**
     * 返回按钮
     */
    @Bind(R.id.left_lay)
    LinearLayout leftLay;

    /**
     * 标题名称
     */
    @Bind(R.id.center_name)
    TextView centerName;

    /**
     * 数量
     */
    private AddAndSubView addAndSubView;

    /**
     * 确认支付按钮布局
     */
    @Bind(R.id.buy_layout)
    LinearLayout buyLayout;
    /**
     * 场馆图片
     */
    @Bind(R.id.img_venue_pic)
    ImageView imgVenuePic;
    /**
     * 场馆名称
     */
    @Bind(R.id.tv_venue_name)
    TextView tvVenueName;
    /**
     * 场馆地址
     */
    @Bind(R.id.tv_venue_add)
    TextView tvVenueAdd;
    /**
     * 商品名称
     */
    @Bind(R.id.tv_product_name)
    TextView tvProductName;
    /**
     * 到期日期
     */
    @Bind(R.id.tv_product_date_to)
    TextView tvProductDateTo;
    /**
     * 商品价格
     */
    @Bind(R.id.tv_price)
    TextView tvPrice;
    /**
     * 支付费用
     */
    @Bind(R.id.tv_pay_price)
    TextView tvPayPrice;

    /**
     * 上下文
     */
    private Context context = this;
    /**
     * 商品ID
     */
    private String productId;
    /**
     * 商品标价
     */
    private String productNowPrice = "0.0";
    /**
     * 商品名称
     */
    private String productName;
    /**
     * 商品有效期
     */
    private String openingDateTo;
    /**
     * 场馆名
     */
    private String venueName;
    /**
     * 场馆图片
     */
    private String venuePicUrl;
    /**
     * 场馆地址
     */
    private String venueAddress;
    /**
     * 商品购买数量
     */
    private int count;
    /**
     * 合计支付金额
     */
    private float totalMoney;
    /**
     * 下订单接口返回订单id
     */
    private String orderId = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_confirm);
        ButterKnife.bind(this);
        // readIntentExtras must run first, because initViews parses productNowPrice and multiplies
        // it by count.
        readIntentExtras();
        initViews();
    }

    /**
     * 从intent中读取所有的extras内容分别
     * 赋值给到对应的成员变量
     */
    private void readIntentExtras() {
        productId = getIntent().getStringExtra("product_id");
        productNowPrice = getIntent().getStringExtra("product_now_price");
        productName = getIntent().getStringExtra("product_name");
        openingDateTo = getIntent().getStringExtra("opening_date_to");
        venueName = getIntent().getStringExtra("venue_name");
        venuePicUrl = getIntent().getStringExtra("venue_pic_url");
        venueAddress = getIntent().getStringExtra("venue_address");
        // count falls back to 1 when the launching intent carries no count extra.
        count = getIntent().getIntExtra("count", 1);
    }

    private void initViews() {
        centerName.setText("订单确认");
        leftLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        buyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A quantity of 0 shows a toast and creates no order.
                if (addAndSubView.getNum() == 0) {
                    ToastUtil.showShort("数量至少为1");
                } else {
                    // 登录后才可购买
                    if (CommonUtils.isNullOrEmpty(MyApplication.userManager.getUserId())) {
                        // Without a stored user id only LoginActivity opens; no order is created,
                        // so the user must tap buy again after logging in.
                        startActivity(new Intent(context, LoginActivity.class));
                    } else {
                        // 通知后台生成购买订单
                        createOrder(MyApplication.userManager.getUserId());
                    }
                }
            }
        });
        // 从门票详情页获取 购买数量
        addAndSubView = (AddAndSubView) findViewById(R.id.addAndSubView);
        // Starts the control at the quantity chosen on the previous screen; the listener is
        // attached afterwards, so this call does not run the listener below.
        addAndSubView.setNum(count);
        addAndSubView.setOnNumChangeListener(new AddAndSubView.OnNumChangeListener() {
            @Override
            public void onNumChange(View view, int num) {
                // Above 9999 both the control and the local num reset to 1, so count and the total
                // are computed from 1.
                if (num > 9999) {
                    addAndSubView.setNum(1);
                    num = 1;
                }
                count = num;
                // The price string is parsed again on every change; for example "19.9" with count
                // 3 gives totalMoney of about 59.7.
                float ticketNowPrice = Float.parseFloat(productNowPrice);
                totalMoney = ticketNowPrice * count;
                // Math.round on a float returns an int of cents, and dividing by 100.0 yields a
                // double rounded to two decimals. Concatenating it shows "59.7" here, while the
                // initial display below uses DecimalFormat and shows "59.70".
                double payMoney = Math.round(totalMoney * 100.0F) / 100.0;
                tvPayPrice.setText("" + payMoney);
            }
        });

        tvVenueName.setText(venueName);
        tvVenueAdd.setText(venueAddress);
        // 场馆图片
        ImageLoader.getInstance().displayImage(venuePicUrl, imgVenuePic, ImageOptions.getInstance(context).
                build(10,context.getResources().getDrawable(R.mipmap.icon_290_180)));
        // 套餐名称
        tvProductName.setText(productName);
        // 有效日期
        tvProductDateTo.setText(openingDateTo);
        // 套餐标价
        tvPrice.setText("￥"+productNowPrice);
        // 合计金额
        totalMoney = Float.parseFloat(productNowPrice) * count;
        // "##0.00" always prints two decimals and at least one integer digit, for example 0 as
        // "0.00" and 12.3 as "12.30".
        NumberFormat numberFormat = new DecimalFormat("##0.00");
        // Rounds to cents first: 19.9 times 3 as a float is about 59.699997, times 100 rounds to
        // 5970, giving 59.7 and the text "59.70".
        double payMoney = Math.round(totalMoney * 100.0F) / 100.0;
        String moneyNumText = numberFormat.format(payMoney);
        tvPayPrice.setText(moneyNumText);
    }

    //---------------------------------------网络相关----------------------------------------------------
    /**
     * 创建门票购买信息
     *
     * @param user_id 用户Id
     */
    private void createOrder(String user_id) {
        // No response object is passed here, so onSuccess parses the raw JSON string itself.
        EncryptedRequest request = new EncryptedRequest(context,
                false, new RequestListener() {

            @Override
            public void onSuccess(String response) {
                Logger.error(response);

                // 处理json数据
                try {
                    JSONObject obj = new JSONObject(response);
                    // getInt, getString and getJSONObject throw JSONException when a key is
                    // missing, which the catch below handles.
                    int errorCode = obj.getInt("error_code");
                    String message = obj.getString("message");
                    // error_code 0 means the order was created; any other code shows the server's
                    // message as a toast.
                    if (errorCode == 0) {
                        JSONObject objData=obj.getJSONObject("data");
                        // 跳转到 支付页面
                        String newOrderId=objData.getString("order_id");
                        Intent intent=new Intent(context,PayActivity.class);
                        intent.putExtra("order_id",newOrderId);
                        // all_price is taken from the shown text, not from totalMoney, so
                        // PayActivity receives whichever formatting the view currently has.
                        intent.putExtra("all_price",tvPayPrice.getText().toString());
                        intent.putExtra("type","2");
                        intent.putExtra("paystate","0");
                        startActivity(intent);
                    } else {
                        ToastUtil.showShort(message);
                    }
                } catch (JSONException e) {
                    // A malformed response is only printed; the user sees no message and stays on
                    // this screen.
                    e.printStackTrace();
                }

            }

            @Override
            public void onHttpError(int errorNo) {

                // Network and parse failures only log, so the user sees no feedback.
                Logger.error("onErrInterface" + errorNo);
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

        request.setUrl("http://api.example:8116/sportsmapi/createTicketOrder");

        request.addParam("user_id", user_id);// 用户Id
        request.addParam("commodity_id", productId);// 门票商品ID
        // The total is rounded to cents the same way as the display and sent as text, for example
        // "59.7", without fixed decimals.
        request.addParam("total_money", "" + Math.round(totalMoney * 100.0F) / 100.0);// 支付总金额
        // count is the last value set by the quantity listener, or the intent value if the
        // quantity was never changed.
        request.addParam("order_count", "" + count);// 购买数量

        request.start();
    }
}
