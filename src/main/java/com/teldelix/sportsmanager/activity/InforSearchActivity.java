/*
 * Searches news by keyword and shows the paged results in a pull-to-refresh list. Pressing Enter
 * in the keyword box hides the keyboard and triggers a pull-down, which resets to page 0, builds a
 * new adapter and calls searchNews; pull-up requests the next page. searchNews sends the box's
 * text and pageNo, and its callbacks share pageNo, loadMode and inforList with the refresh
 * listener: page 0 replaces the rows and later pages append. Nothing loads until the user searches
 * or pulls.
 */
package com.teldelix.sportsmanager.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.teldelix.sportsmanager.bean.NewsBeans;
import com.teldelix.sportsmanager.net.EncryptedRequest;
import com.teldelix.sportsmanager.response.NewsListResponse2;
import com.teldelix.sportsmanager.util.Logger;
import com.teldelix.sportsmanager.util.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 资讯搜索列表
 */
public class InforSearchActivity extends BaseActivity {
	@Bind(R.id.left_lay)
	LinearLayout leftLay;
	@Bind(R.id.center_name)
	TextView centerName;
	@Bind(R.id.infor_search_edit)
	EditText inforSearchEdit;
	@Bind(R.id.search_clear)
	ImageView searchClear;
	PullToRefreshScrollView refreshLayout;
	private ScrollView scrollView;
	private MyListView venueList;
	/**
	 * Stays null until the first pull-down or first successful search, which is why the clear
	 * button and searchNews check it.
	 */
	private InfoListAdapter2 adapter;

	private Context context = this;
	private List<NewsBeans.NewsData.InfoItem> inforList = new ArrayList<NewsBeans.NewsData.InfoItem>();
	private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");
	/**
	 * Message 0x135 closes both refresh animations and stamps the update time; every search
	 * outcome posts it.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 0x135) {
				refreshLayout.onPullDownRefreshComplete();
				refreshLayout.onPullUpRefreshComplete();
				updateRefreshTime();
			}
		}
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_infor_search);
		ButterKnife.bind(this);
		// Also builds the list and refresh setup, through initListView at its end.
		initListeners();
	}

	private void initListeners() {
		leftLay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MyApplication.userManager.setTabFlag("1");
				finish();
			}
		});
		centerName.setText("搜索资讯");
		inforSearchEdit.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Enter starts the search through the pull-down path, which resets pageNo to 0.
				if (keyCode == KeyEvent.KEYCODE_ENTER) { /* 隐藏键盘 */
					((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0|InputMethodManager.HIDE_NOT_ALWAYS);
					// Start search action
					refreshLayout.doPullRefreshing(true, 500L);
				}
				// Returning false leaves the key event unconsumed, so the box still receives it.
				return false;
			}
		});
		inforSearchEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// The clear icon shows only while the box has text; INVISIBLE keeps its space in
				// the layout.
				if (inforSearchEdit.getText().toString().length() > 0) {
					searchClear.setVisibility(View.VISIBLE);
				} else {
					searchClear.setVisibility(View.INVISIBLE);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		searchClear.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Clearing the text also empties the results, but only once an adapter exists.
				inforSearchEdit.setText("");
				if (adapter != null) {
					inforList.clear();
					adapter.notifyDataSetChanged();
				}
			}
		});
		initListView();
	}

	private void initListView() {
		refreshLayout = (PullToRefreshScrollView) findViewById(R.id.promotion_pulltoscrollview_infor_search);
		HeaderLoadingLayout headerLayout = (HeaderLoadingLayout) refreshLayout.getHeaderLoadingLayout();
		headerLayout.setProgressStyle(11);
		FooterLoadingLayout footerLayout = (FooterLoadingLayout) refreshLayout.getFooterLoadingLayout();
		footerLayout.setProgressStyle(11);
		scrollView = (ScrollView) refreshLayout.getRefreshableView();
		View view = LayoutInflater.from(context).inflate(R.layout.venuelist_content, null);
		scrollView.addView(view);
		venueList = (MyListView) view.findViewById(R.id.venue_list);
		venueList.setDivider(new ColorDrawable(0));
		venueList.setDivider(new ColorDrawable(Color.parseColor("#efeff4")));
		venueList.setDividerHeight(10);
		venueList.setSelector(new ColorDrawable(0));
		venueList.setCacheColorHint(0);
		initRefresh();
	}

	private void initRefresh() {
		refreshLayout.setPullLoadEnabled(true);
		refreshLayout.setPullRefreshEnabled(true);
		refreshLayout.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<MyScrollView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<MyScrollView> refreshView) {
				// Each pull-down puts a fresh adapter on the same inforList before searching.
				pageNo = 0;
				initAdapter();
				loadMode = 0;
				searchNews();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<MyScrollView> refreshView) {
				// After page 2 this requests "3"; onSearchFailed steps it back to 2 on failure.
				pageNo++;
				loadMode = 1;
				searchNews();
			}
		});
		updateRefreshTime();
	}

	private void initAdapter() {
		// ListView initialization
		adapter = new InfoListAdapter2(context, inforList);
		venueList.setAdapter(adapter);
		venueList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(context, InforDetailsActivity.class);
				// The detail screen opened from search also receives "type" set to "1".
				intent.putExtra("type", "1");
				NewsBeans.NewsData.InfoItem vidInfo = inforList.get(position);
				intent.putExtra("infor_id", vidInfo.getId());

				startActivity(intent);
			}
		});
	}

	private void updateRefreshTime() {
		String label = formatTime(System.currentTimeMillis());
		refreshLayout.setLastUpdatedLabel(label);
	}

	private String formatTime(long timestamp) {
		return 0 == timestamp ? "" : dateFormat.format(new Date(timestamp));
	}

	private void onSearchFailed() {
		handler.sendEmptyMessage(0x135);
		// Only a failed load-more is rolled back, and only while pageNo is positive, so it never
		// drops below 0: a failed pull-up from 0 to 1 returns to 0, and a failed pull-down leaves
		// 0.
		if (loadMode == 1 && pageNo > 0) {
			pageNo--;
		}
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

	public void searchNews() {
		final NewsListResponse2 response = new NewsListResponse2();
		EncryptedRequest request = new EncryptedRequest(context, response, false,
				new RequestListener() {
					@Override
					public void onSuccess(String result) {
						handler.sendEmptyMessageDelayed(0x135, 0);
						Logger.error(result);

						// pageNo 0 marks a fresh search, so the old rows are dropped first.
						if (pageNo == 0) {
							inforList.clear();
						}
						// The server's page number is adopted, so the next pull-up increments it.
						pageNo = response.pageNo;
						pageCount = response.pageCount;
						inforList.addAll(response.newsList);
						// A pull-up before any pull-down reaches this point with no adapter, so
						// one is created on the first success.
						if (adapter == null) {
							initAdapter();
						}
						adapter.notifyDataSetChanged();
						// An empty fresh search only shows a toast; this screen has no empty-state
						// view.
						if (loadMode == 0) { // Fresh search rather than load-more
							if (response.newsList.size() == 0) { /* No data, notify user */
								ToastUtil.showShortRes(R.string.nodata);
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
						onSearchFailed();
					}

					@Override
					public void onNoNetwork() {
						Logger.error("onErrNet");
						ToastUtil.showShortRes(R.string.onErrNet);
						onSearchFailed();
					}

					@Override
					public void onParseError() {
						Logger.error("onErrJsonCreate");
						onSearchFailed();
					}

					@Override
					public void onHandleError() {
						Logger.error("onErrJsonParser");
						onSearchFailed();
					}
				});
		request.setUrl("http://sportsapi.example:8116/sportsmapi/news02WebService");
		// The keyword is read when the request is built, so later edits to the box do not change a
		// search already sent.
		request.addParam("news_key_word", inforSearchEdit.getText().toString());
		request.addParam("news_page_no", pageNo + "");
		request.start();
	}
}
