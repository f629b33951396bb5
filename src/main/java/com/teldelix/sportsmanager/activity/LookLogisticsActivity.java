/*
 * Shows the shipment tracking screen for one order. onCreate binds the views, initViews reads the
 * order id and product image URL from the launching intent and starts the image load, and
 * loadLogistics posts that order id with the current user id to the express service. On success
 * the response fills in the receiver's address, name and phone and supplies the trace rows for the
 * list. The courier name and waybill number appear only when shipStatus is "1". Every failure
 * callback only writes a log line, so the screen keeps whatever the layout shows by default.
 */
package com.teldelix.sportsmanager.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.teldelix.callback.RequestListener;
import com.teldelix.sportsmanager.R;
import com.teldelix.sportsmanager.adapter.TrackAdapter;
import com.teldelix.sportsmanager.app.MyApplication;
import com.teldelix.sportsmanager.base.BaseActivity;
import com.teldelix.sportsmanager.bean.TitleBodyBean;
import com.teldelix.sportsmanager.net.EncryptedRequest;
import com.teldelix.sportsmanager.response.ExpressTraceResponse;
import com.teldelix.sportsmanager.util.Logger;
import com.teldelix.sportsmanager.widget.ImageOptions;

import java.util.ArrayList;
import java.util.List;

public class LookLogisticsActivity extends BaseActivity {

    // title
    @Bind(R.id.center_name)
    TextView center_name;
    @Bind(R.id.left_lay)
    LinearLayout left_lay;
    /**
     * Assigned when the object is constructed and used as the Context for the image options, the
     * adapter and the request.
     */
    private Context context = this;
    private TrackAdapter trackAdapter;

    // 物流信息
    @Bind(R.id.logistics_img)
    ImageView logistics_img;
    @Bind(R.id.logistics_address)
    TextView logistics_address;
    @Bind(R.id.logistics_name)
    TextView logistics_name;
    @Bind(R.id.logistics_num)
    TextView logistics_num;

    @Bind(R.id.lv_logistics)
    ListView timeline;
    /**
     * Backs the TrackAdapter built on success; each successful response appends to this list
     * without clearing it.
     */
    public List<TitleBodyBean> trackItems = new ArrayList<>();

    private String orderId;
    private String imageUrl;
    private String expressState;

    @Bind(R.id.logistics_exp_name)
    TextView exp_name;
    @Bind(R.id.logistics_wlbh)
    TextView wlbh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_looklogistics);
        ButterKnife.bind(this);

        // initViews must run first because it sets orderId, which loadLogistics sends as the id
        // parameter.
        initViews();
        loadLogistics();
    }

    private void initViews() {
        center_name.setText("查看物流");
        // getStringExtra returns null when the extra is absent, and that null is what goes out as
        // the id parameter.
        orderId = getIntent().getStringExtra("oneorderid");
        imageUrl = getIntent().getStringExtra("image");

        left_lay.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Loads imageUrl into the header image through the shared ImageLoader, passing the
        // icon_290_180 drawable to the options builder.
        ImageLoader.getInstance().displayImage(imageUrl, logistics_img, ImageOptions.getInstance(context).build(10, context.getResources().getDrawable(R.mipmap.icon_290_180)));
    }

    private void loadLogistics() {
        // The request fills this response object, and onSuccess reads its fields directly, which
        // is why it is final and created before the request.
        final ExpressTraceResponse response = new ExpressTraceResponse();
        EncryptedRequest request = new EncryptedRequest(context, response, false, new RequestListener() {
            @Override
            public void onSuccess(String content) {
                Logger.error(content);
                expressState = response.shipStatus;
                logistics_address.setText(response.address);
                logistics_name.setText(response.contactName);
                logistics_num.setText(response.mobile);
                // The adapter is attached first, and the traces are then added to the same
                // trackItems list it was given.
                timeline.setAdapter(trackAdapter = new TrackAdapter(context, trackItems));
                trackItems.addAll(response.traces);
                // A missing shipStatus shows the waiting text; only the value "1" counts as shipped,
                // every other value shows the waiting text.
                if ("1".equals(expressState)) {//已发货
                    exp_name.setText(response.expressName);// 快递公司名称
                    wlbh.setText(response.waybillNo);// 物流编号
                } else {
                    exp_name.setText("正在等待快递公司揽件");
                }
            }

            // This callback and the three after it differ only in the text they log; none of them
            // updates the views or tells the user.
            @Override
            public void onParseError() {
                Logger.error("onErrJsonCreate");
            }

            @Override
            public void onNoNetwork() {
                Logger.error("onErrNet");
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
        request.setUrl("http://api.example:8116/sportsmapi/activityExpressService");
        // The user id comes from the application-wide user manager, so a user must be logged in
        // for the service to identify the order's owner.
        request.addParam("userid", MyApplication.userManager.getUserId());
        request.addParam("id", orderId);
        request.start();
    }
}
