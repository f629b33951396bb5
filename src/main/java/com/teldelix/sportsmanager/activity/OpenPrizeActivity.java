/*
 * Shows the draw result of one item period and, below it, a paged list of participation records.
 * onCreate binds the views, reads onepay_id and periods from the intent, puts the inflated content
 * into the pull-to-refresh scroll view, and sends two requests that both carry those values.
 * loadOpenPrize fills the result texts once, while loadLastFifty fetches record pages into items,
 * which the adapter displays. The refresh listener and the request callbacks share pageNo and
 * loadMode, and message 309 on the handler closes the refresh indicators after each page load,
 * whether it worked or not.
 */
package com.teldelix.sportsmanager.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.teldelix.sportsmanager.app.MyApplication;
import com.teldelix.sportsmanager.adapter.OpenRecordAdapter;
import com.teldelix.sportsmanager.base.BaseActivity;
import com.teldelix.sportsmanager.customview.MyListView;
import com.teldelix.sportsmanager.net.EncryptedRequest;
import com.teldelix.sportsmanager.bean.IntegralRank;
import com.teldelix.sportsmanager.response.IntegralRankResponse;
import com.teldelix.sportsmanager.util.Logger;
import com.teldelix.sportsmanager.util.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OpenPrizeActivity extends BaseActivity {
    private Context context = this;
    @Bind(R.id.left_lay)
    LinearLayout left_lay;

    @Bind(R.id.center_name)
    TextView center_name;

    @Bind(R.id.promotion_pulltoscrollview_open)
    PullToRefreshScrollView promotion_pulltoscrollview_open;

    /**
     * The same list instance serves the whole screen and each new adapter wraps it, so the list on
     * screen changes by clearing or adding to it and then calling notifyDataSetChanged.
     */
    private List<IntegralRank.IntegralRankData.IntegralRankItem> items = new ArrayList<>();
    private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");

    private View contentView;
    private MyScrollView scrollView;
    private MyListView listView;
    private OpenRecordAdapter adapter;
    
    private TextView luckNumText;
    private TextView valueAText;
    private TextView participantsText;
    private TextView timeText;
    private LinearLayout resultLayout;
    private TextView getNumText;
    
    /**
     * Both values come from the intent extras; onepayId goes out as hdsp_id and periods as periods
     * on both requests.
     */
    private String onepayId;
    private String periods;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_openprize);
        ButterKnife.bind(this);
        // initData must run first because it reads the ids the request sends and, through
        // bindViews, sets the text views that the success branch of loadOpenPrize writes to.
        initData();
        loadOpenPrize();
    }
    
    private void initData() {
        // The launching intent must carry extras, or getExtras returns null and this line throws.
        onepayId = getIntent().getExtras().getString("onepay_id");
        periods = getIntent().getExtras().getString("periods");
        center_name.setText("开奖详情");
        initViews();
    }
    
    private void initViews() {
        promotion_pulltoscrollview_open = (PullToRefreshScrollView) findViewById(R.id.promotion_pulltoscrollview_open);
        ((HeaderLoadingLayout) promotion_pulltoscrollview_open.getHeaderLoadingLayout()).setProgressStyle(11);
        ((FooterLoadingLayout) promotion_pulltoscrollview_open.getFooterLoadingLayout()).setProgressStyle(11);
        scrollView = promotion_pulltoscrollview_open.getRefreshableView();
        // Inflated without a parent, scaled by viewScaler, then added as the scroll view's
        // content; the result views and the record list are all looked up inside it.
        contentView = LayoutInflater.from(this).inflate(R.layout.open_content, null);
        MyApplication.viewScaler.apply((ViewGroup) contentView);
        scrollView.addView(contentView);
        listView = (MyListView) contentView.findViewById(R.id.open_list);
        // setupRefresh can start the first record load at once, and setupAdapter then needs
        // listView, which is assigned just above.
        setupRefresh();
        bindViews();
    }
    
    private void bindViews() {
        luckNumText = (TextView) contentView.findViewById(R.id.open_num);
        valueAText = (TextView) contentView.findViewById(R.id.open_number_a);
        participantsText = (TextView) contentView.findViewById(R.id.open_neednum);
        timeText = (TextView) contentView.findViewById(R.id.open_time);
        getNumText = (TextView) contentView.findViewById(R.id.open_getnum);
        resultLayout = (LinearLayout) contentView.findViewById(R.id.open_layout);
    }
    
    private void setupAdapter() {
        // Called on each pull-down, so every refresh replaces the adapter but keeps the same items
        // list.
        adapter = new OpenRecordAdapter(context, items);
        listView.setAdapter(adapter);
    }

    /**
     * Page index sent as page_no; it starts at 0 and is replaced by the server's currentNo after
     * each successful page.
     */
    private int pageNo = 0;
    private int pageCount = 1;
    /**
     * 0 for the first or a refreshed load, 1 for load-more; it picks the empty-page toast and
     * decides whether a failed load steps pageNo back.
     */
    private int loadMode = 0;

    private void setupRefresh() {
        promotion_pulltoscrollview_open.setPullLoadEnabled(true);
        // Pull-down refresh is off here, yet onPullDownToRefresh still runs once through doPullRefreshing
        // below, which is what creates the adapter and loads page 0.
        promotion_pulltoscrollview_open.setPullRefreshEnabled(false);
        promotion_pulltoscrollview_open.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<MyScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<MyScrollView> refreshView) {
                // Resetting pageNo to 0 before the request makes the success callback clear items
                // before adding the new page.
                pageNo = 0;
                loadMode = 0;
                setupAdapter();
                loadLastFifty();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<MyScrollView> refreshView) {
                // Incremented before the request and stepped back if the load-more fails.
                pageNo++;
                // Marks the request as load-more, so an empty page shows the no-more toast instead
                // of no-data.
                loadMode = 1;
                loadLastFifty();
            }
        });
        updateRefreshTime();
        // Triggers onPullDownToRefresh immediately with no delay; until it runs, adapter is null and any
        // load-more response would fail on notifyDataSetChanged.
        promotion_pulltoscrollview_open.doPullRefreshing(true, 0);
    }

    // Message 309 marks a finished page load: close both refresh indicators.
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            if (msg.what == 309) {
                // Both indicators are closed because the message does not say whether the load
                // came from a pull-down or a pull-up.
                promotion_pulltoscrollview_open.onPullDownRefreshComplete();
                promotion_pulltoscrollview_open.onPullUpRefreshComplete();
                updateRefreshTime();
            }
        }
    };

    private void updateRefreshTime() {
        String text = formatTime(System.currentTimeMillis());
        promotion_pulltoscrollview_open.setLastUpdatedLabel(text);
    }

    private String formatTime(long lastUpdateTime) {
        String text = "";
        // A time of 0 gives an empty label; the only caller passes the current clock.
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

    public void loadOpenPrize() {
        // No response object is given here, so onSuccess parses the raw JSON string itself.
        EncryptedRequest request = new EncryptedRequest(context, false, new RequestListener() {

            @Override
            public void onSuccess(String data) {
                Logger.error(data);
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String message = jsonObject.getString("message");
                    int error_code = jsonObject.getInt("error_code");
                    // Code 0 reveals the result layout and fills its texts; any other code shows
                    // the server's message and leaves the layout as it was.
                    if (error_code == 0) {
                        resultLayout.setVisibility(View.VISIBLE);
                        JSONObject object = jsonObject.getJSONObject("data");
                        // org.json's getString throws JSONException on a missing key, and the
                        // catch below only prints the trace, so the texts set before that key keep
                        // their values.
                        String value_a = object.getString("value_a");
                        String cyrs = object.getString("cyrs");
                        String last_time = object.getString("last_time");
                        String luck_num = object.getString("luck_num");
                        luckNumText.setText(luck_num);
                        valueAText.setText(value_a);
                        participantsText.setText(cyrs);
                        // last_time goes between the full-width brackets of the fixed sentence
                        // that introduces the record list.
                        timeText.setText("截止该商品最后参与时间【" + last_time + "】网站所有商品的最后50条参与时间记录：");
                        // The lucky number is repeated after an equals sign, e.g. luck_num
                        // 10000123 shows as =10000123.
                        getNumText.setText("=" + luck_num);
                    } else {
                        ToastUtil.showShort(message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onHttpError(int code) {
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
        request.setUrl("http://api.example:8116/sportsmapi/activityDrawDetailService");
        request.addParam("hdsp_id", onepayId);
        request.addParam("periods", periods);
        request.start();
    }
    
    public void loadLastFifty() {
        // onSuccess reads errorCode, currentNo, totalNo and ranks from this object rather than
        // from the raw data string.
        IntegralRankResponse response = new IntegralRankResponse();
        EncryptedRequest request = new EncryptedRequest(context, response, false, new RequestListener() {

            @Override
            public void onSuccess(String data) {
                Logger.error(data);
                if (response.errorCode == 0) {
                    // The refresh indicators close here on errorCode 0 and in
                    // onLastFiftyLoadFailed otherwise.
                    handler.sendEmptyMessageDelayed(309, 0);
                    // Only a page-0 load clears items; load-more pages are appended.
                    if (pageNo == 0) {
                        items.clear();
                    }
                    // pageNo takes the server's page number, so the next pull-up asks for the page
                    // after it: currentNo 2 makes the next page_no 3.
                    pageNo = response.currentNo;
                    pageCount = response.totalNo;
                    OpenPrizeActivity.this.items.addAll(response.ranks);
                    OpenPrizeActivity.this.adapter.notifyDataSetChanged();
                    // An empty page shows the no-data toast on a first load and the no-more toast
                    // on a load-more.
                    if (OpenPrizeActivity.this.loadMode == 0) {
                        if (response.ranks.size() == 0) {
                            ToastUtil.showShortRes(R.string.nodata);
                        }
                    } else {
                        if (response.ranks.size() == 0) {
                            ToastUtil.showShortRes(R.string.nomore);
                        }
                    }
                } else {
                    // A non-zero errorCode shows the server's message and then takes the same
                    // failure path as a network error.
                    ToastUtil.showShort(response.errorMessage);
                    OpenPrizeActivity.this.onLastFiftyLoadFailed();
                }
            }

            @Override
            public void onHttpError(int code) {
                Logger.error("onErrInterface");
                OpenPrizeActivity.this.onLastFiftyLoadFailed();
            }

            @Override
            public void onNoNetwork() {
                Logger.error("onErrNet");
                ToastUtil.showShortRes(R.string.onErrNet);
                OpenPrizeActivity.this.onLastFiftyLoadFailed();
            }

            @Override
            public void onParseError() {
                Logger.error("onErrJsonCreate");
                OpenPrizeActivity.this.onLastFiftyLoadFailed();
            }

            @Override
            public void onHandleError() {
                Logger.error("onErrJsonParser");
                OpenPrizeActivity.this.onLastFiftyLoadFailed();
            }
        });
        request.setUrl("http://api.example:8116/sportsmapi/activityLastFiftyService");
        request.addParam("hdsp_id", onepayId);
        request.addParam("periods", periods);
        request.addParam("page_no", "" + pageNo);
        request.start();
    }

    /**
     * Shared by all failure callbacks. For a load-more, pageNo 2 was raised to 3 before the
     * request; going back to 2 means the next pull-up asks for 3 again, while a first load keeps
     * 0.
     */
    private void onLastFiftyLoadFailed() {
        if (loadMode == 1) {
            pageNo--;
        }
        handler.sendEmptyMessageDelayed(309, 0);
    }
}
