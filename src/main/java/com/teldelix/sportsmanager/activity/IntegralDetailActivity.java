/*
 * Shows the user's points history as a list inside a pull-to-refresh scroll view. onCreate binds
 * the views, sets the title, inflates the list content into the scroll view and registers the
 * refresh listener, then starts the first pull-down. A pull-down resets to page 0 and rebuilds the
 * adapter, and a pull-up moves to the next page. Both then call loadIntegralList, whose callbacks
 * fill the shared integralList and post message 309 to the handler, which closes the header and
 * footer and stamps the update time.
 */
package com.teldelix.sportsmanager.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldelix.callback.RequestListener;
import com.teldelix.pulltorefresh.FooterLoadingLayout;
import com.teldelix.pulltorefresh.HeaderLoadingLayout;
import com.teldelix.pulltorefresh.MyScrollView;
import com.teldelix.pulltorefresh.PullToRefreshBase;
import com.teldelix.pulltorefresh.PullToRefreshScrollView;
import com.teldelix.sportsmanager.R;
import com.teldelix.sportsmanager.adapter.IntegralAdapter;
import com.teldelix.sportsmanager.app.MyApplication;
import com.teldelix.sportsmanager.base.BaseActivity;
import com.teldelix.sportsmanager.customview.MyListView;
import com.teldelix.sportsmanager.bean.IntegralRecords;
import com.teldelix.sportsmanager.net.EncryptedRequest;
import com.teldelix.sportsmanager.response.IntegralRecordResponse;
import com.teldelix.sportsmanager.util.Logger;
import com.teldelix.sportsmanager.util.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class IntegralDetailActivity extends BaseActivity {


    @Bind(R.id.left_lay)
    LinearLayout left_lay;
    @Bind(R.id.center_name)
    TextView center_name;

    private Context context = IntegralDetailActivity.this;

    private TextView emptyView;
    private MyListView listView;
    private MyScrollView scrollView;
    PullToRefreshScrollView refreshScrollView;

    /**
     * This is the single list behind the adapter. Results for page 0 replace its contents, and any
     * later page is added to the end.
     */
    private List<IntegralRecords.IntegralList.IntegralInfo> integralList = new ArrayList<>();
    private IntegralAdapter adapter;

    private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");
    /**
     * The handler is created with no Looper while the activity is being built, so it runs on the
     * main thread. Every request callback posts what 309 to it, and that closes both refresh
     * indicators whichever direction started the load.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            if (msg.what != 309) return;
            refreshScrollView.onPullDownRefreshComplete();
            refreshScrollView.onPullUpRefreshComplete();
            updateRefreshTime();
        }
    };

    /**
     * The page to request. A pull-down sets it to 0 and a pull-up adds 1. A successful reply
     * overwrites it with the server's pageIndex, and a failed pull-up subtracts the 1 again.
     */
    private int pageNo = 0;
    private int totalPages = 1;
    private int loadMode = 0;//加载模式  0为刷新,1为加载更多

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integraldetail);
        ButterKnife.bind(this);
        initTitle();
    }

    private void initTitle() {
        center_name.setText("积分明细");
        initViews();
    }

    private void initViews() {
        refreshScrollView = (PullToRefreshScrollView) findViewById(R.id.promotion_pulltoscrollview_inde);
        ((HeaderLoadingLayout) refreshScrollView.getHeaderLoadingLayout()).setProgressStyle(11);
        ((FooterLoadingLayout) refreshScrollView.getFooterLoadingLayout()).setProgressStyle(11);

        scrollView = (MyScrollView) refreshScrollView.getRefreshableView();
        View scrollContentView = LayoutInflater.from(this).inflate(R.layout.inde_content, null);
        // The list and the empty text belong to inde_content, which is inflated without a parent
        // and added to the scroll view. They are therefore looked up on that inflated view.
        scrollView.addView(scrollContentView);

        listView = (MyListView) scrollContentView.findViewById(R.id.inde_list);
        emptyView = (TextView) scrollContentView.findViewById(R.id.inde_nodata);
        setupRefresh();
    }

    /**
     * Each pull-down builds a new adapter over the same integralList. loadIntegralList calls
     * notifyDataSetChanged on adapter, so it needs the adapter to exist first.
     */
    private void setupAdapter() {
        adapter = new IntegralAdapter(context, integralList);
        listView.setAdapter(adapter);
    }

    private void setupRefresh() {
        refreshScrollView.setPullLoadEnabled(true);
        refreshScrollView.setPullRefreshEnabled(true);
        refreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<MyScrollView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<MyScrollView> refreshView) {
                pageNo = 0;
                loadMode = 0;
                setupAdapter();
                loadIntegralList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<MyScrollView> refreshView) {
                // The page is advanced before the request is sent. For example, 2 becomes 3 for
                // the request, and if the load fails it goes back to 2, so the next pull-up asks
                // for page 3 again.
                pageNo++;
                loadMode = 1;
                loadIntegralList();
            }
        });
        updateRefreshTime();
        // This call comes after setOnRefreshListener so that the refresh it starts reaches the
        // listener above.
        refreshScrollView.doPullRefreshing(true, 500);
    }

    private void updateRefreshTime() {
        long time = System.currentTimeMillis();
        String label = formatTime(time);
        refreshScrollView.setLastUpdatedLabel(label);
    }

    private String formatTime(long time) {
        // A time of zero gives an empty label. Any other time is formatted as MM-dd HH:mm on a
        // 24-hour clock.
        return 0 == time ? "" : dateFormat.format(new Date(time));
    }

    @OnClick({R.id.left_lay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_lay:
                finish();
                break;
        }
    }

    public void loadIntegralList() {
        IntegralRecordResponse response = new IntegralRecordResponse();
        EncryptedRequest request = new EncryptedRequest(context, response, false, new RequestListener() {
            @Override
            public void onSuccess(String result) {
                Logger.error(result);
                // On a server-side error the list and pageNo stay as they are; the adapter is
                // refreshed and the refresh indicators are closed.
                if (response.errorCode != 0) {
                    ToastUtil.showShort(response.errorMessage);
                    adapter.notifyDataSetChanged();
                    handler.sendEmptyMessageDelayed(309, 0);
                    return;
                }
                handler.sendEmptyMessageDelayed(309, 0);
                Logger.error(result);
                // Page 0 replaces the list. Any other page skips the clear, so its records are
                // appended.
                if (pageNo == 0) {
                    integralList.clear();
                }
                // The next pull-up counts up from the page index the server returned.
                pageNo = response.pageIndex;
                totalPages = response.pageCount;
                integralList.addAll(response.records);
                adapter.notifyDataSetChanged();
                // Only a refresh switches between the empty text and the list. A load-more leaves
                // visibility alone and shows the no-more toast only when the whole list is still
                // empty.
                if (loadMode == 0) {
                    if (integralList.size() == 0) {
                        emptyView.setVisibility(View.VISIBLE);
                        listView.setVisibility(View.GONE);
                    } else {
                        emptyView.setVisibility(View.GONE);
                        listView.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (integralList.size() == 0) {
                        ToastUtil.showShortRes(R.string.nomore);
                    }
                }
            }

            @Override
            public void onHttpError(int httpCode) {
                Logger.error("onErrInterface");
                // Undoes the pull-up increment so the same page is tried again. During a refresh
                // pageNo stays at 0.
                if (loadMode == 1) pageNo--;
                handler.sendEmptyMessageDelayed(309, 0);
            }

            @Override
            public void onNoNetwork() {
                Logger.error("onErrNet");
                ToastUtil.showShortRes(R.string.onErrNet);
                if (loadMode == 1) pageNo--;
                handler.sendEmptyMessageDelayed(309, 0);
            }

            @Override
            public void onParseError() {
                Logger.error("onErrJsonCreate");
                if (loadMode == 1) pageNo--;
                handler.sendEmptyMessageDelayed(309, 0);
            }

            @Override
            public void onHandleError() {
                Logger.error("onErrJsonParser");
                if (loadMode == 1) pageNo--;
                handler.sendEmptyMessageDelayed(309, 0);
            }
        });
        request.setUrl("http://api.example:8116/sportsmapi/tm_integralhisService");
        request.addParam("page_no",pageNo+"");
        request.addParam("user_id", MyApplication.userManager.getUserId());
        request.addParam("oper_type","");
        request.start();
    }
}
