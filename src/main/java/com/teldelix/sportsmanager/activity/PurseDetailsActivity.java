/*
 * Lists the user's balance history in pages inside a pull-to-refresh scroll view, filtered by four
 * tabs. Tab changes, pull-down and pull-up all call loadRecords, which sends the current pageNo
 * and operType. The response callback either replaces or extends the shared records list and has
 * the adapter redraw. pageNo, operType and loadType are fields set before each request and read
 * again when its response arrives. Every outcome posts message 309 to the handler, which ends the
 * refresh animations and updates the time label.
 */
package com.teldelix.sportsmanager.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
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
import com.teldelix.sportsmanager.adapter.DealRecordAdapter;
import com.teldelix.sportsmanager.app.MyApplication;
import com.teldelix.sportsmanager.base.BaseActivity;
import com.teldelix.sportsmanager.customview.MyListView;
import com.teldelix.sportsmanager.bean.PurseHistoryResponse;
import com.teldelix.sportsmanager.net.EncryptedRequest;
import com.teldelix.sportsmanager.response.BalanceListResponse;
import com.teldelix.sportsmanager.util.Logger;
import com.teldelix.sportsmanager.util.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 余额明细
 * 余额历史接口 tm_balancehisService
 */
public class PurseDetailsActivity extends BaseActivity {
    private Context context = this;

    @Bind(R.id.left_lay)
    LinearLayout left_lay;
    @Bind(R.id.center_name)
    TextView center_name;
    @Bind(R.id.prusedetails_tab)
    TabLayout prusedetails_tab;

    PullToRefreshScrollView pullRefreshScrollView;
    private MyListView listView;
    private DealRecordAdapter adapter;
    private TextView noDataView;
    private List<PurseHistoryResponse.PurseRecordPage.BalanceRecord> records = new ArrayList<PurseHistoryResponse.PurseRecordPage.BalanceRecord>();
    private MyScrollView scrollView;
    /**
     * The pattern gives month-day and 24-hour time, with no year.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");

    /**
     * Page index sent with each request. A pull-up raises it by one, a pull-down or tab change
     * resets it to 0, and each success replaces it with the server's pageIndex.
     */
    private int pageNo = 0;
    private int pageCount = 1;
    // 操作类型，为空代表全部，2支出，1充值，4退款
    private String operType = "";
    //加载方式,0下拉，1上拉
    private int loadType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pursedetails);
        ButterKnife.bind(this);
        // initView comes first because it creates the adapter and starts the first refresh, and
        // the tab listener set in initTabs redraws through that adapter.
        initView();
        initTabs();
    }

    private void initView() {
        center_name.setText("余额明细");
        initContentView();
    }

    // 初始化页面
    private void initContentView() {
        pullRefreshScrollView = (PullToRefreshScrollView) findViewById(R.id.promotion_pulltoscrollview_pd);
        ((HeaderLoadingLayout) pullRefreshScrollView.getHeaderLoadingLayout()).setProgressStyle(11);
        ((FooterLoadingLayout) pullRefreshScrollView.getFooterLoadingLayout()).setProgressStyle(11);
        scrollView = pullRefreshScrollView.getRefreshableView();

        // The content is inflated with no parent and added as the scroll view's child, so the list
        // and the empty view are looked up in it and not in the activity.
        View contentView = LayoutInflater.from(this).inflate(R.layout.pd_content, null);
        scrollView.addView(contentView);

        listView = (MyListView) contentView.findViewById(R.id.pd_list);
        noDataView = (TextView) contentView.findViewById(R.id.pd_nodata);
        initAdapter();
        initRefresh();
    }

    private void initTabs() {
        // Each tab's index becomes its tag, and onTabSelected maps tags 0 to 3 to operType "",
        // "2", "1", "4". For example, the third tab (充值, tag 2) sends oper_type "1".
        String[] names = new String[]{"全部", "支出", "充值", "退款"};
        for (int i = 0; i < names.length; i++) {
            TabLayout.Tab tab = prusedetails_tab.newTab().setText(names[i]);
            tab.setTag(i);
            prusedetails_tab.addTab(tab);
        }
        // Tab 0 is selected before the listener is attached, so this selection loads nothing; the
        // first request comes from initRefresh.
        prusedetails_tab.getTabAt(0).select();
        prusedetails_tab.setTabMode(TabLayout.MODE_FIXED);
        prusedetails_tab.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // 状态切换
                if (tab.getTag().toString().equals("0")) {
                    operType = "";
                } else if (tab.getTag().toString().equals("1")) {
                    operType = "2";
                } else if (tab.getTag().toString().equals("2")) {
                    operType = "1";
                } else if (tab.getTag().toString().equals("3")) {
                    operType = "4";
                }
                // Resetting to page 0 makes the next success clear records instead of appending,
                // and loadType 0 lets it show or hide the empty-list view.
                pageNo = 0;
                loadType = 0;
                loadRecords(operType);
                // Runs before the response arrives, so it only redraws the current rows.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    private void initAdapter() {
        // Builds a new adapter over the records list each time it runs and sets it on the list,
        // replacing any earlier one.
        adapter = new DealRecordAdapter(context, records);
        listView.setAdapter(adapter);
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // 309 is the only message used, sent after each response or failure to end both
            // refresh animations and update the label.
            if (msg.what == 309) {
                pullRefreshScrollView.onPullDownRefreshComplete();
                pullRefreshScrollView.onPullUpRefreshComplete();
                updateRefreshTime();
            }
        }
    };

    private void initRefresh() {
        //设置在上拉或则下拉的时候都刷新
        pullRefreshScrollView.setPullLoadEnabled(true);
        pullRefreshScrollView.setPullRefreshEnabled(true);
        //设置监听器
        pullRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<MyScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<MyScrollView> refreshView) {
                // 下拉拉加载新数据的代码片段
                pageNo = 0;
                // The adapter is created again here; the first one is made with the views, so a
                // tab tapped before the first pull-down has an adapter to redraw.
                initAdapter();
                loadType = 0;
                loadRecords(operType);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<MyScrollView> refreshView) {
                //  上拉加载更多数据的代码片段
                pageNo++;
                loadType = 1;
                loadRecords(operType);
            }
        });
        updateRefreshTime();
        // Starts a pull-down refresh from code; nothing else in setup loads records.
        pullRefreshScrollView.doPullRefreshing(true, 500);
    }

    private void updateRefreshTime() {
        String showText = formatTime(System.currentTimeMillis());
        pullRefreshScrollView.setLastUpdatedLabel(showText);
    }

    private String formatTime(long time) {
        // A zero time gives an empty label; the only caller passes the current time.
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

    public void loadRecords(final String oper_type) {
        // The response object is handed to the request, and onSuccess reads its errorCode,
        // errorMessage, pageIndex, pageCount and records.
        final BalanceListResponse response = new BalanceListResponse();
        EncryptedRequest request = new EncryptedRequest(context, response, false, new RequestListener() {
            @Override
            public void onSuccess(String responseString) {
                // A non-zero errorCode empties the list whatever page was asked for, shows the
                // server's message and ends the refresh, without touching the empty view.
                if (response.errorCode != 0) {
                    records.clear();
                    ToastUtil.showShort(response.errorMessage);
                    adapter.notifyDataSetChanged();
                    handler.sendEmptyMessageDelayed(309, 0);
                    return;
                }
                //提取消息成功，关闭刷新
                handler.sendEmptyMessageDelayed(309, 0);
                Logger.error(responseString);
                // Only page 0 replaces the list; any other page appends. For example, after a
                // pull-up from page 0, pageNo is 1, so the new rows go below the first page, and
                // then pageNo takes the server's pageIndex.
                if (pageNo == 0) {
                    records.clear();
                }
                pageNo = response.pageIndex;
                pageCount = response.pageCount;
                records.addAll(response.records);
                adapter.notifyDataSetChanged();
                // loadType is read when the response arrives, so it reflects the latest pull or
                // tab change. For a fresh list, an empty page shows noDataView in place of the
                // list; for a pull-up, an empty page only shows the nomore toast and keeps the
                // existing rows.
                if (loadType == 0) {
                    if (response.records.size() == 0) {
                        noDataView.setVisibility(View.VISIBLE);
                        listView.setVisibility(View.GONE);
                    } else {
                        noDataView.setVisibility(View.GONE);
                        listView.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (response.records.size() == 0) {
                        ToastUtil.showShortRes(R.string.nomore);
                    }
                }
            }

            @Override
            public void onHttpError(int errorNum) {
                Logger.error("onErrInterface");
                handler.sendEmptyMessageDelayed(309, 0);
                // A failed pull-up undoes its increment, so the next pull-up asks for the same
                // page again. For example, pageNo 2 becomes 3 for the request and goes back to 2.
                if (loadType == 1) pageNo--;
            }

            @Override
            public void onNoNetwork() {
                Logger.error("onErrNet");
                handler.sendEmptyMessageDelayed(309, 0);
                if (loadType == 1) pageNo--;
                // Only this failure path shows a toast; the other failure callbacks just log and
                // end the refresh.
                ToastUtil.showShortRes(R.string.onErrNet);
            }

            @Override
            public void onParseError() {
                Logger.error("onErrJsonCreate");
                handler.sendEmptyMessageDelayed(309, 0);
                if (loadType == 1) pageNo--;
            }

            @Override
            public void onHandleError() {
                Logger.error("onErrJsonParser");
                handler.sendEmptyMessageDelayed(309, 0);
                if (loadType == 1) pageNo--;
            }
        });
        request.setUrl("http://api.example:8116/sportsmapi/tm_balancehisService");
        request.addParam("user_id", MyApplication.userManager.getUserId());
        request.addParam("oper_type", oper_type);
        // The page number is sent as a decimal string alongside the user id from MyApplication and
        // the chosen operation type.
        request.addParam("page_no", pageNo + "");
        request.start();
    }
}
