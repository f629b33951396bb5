/*
 * Shows the details of one period of an item and the screen's actions for it. onCreate reads
 * onepay_id and periods from the intent, inflates a content layout into a pull-to-refresh scroll
 * view and looks up its views; each onResume starts a pull-down refresh. The refresh resets the
 * participant adapter and calls loadData, which fills the banner, texts, progress bar and the
 * user's codes, then stores status fields. setupClickListeners picks the visible sections and the
 * bottom-button action from those fields, and loadPaidUsers fills the participant list. Message
 * 309 ends the refresh, and in status "0" a one-second countdown starts another refresh when it
 * runs out.
 */
package com.teldelix.sportsmanager.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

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
import com.teldelix.sportsmanager.adapter.DetailsAdapter;
import com.teldelix.sportsmanager.adapter.GridAdapter;
import com.teldelix.sportsmanager.app.MyApplication;
import com.teldelix.sportsmanager.base.BaseActivity;
import com.teldelix.sportsmanager.customview.CommonUtils;
import com.teldelix.sportsmanager.customview.DetailImageView;
import com.teldelix.sportsmanager.customview.ImageTask;
import com.teldelix.sportsmanager.customview.MyListView;
import com.teldelix.sportsmanager.dialog.ShareDialog;
import com.teldelix.sportsmanager.bean.DetailWrapper;
import com.teldelix.sportsmanager.bean.TipsResult;
import com.teldelix.sportsmanager.net.EncryptedRequest;
import com.teldelix.sportsmanager.response.ActivityDetailResponse;
import com.teldelix.sportsmanager.response.PaidUserListResponse;
import com.teldelix.sportsmanager.widget.ImageOptions;
import com.teldelix.sportsmanager.util.Logger;
import com.teldelix.sportsmanager.util.ToastUtil;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class OnepayDetailsActivity extends BaseActivity implements ViewSwitcher.ViewFactory {
    @Bind(R.id.bottom_layout)
    RelativeLayout bottom_layout;
    @Bind(R.id.center_name)
    TextView center_name;
    @Bind(R.id.left_lay)
    LinearLayout left_lay;
    @Bind(R.id.onedetails_bottom)
    TextView onedetails_bottom;
    @Bind(R.id.right_lay)
    LinearLayout right_lay;
    @Bind(R.id.right_notice)
    ImageView right_notice;
    @Bind(R.id.right_search)
    ImageView right_search;
    @Bind(R.id.right_txt)
    TextView right_txt;
    /**
     * Assigned in initViews. The handler, the countdown task and onResume all use it, so none of
     * them may run before onCreate has finished.
     */
    PullToRefreshScrollView pullToRefreshView;
    private View contentView;
    private MyScrollView scrollView;
    private DetailsAdapter detailsAdapter;
    private MyListView listView;
    private GridAdapter gridAdapter;
    private DetailImageView bannerView = null;
    private ImageSwitcher imageSwitcher;
    private int[] positions;
    private Context context = this;
    /**
     * This list is shared with DetailsAdapter. loadPaidUsers changes it in place and then calls
     * notifyDataSetChanged, so it must stay the same object that setupAdapter passes to each new
     * adapter.
     */
    private List<TipsResult.TipGroup.TipEntry> entries = new ArrayList<>();
    /**
     * Month-day hour:minute with no year. It is used only for the pull-to-refresh "last updated"
     * label.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");
    /**
     * Message 309 is the single "loading finished" signal. Every exit path of loadData and of
     * loadPaidUsers posts it, so the pull-to-refresh header always stops spinning
     * and the refresh label is updated.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 309) {
                pullToRefreshView.onPullDownRefreshComplete();
                pullToRefreshView.onPullUpRefreshComplete();
                updateRefreshTime();
            }
        }
    };
    private List<DetailWrapper.DetailData.DetailRecord> records = new ArrayList<>();
    /**
     * The current user's codes from the last detail response. The first two appear on joinButton1
     * and joinButton2, and the full list goes to JoinCodeActivity. The Serializable cast there
     * works because the field is an ArrayList.
     */
    private List<DetailWrapper.DetailData.DetailRecord> cymNumbers = new ArrayList<>();
    /**
     * The status from the last detail response. "0" and "1" select the first two branches of
     * setupClickListeners and any other value selects the last one. The defaults matter only until
     * the first successful load.
     */
    private String state = "2";
    /**
     * The user's participation count as text. Empty means not joined in every branch, and status
     * "1" also treats "0" as not joined.
     */
    private String orderCyrc = "";
    /**
     * In the not-joined and finished branches, "0" versus any other value decides whether the
     * bottom button leads to other items or to the latest period.
     */
    private String sfghd = "0";
    public List<DetailWrapper.DetailData.DetailOption> bannerItems = new ArrayList<>();
    /**
     * This is the period the server returned, not the requested one. It is forwarded to child
     * screens and sent by loadPaidUsers, while periods holds the intent value that every loadData
     * sends.
     */
    private String currentPeriods = "";
    /**
     * Reset to 0 on each pull-down so that the next successful loadPaidUsers clears entries before
     * it appends. After that it holds the server's currentPage.
     */
    private int pageNo = 0;
    private int pageCount = 1;
    /**
     * The seconds until the draw, as text. Integer.parseInt reads it, and an empty value hides the
     * countdown label.
     */
    private String countdownText = "";
    private String onepayId;
    private String title;
    private String image;
    private String clickUrl;
    private String price;
    /**
     * One Timer per activity. It is cancelled in onDestroy, and also when the countdown drops
     * below zero.
     */
    Timer timer = new Timer();
    private int countdown;
    private int pendingCount = 0;
    private String periods;
    private TextView periodText, titleText, joinCountText, descText, progressText, joinButton1, joinButton2, totalText, needText,
            loginText, noJoinText, priceText, costText;
    private ProgressBar progressBar;
    private LinearLayout imageTextLayout, joinLayout, recordMoreLayout, onceLayout, inProgressLayout, willLayout, needLayout, edLayout, loginLayout, loggedCodeLayout,
            shangweiLayout, detailsLayout, oooLayout;
    private TextView willNumText, willTimeText, edTotalText, edStateText, edLuckNumText, edLuckNameText, edJoinNumText, edTimeText;
    View lineView;
    private ImageView adLeft, adRight;
    /**
     * The remaining count (sycyrc). It is forwarded to the web and order screens.
     */
    private String overplusNumber;
    /**
     * 投注倒计时
     */
    TimerTask countdownTask = new TimerTask() {
        // This runs on the Timer's thread, so the counter and view changes are posted to the main
        // thread. Example: a countdown of 3 shows 2s, 1s, 0s and then -1s. At -1 the timer is
        // cancelled, the label is hidden and a refresh starts after 200 ms.
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    countdown--;
                    willTimeText.setText(countdown + "s");
                    if (countdown < 0) {
                        timer.cancel();
                        willTimeText.setVisibility(View.GONE);
                        pullToRefreshView.doPullRefreshing(true, 200L);
                    }
                }
            });
        }
    };
    private boolean initialized = true;
    /**
     * The share fields stay null until a detail load succeeds, and the share dialog receives
     * whatever values they hold at the time of the click.
     */
    private String shareTitle;
    private String shareSynopsis;
    private String sharePhoto;
    private String shareUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onepaydetails);
        // Binding must come after setContentView so the ids resolve, and before initData, which
        // writes into the bound views.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        // getExtras() is dereferenced directly, so every launcher must supply extras. Launchers in
        // this class pass onepay_id and pass an empty periods when opening the latest period.
        onepayId = getIntent().getExtras().getString("onepay_id");
        periods = getIntent().getExtras().getString("periods");
        center_name.setText("欢乐Go详情");
        right_lay.setVisibility(View.VISIBLE);
        right_txt.setVisibility(View.GONE);
        // The right-hand icons are repurposed: right_search becomes share and right_notice becomes
        // home, and onClick maps them to those actions.
        right_search.setImageResource(R.mipmap.share);
        right_notice.setImageResource(R.mipmap.home);
        initViews();

    }

    /**
     * This runs after every successful detail load. It clears the banner, rebuilds it from
     * bannerItems and resets the arrow listeners. With 3 items, page 0 hides the left arrow, page
     * 2 hides the right arrow and page 1 shows both.
     */
    private void setupBanner() {
        adLeft = (ImageView) contentView.findViewById(R.id.ad_left);
        adRight = (ImageView) contentView.findViewById(R.id.ad_right);
        bannerView = new DetailImageView(this.context);
        bannerView = (DetailImageView) contentView.findViewById(R.id.onedetails_rv);
        bannerView.setImgChangeInterception(new DetailImageView.OnImgChangeListener() {
            @Override
            public void onPageChanged(int page, int pageCount) {
                if (page == 0) {
                    adLeft.setVisibility(View.GONE);
                    adRight.setVisibility(View.VISIBLE);
                } else if (page == pageCount - 1) {
                    adRight.setVisibility(View.GONE);
                    adLeft.setVisibility(View.VISIBLE);
                } else {
                    adLeft.setVisibility(View.VISIBLE);
                    adRight.setVisibility(View.VISIBLE);
                }
            }
        });
        bannerView.clearItems();

        adLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bannerView.showPrevious();
            }
        });
        adRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bannerView.showNext();
            }
        });
        // With no items a placeholder image is added and the arrows keep their current visibility.
        // With exactly one item both arrows are hidden (the earlier branch has already excluded
        // 0). With more than one item only the right arrow is shown until the first page change.
        if (bannerItems.size() == 0) {
            bannerView.addImageResource(R.mipmap.icon_banner750_390, null);
        } else if (bannerItems.size() <= 1) {
            adLeft.setVisibility(View.GONE);
            adRight.setVisibility(View.GONE);
        } else if (bannerItems.size() > 1) {
            adRight.setVisibility(View.VISIBLE);
        }
        for (int i = 0; i < bannerItems.size(); i++) {
            // The index is copied into a final local so that each task loads its own item's label
            // when the banner calls loadInto.
            final int index = i;
            bannerView.addImage(new ImageTask() {
                @Override
                public void loadInto(ImageView imageView) {
                    // getLabel supplies the image address. The default banner drawable is passed
                    // into the display options used for this request.
                    ImageLoader.getInstance().displayImage(bannerItems.get(index).getLabel(), imageView,
                            ImageOptions.getInstance(context).optionsWithDrawable(context.getResources().getDrawable(R.mipmap.icon_banner750_390)));
                }

                @Override
                public void load() {

                }
            });
        }
    }

    /**
     * This is the ViewFactory callback: each call returns a fresh ImageView for a switcher to use
     * as a child.
     */
    @Override
    public View makeView() {
        return new ImageView(this);
    }

    /**
     * The order matters. contentView must be inflated, scaled and added before bindViews and the
     * list lookup, setupAdapter needs listView, and setupRefresh comes last because it scrolls the
     * view that now holds the content.
     */
    private void initViews() {
        pullToRefreshView = (PullToRefreshScrollView) findViewById(R.id.promotion_pulltoscrollview_onedetails_list);
        ((HeaderLoadingLayout) pullToRefreshView.getHeaderLoadingLayout()).setProgressStyle(11);
        ((FooterLoadingLayout) pullToRefreshView.getFooterLoadingLayout()).setProgressStyle(11);
        scrollView = (MyScrollView) pullToRefreshView.getRefreshableView();
        contentView = LayoutInflater.from(this).inflate(R.layout.onedetails_content, null);
        // MyApplication.viewScaler is applied to the inflated tree before it is attached to the
        // scroll view.
        MyApplication.viewScaler.apply((ViewGroup) contentView);
        scrollView.addView(contentView);
        bindViews();
        listView = (MyListView) contentView.findViewById(R.id.onedetails_list);
        setupAdapter();
        setupRefresh();

    }

    private void bindViews() {
        detailsLayout = (LinearLayout) contentView.findViewById(R.id.onedetails_layout);
        oooLayout = (LinearLayout) contentView.findViewById(R.id.oooo_layout);
        lineView = contentView.findViewById(R.id.oooo_line);
        joinCountText = (TextView) contentView.findViewById(R.id.onedetails_peonum);
        joinButton1 = (TextView) contentView.findViewById(R.id.one_join1);
        joinButton2 = (TextView) contentView.findViewById(R.id.one_join2);
        priceText = (TextView) contentView.findViewById(R.id.onepay_price);
        costText = (TextView) contentView.findViewById(R.id.onepay_cost);
        noJoinText = (TextView) contentView.findViewById(R.id.one_shangwei_yes);
        shangweiLayout = (LinearLayout) contentView.findViewById(R.id.one_shangwei);
        loggedCodeLayout = (LinearLayout) contentView.findViewById(R.id.one_logined_codelay);
        needLayout = (LinearLayout) contentView.findViewById(R.id.onedetails_ed_need);
        inProgressLayout = (LinearLayout) contentView.findViewById(R.id.onedetails_inglay);
        willLayout = (LinearLayout) contentView.findViewById(R.id.onedetails_willlay);
        loginLayout = (LinearLayout) contentView.findViewById(R.id.one_loginlay);
        loginText = (TextView) contentView.findViewById(R.id.one_login);
        periodText = (TextView) contentView.findViewById(R.id.onedetails_num);
        titleText = (TextView) contentView.findViewById(R.id.onedetails_title);
        descText = (TextView) contentView.findViewById(R.id.onedetails_describe);
        progressText = (TextView) contentView.findViewById(R.id.onedetails_progress);
        progressBar = (ProgressBar) contentView.findViewById(R.id.onedetails_progressbar);
        imageTextLayout = (LinearLayout) contentView.findViewById(R.id.onedetails_imagetxtlay);
        joinLayout = (LinearLayout) contentView.findViewById(R.id.onedetail_join_layout);
        onceLayout = (LinearLayout) contentView.findViewById(R.id.onedetails_oncelay);
        totalText = (TextView) contentView.findViewById(R.id.onedetails_totalnum);
        needText = (TextView) contentView.findViewById(R.id.onedetails_neednum);
        willNumText = (TextView) contentView.findViewById(R.id.onedetails_will_num);
        willTimeText = (TextView) contentView.findViewById(R.id.onedetails_will_time);
        recordMoreLayout = (LinearLayout) contentView.findViewById(R.id.onedetails_recordmorelay);
        edTotalText = (TextView) contentView.findViewById(R.id.onedetails_ed_total);
        edStateText = (TextView) contentView.findViewById(R.id.onedetails_ed_state);
        edLuckNumText = (TextView) contentView.findViewById(R.id.onedetails_ed_lucknum);
        edLuckNameText = (TextView) contentView.findViewById(R.id.onedetails_ed_luckname);
        edJoinNumText = (TextView) contentView.findViewById(R.id.onedetails_ed_joinnum);
        edLayout = (LinearLayout) contentView.findViewById(R.id.onedetails_edlay);
        edTimeText = (TextView) contentView.findViewById(R.id.onedetails_ed_time);
    }

    private void setupAdapter() {
        detailsAdapter = new DetailsAdapter(context, entries);
        listView.setAdapter(detailsAdapter);
    }

    /**
     * Configure the refresh events of the lists.
     */
    private void setupRefresh() {
        // Only pull-down is enabled, which is why onPullUpToRefresh is left empty.
        pullToRefreshView.setPullLoadEnabled(false);
        pullToRefreshView.setPullRefreshEnabled(true);
        pullToRefreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<MyScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<MyScrollView> refreshView) {
                // Resetting pageNo makes the next participant load replace the list rather than
                // append to it. A new adapter is built on the same entries list.
                pageNo = 0;
                setupAdapter();
                loadData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<MyScrollView> refreshView) {
            }
        });
        // The label starts with the current time and is updated again whenever message 309
        // arrives.
        updateRefreshTime();
        ((MyScrollView) pullToRefreshView.getRefreshableView()).smoothScrollTo(0, 0);
    }

    private void updateRefreshTime() {
        String text = formatTime(System.currentTimeMillis());
        pullToRefreshView.setLastUpdatedLabel(text);
    }

    private String formatTime(long millis) {
        // The guard returns an empty label for 0 rather than formatting the epoch.
        if (0 == millis) {
            return "";
        }
        return dateFormat.format(new Date(millis));
    }

    @OnClick({R.id.left_lay, R.id.right_search, R.id.right_notice})
    public void onClick(View view) {
        switch (view.getId()) {
             case R.id.left_lay:
                finish();
                break;
            case R.id.right_search:
                ShareDialog dialog2 = new ShareDialog();
                dialog2.showShareDialog(context, sharePhoto, shareTitle, shareSynopsis, shareUrl);
                break;
            case R.id.right_notice:
                // No intent flags are set, so this screen stays on the back stack underneath
                // MainActivity.
                startActivity(new Intent(context, MainActivity.class));
                break;
        }
    }

    /**
     * Called after every successful loadData, once state, orderCyrc, sfghd and countdownText are
     * updated. Status "0" shows willLayout, "1" shows inProgressLayout, and other values show
     * needLayout and edLayout. In each status the login prompt replaces the participation rows
     * when the user id is null or empty.
     */
    private void setupClickListeners() {
        imageTextLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, OneWebActivity.class);
                intent.putExtra("title", title);
                intent.putExtra("onepay_id", onepayId);
                intent.putExtra("periods", currentPeriods);
                intent.putExtra("image", image);
                intent.putExtra("state", state);
                intent.putExtra("ClickUrl", clickUrl);
                intent.putExtra("price", price);
                intent.putExtra("overplus_number", overplusNumber);
                startActivity(intent);
            }
        });
        onceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, PastActivity.class)
                        .putExtra("onepay_id", onepayId)
                );
            }
        });
        recordMoreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, AllUserActivity.class);
                intent.putExtra("onepay_id", onepayId);
                intent.putExtra("periods", currentPeriods);
                startActivity(intent);
            }
        });
        edLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, OpenPrizeActivity.class);
                intent.putExtra("onepay_id", onepayId);
                intent.putExtra("periods", currentPeriods);
                startActivity(intent);
            }
        });
        loggedCodeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, JoinCodeActivity.class);
                // The list is passed as one Serializable extra, which the receiving screen reads
                // back under the key "joincodelist".
                intent.putExtra("joincodelist", (Serializable) cymNumbers);
                startActivity(intent);
            }
        });
        // Status "0": the bottom button finishes this screen and reopens it with an empty periods
        // value for the latest period.
        if (state.equals("0")) {
            onedetails_bottom.setText("查看最新期");
            bottom_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                    Intent intent1 = new Intent(context, OnepayDetailsActivity.class);
                    intent1.putExtra("onepay_id", onepayId);
                    intent1.putExtra("periods", "");
                    startActivity(intent1);
                }
            });
            willLayout.setVisibility(View.VISIBLE);
            inProgressLayout.setVisibility(View.GONE);
            needLayout.setVisibility(View.GONE);
            edLayout.setVisibility(View.GONE);
            if (CommonUtils.isNullOrEmpty(MyApplication.userManager.getUserId())) {
                loginLayout.setVisibility(View.VISIBLE);
                shangweiLayout.setVisibility(View.GONE);
                loggedCodeLayout.setVisibility(View.GONE);
                loginText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(context, LoginActivity.class));
                    }
                });
            } else {
                loginLayout.setVisibility(View.GONE);
                if (CommonUtils.isNullOrEmpty(orderCyrc)) {
                    shangweiLayout.setVisibility(View.VISIBLE);
                    loggedCodeLayout.setVisibility(View.GONE);
                    if (sfghd.equals("0")) {
                        noJoinText.setText("您尚未参与本期，抢购其他商品");
                    } else {
                        noJoinText.setText("您尚未参与本期，参与最新期");
                    }

                } else {
                    shangweiLayout.setVisibility(View.GONE);
                    loggedCodeLayout.setVisibility(View.VISIBLE);
                }
            }
            // The first time a countdown arrives the label is still empty, so the task is
            // scheduled. Later loads only reset the counter and let the scheduled task continue.
            // Example: "30" schedules the task, and a later "12" just shows 12s.
            if (!CommonUtils.isNullOrEmpty(countdownText)) {
                if (CommonUtils.isNullOrEmpty(willTimeText.getText().toString())) {
                    // parseInt throws NumberFormatException if countdownText is not a plain
                    // integer.
                    countdown = Integer.parseInt(countdownText);
                    willTimeText.setText(countdown + "s");
                    willTimeText.setVisibility(View.VISIBLE);
                    timer.schedule(countdownTask, 1000, 1000);
                } else {
                    countdown = Integer.parseInt(countdownText);
                    willTimeText.setText(countdown + "s");
                    willTimeText.setVisibility(View.VISIBLE);
                }

            } else {
                willTimeText.setVisibility(View.GONE);
            }
        } else if (state.equals("1")) {
            onedetails_bottom.setText("立即参与");
            bottom_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (CommonUtils.isNullOrEmpty(MyApplication.userManager.getUserId())) {
                        startActivity(new Intent(context, LoginActivity.class));
                    } else {
                        Intent intent = new Intent(context, OneFirmOrderActivity.class);
                        intent.putExtra("title", title);
                        intent.putExtra("onepay_id", onepayId);
                        intent.putExtra("periods", currentPeriods);
                        intent.putExtra("image", image);
                        intent.putExtra("price", price);
                        intent.putExtra("overplus_number", overplusNumber);
                        startActivity(intent);
                    }
                }
            });
            willLayout.setVisibility(View.GONE);
            inProgressLayout.setVisibility(View.VISIBLE);
            needLayout.setVisibility(View.GONE);
            edLayout.setVisibility(View.GONE);
            if (CommonUtils.isNullOrEmpty(MyApplication.userManager.getUserId())) {
                loginLayout.setVisibility(View.VISIBLE);
                shangweiLayout.setVisibility(View.GONE);
                loggedCodeLayout.setVisibility(View.GONE);
                loginText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(context, LoginActivity.class));
                    }
                });
            } else {
                loginLayout.setVisibility(View.GONE);
                // Only in this branch is an orderCyrc of "0" treated the same as an empty one.
                if (CommonUtils.isNullOrEmpty(orderCyrc) || orderCyrc.equals("0")) {
                    shangweiLayout.setVisibility(View.VISIBLE);
                    loggedCodeLayout.setVisibility(View.GONE);
                    noJoinText.setText("还没参与？快来抢购吧！");
                } else {
                    shangweiLayout.setVisibility(View.GONE);
                    loggedCodeLayout.setVisibility(View.VISIBLE);
                }
            }
        } else {
            willLayout.setVisibility(View.GONE);
            inProgressLayout.setVisibility(View.GONE);
            needLayout.setVisibility(View.VISIBLE);
            edLayout.setVisibility(View.VISIBLE);
            if (CommonUtils.isNullOrEmpty(MyApplication.userManager.getUserId())) {
                loginLayout.setVisibility(View.VISIBLE);
                shangweiLayout.setVisibility(View.GONE);
                loggedCodeLayout.setVisibility(View.GONE);
                loginText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(context, LoginActivity.class));
                    }
                });
            } else {
                loginLayout.setVisibility(View.GONE);
                if (CommonUtils.isNullOrEmpty(orderCyrc)) {
                    loggedCodeLayout.setVisibility(View.GONE);
                    shangweiLayout.setVisibility(View.VISIBLE);
                    if (sfghd.equals("0")) {
                        noJoinText.setText("您尚未参与本期，抢购其他商品");
                        onedetails_bottom.setText("查看其他商品");
                        bottom_layout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // CLEAR_TOP together with SINGLE_TOP brings an existing
                                // OnePayActivity in the task to the front and removes the
                                // activities above it, rather than stacking a new copy.
                                startActivity(new Intent(context, OnePayActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
                                finish();
                            }
                        });
                    } else {
                        noJoinText.setText("您尚未参与本期，参与最新期");
                        onedetails_bottom.setText("查看最新期");
                        bottom_layout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                finish();
                                Intent intent1 = new Intent(context, OnepayDetailsActivity.class);
                                intent1.putExtra("onepay_id", onepayId);
                                intent1.putExtra("periods", "");
                                startActivity(intent1);
                            }
                        });
                    }
                } else {
                    shangweiLayout.setVisibility(View.GONE);
                    loggedCodeLayout.setVisibility(View.VISIBLE);
                    if (sfghd.equals("0")) {
                        noJoinText.setText("您尚未参与本期，抢购其他商品");
                        onedetails_bottom.setText("查看其他商品");
                        bottom_layout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                finish();
                            }
                        });
                    } else {
                        noJoinText.setText("您尚未参与本期，参与最新期");
                        onedetails_bottom.setText("查看最新期");
                        bottom_layout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                finish();
                                Intent intent1 = new Intent(context, OnepayDetailsActivity.class);
                                intent1.putExtra("onepay_id", onepayId);
                                intent1.putExtra("periods", "");
                                startActivity(intent1);
                            }
                        });
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops the countdown task from posting view updates after the activity is
        // gone.
        timer.cancel();
    }

    /**
     * EncryptedRequest fills detailResponse before it calls onSuccess, and the listener reads its
     * fields from there. The success path does not post 309 itself; it reaches loadPaidUsers, and
     * that call ends the refresh.
     */
    public void loadData() {
        final ActivityDetailResponse detailResponse = new ActivityDetailResponse();
        EncryptedRequest request = new EncryptedRequest(context, detailResponse, false, new RequestListener() {
            @Override
            public void onSuccess(String response) {
                Logger.error(response);
                // errorCode 0 means success. Any other code shows errorMessage and ends the
                // refresh.
                if (detailResponse.errorCode == 0) {
                    detailsLayout.setVisibility(View.VISIBLE);
                    bannerItems.clear();
                    bannerItems.addAll(detailResponse.images);
                    setupBanner();
                    periodText.setText("第" + detailResponse.periods + "期");
                    title = detailResponse.activityName;
                    titleText.setText(title);
                    descText.setText(detailResponse.spms);
                    joinCountText.setText("您已参与" + detailResponse.orderCyrc + "人次");
                    totalText.setText(detailResponse.cyrc);
                    needText.setText(detailResponse.sycyrc);
                    priceText.setText(detailResponse.price);
                    costText.setText(detailResponse.total);
                    overplusNumber = detailResponse.sycyrc;
                    edTotalText.setText("共需" + detailResponse.cyrc + "人次");
                    edLuckNumText.setText(detailResponse.luckNumber);
                    if (detailResponse.nickname.length() > 2) {
                        edLuckNameText.setText(detailResponse.nickname);
                    } else {
                        edLuckNameText.setText(detailResponse.nickname);
                    }
                    edJoinNumText.setText(detailResponse.drawCyrc);
                    edTimeText.setText(detailResponse.drawDate);
                    // Progress is peopleNum divided by cyrc, times 100, with the decimal part cut
                    // off by the substring. Example: cyrc "200" and peopleNum "37" give 18.5,
                    // which shows 18%. A cyrc of 0 keeps the schedule at 0.0, which shows 0%. Both
                    // strings must be non-empty and numeric for parseDouble.
                    if (detailResponse.cyrc.length() > 0 && detailResponse.peopleNum.length() > 0) {
                        double total = Double.parseDouble(detailResponse.cyrc);
                        double progress = Double.parseDouble(detailResponse.peopleNum);
                        double schedule = 0;
                        if (total != 0) {
                            schedule = progress / total * 100;
                        }
                        String schedul = String.valueOf(schedule).substring(0, String.valueOf(schedule).indexOf("."));
                        progressText.setText(schedul + "%");
                        Logger.error(schedul + "mmmmmmmmm");
                        progressBar.setProgress(Integer.parseInt(schedul));
                    }
                    // These fields must be stored before setupClickListeners and loadPaidUsers
                    // below, because those calls read them.
                    clickUrl = detailResponse.url;
                    image = detailResponse.imageName;
                    orderCyrc = detailResponse.orderCyrc;
                    sfghd = detailResponse.sfghd;
                    state = detailResponse.activityStatus;
                    countdownText = detailResponse.countdown;
                    // One code shows only the first button. Two or more codes show the first two.
                    // No codes make both buttons INVISIBLE, which keeps their space in the layout.
                    if (detailResponse.cymNumbers.size() > 0) {
                        cymNumbers.clear();
                        cymNumbers.addAll(detailResponse.cymNumbers);
                        if (detailResponse.cymNumbers.size() == 1) {
                            joinButton1.setVisibility(View.VISIBLE);
                            joinButton1.setText(cymNumbers.get(0).getValue());
                            joinButton2.setVisibility(View.INVISIBLE);
                        } else if (detailResponse.cymNumbers.size() >= 2) {
                            joinButton1.setVisibility(View.VISIBLE);
                            joinButton2.setVisibility(View.VISIBLE);
                            joinButton1.setText(cymNumbers.get(0).getValue());
                            joinButton2.setText(cymNumbers.get(1).getValue());
                        }
                    } else {
                        joinButton1.setVisibility(View.INVISIBLE);
                        joinButton2.setVisibility(View.INVISIBLE);
                    }
                    currentPeriods = detailResponse.periods;
                    price = detailResponse.price;
                    setupClickListeners();
                    loadPaidUsers();
                    ((MyScrollView) pullToRefreshView.getRefreshableView()).smoothScrollTo(0, 0);
                    // UNSPECIFIED specs let oooLayout report its natural content width whatever
                    // its parent's size. For example, contents 320px wide give the divider a width
                    // of 320px.
                    int w = View.MeasureSpec.makeMeasureSpec(0,
                            View.MeasureSpec.UNSPECIFIED);
                    int h = View.MeasureSpec.makeMeasureSpec(0,
                            View.MeasureSpec.UNSPECIFIED);
                    // 测量 oooLayout 的宽度，使分隔线与其等宽
                    oooLayout.measure(w, h);
                    int measuredWidth = oooLayout.getMeasuredWidth();
                    ViewGroup.LayoutParams lp = lineView.getLayoutParams();
                    lp.width = measuredWidth;
                    lineView.setLayoutParams(lp);
                    shareTitle = detailResponse.shareTitle;
                    shareSynopsis = detailResponse.shareSynopsis;
                    sharePhoto = detailResponse.sharePhoto;
                    shareUrl = detailResponse.shareUrl;
                } else {
                    ToastUtil.showShort(detailResponse.errorMessage);
                    // A zero delay still posts the message to the main-thread queue instead of
                    // handling it right away.
                    handler.sendEmptyMessageDelayed(309, 0);
                }
            }

            @Override
            public void onHttpError(int errorCode) {
                Logger.error("onErrInterface");
                handler.sendEmptyMessageDelayed(309, 0);
            }

            @Override
            public void onNoNetwork() {
                Logger.error("onErrNet");
                ToastUtil.showShortRes(R.string.onErrNet);
                handler.sendEmptyMessageDelayed(309, 0);
            }

            @Override
            public void onParseError() {
                Logger.error("onErrJsonCreate");
                handler.sendEmptyMessageDelayed(309, 0);
            }

            @Override
            public void onHandleError() {
                Logger.error("onErrJsonParser");
                handler.sendEmptyMessageDelayed(309, 0);
            }
        });
        request.setUrl("http://api.example:8116/sportsmapi/activityDetailService");
        // hdsp_id takes onepayId and periods is the intent value. user_id comes from userManager
        // at request time.
        request.addParam("hdsp_id", onepayId);
        request.addParam("periods", periods);
        request.addParam("user_id", MyApplication.userManager.getUserId());
        request.start();
    }


    /**
     * Fetches only page "0" of joined users. This call posts 309 on failure too, so if it fails
     * after a good detail load the refresh indicator still stops.
     */
    public void loadPaidUsers() {
        final PaidUserListResponse paidResponse = new PaidUserListResponse();
        EncryptedRequest request = new EncryptedRequest(context, paidResponse, false, new RequestListener() {
            @Override
            public void onSuccess(String response) {
                Logger.error(response);
                if (paidResponse.errorCode == 0) {
                    // 309 is posted before the list changes. Both happen on the main thread, so
                    // the refresh ends and the list updates in the same pass of the queue.
                    handler.sendEmptyMessageDelayed(309, 0);
                    // A pageNo of 0 means a fresh pull-down, so the old participants are dropped
                    // before the new page is appended.
                    if (pageNo == 0) {
                        entries.clear();
                    }
                    pageNo = paidResponse.currentPage;
                    pageCount = paidResponse.totalPage;
                    entries.addAll(paidResponse.paidUsers);
                    detailsAdapter.notifyDataSetChanged();
                    if (entries.size() == 0) {
                    }
                } else {
                    ToastUtil.showShort(paidResponse.errorMessage);
                    handler.sendEmptyMessageDelayed(309, 0);
                }
            }

            @Override
            public void onHttpError(int errorCode) {
                Logger.error("onErrInterface");
                handler.sendEmptyMessageDelayed(309, 0);
            }

            @Override
            public void onNoNetwork() {
                Logger.error("onErrNet");
                ToastUtil.showShortRes(R.string.onErrNet);
                handler.sendEmptyMessageDelayed(309, 0);
            }

            @Override
            public void onParseError() {
                Logger.error("onErrJsonCreate");
                handler.sendEmptyMessageDelayed(309, 0);
            }

            @Override
            public void onHandleError() {
                Logger.error("onErrJsonParser");
                handler.sendEmptyMessageDelayed(309, 0);
            }
        });
        request.setUrl("http://api.example:8116/sportsmapi/activityAllJoinService");
        request.addParam("hdsp_id", onepayId);
        request.addParam("cyrs", "1");
        // currentPeriods was set by the detail response that triggered this call, so the list
        // matches the period on screen.
        request.addParam("periods", currentPeriods);
        request.addParam("page_no", "0");
        request.start();
    }

    @Override
    public void onResume() {
        super.onResume();
            // Each resume, including the first one after onCreate, triggers a visible pull-down
            // refresh. That is where loadData first runs, and screens such as login or order cause
            // a reload when the user returns.
            pullToRefreshView.doPullRefreshing(true, 0);
            ((MyScrollView) pullToRefreshView.getRefreshableView()).smoothScrollTo(0, 200);
    }
}
