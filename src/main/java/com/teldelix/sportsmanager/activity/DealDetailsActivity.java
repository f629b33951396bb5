/*
 * Shows the transaction-detail screen. onCreate inflates the layout and binds twenty-five views
 * through ButterKnife, then initView sets the title text and makes the back area close the
 * activity. The fields are grouped as a title bar, a header and three deallay sections, each
 * section being a container plus its text views.
 */
package com.teldelix.sportsmanager.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.teldelix.sportsmanager.R;
import com.teldelix.sportsmanager.base.BaseActivity;

/**
 * 交易详情界面
 */
public class DealDetailsActivity extends BaseActivity {
    @Bind(R.id.left_lay)
    LinearLayout left_lay;

    @Bind(R.id.center_name)
    TextView center_name;

    @Bind(R.id.deal_price)
    TextView deal_price;
    @Bind(R.id.deal_state)
    TextView deal_state;
    @Bind(R.id.deal_type)
    TextView deal_type;

    @Bind(R.id.deal_timetitle)
    TextView deal_timetitle;
    @Bind(R.id.deal_time)
    TextView deal_time;

    /**
     * Container for the first section; its text views below are bound by their own ids, not looked
     * up through it.
     */
    @Bind(R.id.deallay1)
    LinearLayout deallay1;
    @Bind(R.id.deallay1_pay)
    TextView deallay1_pay;
    @Bind(R.id.deallay1_yue)
    TextView deallay1_yue;
    @Bind(R.id.deallay1_order)
    TextView deallay1_order;

    @Bind(R.id.deallay2)
    LinearLayout deallay2;
    @Bind(R.id.deallay2_type)
    TextView deallay2_type;
    @Bind(R.id.deallay2_pay)
    TextView deallay2_pay;
    @Bind(R.id.deallay2_yue)
    TextView deallay2_yue;
    @Bind(R.id.deallay2_venuename)
    TextView deallay2_venuename;
    @Bind(R.id.deallay2_proname)
    TextView deallay2_proname;
    @Bind(R.id.deallay2_order)
    TextView deallay2_order;

    @Bind(R.id.deallay3)
    LinearLayout deallay3;
    @Bind(R.id.deallay3_path)
    TextView deallay3_path;
    @Bind(R.id.deallay3_venuename)
    TextView deallay3_venuename;
    @Bind(R.id.deallay3_proname)
    TextView deallay3_proname;
    @Bind(R.id.deallay3_price)
    TextView deallay3_price;
    @Bind(R.id.deallay3_time)
    TextView deallay3_time;
    @Bind(R.id.deallay3_order)
    TextView deallay3_order;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which finds every bound id in it and
        // fails on any that are missing. initView runs afterwards because it uses center_name and
        // left_lay.
        setContentView(R.layout.activity_dealdetails);
        ButterKnife.bind(this);
        initView();
    }

    private void initView(){
        center_name.setText("交易详情");

        // Tapping the back area finishes only this activity.
        left_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DealDetailsActivity.this.finish();
            }
        });
    }
}
