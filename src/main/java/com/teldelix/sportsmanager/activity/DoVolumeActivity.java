/*
 * Shows the user's coupon list in a pull-to-refresh scroll view, with two tabs that choose the
 * vol_type request value "1" or "2". onCreate binds the views, sets up the title bar, builds the
 * scroll content and list, then adds the tabs. setupRefresh registers the pull handlers and starts
 * a pull-down, which leads to requestVolumes. The server response fills the shared groups list
 * that the adapter shows, pageNo records the last page returned, and loadType tells the callback
 * whether the request was a refresh or a load-more. Every callback path posts message 309, so the
 * refresh indicators close and the time label updates.
 */
package com.teldelix.sportsmanager.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.teldelix.callback.RequestListener;
import com.teldelix.pulltorefresh.FooterLoadingLayout;
import com.teldelix.pulltorefresh.HeaderLoadingLayout;
import com.teldelix.pulltorefresh.MyScrollView;
import com.teldelix.pulltorefresh.PullToRefreshBase;
import com.teldelix.pulltorefresh.PullToRefreshScrollView;
import com.teldelix.sportsmanager.R;
import com.teldelix.sportsmanager.adapter.DoVolumeAdapter;
import com.teldelix.sportsmanager.app.MyApplication;
import com.teldelix.sportsmanager.base.BaseActivity;
import com.teldelix.sportsmanager.customview.MyListView;
import com.teldelix.sportsmanager.bean.CouponData;
import com.teldelix.sportsmanager.bean.VolumeGroup;
import com.teldelix.sportsmanager.net.EncryptedRequest;
import com.teldelix.sportsmanager.response.VolunteerListResponse2;
import com.teldelix.sportsmanager.util.Logger;
import com.teldelix.sportsmanager.util.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

//可用运动券
public class DoVolumeActivity extends BaseActivity {

    @Bind(R.id.center_name)
    TextView center_name;
    @Bind(R.id.left_lay)
    LinearLayout left_lay;
    @Bind(R.id.dovolume_tab)
    TabLayout dovolume_tab;
    /**
     * Shown instead of the list when a pull-down returns no rows.
     */
    private TextView noDataView; // 无数据显示
    private Context context = this;
    private DoVolumeAdapter adapter;
    /**
     * The adapter holds this same list, so it is cleared and appended in place and redrawn with
     * notifyDataSetChanged.
     */
    private List<VolumeGroup> groups = new ArrayList<>();
    private List<CouponData.CouponList.Coupon> volumes = new ArrayList<>();
    private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm"); // 设置时间格式
    private String volType = "1";   //默认类型： 1：(场馆) 2：(赛事)
    /**
     * Page numbers start at 0; a response whose pageIndex is 0 replaces the list instead of
     * appending to it.
     */
    public int pageNo = 0;  //页标
    public int pageCount = 1;    //总页数

    @Bind(R.id.promotion_dovolume)
    PullToRefreshScrollView promotion_dovolume;   //自定义PullToRefreshScrollView
    private MyScrollView scrollView;
    private MyListView listView;

    /**
     * The handler is created while the activity is constructed, so messages are handled on the
     * main thread, where the refresh views can be touched.
     */
    private Handler refreshHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 309) {
                promotion_dovolume.onPullDownRefreshComplete();
                promotion_dovolume.onPullUpRefreshComplete();
                updateRefreshTime();
            }
        }
    };
    /**
     * Set before each request and read in onSuccess to choose between updating the empty view (0)
     * and showing a "no more" toast (1).
     */
    private int loadType=0;  //0:下拉刷新    1：上拉加载跟多

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before ButterKnife.bind, because binding looks up views in
        // it.
        setContentView(R.layout.activity_dovolume);
        ButterKnife.bind(this);
        initTitleBar();
        initViews();
        initTabs();
    }

    private void initTitleBar() {
        center_name.setText("\u53ef\u7528\u8fd0\u52a8\u5238");
        left_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back arrow and hardware back both set the tab flag "1" before closing this screen.
                MyApplication.userManager.setTabFlag("1");
                finish();
            }
        });
    }

    private void initTabs() {
        String[] tabStrings = {"\u573a\u9986", "\u8d5b\u4e8b"};
        for (int i = 0; i < tabStrings.length; i++) {
            TabLayout.Tab tab = dovolume_tab.newTab().setText(tabStrings[i]);
            tab.setTag(i);
            dovolume_tab.addTab(tab);
        }
        // Tab 0 is selected before the listener is attached, so this selection does not start a
        // second load; initViews has already started the first one.
        dovolume_tab.getTabAt(0).select();
        dovolume_tab.setTabMode(TabLayout.MODE_FIXED);
        dovolume_tab.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Position 0 maps to type "1" and any other position to "2". pageNo is reset, and
                // setupRefresh triggers a new pull-down, so the list is replaced when page 0 of
                // the new type arrives.
                if (tab.getPosition() == 0) {
                    volType = "1";
                } else {
                    volType = "2";
                }
                pageNo = 0;
                setupRefresh();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void initViews() {
        promotion_dovolume = (PullToRefreshScrollView) findViewById(R.id.promotion_dovolume);
        ((HeaderLoadingLayout) promotion_dovolume.getHeaderLoadingLayout()).setProgressStyle(11);
        ((FooterLoadingLayout) promotion_dovolume.getFooterLoadingLayout()).setProgressStyle(11);
        // The inflated content, holding the list and the empty-state text, becomes the child of
        // the refreshable scroll view, so the whole content scrolls and pulls as one.
        scrollView = (MyScrollView) promotion_dovolume.getRefreshableView();
        View contentView = LayoutInflater.from(this).inflate(R.layout.dovolume_content, null);
        scrollView.addView(contentView);
        listView = (MyListView) contentView.findViewById(R.id.dovolume_list);
        noDataView = (TextView) contentView.findViewById(R.id.dovolume_nodata);
        // The adapter receives the groups list itself rather than a copy, so later changes to
        // groups appear after notifyDataSetChanged.
        adapter = new DoVolumeAdapter(context, groups);
        listView.setAdapter(adapter);
        // Starts the first load as soon as the views exist.
        setupRefresh();
    }

    private void loadSampleData() {
        for (int i = 0; i < 3; i++) {
            VolumeGroup volumeGroup = new VolumeGroup();
            volumeGroup.volName = "\u7fbd\u6bdb\u7403\u99862\u5c0f\u65f6";
            volumes.clear();
            for (int j = 0; j < 2; j++) {
                CouponData.CouponList.Coupon volume = new CouponData.CouponList.Coupon();
                volume.setCode("54423523555");
                volume.setTitle("\u82f9\u679c6\u82f9\u679c6");
                volume.setState("\u53ef\u7528");
                volume.setValidity("2015.12.03-2012.12.23");
                volumes.add(volume);
                volumeGroup.coupons = volumes;
            }
            groups.add(volumeGroup);
        }
    }


    private void setupRefresh() {
        promotion_dovolume.setPullLoadEnabled(true);
        promotion_dovolume.setPullRefreshEnabled(true);
        promotion_dovolume
                .setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<MyScrollView>() {
                    @Override
                    public void onPullDownToRefresh(
                            PullToRefreshBase<MyScrollView> refreshView) {
                        // A pull-down restarts at page 0 with loadType 0, so the response replaces
                        // the list and decides whether the empty view shows.
                        pageNo = 0;
                        loadType=0;
                        requestVolumes(pageNo, MyApplication.userManager.getUserId(), volType);
                    }

                    @Override
                    public void onPullUpToRefresh(
                            PullToRefreshBase<MyScrollView> refreshView) {
                        // The next page is requested and pageNo is only set from
                        // response.pageIndex; pageCount is stored but not used to stop pulling
                        // past the last page.
                        loadType=1;
                        requestVolumes(pageNo + 1, MyApplication.userManager.getUserId(), volType);
                    }
                });
        // The label is set before the programmatic pull-down begins, so the header shows a time
        // during the first refresh.
        updateRefreshTime();
        promotion_dovolume.doPullRefreshing(true, 500L);
    }


    /**
     * 设置刷新时间
     */
    private void updateRefreshTime() {
        String label = formatTime(System.currentTimeMillis());
        promotion_dovolume.setLastUpdatedLabel(label);
    }

    /**
     * 格式化时间格式
     *
     * @param time
     * @return
     */
    private String formatTime(final long time) {
        // A time of 0 gives an empty label; the current time passed in here is never 0, so the
        // formatted branch is the one used.
        return 0 == time ? "" : dateFormat.format(new Date(time));
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            MyApplication.userManager.setTabFlag("1");
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * The response object is passed to the request and read in onSuccess without parsing, so the
     * request fills it before the callback runs. The callback writes pageNo, pageCount and groups.
     */
    public void requestVolumes(final int pageIndex, String userId, String volType) {
        final VolunteerListResponse2 response = new VolunteerListResponse2();
        EncryptedRequest request = new EncryptedRequest(context, response, false, new RequestListener() {
            @Override
            public void onSuccess(String result) {
                Logger.error(result);
                if (response.errorCode == 0) {//请求成功
                    // The server's pageIndex becomes pageNo. For example, page 0 with 5 groups
                    // followed by page 1 with 3 groups leaves 8 groups shown.
                    pageNo = response.pageIndex;
                    if (pageNo == 0) {
                        groups.clear();
                    }
                    pageCount = response.pageCount;
                    groups.addAll(response.volunteers);
                } else {
                    // A non-zero error code empties the list and shows the server's message.
                    groups.clear();
                    ToastUtil.showShort(response.errorMessage);
                }
                adapter.notifyDataSetChanged();
                // Posting with delay 0 queues the refresh completion, so it runs after this
                // callback returns instead of inside it.
                refreshHandler.sendEmptyMessageDelayed(309, 0);

                // The empty view is only decided on a pull-down; a load-more that returns no rows
                // keeps the rows already shown and only shows a toast.
                if (loadType==0){
                    if (response.volunteers.size() == 0) {
                        noDataView.setVisibility(View.VISIBLE);
                        listView.setVisibility(View.GONE);
                    } else {
                        noDataView.setVisibility(View.GONE);
                        listView.setVisibility(View.VISIBLE);
                    }
                }else {
                    if (response.volunteers.size() == 0) {
                        ToastUtil.showShortRes(R.string.nomore);
                    }
                }
            }

            @Override
            public void onHttpError(int errorNo) {
                Logger.error("onErrInterface");
                // Failure callbacks leave groups and pageNo unchanged and only close the refresh
                // indicators.
                refreshHandler.sendEmptyMessageDelayed(309, 0);
            }

            @Override
            public void onNoNetwork() {
                Logger.error("onErrNet");
                refreshHandler.sendEmptyMessageDelayed(309, 0);
            }

            @Override
            public void onParseError() {
                Logger.error("onErrJsonCreate");
                refreshHandler.sendEmptyMessageDelayed(309, 0);
            }

            @Override
            public void onHandleError() {
                Logger.error("onErrJsonParser");
                refreshHandler.sendEmptyMessageDelayed(309, 0);
            }
        });
        request.setUrl("http://service.example:8116/sportsmapi/tm_volumelstService");
        request.addParam("user_id", userId);
        // The page index is sent as a decimal string.
        request.addParam("page_no", "" + pageIndex);
        request.addParam("vol_type", volType);
        request.start();
    }
}
