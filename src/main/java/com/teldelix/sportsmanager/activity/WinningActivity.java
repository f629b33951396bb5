/*
 * Shows a user's winning result. On creation it binds the three text views and sends one encrypted
 * request. On success the response fills the period and sport name; otherwise the server's error
 * message is toasted. Tapping win_ok opens the order screen with extra "myoo" set to "2". Most
 * failure callbacks only log, and the no-network case also shows a toast.
 */
package com.teldelix.sportsmanager.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldelix.callback.RequestListener;
import com.teldelix.sportsmanager.R;
import com.teldelix.sportsmanager.base.BaseActivity;
import com.teldelix.sportsmanager.net.EncryptedRequest;
import com.teldelix.sportsmanager.response.SportPeriodResponse;
import com.teldelix.sportsmanager.util.Logger;
import com.teldelix.sportsmanager.util.ToastUtil;

public class WinningActivity extends BaseActivity {

    /**
     * Holds the activity as a Context so the anonymous listener can use it, since this inside the
     * listener refers to the listener.
     */
    private Context context = this;
    @Bind(R.id.win_num)
    TextView win_num;
    @Bind(R.id.win_prize)
    TextView win_prize;
    @Bind(R.id.win_ok)
    TextView win_ok;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_winning);
        // Binding must come before loadWinningInfo, because its success callback writes to win_num
        // and win_prize, which are null until bound.
        ButterKnife.bind(this);

        loadWinningInfo();

    }

    @OnClick(R.id.win_ok)
    public void onClick() {
        ToastUtil.showShort("去领奖");
        startActivity(new Intent(context, MyOneOrderActivity.class).putExtra("myoo", "2"));
    }

    public void loadWinningInfo() {
        // The response object is handed to the request, and onSuccess reads its fields rather than
        // the raw result string.
        final SportPeriodResponse sportPeriod = new SportPeriodResponse();
        EncryptedRequest request = new EncryptedRequest(context, sportPeriod, false, new RequestListener() {
            @Override
            public void onSuccess(String result) {
                Logger.error(result);
                // Any nonzero errorCode counts as failure and leaves both text views unchanged.
                if (sportPeriod.errorCode == 0) {
                    win_num.setText(sportPeriod.periods);
                    win_prize.setText(sportPeriod.sportName);
                } else {
                    ToastUtil.showShort(sportPeriod.errorMessage);
                }
            }

            @Override
            public void onHttpError(int errorNo) {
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
        request.setUrl("http://app-server.example:8116/sportsmapi/activityDrawSendService");
        request.start();
    }
}
