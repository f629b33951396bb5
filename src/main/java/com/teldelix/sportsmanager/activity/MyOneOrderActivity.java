/*
 * Shows the user's orders in one of three lists, chosen by tab, and pages through them with
 * pull-down and pull-up gestures on a scroll view. The starting tab comes from the launch intent,
 * and each tab maps to a status code that setupRefresh captures in the refresh listener. Each
 * refresh calls loadOrders, which fills the shared orders list, updates pageNo and pageCount,
 * switches the empty-state views and posts message 309 so the handler ends the refresh on the main
 * thread. Tapping an order row opens a details screen, and a child click cancels that order and
 * reloads the list.
 */
package com.teldelix.sportsmanager.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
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
import com.teldelix.sportsmanager.adapter.MyOrderAdapter;
import com.teldelix.sportsmanager.app.MyApplication;
import com.teldelix.sportsmanager.base.BaseActivity;
import com.teldelix.sportsmanager.customview.MyListView;
import com.teldelix.sportsmanager.listener.OnChildClickListener;
import com.teldelix.sportsmanager.bean.ResultWrapper.Data.ResultRecord;
import com.teldelix.sportsmanager.net.EncryptedRequest;
import com.teldelix.sportsmanager.response.OrderListResponse;
import com.teldelix.sportsmanager.util.Logger;
import com.teldelix.sportsmanager.util.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyOneOrderActivity extends BaseActivity {
    @Bind(R.id.left_lay) LinearLayout left_lay;
    @Bind(R.id.center_name) TextView center_name;
    @Bind(R.id.right_search) ImageView right_search;
    @Bind(R.id.right_notice) ImageView right_notice;
    @Bind(R.id.right_lay) LinearLayout right_lay;
    @Bind(R.id.promotion_pulltoscrollview_myoo) PullToRefreshScrollView promotion_pulltoscrollview_myoo;
    @Bind(R.id.myoo_tab) TabLayout myoo_tab;

    /**
     * Kept as a field so the anonymous listeners and request callbacks can pass the activity as a
     * Context.
     */
    private Context context=this;
    /**
     * Shared by the adapter, the click handlers and loadOrders; every adapter built by initAdapter
     * wraps this same list, so clearing or appending here changes what it shows.
     */
    private List<ResultRecord> orders=new ArrayList<>();
    private MyListView myOrderListView;
    private MyScrollView scrollView;
    private MyOrderAdapter orderAdapter;
    private SimpleDateFormat dateFormat=new SimpleDateFormat("MM-dd HH:mm");

    private DrawerLayout drawerLayout;
    private LinearLayout menuLayout1,menuLayout2,menuLayout3;
    private TextView menuText1,menuText2,menuText3;
    private ImageView menuImage1,menuImage2,menuImage3;
    private LinearLayout myoo_layout;
    private TextView myoo_fail,myoo_txt;

    /**
     * Created without a Looper argument while the activity is constructed, so it runs on the main
     * thread's looper; the request callbacks post to it so the refresh views are finished there.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 309:   //加载结束，收起刷新
                    // Both completions are called because the same message ends either a pull-down
                    // or a pull-up load.
                    promotion_pulltoscrollview_myoo.onPullDownRefreshComplete();
                    promotion_pulltoscrollview_myoo.onPullUpRefreshComplete();
                    updateLastUpdatedLabel();
                    break;
            }
        }
    };
    /**
     * Overwritten in initViews by the 'myoo' extra, which must be '0', '1' or '2' because initTabs
     * parses it as a tab index.
     */
    private String orderType="0";   //0参与中的  1待开奖  2已中奖
    /**
     * Zero-based page index sent as page_no. It is reset to 0 on pull-down, advanced on pull-up,
     * replaced by the server's currentPage on success and stepped back on a failed pull-up.
     */
    private int pageNo=0;
    private int pageCount=1;
    private String orderStatus="6";   //6我参加的  4待开奖  2已中奖
    /**
     * Lets the shared request callbacks tell a refresh from a load-more. It decides whether pageNo
     * is rolled back on failure and whether an empty page shows the empty state or a toast.
     */
    private int loadMode=0;   //0下拉刷新   1上拉加载更多

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myoneorder);
        // Binding must come before initViews, which writes to bound fields. initViews must come
        // before initTabs because it sets orderType, which picks the initial tab.
        ButterKnife.bind(this);
        initViews();
        initTabs();
        initMenu();
    }

    private void initMenu(){
        drawerLayout=(DrawerLayout)findViewById(R.id.id_drawerlayout);
        menuLayout1=(LinearLayout)findViewById(R.id.menu_lay1);
        menuLayout2=(LinearLayout)findViewById(R.id.menu_lay2);
        menuLayout3=(LinearLayout)findViewById(R.id.menu_lay3);
        menuText1=(TextView)findViewById(R.id.menu_txt1);
        menuText2=(TextView)findViewById(R.id.menu_txt2);
        menuText3=(TextView)findViewById(R.id.menu_txt3);
        menuImage1=(ImageView)findViewById(R.id.menu_image1);
        menuImage2=(ImageView)findViewById(R.id.menu_image2);
        menuImage3=(ImageView)findViewById(R.id.menu_image3);

        // Each menu entry highlights itself, opens its screen and finishes this one; the first
        // entry also sets the app-wide tab flag to '0'.
        menuLayout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuLayout1.setBackgroundResource(R.mipmap.menu_bg);
                menuText1.setTextColor(Color.parseColor("#ffffff"));
                menuImage1.setImageResource(R.mipmap.home2);
                startActivity(new Intent(context,MainActivity.class));
                finish();
                MyApplication.userManager.setTabFlag("0");
            }
        });
        menuLayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuLayout2.setBackgroundResource(R.mipmap.menu_bg);
                menuText2.setTextColor(Color.parseColor("#ffffff"));
                menuImage2.setImageResource(R.mipmap.menu_v2);
                startActivity(new Intent(context, VenueOrderListActivity.class).putExtra("select_tab",0));
                finish();
            }
        });
        menuLayout3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuLayout3.setBackgroundResource(R.mipmap.menu_bg);
                menuText3.setTextColor(Color.parseColor("#ffffff"));
                menuImage3.setImageResource(R.mipmap.menu_match);
                startActivity(new Intent(context,MymatchActivity.class));
                finish();
            }
        });
    }

    private void initViews(){
        // getExtras() is dereferenced directly, so this activity must be started with an extras
        // bundle that holds 'myoo'.
        orderType=getIntent().getExtras().getString("myoo");
        center_name.setText("欢乐Go订单");
        right_lay.setVisibility(View.VISIBLE);
        right_notice.setVisibility(View.GONE);
        right_search.setImageResource(R.drawable.dot_selector);
        initListView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to the foreground starts a pull-down refresh (delay argument 200), which
        // reloads page 0 with the status most recently installed by setupRefresh.
        promotion_pulltoscrollview_myoo.doPullRefreshing(true,200);
    }

    private void initListView(){
        promotion_pulltoscrollview_myoo = (PullToRefreshScrollView) findViewById(R.id.promotion_pulltoscrollview_myoo);
        ((HeaderLoadingLayout) promotion_pulltoscrollview_myoo.getHeaderLoadingLayout()).setProgressStyle(11);
        ((FooterLoadingLayout) promotion_pulltoscrollview_myoo.getFooterLoadingLayout()).setProgressStyle(11);
        scrollView=promotion_pulltoscrollview_myoo.getRefreshableView();
        View view = LayoutInflater.from(this).inflate(R.layout.myoo_content, null);
        scrollView.addView(view);

        myOrderListView=(MyListView)view.findViewById(R.id.myoo_list);
        myoo_txt=(TextView)view.findViewById(R.id.myoo_txt);
        myoo_fail=(TextView)view.findViewById(R.id.myoo_fail);
        // myoo_layout is looked up on the activity rather than on the inflated view; tapping it
        // replaces this screen with OnePayActivity.
        myoo_layout=(LinearLayout)findViewById(R.id.myoo_layout);
        myoo_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                startActivity(new Intent(context,OnePayActivity.class));
            }
        });


        // Maps tab index to server status: '0' to '6', '1' to '4', '2' to '2'. Any other value
        // leaves orderStatus at '6'.
        if(orderType.equals("0")){
            orderStatus="6";
        }else if(orderType.equals("1")){
            orderStatus="4";
        }else if(orderType.equals("2")){
            orderStatus="2";
        }
        setupRefresh(orderStatus);
    }

    private void initTabs(){
        String[] types=new String[]{"我参加的","待开奖","已中奖"};
        for(int i=0;i<types.length;i++){
            TabLayout.Tab myTab = myoo_tab.newTab().setText(types[i]);
            // The tag holds the tab's index as an Integer, so onTabSelected compares its string
            // form against '0', '1' and '2'.
            myTab.setTag(i);
            myoo_tab.addTab(myTab);
        }

        // The tab is selected before the listener is registered, so this initial selection does
        // not start a load; the refresh in onResume does.
        myoo_tab.getTabAt(Integer.parseInt(orderType)).select();
        myoo_tab.setTabMode(TabLayout.MODE_FIXED);
        myoo_tab.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if(tab.getTag().toString().equals("0")){
                    orderStatus="6";
                }else if(tab.getTag().toString().equals("1")){
                    orderStatus="4";
                }else if(tab.getTag().toString().equals("2")){
                    orderStatus="2";
                }
                // setupRefresh replaces the refresh listener so that later pulls send the new
                // tab's status.
                promotion_pulltoscrollview_myoo.doPullRefreshing(true,200);
                setupRefresh(orderStatus);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void initAdapter(){
        // Called on every pull-down, so each refresh attaches a new adapter and new click
        // listeners over the same orders list.
        orderAdapter=new MyOrderAdapter(context,orders);
        orderAdapter.setListener(new OnChildClickListener() {
            @Override
            public void onChildClick(View view, int position) {
                // position indexes orders directly, and the child view is ignored, so any child
                // click reported by the adapter cancels that row's order.
                cancelOrder(orders.get(position).getOrderId());
            }
        });

        myOrderListView.setAdapter(orderAdapter);
        myOrderListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new Intent(context,ODetailsActivity.class);
                intent.putExtra("oneorderid",orders.get(position).getOrderId());
                startActivity(intent);
            }
        });
    }


    /**
     * Both callbacks capture status, so a listener keeps sending the status it was built with
     * until setupRefresh runs again.
     */
    private void setupRefresh(final String status){
        promotion_pulltoscrollview_myoo.setPullLoadEnabled(true);
        promotion_pulltoscrollview_myoo.setPullRefreshEnabled(true);
        promotion_pulltoscrollview_myoo.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<MyScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<MyScrollView> refreshView) {
                // For a page-0 request, pageNo is reset and a new adapter is attached before
                // loading; onSuccess then clears orders because pageNo is 0.
                pageNo=0;
                initAdapter();
                loadMode=0;
                loadOrders(status);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<MyScrollView> refreshView) {
                // Example: after a first page with currentPage 0, a pull-up sends page_no 1. If
                // that request fails, the error callbacks step pageNo back to 0, so the next
                // pull-up asks for page 1 again.
                pageNo+=1;
                loadMode=1;
                loadOrders(status);
            }
        });
        updateLastUpdatedLabel();
    }

    private void updateLastUpdatedLabel() {
        String lastUpdated = formatTime(System.currentTimeMillis());
        promotion_pulltoscrollview_myoo.setLastUpdatedLabel(lastUpdated);
    }

    private String formatTime(long time) {
        // A time of 0 gives an empty label. updateLastUpdatedLabel always passes the current time,
        // so that branch is not reached from here.
        if (0 == time) {
            return "";
        } else {
            Date date = new Date(time);
            return dateFormat.format(date);
        }
    }

    /**
     * Receives clicks from both views wired by the view binder. The back arrow sets the app-wide
     * tab flag to '1' before finishing, the same as the back key.
     */
    @OnClick({R.id.left_lay,R.id.right_search})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.left_lay:
                MyApplication.userManager.setTabFlag("1");
                finish();
                break;
            case R.id.right_search:
                // drawerLayout is set in initMenu, which onCreate runs before any click can
                // arrive.
                drawerLayout.openDrawer(Gravity.END);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Sets the same tab flag as the back arrow; the event is still passed to the superclass
        // afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            MyApplication.userManager.setTabFlag("1");
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }


    //订单列表
    public void loadOrders(final String status) {
        // The request fills this response object, and onSuccess then reads errorCode, currentPage,
        // totalPage and orders from it.
        final OrderListResponse response = new OrderListResponse();
        EncryptedRequest request = new EncryptedRequest(context, response, false,new RequestListener() {
            @Override
            public void onSuccess(String result) {
                Logger.error(result);
                if(response.errorCode==0){
                    // Message 309 is posted on every outcome, success or failure, so the pull
                    // indicator is dismissed and the timestamp is refreshed each time.
                    messageHandler.sendEmptyMessageDelayed(309, 0);
                    // pageNo still holds the requested page here, so 0 means a refresh and the old
                    // rows are dropped before the new ones are appended.
                    if (pageNo == 0) {
                        orders.clear();
                    }
                    // The server's page numbers replace the local counter, so the next pull-up
                    // asks for currentPage + 1.
                    pageNo=response.currentPage;
                    pageCount=response.totalPage;
                    orders.addAll(response.orders);
                    orderAdapter.notifyDataSetChanged();

                    // The empty state is handled only on refresh. With no rows, status '6' shows
                    // myoo_layout and the other statuses show myoo_txt; a non-empty result shows
                    // only the list. On load-more, an empty page only shows the no-more toast.
                    if(loadMode==0){
                        if(response.orders.size()==0){
                            if(status.equals("6")){
                                myoo_layout.setVisibility(View.VISIBLE);
                                myOrderListView.setVisibility(View.GONE);
                                myoo_txt.setVisibility(View.GONE);
                            }else {
                                myoo_layout.setVisibility(View.GONE);
                                myoo_txt.setVisibility(View.VISIBLE);
                                myOrderListView.setVisibility(View.GONE);
                            }
                        }else {
                            myoo_layout.setVisibility(View.GONE);
                            myOrderListView.setVisibility(View.VISIBLE);
                            myoo_txt.setVisibility(View.GONE);
                        }
                    }else{
                        if(response.orders.size()==0){
                            ToastUtil.showShortRes(R.string.nomore);
                        }
                    }
                }else {
                    // A non-zero errorCode ends the refresh and shows the server's message; pageNo
                    // and orders are left unchanged.
                    messageHandler.sendEmptyMessageDelayed(309, 0);
                    ToastUtil.showShort(response.errorMessage);
                }
            }

            @Override
            public void onHttpError(int httpStatus) {
                Logger.error("onErrInterface");
                messageHandler.sendEmptyMessageDelayed(309, 0);
                // Undoes the increment made in onPullUpToRefresh, so a retry requests the same
                // page.
                if (loadMode == 1) pageNo--;
            }

            @Override
            public void onNoNetwork() {
                Logger.error("onErrNet");
                ToastUtil.showShortRes(R.string.onErrNet);
                // Without a network the list is emptied as well as the refresh ended; the other
                // failures keep the rows already shown.
                orders.clear();
                orderAdapter.notifyDataSetChanged();
                messageHandler.sendEmptyMessageDelayed(309, 0);
                if (loadMode == 1) pageNo--;
            }

            @Override
            public void onParseError() {
                Logger.error("onErrJsonCreate");
                messageHandler.sendEmptyMessageDelayed(309, 0);
                if (loadMode == 1) pageNo--;
            }

            @Override
            public void onHandleError() {
                Logger.error("onErrJsonParser");
                messageHandler.sendEmptyMessageDelayed(309, 0);
                if (loadMode == 1) pageNo--;
            }
        });
        request.setUrl("http://backend.example:8116/sportsmapi/activityMyOrderService");
        request.addParam("user_id", MyApplication.userManager.getUserId());
        request.addParam("order_status",status);
        request.addParam("page_no",pageNo+"");
        request.start();
    }

    //取消
    public void cancelOrder(String id){
        // Uses the constructor without a response object, so onSuccess parses the raw body itself
        // with JSONObject.
        EncryptedRequest request = new EncryptedRequest(context, false,new RequestListener() {
            @Override
            public void onSuccess(String result) {
                Logger.error(result);
                try {
                    JSONObject object=new JSONObject(result);
                    // getString and getInt throw JSONException when 'message' or 'error_code' is
                    // absent. The catch only prints the stack trace, so no toast appears in that
                    // case.
                    String errorMessage=object.getString("message");
                    int error_code=object.getInt("error_code");
                    if(error_code==0){

                        // On success, a pull-down refresh with delay 0 reloads the list from page
                        // 0.
                        promotion_pulltoscrollview_myoo.doPullRefreshing(true,0);
                        ToastUtil.showShort("取消成功");
                    }else {
                        ToastUtil.showShort(errorMessage);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // HTTP, parse and handle failures are only logged; of the failure callbacks, only a
            // missing network shows a toast.
            @Override
            public void onHttpError(int httpStatus) {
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
        request.setUrl("http://backend.example:8116/sportsmapi/activityCancelService");
        request.addParam("user_id", MyApplication.userManager.getUserId());
        request.addParam("id",id);
        request.start();
    }
}
