/*
 * Shows a pull-to-refresh page with an ad banner, a switching strip of draws and a paged activity
 * list, all inside one scroll view. onCreate binds the title bar views, builds the scroll content,
 * attaches the list adapter and the refresh listener, and fetches ads once. List and draw data are
 * fetched only through the refresh listener, which onResume triggers. Every outcome of a list
 * request posts message 309, so the handler ends both pull states and stamps the refresh time. The
 * refresh callbacks and the list request's callbacks share pageNo and loadMode, and the callbacks
 * read them only when the response arrives.
 */
package com.teldelix.sportsmanager.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.teldelix.callback.RequestListener;
import com.teldelix.pulltorefresh.FooterLoadingLayout;
import com.teldelix.pulltorefresh.HeaderLoadingLayout;
import com.teldelix.pulltorefresh.MyScrollView;
import com.teldelix.pulltorefresh.PullToRefreshBase;
import com.teldelix.pulltorefresh.PullToRefreshScrollView;
import com.teldelix.sportsmanager.R;
import com.teldelix.sportsmanager.adapter.PayItemAdapter;
import com.teldelix.sportsmanager.app.MyApplication;
import com.teldelix.sportsmanager.base.BaseActivity;
import com.teldelix.sportsmanager.customview.ImageTask;
import com.teldelix.sportsmanager.customview.MyListView;
import com.teldelix.sportsmanager.customview.RotateImageView;
import com.teldelix.sportsmanager.customview.SwitchViewGroup;
import com.teldelix.sportsmanager.dialog.DialogHelper;
import com.teldelix.sportsmanager.bean.BannerAd;
import com.teldelix.sportsmanager.bean.ListWrapper;
import com.teldelix.sportsmanager.bean.RecordWrapper;
import com.teldelix.sportsmanager.net.EncryptedRequest;
import com.teldelix.sportsmanager.response.ActivityDrawListResponse;
import com.teldelix.sportsmanager.response.ActivityListResponse;
import com.teldelix.sportsmanager.response.AdListResponse;
import com.teldelix.sportsmanager.util.AppUtils;
import com.teldelix.sportsmanager.util.Logger;
import com.teldelix.sportsmanager.util.ToastUtil;
import com.teldelix.sportsmanager.widget.ImageOptions;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class OnePayActivity extends BaseActivity {

    /**
     * ButterKnife.bind in onCreate fills these fields from the listed ids. They are not private
     * because the binder assigns them directly.
     */
    @Bind(R.id.left_lay) LinearLayout left_lay;
    @Bind(R.id.center_name) TextView center_name;
    @Bind(R.id.right_search) ImageView right_search;
    @Bind(R.id.right_notice) ImageView right_notice;
    @Bind(R.id.right_lay) LinearLayout right_lay;
    @Bind(R.id.onepay_top) ImageView onepay_top;
    @Bind(R.id.onepay_phone) ImageView onepay_phone;
    @Bind(R.id.title_bar) LinearLayout titleBar;

    private RotateImageView bannerView = null;
    private View contentView;
    /**
     * Holds the activity itself, used as the Context for requests, dialogs, intents, inflation and
     * image options.
     */
    private Context context = OnePayActivity.this;
    private MyScrollView scrollView;
    PullToRefreshScrollView refreshView;
    SwitchViewGroup switchView;
    private MyListView listView;
    private PayItemAdapter listAdapter;
    /**
     * The same list object is handed to PayItemAdapter, so it is changed in place (clear, addAll)
     * and then followed by notifyDataSetChanged rather than replaced.
     */
    private List<RecordWrapper.RecordData.RecordItem> activityItems = new ArrayList<>();
    /**
     * Formats the last-updated label as a two-digit month and day, then the 24-hour hour and
     * minute.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");
    /**
     * Only message 309 is handled: it finishes both the pull-down and pull-up states and refreshes
     * the label. The handler is created with the activity on the main thread, so this work runs
     * there whichever callback posts the message.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if(msg.what == 309) {   // 更新刷新时间
                refreshView.onPullDownRefreshComplete();
                refreshView.onPullUpRefreshComplete();
                updateRefreshTime();
            }
        }
    };
    int switchIndex, switchCount;
    private List<ListWrapper.ListData.ListItem> drawItems = new ArrayList<>();
    /**
     * bannerItems supplies each banner page's image. adItems holds the last ad list from the
     * server and supplies the click link of the page at the same index.
     */
    List<BannerAd> bannerItems = new ArrayList<>();
    public List<BannerAd> adItems = new ArrayList<>();

    /**
     * pageNo is the page last requested or confirmed by the server. Pull-down resets it to 0,
     * pull-up adds one before the request, and a failed pull-up takes that one back.
     */
    private int pageNo = 0;
    private int pageCount = 1;
    /**
     * loadMode picks which toast shows when a page comes back empty, and whether a failed load
     * steps pageNo back.
     */
    private int loadMode = 0;   // 下拉刷新 0 // 上翻加载 1

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_one_pay);
        // initViews uses the bound fields such as center_name and right_lay, so binding has to
        // come first.
        ButterKnife.bind(this);

        initViews();
    }

    private void initViews() {
        center_name.setText("欢乐Go");
        center_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(context, WinningActivity.class));
            }
        });

        // The right group is shown with only the notice icon, which onClick uses to open the order
        // screen.
        right_lay.setVisibility(View.VISIBLE);
        right_search.setVisibility(View.GONE);
        right_notice.setImageResource(R.mipmap.myorder);

        initScrollView();
        // Ads load once per creation. The list and the draws wait for the refresh that onResume
        // starts.
        loadAdData();
    }

    @OnClick({R.id.left_lay, R.id.onepay_phone, R.id.right_notice, R.id.onepay_top})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_lay:
                finish();
                break;

            case R.id.right_notice:
                Intent intent = new Intent(context, MyOneOrderActivity.class);
                intent.putExtra("myoo", "0");
                startActivity(intent);
                break;

            case R.id.onepay_phone:
                DialogHelper.showCallDialog(context, "0000-12345678", "0");
                break;

            case R.id.onepay_top:
                ((MyScrollView)refreshView.getRefreshableView()).smoothScrollTo(0, 0);
                break;
        }
    }

    private void setupBanner() {
        bannerView = new RotateImageView(context);
        bannerView = (RotateImageView) contentView.findViewById(R.id.onepay_rv);
        bannerView.setPointGravity(Gravity.CENTER);
        // The banner is emptied before pages are added. With no banner items, a single default
        // resource page is added so the banner still shows something.
        bannerView.clearPages();
        if (bannerItems.size() == 0) {
            bannerView.addResourcePage(R.mipmap.icon_banner750_390, null);
        }
        for (int i=0; i<this.bannerItems.size(); i++) {
            final int index = i;
            // Each page captures its own index. Its image comes from bannerItems at that index,
            // with the default banner drawable passed through ImageOptions. Its click link comes
            // from adItems at the same index.
            bannerView.addViewPage(new ImageTask() {

                @Override
                public void loadInto(ImageView icon) {
                    ImageLoader.getInstance().displayImage(bannerItems.get(index).imageUrl, icon,
                            ImageOptions.getInstance(context)
                                    .optionsWithDrawable(context.getResources().getDrawable(R.mipmap.icon_banner750_390)));
                }

                @Override
                public void load() {
                    String url = adItems.get(index).linkUrl;
                    AppUtils.jumpByUrl(context, url);
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each time the activity returns to the front, the refresh view is asked to start a pull
        // refresh (with 500L). This is how the list and draw data get loaded, since onCreate
        // itself requests only ads.
        refreshView.doPullRefreshing(true, 500L);
    }

    private void initScrollView() {
        refreshView = (PullToRefreshScrollView) findViewById(R.id.promotion_pulltoscrollview_onepay);
        HeaderLoadingLayout headerLoadingLayout = (HeaderLoadingLayout) refreshView.getHeaderLoadingLayout();
        headerLoadingLayout.setProgressStyle(11);
        FooterLoadingLayout footerLoadingLayout = (FooterLoadingLayout) refreshView.getFooterLoadingLayout();
        footerLoadingLayout.setProgressStyle(11);
        scrollView = (MyScrollView) refreshView.getRefreshableView();
        // The title bar turns opaque once the content has scrolled more than 50 down and switches
        // to the 0x99-alpha translucent color at 50 or less. For example, y=51 gives opaque and
        // y=50 gives translucent.
        scrollView.setScrollViewListener(new MyScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(MyScrollView scrollView, int x, int y, int oldx, int oldy) {
                if (y>50) {
                    titleBar.setBackgroundColor(Color.parseColor("#F7F7F7"));
                } else {
                    titleBar.setBackgroundColor(Color.parseColor("#99F7F7F7"));
                }
            }
        });
        // The page content is inflated with no parent, scaled by the app-wide view scaler, then
        // added as the scroll view's child. The list, the banner and the switch strip are all
        // looked up inside this view, not in the activity layout.
        contentView = LayoutInflater.from(OnePayActivity.this).inflate(R.layout.onepay_content, null);
        MyApplication.viewScaler.apply((ViewGroup) this.contentView);
        scrollView.addView(contentView);

        listView = (MyListView) contentView.findViewById(R.id.onepay_list);
        switchView = (SwitchViewGroup) contentView.findViewById(R.id.switchViewGroup);
        // The list drives the title bar too: a first visible item of 1 sets it translucent and
        // anything above 1 sets it opaque. A first visible item of 0 leaves the color as it was.
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if(firstVisibleItem == 1) {
                    titleBar.setBackgroundColor(Color.parseColor("#99F7F7F7"));
                } else if (firstVisibleItem>1) {
                    titleBar.setBackgroundColor(Color.parseColor("#F7F7F7"));
                }
            }
        });
        // setupRefresh needs refreshView, which is assigned above, and setupListAdapter needs
        // listView, so both run only after the lookups.
        setupRefresh();
        setupListAdapter();
    }

    private void setupSwitchTabs() {
        // Each call puts drawItems in the switch view in place of the old ones and starts
        // auto-switching again. The tab index is used directly into drawItems.
        switchView.addItems(drawItems);
        switchView.startAutoSwitch();
        switchView.setOnClickTabListener(new SwitchViewGroup.OnTabClickListener() {
            @Override
            public void onTabClick(int index) {
                Intent intent = new Intent(context, OnepayDetailsActivity.class);
                intent.putExtra("onepay_id", drawItems.get(index).id);
                intent.putExtra("periods", drawItems.get(index).name);
                startActivity(intent);
            }
        });
    }

    private void setupListAdapter() {
        // A new adapter is built over the same activityItems list on every call. Pull-down calls
        // this again, so the list view gets a fresh adapter on each refresh.
        listAdapter = new PayItemAdapter(context, activityItems);
        listView.setAdapter(listAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, OnepayDetailsActivity.class);
                intent.putExtra("onepay_id", activityItems.get(position).getName());
                intent.putExtra("periods", activityItems.get(position).getDate());
                startActivity(intent);
            }
        });
    }

    private void setupRefresh() {
        refreshView.setPullLoadEnabled(true);
        refreshView.setPullRefreshEnabled(true);
        refreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<MyScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<MyScrollView> pullToRefreshBase) {
                // Pull-down restarts paging. pageNo 0 makes the next successful response clear
                // activityItems before adding the first page, and loadMode 0 picks the empty-list
                // toast rather than the no-more toast.
                pageNo = 0;
                setupListAdapter();
                loadMode = 0;
                loadActivityList();
                // Draws are fetched only on pull-down. Their results replace drawItems.
                loadDrawList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<MyScrollView> pullToRefreshBase) {
                // Pull-up asks for the next page. For example, pageNo 2 becomes 3 and page_no "3"
                // is sent; if that request fails, an error callback brings pageNo back to 2.
                pageNo ++;
                loadMode = 1;
                loadActivityList();
            }
        });
        // The label shows the current time from the start, before any load finishes.
        updateRefreshTime();
    }

    private void updateRefreshTime() {
        String currTime = formatTime(System.currentTimeMillis());
        refreshView.setLastUpdatedLabel(currTime);
    }

    private String formatTime(long ts) {
        // A zero timestamp gives an empty label instead of a formatted epoch time.
        if(0L == ts) return "";
        Date date = new Date(ts);
        return dateFormat.format(date);
    }

    public void loadAdData() {
        final AdListResponse adResponse = new AdListResponse();
        // onSuccess reads the result from adResponse, which is handed to the request. The raw
        // response string is only logged.
        EncryptedRequest request = new EncryptedRequest(context, adResponse, false, new RequestListener() {
            @Override
            public void onSuccess(String response) {

                Logger.log(response);

                // errorCode 0 means success. A null ads list is then treated as a failed preload
                // and the banner is left alone. Any other code shows the server's error message.
                if(0 == adResponse.errorCode) {
                    adItems = adResponse.ads;
                    if (adItems == null) {
                        ToastUtil.showShort("预加载广告数据失败");
                    } else {
                        bannerItems.addAll(adItems);
                        setupBanner();
                    }
                } else {
                    ToastUtil.showShort(adResponse.errorMessage);
                }
            }

            @Override
            public void onHttpError(int errorCode) {
                // HTTP, parse and handling failures for ads are only logged. Only a missing
                // network shows a toast.
                Logger.log("onErrInterface");
            }

            @Override
            public void onNoNetwork() {
                Logger.log("onErrNet");
                ToastUtil.showShortRes(R.string.onErrNet);
            }

            @Override
            public void onParseError() {
                Logger.log("onErrJsonCreate");
            }

            @Override
            public void onHandleError() {
                Logger.log("onErrJsonParser");
            }
        });
        request.setUrl("http://api.example:8116/sportsmapi/adWebService");
        request.addParam("ad_type", "2");
        request.start();
    }

    public void loadActivityList() {
        final ActivityListResponse activityResponse = new ActivityListResponse();
        EncryptedRequest request = new EncryptedRequest(context, activityResponse, false, new RequestListener() {
            @Override
            public void onSuccess(String response) {
                // A nonzero error code still refreshes the adapter and posts 309 so the pull
                // indicator stops. The items and the paging values stay as they were.
                if (activityResponse.errorCode != 0) {
                    ToastUtil.showShort(activityResponse.errorMessage);
                    listAdapter.notifyDataSetChanged();
                    handler.sendEmptyMessageDelayed(309, 0);
                } else {
                    handler.sendEmptyMessageDelayed(309, 0);
                    Logger.log(response);
                    // Clearing only while pageNo is still 0 lets pull-up pages append. The
                    // server's currentPage then replaces the local value, so the next pull-up
                    // continues from the page the server reported.
                    if (pageNo == 0) activityItems.clear();
                    pageNo = activityResponse.currentPage;
                    pageCount = activityResponse.totalPage;
                    activityItems.addAll(activityResponse.activities);
                    listAdapter.notifyDataSetChanged();
                    if (loadMode == 0) { // 下拉刷新
                        if (activityResponse.activities.size() == 0) {
                            ToastUtil.showShort("暂无活动列表");
                        }
                    } else { // 上翻加载
                        if (activityResponse.activities.size() == 0) {
                            ToastUtil.showShortRes(R.string.nomore);
                        }
                    }
                }
            }

            @Override
            public void onHttpError(int errorCode) {
                Logger.log("onErrInterface");
                // Each failure path posts 309 so the indicator stops. Only for a pull-up does it
                // also undo the increment; a failed pull-down keeps the old list on screen.
                handler.sendEmptyMessageDelayed(309, 0);
                if (loadMode == 1) pageNo--;
            }

            @Override
            public void onNoNetwork() {
                Logger.log("onErrNet");
                ToastUtil.showShortRes(R.string.onErrNet);
                handler.sendEmptyMessageDelayed(309, 0);
                if (loadMode == 1) pageNo--;
            }

            @Override
            public void onParseError() {
                Logger.log("onErrJsonCreate");
                handler.sendEmptyMessageDelayed(309, 0);
                if (loadMode == 1) pageNo--;
            }

            @Override
            public void onHandleError() {
                Logger.log("onErrJsonParser");
                handler.sendEmptyMessageDelayed(309, 0);
                if (loadMode == 1) pageNo--;
            }
        });
        request.setUrl("http://api.example:8116/sportsmapi/activityListService");
        // pageNo is read and sent as decimal text at this moment, so callers set it before calling
        // loadActivityList.
        request.addParam("page_no", "" + pageNo);
        request.start();
    }

    public void loadDrawList() {
        final ActivityDrawListResponse drawResponse = new ActivityDrawListResponse();
        // Draws are fetched with no paging parameter, and each successful response replaces the
        // whole strip.
        EncryptedRequest request = new EncryptedRequest(context, drawResponse, false, new RequestListener() {
            @Override
            public void onSuccess(String response) {
                Logger.log(response);
                if(0 == drawResponse.errorCode) {
                    // On success drawItems and the views are refilled with the latest draws. On an
                    // error code the strip is hidden.
                    drawItems.clear();
                    drawItems.addAll(drawResponse.draws);
                    setupSwitchTabs();
                    switchView.setVisibility(View.VISIBLE);
                } else {
                    switchView.setVisibility(View.GONE);
                    ToastUtil.showShort(drawResponse.errorMessage);
                }
            }

            @Override
            public void onHttpError(int errorCode) {
                // Transport, parse and handling failures leave the strip and drawItems as they
                // were. Only a missing network shows a toast.
                Logger.log("onErrInterface");
            }

            @Override
            public void onNoNetwork() {
                Logger.log("onErrNet");
                ToastUtil.showShortRes(R.string.onErrNet);
            }

            @Override
            public void onParseError() {
                Logger.log("onErrJsonCreate");
            }

            @Override
            public void onHandleError() {
                Logger.log("onErrJsonParser");
            }
        });
        request.setUrl("http://api.example:8116/sportsmapi/activityDrawService");
        request.start();
    }
}
