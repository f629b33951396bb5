/*
 * Lists the vouchers of one order that can still be refunded, and submits the checked ones for a
 * refund. onCreate reads the order id from the intent and binds the views. It then builds a
 * pull-to-refresh scroll view holding a list backed by the volumes list, and the refresh
 * listener's pull-down and pull-up callbacks start the page loads. Loads share pageIndex and
 * loadMode with that listener, and every load outcome posts message 309 so the header and footer
 * stop their refresh state. Checkbox changes keep selectedCodes in step with the checked rows, the
 * refund button posts those codes, and a successful refund shows a dialog that closes the screen.
 */
package com.teldelix.sportsmanager.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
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
import com.teldelix.sportsmanager.adapter.VolumeListAdapter;
import com.teldelix.sportsmanager.app.MyApplication;
import com.teldelix.sportsmanager.base.BaseActivity;
import com.teldelix.sportsmanager.customview.MyListView;
import com.teldelix.sportsmanager.listener.ItemEventListener;
import com.teldelix.sportsmanager.bean.FiveBean;
import com.teldelix.sportsmanager.net.EncryptedRequest;
import com.teldelix.sportsmanager.response.VolunteerVolumeListResponse;
import com.teldelix.sportsmanager.util.Logger;
import com.teldelix.sportsmanager.util.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RefundListActivity extends BaseActivity {

    @Bind(R.id.left_lay)
    LinearLayout left_lay;
    @Bind(R.id.center_name)
    TextView center_name;

    @Bind(R.id.promotion_pulltoscrollview_reel_list)
    PullToRefreshScrollView promotionPulltoscrollviewReelList;
    @Bind(R.id.bt_refund)
    Button btRefund;
    /**
     * Comes from the "order_id" intent extra and is sent as the order_id parameter of every page
     * request.
     */
    public String orderId;
    private TextView volumeTitle;
    private MyScrollView scrollView;
    private MyListView volumeList;
    private VolumeListAdapter volumeAdapter;
    /**
     * Passed to VolumeListAdapter when the adapter is built, and only ever cleared or appended in
     * place here, so notifyDataSetChanged reflects the current contents.
     */
    private List<FiveBean> volumes = new ArrayList<FiveBean>();
    /**
     * Month-day and hour:minute text shown as the list's last-updated label.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");
    /**
     * Zero-based page to request, where 0 means a fresh first page. After a success it takes the
     * server's value, and after a failed pull-up it is stepped back: 2 becomes 3 on pull-up, then
     * 2 again on error, so a retry asks for the same page.
     */
    private int pageIndex = 0;
    /**
     * Total page count as reported by the last successful response.
     */
    private int pageCount = 1;
    /**
     * Also decides whether an empty page closes the screen or only shows a no-more toast, and
     * whether a failed load rolls back pageIndex.
     */
    private int loadMode;  //加载模式:0-下拉  1-上拉
    private Context context = this;
    /**
     * Built with the looper of the thread constructing the activity, so message 309 finishes the
     * refresh indicators on the UI thread. Both the pull-down and the pull-up completion are
     * called because the message does not say which gesture started the load.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 309: {
                    promotionPulltoscrollviewReelList.onPullDownRefreshComplete();
                    promotionPulltoscrollviewReelList.onPullUpRefreshComplete();
                    updateLastUpdatedLabel();
                    break;
                }
                default:
                    break;
            }
        }
    };
    /**
     * Codes (each FiveBean's first value) of the checked rows, held in the order they were checked
     * and without duplicates. They are sent as vol_codes when the refund button is pressed.
     */
    private List<String> selectedCodes = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund_list);

        ButterKnife.bind(this);

        // If the extra is absent this is null, and that null is passed on as the order_id
        // parameter.
        orderId = getIntent().getStringExtra("order_id");
        initViews();
    }

    /**
     * 初始化各项数据
     */
    public void initViews() {
        center_name.setText("我要退款");
        left_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        btRefund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing checked, only a toast is shown and no request is sent.
                if (selectedCodes.size() == 0) {
                    ToastUtil.showShort("请选择需要退款的运动券");
                } else {
                    refundVolumes(selectedCodes);
                }
            }
        });
        //  初始化运动券列表
        initVolumeList();
    }

    /**
     * 更新上次刷新数据时的时间
     */
    private void updateLastUpdatedLabel() {
        String time = formatTime(System.currentTimeMillis());
        promotionPulltoscrollviewReelList.setLastUpdatedLabel(time);
    }

    private String formatTime(long timeS) {
        // A zero timestamp yields an empty label. The only caller passes the current time.
        if (0L == timeS) return "";
        return dateFormat.format(new Date(timeS));
    }


    /**
     * 初始化 运动券列表
     */
    private void initVolumeList() {

        // Looks up the same id again, replacing the reference set by ButterKnife.bind with the
        // view found here.
        promotionPulltoscrollviewReelList = (PullToRefreshScrollView) findViewById(R.id.promotion_pulltoscrollview_reel_list);
        final HeaderLoadingLayout headerLoadingLayout =
                (HeaderLoadingLayout) promotionPulltoscrollviewReelList.getHeaderLoadingLayout();
        headerLoadingLayout.setProgressStyle(11);

        final FooterLoadingLayout footerLoadingLayout =
                (FooterLoadingLayout) promotionPulltoscrollviewReelList.getFooterLoadingLayout();
        footerLoadingLayout.setProgressStyle(11);
        scrollView = promotionPulltoscrollviewReelList.getRefreshableView();
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated with no parent, so the root's layout parameters come from the scroll view when
        // it is added.
        View volumeView = inflater.inflate(R.layout.volume_content, null);
        scrollView.addView(volumeView);
        volumeList = (MyListView) volumeView.findViewById(R.id.volume_list);
        volumeTitle = (TextView) volumeView.findViewById(R.id.volume_title);
        volumeTitle.setVisibility(View.VISIBLE);
        volumeAdapter = new VolumeListAdapter(context, volumes);
        volumeAdapter.setListener(new ItemEventListener() {

            @Override
            public void onItemCheckedChange(CompoundButton buttonView, boolean isChecked, int position) {
                if (isChecked) {
                    // The contains check keeps the list free of duplicates even if a checked event
                    // repeats for the same row.
                    if (!selectedCodes.contains(volumes.get(position).first)) {
                        selectedCodes.add(volumes.get(position).first);
                    }
                } else {
                    // The loop compares strings by value, so an equal code is removed even when
                    // it is a different String instance. Because the list holds no duplicates, at
                    // most one entry is removed per call.
                    for (int i = 0; i < selectedCodes.size(); i++) {
                        if (TextUtils.equals(volumes.get(position).first, selectedCodes.get(i))) {
                            selectedCodes.remove(i);
                        }
                    }
                }
            }

            @Override
            public void onItemClick(View v, int position) {
            }


        });
        volumeList.setAdapter(volumeAdapter);

        initPullToRefresh();
    }

    private void initPullToRefresh() {

        // Enables both gestures: pull-down reloads from page 0, and pull-up fetches the next page.
        promotionPulltoscrollviewReelList.setPullLoadEnabled(true);
        promotionPulltoscrollviewReelList.setPullRefreshEnabled(true);

        promotionPulltoscrollviewReelList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<MyScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<MyScrollView> refreshView) {
                // Resetting to 0 makes onSuccess clear the list before appending, so a pull-down
                // replaces the rows rather than adding to them.
                pageIndex = 0;
                loadMode = 0;
                loadVolumes(orderId);
            }

            //上拉加载
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<MyScrollView> refreshView) {
                // Incremented before the request. Every failure callback undoes this when loadMode
                // is 1.
                pageIndex++;
                loadMode = 1;
                loadVolumes(orderId);
            }
        });
        updateLastUpdatedLabel();
        // Runs after the listener is registered, so any refresh it starts reaches
        // onPullDownToRefresh.
        promotionPulltoscrollviewReelList.doPullRefreshing(true, 500);
    }

    /**
     * Sends the user id, order id and current pageIndex, and on success reads the pageIndex,
     * pageCount and volumes fields of the response object handed to the request.
     */
    public void loadVolumes(String order_id) {
        final VolunteerVolumeListResponse response = new VolunteerVolumeListResponse();
        EncryptedRequest request = new EncryptedRequest(context, response, false, new RequestListener() {
            @Override
            public void onSuccess(String jsonParam) {
                Logger.error(jsonParam);
                // Posted first so the refresh indicators stop whatever the branches below do. The
                // zero delay runs it after this callback returns.
                handler.sendEmptyMessageDelayed(309, 0);
                // Tested before pageIndex is overwritten by the server's value, so a pull-down
                // clears the old rows and a pull-up appends to them.
                if (pageIndex == 0) {
                    volumes.clear();
                }
                // The server's page index replaces the local one, so the next pull-up increments
                // from the page the server reports.
                pageIndex = response.pageIndex;
                pageCount = response.pageCount;
                volumes.addAll(response.volumes);
                volumeAdapter.notifyDataSetChanged();
                /** 下拉刷新时没有可退款的运动券，则关闭页面 */
                if (loadMode == 0) {
                    if (response.volumes.size() == 0) {
                        // For example, when every voucher of the order has already been refunded,
                        // the first load returns nothing and the screen closes.
                        finish();
                    }
                } else {  //上拉加载
                    if (response.volumes.size() == 0) {  //没有更多时
                        ToastUtil.showShortRes(R.string.nomore);
                    }
                }
            }

            @Override
            public void onHttpError(int httpCode) {
                handler.sendEmptyMessageDelayed(309, 0);
                // Undoes the pull-up increment so the page is not skipped. A pull-down has nothing
                // to undo because it always requests page 0.
                if (loadMode == 1) pageIndex--;
                Logger.error("onErrInterface");
            }

            @Override
            public void onNoNetwork() {
                Logger.error("onErrNet");
                handler.sendEmptyMessageDelayed(309, 0);
                if (loadMode == 1) pageIndex--;
                ToastUtil.showShortRes(R.string.onErrNet);
            }

            @Override
            public void onParseError() {
                handler.sendEmptyMessageDelayed(309, 0);
                if (loadMode == 1) pageIndex--;
                Logger.error("onErrJsonCreate");
            }

            @Override
            public void onHandleError() {
                handler.sendEmptyMessageDelayed(309, 0);
                if (loadMode == 1) pageIndex--;
                Logger.error("onErrJsonParser");
            }
        });
        request.setUrl("http://api.example:8116/sportsmapi/lstCanRefundVolume");
        request.addParam("user_id", MyApplication.userManager.getUserId());
        request.addParam("order_id", order_id);
        // Sent as a decimal string, for example "0" for the first page.
        request.addParam("page_index", "" + pageIndex);
        request.start();
    }

    /**
     * Posts a JSON body holding user_id and a vol_codes array, showing a progress message while
     * the request runs. An error_code of 0 opens the confirmation dialog, any other code toasts
     * the server's message, and the failure callbacks only log or toast without reloading the
     * list.
     */
    public void refundVolumes(List<String> volumeCodes) {
        EncryptedRequest request = new EncryptedRequest(context, true, new RequestListener() {
            @Override
            public void onSuccess(String jsonParam) {
                Logger.error(jsonParam);
                try {
                    JSONObject obj = new JSONObject(jsonParam);
                    // getInt and getString throw when a key is missing. The catch below only
                    // prints the trace, so the user then sees neither the dialog nor a toast.
                    int errorCode = obj.getInt("error_code");
                    String message = obj.getString("message");
                    if (errorCode == 0) {
                        showRefundDialog(context);
                    } else {
                        ToastUtil.showShort(message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onHttpError(int httpCode) {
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
        request.setUrl("http://api.example:8116/sportsmapi/cgRefundMoney");
        JSONObject obj = new JSONObject();
        try {
            obj.put("user_id", MyApplication.userManager.getUserId());
            JSONArray array = new JSONArray();
            // Codes keep the order in which the rows were checked.
            for (int i = 0; i < volumeCodes.size(); i++) {
                array.put(volumeCodes.get(i));
            }
            obj.put("vol_codes", array);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request.setParams(obj);
        request.showProgress("正在为您退款,请稍后...");
        request.start();
    }

    /**
     * Shows the refund confirmation centred at four fifths of the screen width. Tapping
     * refund_sure, or dismissing the dialog in any other way, finishes the activity.
     */
    public void showRefundDialog(Context context) {
        final AlertDialog dialog = new AlertDialog.Builder(context).create();

        View v = LayoutInflater.from(context).inflate(R.layout.refund_dialog, null);
        MyApplication.viewScaler.apply((ViewGroup) v);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.shape_outdialog_bg);

        TextView refundSure = (TextView) v.findViewById(R.id.refund_sure);
        refundSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                dialog.dismiss();
            }
        });

        // Zero spacing lets the inflated layout fill the dialog window, whose background is the
        // drawable set above.
        dialog.setView(v, 0, 0, 0, 0);
        dialog.show();
        // The context must be an Activity for this cast. The only caller passes the activity
        // itself.
        int screnWidth = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
        android.view.WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // Integer arithmetic: a 1080-pixel width gives 1080 - 216 = 864, which is 80%.
        lp.width = screnWidth - screnWidth / 5;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(lp);
        // Also finishes the activity when the dialog is closed by back or an outside tap. A
        // refund_sure tap reaches finish both directly and through this listener.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finish();
            }
        });
    }
}
