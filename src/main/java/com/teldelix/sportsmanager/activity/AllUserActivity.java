/*
 * Paged list of the participants in one activity period, shown inside a pull-to-refresh scroll
 * view. Pulling down resets to page 0 with a fresh adapter, and pulling up asks for the next page;
 * both go through loadData. A successful reply appends users to orderList, and every outcome posts
 * message 309 to end the refresh animation and update the time label. pageNo and loadMode are
 * shared between the refresh listener and the request callbacks, so a failed load-more can step
 * pageNo back.
 */
package com.teldelix.sportsmanager.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldelix.pulltorefresh.FooterLoadingLayout;
import com.teldelix.pulltorefresh.HeaderLoadingLayout;
import com.teldelix.pulltorefresh.MyScrollView;
import com.teldelix.pulltorefresh.PullToRefreshBase;
import com.teldelix.pulltorefresh.PullToRefreshScrollView;
import com.teldelix.sportsmanager.R;
import com.teldelix.sportsmanager.adapter.DetailsAdapter;
import com.teldelix.sportsmanager.base.BaseActivity;
import com.teldelix.sportsmanager.customview.MyListView;
import com.teldelix.sportsmanager.bean.TipsResult;
import com.teldelix.sportsmanager.net.EncryptedRequest;
import com.teldelix.sportsmanager.response.PaidUserListResponse;
import com.teldelix.sportsmanager.util.Logger;
import com.teldelix.sportsmanager.util.ToastUtil;
import com.teldelix.callback.RequestListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AllUserActivity extends BaseActivity {
    private Context context = this;
    @Bind(R.id.left_lay) LinearLayout left_lay;
    @Bind(R.id.center_name) TextView center_name;
    private ScrollView scrollView;
    private MyListView listView;

    /**
     * Backs the adapter. It is cleared only when a successful reply arrives while pageNo is 0, so
     * a failed refresh keeps the old rows.
     */
    private List<TipsResult.TipGroup.TipEntry> orderList = new ArrayList<>();
    PullToRefreshScrollView pullToRefreshView;
    private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");
    private DetailsAdapter adapter;

    /**
     * Message 309 ends both the header and the footer refresh, because the code does not track
     * which one started, and then updates the last-updated label.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 309 :
                    pullToRefreshView.onPullDownRefreshComplete();
                    pullToRefreshView.onPullUpRefreshComplete();
                    updateRefreshTime();
                    break;
            }
        }

        ;
    };

    private String onepayId;
    private String periods;
    private int pageNo = 0;
    /**
     * Overwritten by each successful reply's totalPage.
     */
    private int totalPages = 1;
    // 0 = 下拉刷新, 1 = 上拉加载更多
    private int loadMode = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alluser);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        center_name.setText("全部参与用户");
        // Both extras are sent with every page request, as hdsp_id and periods.
        onepayId = getIntent().getExtras().getString("onepay_id");
        periods = getIntent().getExtras().getString("periods");
        initView();
    }

    private void initView() {
        pullToRefreshView = (PullToRefreshScrollView)findViewById(R.id.promotion_pulltoscrollview_alluser);
        ((HeaderLoadingLayout)pullToRefreshView.getHeaderLoadingLayout()).setProgressStyle(11);
        ((FooterLoadingLayout)pullToRefreshView.getFooterLoadingLayout()).setProgressStyle(11);
        // The refreshable view is a ScrollView, so the list layout is inflated and added as its
        // content; the MyListView inside that layout shows the rows.
        scrollView = (ScrollView)pullToRefreshView.getRefreshableView();
        LayoutInflater inflater = LayoutInflater.from(this);
        View detailLay = inflater.inflate(R.layout.alluser_content, null);
        scrollView.addView(detailLay);
        listView = (MyListView)detailLay.findViewById(R.id.alluser_list);
        initRefresh();
    }

    /**
     * A new adapter is made on each pull-down, always over the same orderList instance, so rows
     * that loadData appends show through it.
     */
    private void initAdapter() {
        adapter = new DetailsAdapter(context, orderList);
        listView.setAdapter(adapter);
    }

    private void initRefresh() {
        // 启用上拉加载更多
        pullToRefreshView.setPullLoadEnabled(true);
        // 启用下拉刷新
        pullToRefreshView.setPullRefreshEnabled(true);
        pullToRefreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<MyScrollView>() {
            @Override public void onPullDownToRefresh(PullToRefreshBase<MyScrollView> refreshView) {
                // Reset before loading so loadData requests page_no 0 and its success handler
                // clears the old rows.
                pageNo = 0;
                initAdapter();
                loadMode = 0;
                loadData();
            }

            @Override public void onPullUpToRefresh(PullToRefreshBase<MyScrollView> refreshView) {
                // For example, pageNo 2 becomes 3 and page_no "3" is requested; if that request
                // fails, the error callbacks step it back to 2.
                pageNo++;// 页数+1
                loadMode = 1;
                loadData();
            }
        });
        // 更新时间
        updateRefreshTime();
        // 首次自动刷新
        pullToRefreshView.doPullRefreshing(true, 500);
    }

    /**
     * 更新刷新时间
     */
    private void updateRefreshTime() {
        // Update the LastUpdatedLabel
        String mRefreshTime = formatTime(System.currentTimeMillis());
        // Runs at setup and again after every finished load, through message 309.
        pullToRefreshView.setLastUpdatedLabel(mRefreshTime);
    }

    /**
     * 格式化时间
     */
    private String formatTime(long mRefreshTime) {
        // A timestamp of zero gives an empty label; any other value is shown as month-day
        // hour:minute.
        return 0 == mRefreshTime ? "" : dateFormat.format(new Date(mRefreshTime));
    }

    @OnClick({R.id.left_lay }) public void onClick() {
        finish();
    }

    public void loadData() {
        // The request fills this response object, and onSuccess reads currentPage, totalPage and
        // paidUsers from it.
        final PaidUserListResponse response = new PaidUserListResponse();
        EncryptedRequest request = new EncryptedRequest(context, response, false, new RequestListener() {
            @Override public void onSuccess(String result) {
                // Queued with no delay instead of running inline, so the refresh ends through the
                // handler the same way as in the error paths.
                handler.sendEmptyMessageDelayed(309, 0L);
                Logger.error(result);
                if(pageNo == 0) {
                    orderList.clear();
                }
                // The server's currentPage replaces the local counter, so the next pull-up counts
                // on from the page the server reports.
                pageNo = response.currentPage;
                totalPages = response.totalPage;
                orderList.addAll(response.paidUsers);
                // adapter is created only by initAdapter on the pull-down path, so a pull-down
                // must have run before any reply reaches this line.
                adapter.notifyDataSetChanged();
                // An empty page shows the nodata toast after a refresh but the nomore toast after
                // a load-more.
                if (loadMode == 0) {
                    if (response.paidUsers.size() == 0) ToastUtil.showShortRes(R.string.nodata);
                } else {
                    if (response.paidUsers.size() == 0) ToastUtil.showShortRes(R.string.nomore);
                }
            }

            @Override public void onHttpError(int statusCode) {
                Logger.error("onErrInterface");
                handler.sendEmptyMessage(309);
                // Undoes the pull-up increment so the same page is requested next time; a failed
                // refresh leaves pageNo at 0.
                if (loadMode == 1) pageNo--;
            }

            @Override public void onNoNetwork() {
                Logger.error("onErrNet");
                handler.sendEmptyMessage(309);
                if (loadMode == 1) pageNo--;
                ToastUtil.showShortRes(R.string.onErrNet);
            }

            @Override public void onParseError() {
                Logger.error("onErrJsonCreate");
                handler.sendEmptyMessage(309);
                if (loadMode == 1) pageNo--;
            }

            @Override public void onHandleError() {
                Logger.error("onErrJsonParser");
                handler.sendEmptyMessage(309);
                if (loadMode == 1) pageNo--;
            }
        });
        request.setUrl("http://api.example:8116/sportsmapi/activityAllJoinService");
        request.addParam("hdsp_id", onepayId);
        request.addParam("cyrs", "0");
        request.addParam("periods", periods);
        // The page counter is sent as a decimal string.
        request.addParam("page_no", pageNo + "");
        request.start();
    }
}
