/*
 * Lists the user's match orders in a pull-to-refresh scroll view, filtered by two status tabs,
 * with a side drawer for leaving to other order screens. Every load goes through the refresh
 * listener: onResume, a tab change and a successful cancel start a pull-down, which resets pageNo
 * and calls loadMatches, while pulling up advances pageNo first. loadMatches sends user id,
 * orderStatus and pageNo. Its callbacks replace or extend matches, take paging from the response
 * and choose which empty-state view to show. pageNo, loadMode and orderStatus are shared between
 * the request builder and these callbacks, and each outcome posts message 309 to end the refresh
 * animations.
 */
package com.teldelix.sportsmanager.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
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
import com.teldelix.sportsmanager.adapter.MyMatchAdapter;
import com.teldelix.sportsmanager.app.MyApplication;
import com.teldelix.sportsmanager.base.BaseActivity;
import com.teldelix.sportsmanager.customview.MyListView;
import com.teldelix.sportsmanager.listener.OnItemLongClickListener;
import com.teldelix.sportsmanager.bean.MatchUserModule.Data.MatchOrderItem;
import com.teldelix.sportsmanager.net.EncryptedRequest;
import com.teldelix.sportsmanager.response.MatchUserListResponse;
import com.teldelix.sportsmanager.util.Logger;
import com.teldelix.sportsmanager.util.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MymatchActivity extends BaseActivity {
    private Context context = this;
    private MyScrollView scrollView;
    private View listContainer;
    private PullToRefreshScrollView refreshScrollView;
    private MyListView listView;
    private MyMatchAdapter adapter;
    /**
     * Backing list handed to MyMatchAdapter; row clicks and long presses index it by position, so
     * it must stay in the adapter's order.
     */
    private List<MatchOrderItem> matches = new ArrayList<>();
    private TextView emptyText, failText;
    private LinearLayout emptyLayout;
    /**
     * Label format, e.g. 14:05 on 3 March gives "03-03 14:05".
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");
    private DrawerLayout drawerLayout;
    private LinearLayout menuLay1, menuLay2, menuLay3;
    private TextView menuTxt1, menuTxt2, menuTxt3;
    private ImageView menuImage1, menuImage2, menuImage3;
    private Fragment fragment;

    /**
     * Page index sent as page_no, 0 being the first page; onSuccess overwrites it with the
     * server's currentPage.
     */
    private int pageNo = 0;
    private int totalPages = 1;
    /**
     * Selected tab's index as a string: "0" for the first tab, "1" for the second.
     */
    private String orderStatus = "0";
    /**
     * 0 marks a pull-down reload and 1 a pull-up page; callbacks use it to pick the empty-state
     * handling and to undo a failed page advance.
     */
    private int loadMode = 0;
    @Bind(R.id.center_name)
    TextView center_name;
    @Bind(R.id.left_lay)
    LinearLayout left_lay;
    @Bind(R.id.right_search)
    ImageView right_search;
    @Bind(R.id.right_notice)
    ImageView right_notice;
    @Bind(R.id.right_lay)
    LinearLayout right_lay;
    @Bind(R.id.match_tab)
    TabLayout match_tab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mymatch);
        // Binding comes before the init calls, which use the bound title bar and tab fields;
        // initList must run before initListItemClick, which uses the adapter and list view that
        // initList creates.
        ButterKnife.bind(this);
        initTitleBar();
        initMenu();
        initTabs();
        initList();
        initListItemClick();
    }

    /**
     * Message 309 ends both the pull-down and the pull-up animation, whichever is running, and
     * stamps the last-updated label with the current time.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 309:
                    refreshScrollView.onPullDownRefreshComplete();
                    refreshScrollView.onPullUpRefreshComplete();
                    updateRefreshTime();
                    break;
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // loadMatches is only reached from the refresh listener set in initRefresh, so this
        // pull-down is what reloads the current tab on every return to the screen.
        refreshScrollView.doPullRefreshing(true, 200);
    }

    private void initMenu() {
        drawerLayout = (DrawerLayout) findViewById(R.id.id_drawerlayout);
        menuLay1 = (LinearLayout) findViewById(R.id.menu_lay1);
        menuLay2 = (LinearLayout) findViewById(R.id.menu_lay2);
        menuLay3 = (LinearLayout) findViewById(R.id.menu_lay3);
        menuTxt1 = (TextView) findViewById(R.id.menu_txt1);
        menuTxt2 = (TextView) findViewById(R.id.menu_txt2);
        menuTxt3 = (TextView) findViewById(R.id.menu_txt3);
        menuImage1 = (ImageView) findViewById(R.id.menu_image1);
        menuImage2 = (ImageView) findViewById(R.id.menu_image2);
        menuImage3 = (ImageView) findViewById(R.id.menu_image3);
        menuTxt1.setText("首页");
        menuTxt2.setText("场馆订单");
        menuTxt3.setText("欢乐Go订单");
        menuImage3.setImageResource(R.mipmap.menu_shop1);
        menuImage2.setImageResource(R.mipmap.menu_v1);
        // Each drawer entry highlights itself and then leaves. Entry 1 stores tab flag "0", entry
        // 2 opens VenueOrderListActivity with select_tab 0, and entry 3 opens MyOneOrderActivity
        // with myoo "0"; this activity finishes in all three cases.
        menuLay1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuLay1.setBackgroundResource(R.mipmap.menu_bg);
                menuTxt1.setTextColor(Color.parseColor("#ffffff"));
                menuImage1.setImageResource(R.mipmap.home2);
                MyApplication.userManager.setTabFlag("0");
                finish();
            }
        });
        menuLay2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuLay2.setBackgroundResource(R.mipmap.menu_bg);
                menuTxt2.setTextColor(Color.parseColor("#ffffff"));
                menuImage2.setImageResource(R.mipmap.menu_v2);
                startActivity(new Intent(context, VenueOrderListActivity.class).putExtra("select_tab", 0));
                finish();
            }
        });
        menuLay3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuLay3.setBackgroundResource(R.mipmap.menu_bg);
                menuTxt3.setTextColor(Color.parseColor("#ffffff"));
                menuImage3.setImageResource(R.mipmap.menu_shop2);
                Intent intent = new Intent(context, MyOneOrderActivity.class);
                intent.putExtra("myoo", "0");
                startActivity(intent);
                finish();
            }
        });
    }

    private void initTitleBar() {
        center_name.setText("我的赛事");
        right_notice.setVisibility(View.GONE);
        // Here right_search opens the drawer instead of leaving the screen; see onClick.
        right_search.setImageResource(R.drawable.dot_selector);
    }

    private void initTabs() {
        String tabTitles[] = new String[]{"即将开始", "全部赛事"};
        for (int i = 0; i < tabTitles.length; i++) {
            TabLayout.Tab tab = match_tab.newTab().setText(tabTitles[i]);
            // The Integer tag becomes orderStatus through toString, e.g. the second tab gives "1".
            tab.setTag(Integer.valueOf(i));
            match_tab.addTab(tab);
        }
        // Tab 0 is selected before the listener is attached, so no refresh starts here; the first
        // load comes from onResume.
        match_tab.getTabAt(0).select();
        match_tab.setTabMode(1);
        match_tab.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                orderStatus = tab.getTag().toString();
                Logger.error(orderStatus);
                // Switching status restarts from a pull-down, whose listener sets pageNo to 0, so
                // the new tab never continues the old tab's paging.
                refreshScrollView.doPullRefreshing(true, 200);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * 初始化下拉刷新列表
     */
    private void initList() {
        refreshScrollView = (PullToRefreshScrollView) findViewById(R.id.promotion_match);
        ((HeaderLoadingLayout) refreshScrollView.getHeaderLoadingLayout()).setProgressStyle(11);
        ((FooterLoadingLayout) refreshScrollView.getFooterLoadingLayout())
                .setProgressStyle(11);
        scrollView = refreshScrollView.getRefreshableView();
        // Inflated without a parent and added as the scroll view's content, so the list, the empty
        // text and the fail views scroll inside the refresh container.
        listContainer = LayoutInflater.from(context).inflate(
                R.layout.mymatch_list, null);
        scrollView.addView(listContainer);
        listView = (MyListView) listContainer.findViewById(R.id.mymatch_list);
        emptyText = (TextView) listContainer.findViewById(R.id.mymatch_txt);
        adapter = new MyMatchAdapter(context, matches);
        // A long press cancels the pressed row's order, using its order id from matches.
        adapter.setListener(new OnItemLongClickListener() {
            @Override
            public void onItemLongClick(View v, int position) {
                cancelMatch(matches.get(position).getOrderId());
            }
        });
        listView.setAdapter(adapter);
        initRefresh();
        emptyLayout = (LinearLayout) listContainer.findViewById(R.id.mymatch_layout);
        failText = (TextView) listContainer.findViewById(R.id.mymatch_fail);
        // The fail text stores tab flag "2" and starts MainActivity without finishing this
        // activity.
        failText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyApplication.userManager.setTabFlag("2");
                startActivity(new Intent(context, MainActivity.class));
            }
        });
    }

    /**
     * 初始化 刷新
     */
    private void initRefresh() {
        // 设置可以上拉加载更多
        refreshScrollView.setPullLoadEnabled(true);
        // 设置可以下拉刷新
        refreshScrollView.setPullRefreshEnabled(true);
        refreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<MyScrollView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<MyScrollView> refreshView) {
                // A reload: page 0 and mode 0 make onSuccess clear matches before adding rows;
                // initListItemClick also re-notifies the adapter and sets the item click listener
                // again.
                pageNo = 0;
                initListItemClick();

                loadMode = 0;
                loadMatches(orderStatus);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<MyScrollView> refreshView) {
                // pageNo is advanced before the request so page_no carries the next page; e.g.
                // after page 2 a pull-up sends 3, and a failure callback moves it back to 2.
                pageNo = pageNo + 1;
                loadMode = 1;
                loadMatches(orderStatus);
            }
        });
        // Stamps the label with the current time during setup; later stamps come from message 309.
        updateRefreshTime();
    }

    /**
     * Tapping a row opens SignupdetailsActivity with that row's match_id and order_id, read from
     * matches at the clicked position.
     */
    private void initListItemClick() {
        adapter.notifyDataSetChanged();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                Intent intent = new Intent(context, SignupdetailsActivity.class);
                intent.putExtra("match_id", matches.get(position).getMatchId());
                intent.putExtra("order_id", matches.get(position).getOrderId());
                startActivity(intent);
            }
        });
    }

    @OnClick({R.id.left_lay, R.id.right_search})
    public void onClick(View view) {
        // left_lay stores tab flag "1" and finishes, like the back key; right_search opens the
        // drawer from the end edge.
        switch (view.getId()) {
            case R.id.left_lay:
                MyApplication.userManager.setTabFlag("1");
                finish();
                break;
            case R.id.right_search:
                drawerLayout.openDrawer(Gravity.END);
                break;
        }
    }

    /**
     * 更新刷新时间
     */
    private void updateRefreshTime() {
        String refreshTime = formatTime(System.currentTimeMillis());
        refreshScrollView.setLastUpdatedLabel(refreshTime);
    }

    private String formatTime(long time) {
        // A time of 0 gives an empty label; any other millisecond value is formatted with
        // dateFormat.
        if (0 == time) {
            return "";
        }

        return dateFormat.format(new Date(time));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            MyApplication.userManager.setTabFlag("1");
            finish();
        }
        // The event still reaches super after finish, so the default key handling runs as well.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 赛事列表
     */
    public void loadMatches(final String status) {
        // The request fills this response; onSuccess reads currentPage, totalPage and matchUsers
        // from it.
        final MatchUserListResponse response = new MatchUserListResponse();
        EncryptedRequest request = new EncryptedRequest(context, response, false, new RequestListener() {
            @Override
            public void onSuccess(String strResult) {
                Logger.error(strResult);
                // The refresh animation is ended first, whatever the row handling below does.
                handler.sendEmptyMessageDelayed(309, 0);

                // pageNo still holds the value that was sent, so 0 means a fresh load and the old
                // rows go; it is then replaced by the server's currentPage.
                if (pageNo == 0) {
                    matches.clear();
                }

                pageNo = response.currentPage;
                totalPages = response.totalPage;

                // Rows are always appended: after a page-0 load the list holds exactly that
                // response's rows, and later pages extend it.
                matches.addAll(response.matchUsers);
                adapter.notifyDataSetChanged();
                // Empty-state views change only on a reload. An empty first page shows emptyText
                // for status "0" and emptyLayout for any other status, and a non-empty one shows
                // the list; on a pull-up an empty page only toasts the nomore string.
                if (loadMode == 0) {
                    if (response.matchUsers.size() == 0) {
                        if (status.equals("0")) {
                            emptyText.setVisibility(View.VISIBLE);
                            emptyLayout.setVisibility(View.GONE);
                            listView.setVisibility(View.GONE);
                        } else {
                            emptyLayout.setVisibility(View.VISIBLE);
                            listView.setVisibility(View.GONE);
                            emptyText.setVisibility(View.GONE);
                        }
                    } else {
                        emptyLayout.setVisibility(View.GONE);
                        listView.setVisibility(View.VISIBLE);
                        emptyText.setVisibility(View.GONE);
                    }
                } else {
                    if (response.matchUsers.size() == 0) {
                        ToastUtil.showShortRes(R.string.nomore);
                    }
                }

            }

            @Override
            public void onHttpError(int code) {
                Logger.error("onErrInterface");
                handler.sendEmptyMessageDelayed(309, 0);
                // A failed pull-up rolls pageNo back so the next pull-up asks for the same page; a
                // failed reload keeps pageNo as it was.
                if (loadMode == 1) pageNo--;
            }

            @Override
            public void onNoNetwork() {
                Logger.error("onErrNet");
                ToastUtil.showShortRes(R.string.onErrNet);
                handler.sendEmptyMessageDelayed(309, 0);
                if (loadMode == 1) pageNo--;
                // Without a network the list is also emptied in either mode, but the empty-state
                // views are left as they were.
                matches.clear();
                adapter.notifyDataSetChanged();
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
        request.setUrl("http://api.example:8116/sportsmapi/matchUserService");

        // page_no goes out as the decimal string of pageNo, e.g. "0" for a reload.
        request.addParam("user_id", MyApplication.userManager.getUserId());//用户id
        request.addParam("order_status", status);//订单状态
        request.addParam("page_no", pageNo + "");

        request.start();
    }

    /**
     * 取消约赛
     */
    public void cancelMatch(String itemId) {
        // This request has no response object, so onSuccess parses strResult itself and needs both
        // message and error_code in it.
        EncryptedRequest request = new EncryptedRequest(context, false, new RequestListener() {
            @Override
            public void onSuccess(String strResult) {
                Logger.error(strResult);
                try {
                    JSONObject object = new JSONObject(strResult);
                    String message = object.getString("message");
                    int errorCode = object.getInt("error_code");

                    // On error_code 0 an immediate pull-down reloads the list from page 0; any
                    // other code toasts the server's message. Missing keys or bad JSON only print
                    // a stack trace.
                    if (errorCode == 0) {
                        refreshScrollView.doPullRefreshing(true, 0);
                        ToastUtil.showShort("取消成功");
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
        request.setUrl("http://api.example:8116/sportsmapi/matchCancelService");

        request.addParam("user_id", MyApplication.userManager.getUserId());
        // id carries the order id of the long-pressed row.
        request.addParam("id", itemId);
        request.start();
    }
}
