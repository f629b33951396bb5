/*
 * Lists the past draws of one item page by page and opens the detail screen for a tapped draw.
 * onCreate binds the views, reads onepay_id from the intent and puts the inflated list into the
 * pull-to-refresh scroll view, and setupRefresh then schedules the first load. Pull-down rebuilds
 * the adapter and reloads page 0, pull-up requests the next page, and loadPastDraw merges each
 * answer into items. pageNo and loadMode, shared by the listener and the request callbacks, decide
 * clearing, toasts and the step back on failure, and message 309 on the handler closes the refresh
 * indicators after every load.
 */
package com.teldelix.sportsmanager.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldelix.callback.RequestListener;
import com.teldelix.pulltorefresh.FooterLoadingLayout;
import com.teldelix.pulltorefresh.MyScrollView;
import com.teldelix.pulltorefresh.PullToRefreshScrollView;
import com.teldelix.pulltorefresh.HeaderLoadingLayout;
import com.teldelix.pulltorefresh.PullToRefreshBase;
import com.teldelix.sportsmanager.R;
import com.teldelix.sportsmanager.adapter.PastResultAdapter;
import com.teldelix.sportsmanager.base.BaseActivity;
import com.teldelix.sportsmanager.customview.MyListView;
import com.teldelix.sportsmanager.net.EncryptedRequest;
import com.teldelix.sportsmanager.bean.ItemWrapper;
import com.teldelix.sportsmanager.response.PastDrawListResponse;
import com.teldelix.sportsmanager.util.Logger;
import com.teldelix.sportsmanager.util.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PastActivity extends BaseActivity {
    private Context context = this;
    @Bind(R.id.left_lay)
    LinearLayout left_lay;

    @Bind(R.id.center_name)
    TextView center_name;

    @Bind(R.id.promotion_pulltoscrollview_past)
    PullToRefreshScrollView promotion_pulltoscrollview_past;

    /**
     * The single list behind every adapter built here; a tapped row's position indexes into it.
     */
    private List<ItemWrapper.ItemData.ItemRecord> items = new ArrayList<>();
    private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");

    private MyScrollView scrollView;
    private MyListView listView;
    private PastResultAdapter adapter;

    /**
     * Sent as hdsp_id and passed on unchanged to the detail screen.
     */
    private String onepayId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_past);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        // The launching intent must carry extras, or getExtras returns null and this line throws.
        onepayId = getIntent().getExtras().getString("onepay_id");
        center_name.setText("往期揭晓");
        initViews();
    }

    private void initViews() {
        promotion_pulltoscrollview_past = (PullToRefreshScrollView) findViewById(R.id.promotion_pulltoscrollview_past);
        ((HeaderLoadingLayout) promotion_pulltoscrollview_past.getHeaderLoadingLayout()).setProgressStyle(11);
        ((FooterLoadingLayout) promotion_pulltoscrollview_past.getFooterLoadingLayout()).setProgressStyle(11);
        scrollView = promotion_pulltoscrollview_past.getRefreshableView();
        // Inflated without a parent and added as the scroll view's content; the list is looked up
        // inside it.
        View contentView = LayoutInflater.from(this).inflate(R.layout.past_content, null);
        scrollView.addView(contentView);
        listView = (MyListView) contentView.findViewById(R.id.past_list);
        setupRefresh();
    }

    /**
     * Page index sent as page_no; it is replaced by the server's currentPage after each answer.
     */
    private int pageNo = 0;
    private int pageCount = 1;
    /**
     * 0 for a first or refreshed load, 1 for load-more; it chooses the empty-page toast and
     * decides whether a failure steps pageNo back.
     */
    private int loadMode = 0;

    private void setupAdapter() {
        adapter = new PastResultAdapter(context, items);
        listView.setAdapter(adapter);
        // The click listener is set again with each new adapter; it reads items at click time, so
        // it sees the latest pages.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Intent intent = new Intent(context, OnepayDetailsActivity.class);
                intent.putExtra("onepay_id", onepayId);
                // The clicked record's getPlace value becomes the periods extra, so the detail
                // screen opens that period of the same item.
                intent.putExtra("periods", items.get(position).getPlace());
                startActivity(intent);
            }
        });
    }

    private void setupRefresh() {
        promotion_pulltoscrollview_past.setPullLoadEnabled(true);
        // Both directions are enabled: pull-down reloads from page 0 and pull-up fetches the next
        // page.
        promotion_pulltoscrollview_past.setPullRefreshEnabled(true);
        promotion_pulltoscrollview_past.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<MyScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<MyScrollView> refreshView) {
                pageNo = 0;
                // A new adapter per refresh, wrapping the same items list.
                setupAdapter();
                loadMode = 0;
                loadPastDraw();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<MyScrollView> refreshView) {
                // Raised before the request and stepped back by the failure callbacks if the
                // load-more fails, e.g. 2 becomes 3 and returns to 2.
                pageNo++;
                loadMode = 1;
                loadPastDraw();
            }
        });
        updateRefreshTime();
        // Starts the first page-0 load after 500 ms; onPullDownToRefresh runs then, not during onCreate.
        promotion_pulltoscrollview_past.doPullRefreshing(true, 500);
    }

    // Message 309 marks a finished page load: close both refresh indicators.
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            if (msg.what == 309) {
                promotion_pulltoscrollview_past.onPullDownRefreshComplete();
                promotion_pulltoscrollview_past.onPullUpRefreshComplete();
                updateRefreshTime();
            }
        }
    };

    private void updateRefreshTime() {
        String text = formatTime(System.currentTimeMillis());
        promotion_pulltoscrollview_past.setLastUpdatedLabel(text);
    }

    private String formatTime(long lastUpdateTime) {
        String text = "";
        if (0 == lastUpdateTime) {
            text = "";
        } else {
            text = dateFormat.format(new Date(lastUpdateTime));
        }

        return text;
    }


    @OnClick(R.id.left_lay)
    public void onClick() {
        finish();
    }

    public void loadPastDraw() {
        PastDrawListResponse response = new PastDrawListResponse();

        EncryptedRequest request = new EncryptedRequest(context, response, false, new RequestListener() {
            @Override
            public void onSuccess(String data) {
                // There is no error-code check here: the indicators close and the page is merged
                // whatever the response holds.
                handler.sendEmptyMessageDelayed(309, 0);
                Logger.error(data);
                // Only a page-0 load clears items; later pages are appended.
                if (pageNo == 0) {
                    items.clear();
                }
                // pageNo follows the server, so after currentPage 4 the next pull-up requests
                // page_no 5.
                pageNo = response.currentPage;
                pageCount = response.totalPage;
                PastActivity.this.items.addAll(response.pastDraws);
                PastActivity.this.adapter.notifyDataSetChanged();
                // An empty page shows the no-data toast on a first load and the no-more toast on a
                // load-more.
                if (PastActivity.this.loadMode == 0) {
                    if (response.pastDraws.size() == 0) {
                        ToastUtil.showShortRes(R.string.nodata);
                    }
                } else {
                    if (response.pastDraws.size() == 0) {
                        ToastUtil.showShortRes(R.string.nomore);
                    }
                }
            }

            @Override
            public void onHttpError(int code) {
                Logger.error("onErrInterface");
                handler.sendEmptyMessageDelayed(309, 0);
                // A failed load-more returns pageNo to the last page that loaded, so the next
                // pull-up asks for the same page again; a first load keeps 0.
                if (loadMode == 1) pageNo--;
            }

            @Override
            public void onNoNetwork() {
                Logger.error("onErrNet");
                handler.sendEmptyMessageDelayed(309, 0);
                if (loadMode == 1) pageNo--;
                ToastUtil.showShortRes(R.string.onErrNet);
            }

            @Override
            public void onParseError() {
                Logger.error("onErrJsonCreate");
                handler.sendEmptyMessageDelayed(309, 0);
                if (loadMode == 1) pageNo--;
            }

            @Override
            public void onHandleError() {
                Logger.error("onErrJsonParser");
                handler.sendEmptyMessageDelayed(309, 0);
                if (loadMode == 1) pageNo--;
            }
        });
        request.setUrl("http://api.example:8116/sportsmapi/activityPastDrawService");
        request.addParam("hdsp_id", onepayId);
        // The refresh listener sets pageNo before this call: 0 from pull-down, incremented from
        // pull-up.
        request.addParam("page_no", "" + pageNo);
        request.start();
    }
}
