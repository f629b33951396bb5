/*
 * Shows every entrant of one match in a grid. onCreate binds the views, reads the match id from
 * the intent, attaches an adapter to a shared list and then requests the entrant list from the
 * server. The request callback refills that same list and tells the adapter to redraw, so the
 * adapter must exist before the request starts. The back area closes the screen.
 */
package com.teldelix.sportsmanager.activity;

import android.content.Context;
import android.os.Bundle;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldelix.callback.RequestListener;
import com.teldelix.sportsmanager.R;
import com.teldelix.sportsmanager.adapter.MatchDetailsAdapter;
import com.teldelix.sportsmanager.base.BaseActivity;
import com.teldelix.sportsmanager.customview.RotateImageView;
import com.teldelix.sportsmanager.bean.EnrollItem;
import com.teldelix.sportsmanager.net.EncryptedRequest;
import com.teldelix.sportsmanager.response.EnrollListResponse2;
import com.teldelix.sportsmanager.util.Logger;
import com.teldelix.sportsmanager.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部参赛者
 */
public class MoreparticipantActivity extends BaseActivity {

    @Bind(R.id.center_name)
    TextView center_name;
    @Bind(R.id.left_lay)
    LinearLayout left_lay;
    @Bind(R.id.more_grid)
    GridView more_grid;
    private RotateImageView rotateImageView = null;
    private Context context = this;
    private MatchDetailsAdapter participantAdapter;
    /**
     * Handed to the adapter in initAdapter; onSuccess clears and refills this same list object
     * rather than replacing it, then calls notifyDataSetChanged.
     */
    private List<EnrollItem> participants = new ArrayList<EnrollItem>();
    private String matchId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_moreparticipant);
        ButterKnife.bind(this);
        // Must be set before loadParticipants runs, because it is sent as the match_id parameter.
        matchId = getIntent().getStringExtra("match_id");
        initTitleBar();
        initAdapter();
        loadParticipants();
        setupPlaceholder();
    }

    private void initTitleBar() {
        center_name.setText("全部参赛者");
    }

    private void initAdapter() {
        participantAdapter = new MatchDetailsAdapter(context, participants);
        more_grid.setAdapter(participantAdapter);
    }

    private void setupPlaceholder() {
    }


    @OnClick(R.id.left_lay)
    public void onClick() {
        finish();
    }

    /**
     * 加载赛事参赛者
     */
    public void loadParticipants() {
        // The response object is handed to the request and read back in onSuccess, where its
        // enrolls list supplies the new entries.
        final EnrollListResponse2 response = new EnrollListResponse2();
        EncryptedRequest req = new EncryptedRequest(context, response, false, new RequestListener() {
            @Override
            public void onSuccess(String resultData) {
                Logger.error(resultData);
                participants.clear();
                participants.addAll(response.enrolls);
                participantAdapter.notifyDataSetChanged();
                // An empty result leaves the grid blank and shows the no-data toast. Of the
                // failures, only the no-network case shows a toast; the others only log and keep
                // the grid as it was.
                if (participants.size() == 0) {
                    ToastUtil.showShortRes(R.string.nodata);
                }
            }

            @Override
            public void onHttpError(int errorCode) {
                Logger.error("onErrInterface");
            }

            @Override
            public void onNoNetwork() {//网络不可用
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
        req.setUrl("http://backend.example:8116/sportsmapi/matchAllEnrollService");
        req.addParam("match_id", matchId);
        // The concatenation turns the literal 0 into the string "0".
        req.addParam("page_size", 0 + "");

        req.start();
    }

}
