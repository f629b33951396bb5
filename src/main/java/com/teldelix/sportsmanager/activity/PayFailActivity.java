/*
 * Shows the payment-result screen with a text button in the header in place of the back button.
 * Tapping the header button closes this screen and also, depending on the type and paystate
 * extras, other payment-flow screens through ActivityStack. Tapping repay_txt closes only this
 * screen.
 */
package com.teldelix.sportsmanager.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldelix.sportsmanager.R;
import com.teldelix.sportsmanager.base.BaseActivity;
import com.teldelix.sportsmanager.util.ActivityStack;

public class PayFailActivity extends BaseActivity {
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

    @Bind(R.id.repay_txt)
    TextView repay_txt;

    private Context context = this;
    /**
     * Read from the intent extras; onClick calls equals on them, so both must be present when
     * right_lay is tapped.
     */
    private String type;
    private String payState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payfail);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        type = getIntent().getExtras().getString("type");
        payState = getIntent().getExtras().getString("paystate");
        center_name.setText("支付结果");
        // The back button is hidden and the right side shows only the text button, so the header
        // offers that single action.
        left_lay.setVisibility(View.INVISIBLE);
        right_lay.setVisibility(View.VISIBLE);
        right_txt.setVisibility(View.VISIBLE);
        right_search.setVisibility(View.GONE);
        right_notice.setVisibility(View.GONE);
        right_txt.setText("完成");
    }

    @OnClick({R.id.right_lay, R.id.repay_txt})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.right_lay:
                finish();
                // Type "0" closes PayActivity plus, for paystate "0", TicketConfirmActivity and
                // BookingConfirmActivity, otherwise VenueOrderInfoActivity; type "3" closes
                // PayActivity plus SignupActivity or SignupdetailsActivity in the same way; any
                // other type closes only this screen.
                if (type.equals("0")) {
                    ActivityStack.getInstance().finishActivity(PayActivity.class);
                    if (payState.equals("0")) {
                        ActivityStack.getInstance().finishActivity(TicketConfirmActivity.class);
                        ActivityStack.getInstance().finishActivity(BookingConfirmActivity.class);
                    } else {
                        ActivityStack.getInstance().finishActivity(VenueOrderInfoActivity.class);
                    }
                } else if (type.equals("3")) {
                    ActivityStack.getInstance().finishActivity(PayActivity.class);
                    if (payState.equals("0")) {
                        ActivityStack.getInstance().finishActivity(SignupActivity.class);
                    } else {
                        ActivityStack.getInstance().finishActivity(SignupdetailsActivity.class);
                    }
                }
                break;
            case R.id.repay_txt:
                // Closes only this screen and leaves any earlier payment screens open.
                finish();
                break;
        }
    }
}
