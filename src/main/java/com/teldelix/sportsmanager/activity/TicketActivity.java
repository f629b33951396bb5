/*
 * Shows one ticket product and lets the user pick a quantity before moving to the order
 * confirmation screen. Product name and prices come from the launching intent in onCreate, while
 * validity date, description and venue details are fetched from the server on every onResume and
 * kept in fields. The buy button copies both sets of fields plus the chosen quantity into the
 * intent for TicketConfirmActivity, so the validity and venue values it forwards are null until
 * the first request has succeeded.
 */
package com.teldelix.sportsmanager.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.teldelix.callback.RequestListener;
import com.teldelix.sportsmanager.R;
import com.teldelix.sportsmanager.app.MyApplication;
import com.teldelix.sportsmanager.base.BaseActivity;
import com.teldelix.sportsmanager.customview.AddAndSubView;
import com.teldelix.sportsmanager.response.VenueInfoResponse;
import com.teldelix.sportsmanager.net.EncryptedRequest;
import com.teldelix.sportsmanager.util.Logger;
import com.teldelix.sportsmanager.util.ToastUtil;

/**
 * 门票详情界面
 */
public class TicketActivity extends BaseActivity {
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
     * 购买按钮布局
     */
    private LinearLayout buyLayout;
    /**
     * 数量
     */
    private AddAndSubView addAndSubView;
    /**
     * 门票名称
     */
    @Bind(R.id.tv_ticket_title)
    TextView tvTicketTitle;
    /**
     * 门票原价
     */
    @Bind(R.id.tv_ticket_old_price)
    TextView tvTicketOldPrice;
    /**
     * 门票现价
     */
    @Bind(R.id.tv_ticket_now_price)
    TextView tvTicketNowPrice;
    /**
     * 有效期
     */
    @Bind(R.id.tv_validity)
    TextView tvValidity;
    /**
     * 详情
     */
    @Bind(R.id.tv_info)
    TextView tvInfo;
    /**
     * 上下文
     */
    private Context context = this;

    /**
     * Read from the intent; used both as the commodity_id request parameter and as an extra for
     * the confirmation screen.
     */
    private String productId;
    private String productOldPrice;
    private String productNowPrice;
    private String productName;
    /**
     * Not read from the intent; filled only in the request's onSuccess and then forwarded by the
     * buy button.
     */
    private String openingDateTo;

    /**
     * These three venue values are set only by onSuccess and are never shown here, only forwarded
     * to TicketConfirmActivity.
     */
    private String venueName;
    private String venuePicUrl;
    private String venueAddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket);
        ButterKnife.bind(this);
        // readIntentExtras must run before initViews, because initViews writes productName and
        // both prices into the text views.
        readIntentExtras();
        initViews();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the return from the confirmation screen, so the shown
        // validity and description and the stored venue fields are refreshed each time.
        loadComboCommodity();
    }

    /**
     * 初始化布局
     */
    private void initViews() {
        centerName.setText("门票");
        leftLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // buy_layout is looked up here with findViewById because this activity's binder does not
        // bind it.
        buyLayout = (LinearLayout) findViewById(R.id.buy_layout);
        buyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // addAndSubView is assigned further down in initViews, but this click can only run
                // after initViews has returned, so it is set by then. A quantity of 0 shows a
                // toast and stops navigation.
                if (addAndSubView.getNum() == 0) {
                    ToastUtil.showShort("数量至少为1");
                } else {
                    Intent intent = new Intent(context, TicketConfirmActivity.class);
                    intent.putExtra("product_id", productId);
                    intent.putExtra("product_name", productName);
                    intent.putExtra("opening_date_to", openingDateTo);
                    intent.putExtra("product_now_price", productNowPrice);
                    // The quantity goes as an int; TicketConfirmActivity reads it with getIntExtra
                    // and a default of 1.
                    intent.putExtra("count", addAndSubView.getNum());

                    intent.putExtra("venue_name", venueName);
                    intent.putExtra("venue_address", venueAddress);
                    intent.putExtra("venue_pic_url", venuePicUrl);
                    startActivity(intent);
                }
            }
        });
        addAndSubView = (AddAndSubView) findViewById(R.id.addAndSubView);
        addAndSubView.setOnNumChangeListener(new AddAndSubView.OnNumChangeListener() {
            @Override
            public void onNumChange(View view, int num) {

                // Any quantity above 9999 resets the control to 1, for example stepping from 9999
                // to 10000 shows 1.
                if (num > 9999) {
                    addAndSubView.setNum(1);

                }
            }
        });
        // ScrollingMovementMethod lets a long description scroll inside its own TextView.
        tvInfo.setMovementMethod(new ScrollingMovementMethod());
        //套餐名称
        tvTicketTitle.setText(productName);
        //原价
        tvTicketOldPrice.setText("￥" + productOldPrice);
        //中间线
        tvTicketOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        //现价
        tvTicketNowPrice.setText("￥" + productNowPrice);
    }

    //---------------------------------------网络相关----------------------------------------------------
    /**
     * 门票详情
     */
    private void loadComboCommodity() {
        // venueInfo is handed to the request and is final so onSuccess can read its fields; the
        // response string itself is only logged.
        final VenueInfoResponse venueInfo = new VenueInfoResponse();
        EncryptedRequest request = new EncryptedRequest(context, venueInfo, false, new RequestListener() {
            @Override
            public void onSuccess(String response) {
                Logger.error(response);
                //有效时间
                openingDateTo = venueInfo.openingDateTo;
                // The validity is both displayed and kept in openingDateTo so the buy button can
                // forward it.
                tvValidity.setText(openingDateTo);
                //详情
                tvInfo.setText(venueInfo.brief);
                //场馆名
                venueName = venueInfo.venueName;
                // 场馆地址
                venueAddress = venueInfo.address;
                //场馆图片
                venuePicUrl = venueInfo.venueImage;
            }

            @Override
            public void onHttpError(int errorNo) {
                // The four error callbacks only log, so the fields keep their previous values,
                // which are null on the first load, and the buy button still works with them.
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
        request.setUrl("http://api.example:8116/sportsmapi/getComboCommodity");
        // The commodity to fetch is the productId taken from the launching intent.
        request.addParam("commodity_id", productId);
        // The progress message is read from the application's string resources, not from this
        // activity.
        request.showProgress(MyApplication.getInstance().getString(R.string.onLoadingDefaultMessage));
        request.start();
    }
    /**
     * 从intent中读取所有的extras内容分别
     * 赋值给到对应的成员变量
     */
    private void readIntentExtras() {
        //商品ID
        productId = getIntent().getStringExtra("product_id");
        //原价
        productOldPrice = getIntent().getStringExtra("product_old_price");
        //现价
        productNowPrice = getIntent().getStringExtra("product_now_price");
        //名称
        productName = getIntent().getStringExtra("product_name");

    }
}
