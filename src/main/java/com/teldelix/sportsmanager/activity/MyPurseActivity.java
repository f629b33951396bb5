/*
 * Shows the signed-in user's wallet balance and links to the recharge and detail screens. onCreate
 * inflates the layout, binds the views and sets up the title bar. Every onResume sends an
 * encrypted request with the user id from the shared userManager and, on success, writes the
 * formatted balance into purse_price. The back area, the back key and the right-hand icon each
 * store a tab flag on userManager before finishing.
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
import com.teldelix.sportsmanager.net.EncryptedRequest;
import com.teldelix.sportsmanager.response.IntegralAccountResponse;
import com.teldelix.sportsmanager.util.AppUtils;
import com.teldelix.sportsmanager.util.Logger;
import com.teldelix.sportsmanager.util.ToastUtil;

public class MyPurseActivity extends BaseActivity{
    private Context context=this;
    @Bind(R.id.center_name)
    TextView center_name;
    @Bind(R.id.left_lay)
    LinearLayout left_lay;
    @Bind(R.id.right_lay)
    LinearLayout right_lay;
    @Bind(R.id.right_search)
    ImageView right_search;
    @Bind(R.id.right_notice)
    ImageView right_notice;

    @Bind(R.id.purse_price)
    TextView purse_price;
    @Bind(R.id.purse_recharge)
    TextView purse_recharge;
    @Bind(R.id.purse_detailslay)
    LinearLayout purse_detailslay;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mypurse);
        // Binding must follow setContentView, since the ids are looked up in the inflated layout,
        // and must precede initTitleBar, which uses the bound fields.
        ButterKnife.bind(this);
        initTitleBar();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Fetching here instead of in onCreate refreshes the balance each time the screen comes
        // back, for example after returning from RechargeActivity.
        loadBalance(context, MyApplication.userManager.getUserId());
    }

    private void initTitleBar()
    {
        center_name.setText("我的钱包");
        right_lay.setVisibility(View.VISIBLE);
        right_notice.setVisibility(View.GONE);
        // right_search shows the home image; its click stores tab flag "0" and finishes.
        right_search.setImageResource(R.mipmap.home);
    }

    @OnClick({R.id.left_lay,R.id.right_search,R.id.purse_recharge,R.id.purse_detailslay})
    public void onClick(View view)
    {
        // Both header exits store a tab flag and finish, left_lay with "1" and right_search with
        // "0"; the two purse rows start RechargeActivity or PurseDetailsActivity and leave this
        // screen on the back stack.
        switch (view.getId())
        {
            case R.id.left_lay:
                MyApplication.userManager.setTabFlag("1");
                finish();
                break;
            case R.id.right_search:
                MyApplication.userManager.setTabFlag("0");
                finish();
                break;
            case R.id.purse_recharge:
                startActivity(new Intent(context,RechargeActivity.class));
                break;
            case R.id.purse_detailslay:
                startActivity(new Intent(context,PurseDetailsActivity.class));
                break;
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            MyApplication.userManager.setTabFlag("1");
            finish();
        }
        // The event is passed on to super even after finish, so the default key handling still
        // runs.
        return super.onKeyDown(keyCode, event);

    }
    /**
     * 余额
     */
    public void loadBalance(Context context, String userId)
    {
        // The request fills this response before onSuccess, which then reads errorCode,
        // errorMessage and account from it instead of parsing strResult.
        final IntegralAccountResponse response=new IntegralAccountResponse();
        EncryptedRequest request=new EncryptedRequest(context, response, false, new RequestListener() {
            @Override
            public void onSuccess(String strResult) {
                Logger.error(strResult);
                // Any non-zero errorCode shows the server's message and leaves the balance label
                // unchanged.
                if (response.errorCode!=0){
                    ToastUtil.showShort(response.errorMessage);
                }else {
                    purse_price.setText(AppUtils.formatPrice(response.account.cBalance));
                }
            }

            @Override
            public void onHttpError(int code) {
                // HTTP, network and parse failures are only logged, so the label keeps its
                // previous text.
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
        request.setUrl("http://api.example:8116/sportsmapi/tm_currbalanceService");

        request.addParam("user_id",userId);//用户id

        request.start();
    }

}
