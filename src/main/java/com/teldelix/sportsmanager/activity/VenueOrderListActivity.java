/*
 * Shows a paged list of venue orders with four status tabs, a title bar and a right-hand drawer
 * menu. onCreate binds the title views, reads the starting tab from the intent, builds the
 * pull-to-refresh list, then the menu and tabs. Refreshes are requested through doPullRefreshing;
 * the pull-down listener reloads page 0 and the pull-up listener asks for the next page.
 * loadOrders fills the orders list the adapter shows, and each of its callbacks posts message 309
 * so the handler ends both refresh animations. Cancelling an order from a row sends a cancel
 * request and refreshes the list when it succeeds.
 */
package com.teldelix.sportsmanager.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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

import com.teldelix.callback.RequestListener;
import com.teldelix.pulltorefresh.FooterLoadingLayout;
import com.teldelix.pulltorefresh.HeaderLoadingLayout;
import com.teldelix.pulltorefresh.MyScrollView;
import com.teldelix.pulltorefresh.PullToRefreshBase;
import com.teldelix.pulltorefresh.PullToRefreshScrollView;
import com.teldelix.sportsmanager.R;
import com.teldelix.sportsmanager.adapter.StringCallback;
import com.teldelix.sportsmanager.adapter.VenueOrderAdapter;
import com.teldelix.sportsmanager.app.MyApplication;
import com.teldelix.sportsmanager.base.BaseActivity;
import com.teldelix.sportsmanager.customview.MyListView;
import com.teldelix.sportsmanager.bean.OrderSummary;
import com.teldelix.sportsmanager.net.EncryptedRequest;
import com.teldelix.sportsmanager.response.EmptyResponse;
import com.teldelix.sportsmanager.response.OrderListResponse2;
import com.teldelix.sportsmanager.util.Logger;
import com.teldelix.sportsmanager.util.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class VenueOrderListActivity extends BaseActivity {
    /**
     * Tab视图
     */
    private TabLayout tabLayout;
	/**
	 * title的状态图标，搜索，消息
	 */
	@Bind(R.id.right_search)
	ImageView right_search;
	@Bind(R.id.right_notice)
	ImageView right_notice;
	@Bind(R.id.right_lay)
	LinearLayout right_lay;
	private DrawerLayout drawerLayout;
    @Bind(R.id.left_lay)
    LinearLayout leftLay;
    @Bind(R.id.center_name)
    TextView centerName;
    /**
     * 动态设置的二级菜单
     */
    private LinearLayout menuLay1, menuLay2, menuLay3;
    private TextView  menuTxt1, menuTxt2, menuTxt3;
    private ImageView menuImage1,menuImage2,menuImage3;
	/**
	 * 下拉刷新控件
	 */
	PullToRefreshScrollView refreshScrollView;
	private MyScrollView scrollView;
	/**
	 * 包含在下拉刷新中的list
	 */
	private MyListView listView;
	private LinearLayout emptyLayout;
	private TextView failText, noDataText;
    private VenueOrderAdapter adapter;
    /**
     * Used as the Context for inflating, intents, the adapter and requests.
     */
    private Context context = this;
    /**
     * The same list instance is handed to the adapter, so loadOrders changes it in place and then
     * calls notifyDataSetChanged instead of replacing it; row positions in the item click index
     * straight into it.
     */
    private List<OrderSummary> orders = new ArrayList<>();
	/**
	 * Pattern for the last-updated label: month-day hour:minute, with no year or seconds.
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");
	/**
	 * Created on the thread that builds the activity, so the load callbacks can end the refresh
	 * animations through it. Only message 309 is acted on: it closes both the pull-down and
	 * pull-up indicators, since either may be running, and stamps the current time.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 309) {
				refreshScrollView.onPullDownRefreshComplete();
				refreshScrollView.onPullUpRefreshComplete();
				updateRefreshTime();
			}
		}
	};
	/**
	 * pageNo is the last page index confirmed by the server, or the page being requested during a
	 * pull-up; selectedTab is the tab position whose status filter is sent with each load.
	 */
	public int pageNo = 0, totalPages = 1;
	public int selectedTab = 0;
    /**
     * 0 for a pull-down reload, 1 for a pull-up append; set just before loadOrders and read again
     * when the response arrives.
     */
    private int loadMode = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_venue_order_list);
        ButterKnife.bind(this);
        // initTitleBar must run before initTabs, because it reads selectedTab from the intent and,
        // through initList, creates refreshScrollView, which the tab listener uses.
        initTitleBar();
        initMenu();
        initTabs(new String[]{"全部订单", "待付款", "待接单", "待消费"});
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads whenever the screen returns to the foreground, so changes made on other screens,
        // such as the order detail, show up.
        refreshScrollView.doPullRefreshing(true, 500);
    }

    /**
     * Looks up the drawer and its three entries by id and labels them. Each entry highlights
     * itself with the menu background, white text and its own icon, then closes this screen; the
     * second and third also open another activity first.
     */
    private void initMenu(){
		drawerLayout  = (DrawerLayout) findViewById(R.id.id_drawerlayout);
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
		menuTxt2.setText("欢乐Go订单");
		menuTxt3.setText("我的赛事");
		//默认订单类型
		menuImage2.setImageResource(R.mipmap.menu_shop1);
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
				menuImage2.setImageResource(R.mipmap.menu_shop2);

				// Opens the other order list with extra "myoo" set to "0", then closes this
				// screen.
				Intent intent =new Intent(context, MyOneOrderActivity.class);
				intent.putExtra("myoo","0");
				startActivity(intent);
				finish();
			}
		});
		menuLay3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				menuLay3.setBackgroundResource(R.mipmap.menu_bg);
				menuTxt3.setTextColor(Color.parseColor("#ffffff"));
				menuImage3.setImageResource(R.mipmap.menu_match);

				Intent intent=new Intent(context, MymatchActivity.class);
				startActivity(intent);
				finish();
			}
		});
	}

    private void initTitleBar() {
        Bundle bundle = getIntent().getExtras();
        // The "select_tab" extra picks the tab to show first; getInt gives 0 when the key is
        // missing, and the value must be a valid index for the four tabs built in initTabs.
        selectedTab=bundle.getInt("select_tab");
        // The left button and the back key both store tab flag "1" before closing, whereas the
        // first menu entry and the empty view store "0".
        centerName.setText("场馆订单");
        leftLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyApplication.userManager.setTabFlag("1");
                finish();
            }
        });
        //控制消息⚪点隐藏
        right_notice.setVisibility(View.GONE);
		right_search.setImageResource(R.drawable.dot_selector);
		right_search.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 从右侧弹出侧滑菜单
				drawerLayout.openDrawer(Gravity.END);
			}
		});
        initList();
    }

    private void initTabs(String[] tabTitle) {
        //获取
        tabLayout = (TabLayout) findViewById(R.id.xm_tab_layout);
        for (int i = 0; i < tabTitle.length; i++) {
            //创建带标题的tab
            TabLayout.Tab tab = tabLayout.newTab().setText(tabTitle[i]);
            //设置tab的Tag
            tab.setTag((Integer) i);
            tabLayout.addTab(tab);
        }
//        默认选中传入的tab

        tabLayout.getTabAt(selectedTab).select();
//        固定tab模式
        tabLayout.setTabMode(TabLayout.MODE_FIXED);

//        设置tab选中监听
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Switching tabs reloads from page 0 with the new filter, replacing the rows of
                // the previous tab.
                selectedTab = tab.getPosition();
				refreshScrollView.doPullRefreshing(true, 500);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }
	private void updateRefreshTime() {
		String label = formatTime(System.currentTimeMillis());
		refreshScrollView.setLastUpdatedLabel(label);
	}
	private String formatTime(long time) {
		// A time of zero gives an empty label; any other value is formatted, so updateRefreshTime
		// always shows the current clock.
		return 0 == time ? "" : dateFormat.format(new Date(time));
	}
	private void initList() {
		refreshScrollView = (PullToRefreshScrollView) findViewById(R.id.promotion_pulltoscrollview_venue_order);
		((HeaderLoadingLayout) refreshScrollView.getHeaderLoadingLayout()).setProgressStyle(11);
		((FooterLoadingLayout) refreshScrollView.getFooterLoadingLayout()).setProgressStyle(11);
		// The refreshable view is a scroll view, so the list layout is inflated and added into it
		// as a child.
		scrollView = (MyScrollView) refreshScrollView.getRefreshableView();
		View contentView = LayoutInflater.from(context).inflate(R.layout.venuelist_content, null);
		scrollView.addView(contentView);

		listView = (MyListView) contentView.findViewById(R.id.venue_list);
		noDataText = (TextView) contentView.findViewById(R.id.venuelist_nodata);
		emptyLayout = (LinearLayout) contentView.findViewById(R.id.venuelist_layout);
		emptyLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
				MyApplication.userManager.setTabFlag("0");
				startActivity(new Intent(context, MainActivity.class));
			}
		});
		failText = (TextView) contentView.findViewById(R.id.venuelist_fail);
		listView.setDivider(new ColorDrawable(Color.parseColor("#efeff4")));
		listView.setDividerHeight(16);
		// Rows report a cancel with the order id string, which goes straight to cancelOrder.
		adapter = new VenueOrderAdapter(context, orders);
		adapter.setCancelListener(new StringCallback() {
			@Override
			public void onResult(String result) {
				cancelOrder(result);
			}
		});
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long type) {
				startActivity(new Intent(context, VenueOrderInfoActivity.class).putExtra("order_id", orders.get(position).orderId));
			}
		});

		initRefresh();
	}
	private void initRefresh() {
		refreshScrollView.setPullLoadEnabled(true);
		refreshScrollView.setPullRefreshEnabled(true);
		refreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<MyScrollView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<MyScrollView> refreshView) {
				// A pull-down always restarts at page 0, so when it succeeds loadOrders clears the
				// old rows before adding the new ones.
				loadMode = 0;
				pageNo= 0;
				loadOrders(pageNo + "",selectedTab);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<MyScrollView> refreshView) {
				loadMode = 1;
				// The page is incremented before the request, for example 0 to 1, so "1" is sent;
				// any failure callback decrements it back to 0 so the next pull-up asks for the
				// same page again.
				loadOrders((++pageNo) +"",selectedTab);
			}
		});
		// Sets the label once before the first load, then starts that load with the refresh
		// animation shown.
		updateRefreshTime();
		refreshScrollView.doPullRefreshing(true, 500);
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Stores the same tab flag as the left title button before closing; the key event is
			// still passed to the superclass afterwards.
			MyApplication.userManager.setTabFlag("1");
			finish();
		}

		return super.onKeyDown(keyCode, event);
	}
	public void cancelOrder(String orderId) {
		final EmptyResponse response = new EmptyResponse();
		EncryptedRequest request = new EncryptedRequest(context, response, false, new RequestListener() {
			@Override
			public void onSuccess(String requestId) {
				// An error code of 0 reloads the list from page 0 so the cancelled order shows its
				// new state; whatever the code, the server's message is shown as a toast. Other
				// failures are only logged.
				if (response.errorCode == 0) {
					refreshScrollView.doPullRefreshing(true, 500);
				}
				ToastUtil.showShort(response.errorMessage);
			}

			@Override
			public void onHttpError(int httpCode) {
				Logger.error("onErrInterface");
			}

			@Override
			public void onNoNetwork() {
				Logger.error("onErrNet");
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

		request.setUrl("http://api.example:8116/sportsmapi/cgCancelOrder");
		request.addParam("user_id", MyApplication.userManager.getUserId());
		request.addParam("order_id", orderId);
		request.start();
	}
	public void loadOrders(String pageNo,int selectedTab) {
		final OrderListResponse2 orderListResponse = new OrderListResponse2();
		EncryptedRequest request = new EncryptedRequest(context, orderListResponse, false, new RequestListener() {
			@Override
			public void onSuccess(String requestId) {
				// Posted first, so both refresh indicators close whatever the response holds.
				handler.sendEmptyMessageDelayed(309, 0);
				// The field, not the string parameter, decides clearing: it is 0 only after a
				// pull-down or tab change, so page 0 replaces the list while later pages append.
				if (VenueOrderListActivity.this.pageNo == 0) orders.clear();
				// The page index from the server replaces the local counter, so the next pull-up
				// continues from the page actually returned.
				VenueOrderListActivity.this.pageNo = orderListResponse.pageIndex;
				totalPages = orderListResponse.pageCount;
				orders.addAll(orderListResponse.orders);
				adapter.notifyDataSetChanged();
				//刷新成功但无订单时显示空视图
				if (loadMode == 0) {
					// Only a reload decides which view shows. An empty first tab shows the empty
					// layout, which leads back to the main screen; an empty filtered tab shows the
					// no-orders text. A non-empty reload shows the list again.
					if (orderListResponse.orders.size() == 0) {
						if (VenueOrderListActivity.this.selectedTab == 0) {
							emptyLayout.setVisibility(View.VISIBLE);
							listView.setVisibility(View.GONE);
							noDataText.setVisibility(View.GONE);
						} else {
							noDataText.setVisibility(View.VISIBLE);
							noDataText.setText("暂无此类型订单");
							emptyLayout.setVisibility(View.GONE);
							listView.setVisibility(View.GONE);
						}
					} else {
						emptyLayout.setVisibility(View.GONE);
						noDataText.setVisibility(View.GONE);
						listView.setVisibility(View.VISIBLE);
					}
				} else {
					// An empty page during a pull-up keeps the current rows and only shows a "no
					// more" toast.
					if (orderListResponse.orders.size() == 0) ToastUtil.showShortRes(R.string.nomore);
				}
			}

			@Override
			public void onHttpError(int httpCode) {
				handler.sendEmptyMessageDelayed(309, 0);
				// Undoes the increment from onPullUpToRefresh so the failed page is not skipped.
				if (loadMode == 1) VenueOrderListActivity.this.pageNo--;
				Logger.error("onErrInterface");
			}
			//网络错误 清空订单列表
			@Override
			public void onNoNetwork() {
				// Unlike the other failures, a lost network also empties the list and shows the
				// failure text in its place.
				handler.sendEmptyMessageDelayed(309, 0);
				if (loadMode == 1) VenueOrderListActivity.this.pageNo--;
				Logger.error("onErrNet");
				noDataText.setVisibility(View.VISIBLE);
				noDataText.setText("无法获取订单列表");
				emptyLayout.setVisibility(View.GONE);
				orders.clear();
				adapter.notifyDataSetChanged();
				listView.setVisibility(View.GONE);

				ToastUtil.showShortRes(R.string.onErrNet);
			}

			@Override
			public void onParseError() {
				handler.sendEmptyMessageDelayed(309, 0);
				if (loadMode == 1) VenueOrderListActivity.this.pageNo--;
				Logger.error("onErrJsonCreate");
			}

			@Override
			public void onHandleError() {
				handler.sendEmptyMessageDelayed(309, 0);
				if (loadMode == 1) VenueOrderListActivity.this.pageNo--;
				Logger.error("onErrJsonParser");
			}
		});

		request.setUrl("http://api.example:8116/sportsmapi/searchCgOrders");
		request.addParam("user_id", MyApplication.userManager.getUserId());
        String status;
        // Maps the tab position to the status value sent to the server; tab 0 and any unknown
        // position both send an empty status.
        switch (selectedTab) {
			case 0:
				status = "";
				break;
			case 1:
				status = "0";
				break;
			case 2:
				status = "7";
				break;
			case 3:
				status = "9";
				break;
			default:
				status = "";
				break;
		}
		request.addParam("status", status);
		// Sent as the string built by the caller, for example "0" on a pull-down.
		request.addParam("page_index", pageNo);
		request.start();
	}
}
