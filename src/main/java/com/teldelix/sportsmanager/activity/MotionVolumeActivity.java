/*
 * Shows the sports coupons of one order as a paged list inside a pull-to-refresh scroll view. A
 * pull-down resets to page 0, rebuilds the adapter and reloads, while a pull-up asks for the next
 * page. Both go through loadVolumes, whose callbacks update the shared list and page counter and
 * post message 309 to close the refresh animation. Long-pressing a coupon opens its QR code
 * dialog, which on newer Android versions first needs overlay permission.
 */
package com.teldelix.sportsmanager.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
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
import com.teldelix.sportsmanager.adapter.VolumeAdapter;
import com.teldelix.sportsmanager.base.BaseActivity;
import com.teldelix.sportsmanager.customview.MyListView;
import com.teldelix.sportsmanager.dialog.DialogHelper;
import com.teldelix.sportsmanager.listener.OnChildLongClickListener;
import com.teldelix.sportsmanager.bean.CouponData;
import com.teldelix.sportsmanager.net.EncryptedRequest;
import com.teldelix.sportsmanager.response.VolunteerListResponse;
import com.teldelix.sportsmanager.util.Logger;
import com.teldelix.sportsmanager.util.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 运动券
 */
public class MotionVolumeActivity extends BaseActivity {

    @Bind(R.id.left_lay)
    LinearLayout left_lay;
    @Bind(R.id.center_name)
    TextView center_name;
    private MyListView volumeListView;
    private VolumeAdapter volumeAdapter;
    private Context context = this;
    /**
     * Shared by every adapter built in initAdapter and by loadVolumes, which clears it only for
     * page 0 and otherwise appends.
     */
    private List<CouponData.CouponList.Coupon> volumes = new ArrayList<>();
    private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");

    @Bind(R.id.promotion_pulltoscrollview_volume)
    PullToRefreshScrollView promotion_pulltoscrollview_volume;
    private MyScrollView scrollView;
    /**
     * Message 309 ends both the pull-down and pull-up animations and stamps the time; it is sent
     * after every load, successful or failed.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // This handler uses the looper of the thread that creates the activity, which is the
            // main thread, so these view calls run there whichever thread posts the message.
            if (msg.what == 309) {
                promotion_pulltoscrollview_volume.onPullDownRefreshComplete();
                promotion_pulltoscrollview_volume.onPullUpRefreshComplete();
                updateRefreshTime();
            }
        }
    };
    /**
     * Page counter sent as page_no. A pull-down sets it to 0 and a pull-up adds 1. A successful
     * reply overwrites it with the server's pageIndex, and a failed pull-up subtracts 1 again. For
     * example, after page 2 loads, a pull-up asks for 3; if that fails, pageNo falls back to 2 and
     * the next pull-up asks for 3 again.
     */
    private int pageNo = 0;
    private int totalPages = 1;
    private String orderNo = "";
    /**
     * 0 marks a pull-down load and 1 a pull-up. On an empty reply it picks the no-data or no-more
     * toast, and on a failure it decides whether pageNo is rolled back.
     */
    private int loadMoreFlag = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_motion_volume);
        ButterKnife.bind(this);
        initViews();

    }

    private void initViews() {
        center_name.setText("查看运动券");
        left_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // getExtras() is used without a check, so this screen must be started with extras; the
        // oneorderid value becomes the order_no of every request.
        orderNo = getIntent().getExtras().getString("oneorderid");
        initRefreshView();
    }

    private void initRefreshView() {
        promotion_pulltoscrollview_volume = (PullToRefreshScrollView) findViewById(R.id.promotion_pulltoscrollview_volume);
        HeaderLoadingLayout headerLoadingLayoutProxy = (HeaderLoadingLayout) promotion_pulltoscrollview_volume.getHeaderLoadingLayout();
        headerLoadingLayoutProxy.setProgressStyle(11);
        FooterLoadingLayout footerLoadingLayoutProxy = (FooterLoadingLayout) promotion_pulltoscrollview_volume.getFooterLoadingLayout();
        footerLoadingLayoutProxy.setProgressStyle(11);

        scrollView = promotion_pulltoscrollview_volume.getRefreshableView();
        LayoutInflater sub_inflater = LayoutInflater.from(this);
        View sub_view = sub_inflater.inflate(R.layout.volume_content, null);
        // The coupon list lives in an inflated layout added as the scroll view's child, so it is
        // looked up in sub_view and not in the activity's layout.
        scrollView.addView(sub_view);
        volumeListView = (MyListView) sub_view.findViewById(R.id.volume_list);
        setupPullToRefresh();
    }

    private void initAdapter() {
        // Called only from onPullDownToRefresh, so volumeAdapter is created by the first
        // pull-down, and that must happen before any load's onSuccess notifies it. Later
        // pull-downs attach a fresh adapter over the same volumes list.
        volumeAdapter = new VolumeAdapter(context, volumes, "");
        volumeAdapter.setItemClickListener(new OnChildLongClickListener() {
            @Override
            public void onChildLongClick(View v, int position) {
                // From API 23 the QR dialog is shown only when canDrawOverlays is true. Otherwise
                // the overlay settings screen for this package opens with request code 10, and the
                // long press does nothing more. Below 23 the dialog shows at once with the
                // coupon's id and code.
                if (Build.VERSION.SDK_INT >= 23) {
                    if (!Settings.canDrawOverlays(context)) {
                        Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                Uri.parse("package:" + getPackageName()));
                        startActivityForResult(intent, 10);
                    } else {
                        DialogHelper.showQrCodeDialog(context, volumes.get(position).getId(), volumes.get(position).getCode(), "");
                    }

                } else {
                    DialogHelper.showQrCodeDialog(context, volumes.get(position).getId(), volumes.get(position).getCode(), "");
                }
            }
        });
        volumeListView.setAdapter(volumeAdapter);
    }

    @Override
    @TargetApi(23)
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 10 matches the request code used to open the overlay settings in the long-press handler.
        if (requestCode == 10) {
            if (!Settings.canDrawOverlays(this)) {
                // SYSTEM_ALERT_WINDOW permission not granted...
                // 请授权   可以在此再次弹框提示
            }
        }
    }


    private void setupPullToRefresh() {
        promotion_pulltoscrollview_volume.setPullLoadEnabled(true);
        promotion_pulltoscrollview_volume.setPullRefreshEnabled(true);
        promotion_pulltoscrollview_volume.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<MyScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<MyScrollView> refreshView) {
                pageNo = 0;
                initAdapter();
                loadMoreFlag = 0;
                loadVolumes(orderNo);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<MyScrollView> refreshView) {
                // Advanced before the request so that page_no names the next page; a failure
                // undoes it because loadMoreFlag is set to 1 here.
                pageNo += 1;
                loadMoreFlag = 1;
                loadVolumes(orderNo);
            }
        });
        updateRefreshTime();
        promotion_pulltoscrollview_volume.doPullRefreshing(true, 500);
    }

    private void updateRefreshTime() {
        String time = formatTime(System.currentTimeMillis());
        promotion_pulltoscrollview_volume.setLastUpdatedLabel(time);
    }

    private String formatTime(long time) {
        // A zero timestamp gives an empty label; any other value is formatted by dateFormat as
        // month-day hour:minute.
        return (0L == time) ? "" : dateFormat.format(new Date(time));
    }


    public void loadVolumes(String orderNo) {
        final VolunteerListResponse resp = new VolunteerListResponse();
        EncryptedRequest req = new EncryptedRequest(context, resp, false, new RequestListener() {
            @Override
            public void onSuccess(String resultData) {
                Logger.error(resultData);
                // The message is also sent on every error so the refresh header or footer is
                // completed.
                handler.sendEmptyMessageDelayed(309, 0);
                // pageNo is 0 here for a pull-down, so that path drops the old coupons before
                // appending.
                if (pageNo == 0) volumes.clear();
                // The server's pageIndex replaces the local counter, so the next pull-up adds 1 to
                // the page the server reports.
                pageNo = resp.pageIndex;
                totalPages = resp.pageCount;
                volumes.addAll(resp.volunteers);
                volumeAdapter.notifyDataSetChanged();
                if (loadMoreFlag == 0) {
                    if (resp.volunteers.size() == 0) {
                        ToastUtil.showShortRes(R.string.nodata);
                    }
                } else {
                    if (resp.volunteers.size() == 0) {
                        ToastUtil.showShortRes(R.string.nomore);
                    }
                }
            }

            @Override
            public void onHttpError(int errorCode) {
                Logger.error("onErrInterface");
                handler.sendEmptyMessageDelayed(309, 0);
                // A failed pull-up steps pageNo back so the same page is requested next time; a
                // failed pull-down keeps 0.
                if (loadMoreFlag == 1) pageNo--;
            }

            @Override
            public void onNoNetwork() {//网络不可用
                Logger.error("onErrNet");
                // Only this failure shows a toast; the other error callbacks just log and close
                // the animation.
                ToastUtil.showShortRes(R.string.onErrNet);
                handler.sendEmptyMessageDelayed(309, 0);
                if (loadMoreFlag == 1) pageNo--;
            }

            @Override
            public void onParseError() {
                Logger.error("onErrJsonCreate");
                handler.sendEmptyMessageDelayed(309, 0);
                if (loadMoreFlag == 1) pageNo--;
            }

            @Override
            public void onHandleError() {
                Logger.error("onErrJsonParser");
                handler.sendEmptyMessageDelayed(309, 0);
                if (loadMoreFlag == 1) pageNo--;
            }
        });
        req.setUrl("http://backend.example:8116/sportsmapi/tm_ordervolumeService");
        req.addParam("order_no", orderNo);
        req.addParam("page_no", pageNo + "");

        req.start();
    }

}
