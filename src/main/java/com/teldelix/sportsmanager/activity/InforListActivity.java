/*
 * Shows a paged list of news for one channel, whose id arrives as the "type" intent extra, with
 * one tab for each label fetched from the server. onCreate starts the label request and sets the
 * title and back actions. It then builds the pull-to-refresh list and fires an automatic
 * pull-down, which loads page 0 for the current labelId. Tab selection, pull-down and pull-up all
 * call loadNews, whose callbacks share pageNo, loadMode and inforList with the listeners: page 0
 * replaces the rows and later pages append. Every load outcome posts message 0x135 so the handler
 * closes the refresh animations.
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
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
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
import com.teldelix.sportsmanager.adapter.InfoListAdapter2;
import com.teldelix.sportsmanager.app.MyApplication;
import com.teldelix.sportsmanager.base.BaseActivity;
import com.teldelix.sportsmanager.customview.MyListView;
import com.teldelix.sportsmanager.bean.ChannelItem;
import com.teldelix.sportsmanager.bean.NewsBeans;
import com.teldelix.sportsmanager.net.EncryptedRequest;
import com.teldelix.sportsmanager.response.NewsLabelOptionsResponse;
import com.teldelix.sportsmanager.response.NewsListResponse2;
import com.teldelix.sportsmanager.util.Logger;
import com.teldelix.sportsmanager.util.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 资讯列表
 *
 */
public class InforListActivity extends BaseActivity{
	@Bind(R.id.left_lay)
	LinearLayout leftLay;
	@Bind(R.id.center_name)
	TextView centerName;
	/**
	 * Found by id in initListView rather than bound by ButterKnife; the handler and refresh
	 * callbacks use it, so it must be set before any load completes.
	 */
	PullToRefreshScrollView refreshLayout;
	private ScrollView scrollView;
	private MyListView venueList;
	private InfoListAdapter2 venueAdapter;
	private TextView noDataView;
	/**
	 * Read once from the intent; it is sent with the label request and with every news request,
	 * and initTitle picks the title from it.
	 */
	private String channelId;// 栏目id

	private Context context = this;
	/**
	 * Backing list shared with the adapter: loadNews clears it for page 0 and appends later pages,
	 * and item clicks index into it by position.
	 */
	private List<NewsBeans.NewsData.InfoItem> inforList = new ArrayList<NewsBeans.NewsData.InfoItem>();
	private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");

	/**
	 * Message 0x135 is posted by every load, successful or failed, to end both the pull-down and
	 * the pull-up animation and stamp the update time.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 0x135) {
				refreshLayout.onPullDownRefreshComplete();
				refreshLayout.onPullUpRefreshComplete();
				refreshUpdateTime();
			}
		}
	};
	private TabLayout tabLayout;
	/**
	 * The label that news requests filter by; initTabs sets it to the first label and tab
	 * selection sets it to the chosen one.
	 */
	private String labelId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_infor_list);
		ButterKnife.bind(this);
		// Must run before initTitle, because the title is chosen from channelId.
		readIntentType();
		initTitle();
		initListView();
	}

	private void readIntentType() {
		channelId = getIntent().getStringExtra("type");
		// The label request starts here, so tabs appear only after it succeeds.
		loadChannels();
	}
	/**
	 * Labels from the server in tab order; each tab's tag is its index in this list.
	 */
	public List<ChannelItem> channels = new ArrayList<>();

	private void initTitle() {
		// Channels "1" and "2" each get their own title; any other value, including a missing
		// extra, falls through to the third title.
		if ("1".equals(channelId)) {
			centerName.setText("运动课程");
		} else if ("2".equals(channelId)) {
			centerName.setText("运动计划");
		} else {
			centerName.setText("运动贴士");
		}
		leftLay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Sets the application-wide tab flag to "1" before closing; the back key does the
				// same in onKeyDown.
				MyApplication.userManager.setTabFlag("1");
				finish();
			}
		});
	}
	private TabLayout.OnTabSelectedListener tabSelectListener = new TabLayout.OnTabSelectedListener() {
		@Override
		public void onTabSelected(TabLayout.Tab tab) {
			// Switching label starts over: the list is emptied and pageNo reset, so loadNews
			// requests page 0 and its success handler clears again.
			inforList.clear();
			// Reads back the index stored as the tab's tag in initTabs; the third tab, for
			// example, carries 2 and maps to channels.get(2).
			int position = Integer.parseInt(tab.getTag().toString());
			labelId = channels.get(position).id;
			pageNo = 0;
			loadNews(labelId);
			venueAdapter.notifyDataSetChanged();
		}

		@Override
		public void onTabUnselected(TabLayout.Tab tab) {

		}

		@Override
		public void onTabReselected(TabLayout.Tab tab) {

		}
	};
	/**
	 * Called only from a successful channel load; no tabs are built if the server returns no
	 * labels.
	 */
	private void initTabs() {
		if (channels.isEmpty()) {
			return;
		}
		// Pre-selects the first label so pulls filter by it even before the user taps a tab.
		labelId = channels.get(0).id;
		tabLayout = (TabLayout) findViewById(R.id.zx_tab_layout);
		// Drops any earlier tabs so a rebuild does not keep stale ones.
		tabLayout.removeAllTabs();
		for (int i = 0; i < channels.size(); i++) {
			TabLayout.Tab tabAt = tabLayout.newTab().setText(channels.get(i).name);
			// The tab's position is kept as its tag
			tabAt.setTag(i);
			tabLayout.addTab(tabAt);
		}
		// The listener is attached only after tab 0 is selected, so this first selection does not
		// itself call loadNews.
		tabLayout.getTabAt(0).select();
		tabLayout.setTabMode(0);
		tabLayout.setOnTabSelectedListener(tabSelectListener);
	}

	private void initListView() {
		refreshLayout = (PullToRefreshScrollView) findViewById(R.id.promotion_pulltoscrollview_inforlist);
		HeaderLoadingLayout headerLayout = (HeaderLoadingLayout) refreshLayout.getHeaderLoadingLayout();
		headerLayout.setProgressStyle(11);
		FooterLoadingLayout footerLayout = (FooterLoadingLayout) refreshLayout.getFooterLoadingLayout();
		footerLayout.setProgressStyle(11);
		scrollView = (ScrollView) refreshLayout.getRefreshableView();
		// The list sits inside the scroll view's inflated content, so pulls act on the whole
		// scroll view.
		View view = LayoutInflater.from(context).inflate(R.layout.venuelist_content, null);
		scrollView.addView(view);
		venueList = (MyListView) view.findViewById(R.id.venue_list);
		noDataView = (TextView) view.findViewById(R.id.venuelist_nodata);
		venueList.setDivider(new ColorDrawable(0));
		venueList.setDivider(new ColorDrawable(Color.parseColor("#efeff4")));
		venueList.setDividerHeight(10);
		venueList.setCacheColorHint(0);

		setupRefreshAndList();
	}

	// Mock data insertion for debugging
	private void addMockItems() {
		for (int i = 0; i < 10; i++) {
			NewsBeans.NewsData.InfoItem item = new NewsBeans.NewsData.InfoItem();
			item.setTitle("减肥");// 设置标题
			item.setInfo("大大叔大叔大叔减肥要吃药，减肥要吃药");// 设置摘要
			item.setImageUrl("http://www.chla.com.cn/upload/2010-12/10120710404809.jpg");// 设置图片URL
			inforList.add(item);// 添加源到List中
		}
	}

	/**
	 * The adapter must exist before doPullRefreshing fires, because the refresh callback calls
	 * notifyDataSetChanged on it.
	 */
	private void setupRefreshAndList() {
		refreshLayout.setPullLoadEnabled(true);
		refreshLayout.setPullRefreshEnabled(true);
		refreshLayout.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<MyScrollView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<MyScrollView> refreshView) {
				// Pull-down resets to page 0 in fresh-load mode, so a success replaces the rows
				// and an empty result shows the no-data text.
				pageNo = 0;
				loadMode = 0;
				loadNews(labelId);
				venueAdapter.notifyDataSetChanged();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<MyScrollView> refreshView) {
				// Pull-up asks for the next page in load-more mode; after page 1 it requests "2",
				// and on failure loadNews steps pageNo back to 1.
				pageNo++;
				loadMode = 1;
				loadNews(labelId);
			}
		});
		refreshUpdateTime();
		// ListView initialization
		venueAdapter = new InfoListAdapter2(context, inforList);
		venueList.setAdapter(venueAdapter);
		venueList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				venueList.setSelected(true);

				Intent intent = new Intent(context, InforDetailsActivity.class);
				// position indexes inforList directly, matching the adapter's rows.
				NewsBeans.NewsData.InfoItem vidInfo = inforList.get(position);
				intent.putExtra("infor_id", vidInfo.getId());

				startActivity(intent);
			}
		});

		// Starts the first news load after 500 ms through onPullDownToRefresh; labelId is set only
		// once the label request succeeds, so this load may go out before a label is chosen.
		refreshLayout.doPullRefreshing(true, 500L);
	}

	private void refreshUpdateTime() {
		String label = formatTime(System.currentTimeMillis());
		refreshLayout.setLastUpdatedLabel(label);
	}

	private String formatTime(long timestamp) {
		// A zero timestamp gives an empty label; any other is shown as month-day hour:minute.
		return 0 == timestamp ? "" : dateFormat.format(new Date(timestamp));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			MyApplication.userManager.setTabFlag("1");
			finish();

		}

		return super.onKeyDown(keyCode, event);
	}

	private int pageNo = 0; // Current
														// page
														// number
	private int pageCount = 1; // Total number of pages
	private int loadMode = 0; // Loading mode

	/**
	 * Requests the label list for channelId, with pageNo still 0 when called from onCreate.
	 * Failures are only logged, plus a toast when there is no network, so no tabs appear after a
	 * failure.
	 */
	public void loadChannels() {
		final NewsLabelOptionsResponse response = new NewsLabelOptionsResponse();
		EncryptedRequest request = new EncryptedRequest(context, response, false,
				new RequestListener() {
					@Override
					public void onSuccess(String result) {
						Logger.error(result);
						// Labels are appended to channels rather than replacing it, then initTabs
						// builds one tab per entry.
						channels.addAll(response.labels);
						initTabs();

					}

					@Override
					public void onHttpError(int resultCode) {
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
		request.setUrl("http://sportsapi.example:8116/sportsmapi/news01WebService");
		request.addParam("news_channel_id", channelId);
		request.addParam("news_page_no", pageNo + "");
		request.start();
	}

	public void loadNews(String labelId) {
		final NewsListResponse2 response = new NewsListResponse2();
		EncryptedRequest request = new EncryptedRequest(context, response, false,
				new RequestListener() {
					@Override
					public void onSuccess(String result) {
						// Posted first so the refresh animation closes whatever the reply
						// contains.
						handler.sendEmptyMessageDelayed(0x135, 0);
						Logger.error(result);

						// pageNo 0 marks a fresh load, so the old rows are dropped before the new
						// page is appended.
						if (pageNo == 0) {
							inforList.clear();
						}
						// The page number comes from the server reply, so the next pull-up
						// increments the server's value.
						pageNo = response.pageNo;
						pageCount = response.pageCount;
						inforList.addAll(response.newsList);
						venueAdapter.notifyDataSetChanged();
						// Only a fresh load switches between the list and the no-data text; an
						// empty load-more page keeps the current rows and only shows a toast.
						if (loadMode == 0) { // Fresh load rather than load-more
							if (response.newsList.size() == 0) { /* No data, notify user */
								ToastUtil.showShortRes(R.string.nodata);
								noDataView.setVisibility(View.VISIBLE);
								noDataView.setText("暂无相关资讯信息呦~试试其他类别吧~");
								venueList.setVisibility(View.GONE);
							} else {
								noDataView.setVisibility(View.GONE);
								venueList.setVisibility(View.VISIBLE);
							}
						} else {
							if (response.newsList.size() == 0) { /* No more data, notify user */
								ToastUtil.showShortRes(R.string.nomore);
							}
						}
					}

					@Override
					public void onHttpError(int resultCode) {
						Logger.error("onErrInterface");
						handler.sendEmptyMessageDelayed(0x135, 0);
						// A failed load-more undoes the increment from onPullUpToRefresh, so the
						// same page is requested next time.
						if (loadMode == 1) pageNo--;
					}

					@Override
					public void onNoNetwork() {
						Logger.error("onErrNet");
						handler.sendEmptyMessageDelayed(0x135, 0);
						if (loadMode == 1) pageNo--;
						ToastUtil.showShortRes(R.string.onErrNet);
					}

					@Override
					public void onParseError() {
						Logger.error("onErrJsonCreate");
						handler.sendEmptyMessageDelayed(0x135, 0);
						if (loadMode == 1) pageNo--;
					}

					@Override
					public void onHandleError() {
						Logger.error("onErrJsonParser");
						handler.sendEmptyMessageDelayed(0x135, 0);
						if (loadMode == 1) pageNo--;
					}
				});
		// A label id of "-1" leaves out the label parameter, so the request filters by channel
		// only.
		if(!"-1".equals(labelId)){
			request.addParam("news_label_id", labelId);
		}

		request.setUrl("http://sportsapi.example:8116/sportsmapi/news02WebService");
		request.addParam("news_channel_id", channelId);
		request.addParam("news_page_no", pageNo + "");
		request.start();
	}
}
