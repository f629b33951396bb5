/*
 * Searches venues by the typed text, the stored city code and the stored location, and shows the
 * results in a list placed inside a pull-to-refresh scroll view. Pressing Enter starts a pull-down
 * refresh, which resets the page to 0, builds a new adapter and requests that page; pulling up
 * requests the next page instead. Results go into the shared venues list that the adapter
 * displays, and a successful request for page 0 empties it first. Every request outcome posts
 * message 309 to close both refresh indicators and stamp the refresh time, and a failed load-more
 * steps pageIndex back.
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
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.teldelix.callback.RequestListener;
import com.teldelix.pulltorefresh.FooterLoadingLayout;
import com.teldelix.pulltorefresh.HeaderLoadingLayout;
import com.teldelix.pulltorefresh.MyScrollView;
import com.teldelix.pulltorefresh.PullToRefreshScrollView;
import com.teldelix.pulltorefresh.PullToRefreshBase;
import com.teldelix.sportsmanager.R;
import com.teldelix.sportsmanager.adapter.VenueListAdapter;
import com.teldelix.sportsmanager.base.BaseActivity;
import com.teldelix.sportsmanager.customview.MyListView;
import com.teldelix.sportsmanager.customview.CommonUtils;
import com.teldelix.sportsmanager.bean.BannerItem;
import com.teldelix.sportsmanager.net.EncryptedRequest;
import com.teldelix.sportsmanager.response.VenueListResponse;
import com.teldelix.sportsmanager.util.Logger;
import com.teldelix.sportsmanager.util.PrefsUtil;
import com.teldelix.sportsmanager.util.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class VenueSearchActivity extends BaseActivity {

    @Bind(R.id.left_lay)
    LinearLayout leftLay;
    @Bind(R.id.center_name)
    TextView centerName;
    @Bind(R.id.venue_search_edit)
    EditText venueSearchEdit;
    @Bind(R.id.search_clear)
    ImageView searchClear;
    @Bind(R.id.promotion_pulltoscrollview_venue_search)
    PullToRefreshScrollView promotionPulltoscrollviewVenueSearch;
    /**
     * Found inside the inflated list layout in initListView, not bound by ButterKnife, so it stays
     * null until that method runs.
     */
    private MyListView venueListView;
    private MyScrollView scrollContent;

    private Context context = this;

    /**
     * The same list object is passed to each adapter and changed in place; callers then call
     * notifyDataSetChanged so the list view redraws.
     */
    private List<BannerItem> venues = new ArrayList<>();
    private VenueListAdapter venueAdapter;


    /**
     * Month-day hour:minute pattern with no year, used only for the last-updated label.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");
    /**
     * Created on the main thread, so 309 is handled there; both indicators are closed because a
     * result doesn't say which direction started it.
     */
    private Handler refreshHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 309:
                    promotionPulltoscrollviewVenueSearch.onPullDownRefreshComplete();
                    promotionPulltoscrollviewVenueSearch.onPullUpRefreshComplete();
                    updateRefreshTime();
                    break;
            }
        }

    };

    /**
     * 刷新更新时间
     */
    private void updateRefreshTime() {
        String now = formatTime(System.currentTimeMillis());
        promotionPulltoscrollviewVenueSearch.setLastUpdatedLabel(now);
    }

    /**
     * A timestamp of 0 yields an empty label rather than a formatted time.
     */
    private String formatTime(long timeStamp) {
        String ret = "";
        if (0 == timeStamp) {
            ret = "";
        } else {
            ret = dateFormat.format(new Date(timeStamp));
        }

        return ret;
    }

    /**
     * Zero-based page number sent as page_index. A pull-up raises it before the request and a
     * failed load-more lowers it again, so a failed request for page 2 leaves it at 1 and the next
     * pull-up retries page 2.
     */
    private int pageIndex = 0;
    private int pageCount = 1;
    private int loadMode = 0;//0=刷新 1=加载

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_venue_search);
        // Has to run before initListeners, which reads the bound fields right away.
        ButterKnife.bind(this);

        initListeners();

    }

    private void initListeners() {
        centerName.setText("搜索场馆");
        leftLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Enter hides the keyboard and starts a pull-down refresh in code, so the search itself
        // runs through the refresh listener. Returning false leaves the key event to the EditText.
        venueSearchEdit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(VenueSearchActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    promotionPulltoscrollviewVenueSearch.doPullRefreshing(true, 0);
                }
                return false;
            }
        });
        venueSearchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon appears only while there is text; INVISIBLE keeps its space so
                // the layout doesn't shift.
                if (venueSearchEdit.getText().toString().length() > 0) {
                    searchClear.setVisibility(View.VISIBLE);
                } else {
                    searchClear.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        searchClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Emptying the text also hides the icon through the watcher above; the results are
                // cleared only once an adapter exists.
                venueSearchEdit.setText("");
                if (null != venueAdapter) {
                    venues.clear();
                    venueAdapter.notifyDataSetChanged();
                }
            }
        });

        initListView();
    }

    private void initListView() {
        promotionPulltoscrollviewVenueSearch = (PullToRefreshScrollView) this.findViewById(R.id.promotion_pulltoscrollview_venue_search);
        ((HeaderLoadingLayout) promotionPulltoscrollviewVenueSearch.getHeaderLoadingLayout()).setProgressStyle(11);
        ((FooterLoadingLayout) promotionPulltoscrollviewVenueSearch.getFooterLoadingLayout()).setProgressStyle(11);
        // The list layout is inflated into the inner MyScrollView, so the list scrolls with the
        // pull-to-refresh content. The local view named context hides the field, which is why the
        // inflater uses this.context.
        scrollContent = promotionPulltoscrollviewVenueSearch.getRefreshableView();
        View context = LayoutInflater.from(this.context).inflate(R.layout.venuelist_content, null);
        scrollContent.addView(context);
        venueListView = (MyListView) context.findViewById(R.id.venue_list);
        venueListView.setDivider(new ColorDrawable(Color.parseColor("#efeff4")));
        // Divider height is in pixels.
        venueListView.setDividerHeight(10);
        venueListView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        // A cache color hint of 0 is transparent, which keeps the background from flashing while
        // the list scrolls.
        venueListView.setCacheColorHint(0);
        initPullToRefresh();
    }

    private void initPullToRefresh() {
        promotionPulltoscrollviewVenueSearch.setPullLoadEnabled(true);
        promotionPulltoscrollviewVenueSearch.setPullRefreshEnabled(true);
        promotionPulltoscrollviewVenueSearch.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<MyScrollView>() {
            @Override
            public void onPullDownToRefresh(
                    PullToRefreshBase<MyScrollView> refreshView) {
                // pageIndex has to be 0 before loadVenues reads it for page_index and before
                // onSuccess checks it to decide whether to clear the list.
                pageIndex = 0;
                initAdapter();
                loadMode = 0;
                loadVenues();
            }

            @Override
            public void onPullUpToRefresh(
                    PullToRefreshBase<MyScrollView> refreshView) {

                // A pull-up can come before any pull-down; without an adapter, onSuccess would
                // call notifyDataSetChanged on null.
                if (null == venueAdapter) {
                    initAdapter();
                }
                pageIndex++;
                loadMode = 1;
                loadVenues();
            }
        });
        // Fills the last-updated label once before any request has finished.
        updateRefreshTime();
    }

    /**
     * A new adapter is built on each pull-down; the click listener looks up the item at the
     * clicked position in venues and opens VenueInfoMoreActivity with its venueId.
     */
    private void initAdapter() {
        venueAdapter = new VenueListAdapter(context, venues);
        venueListView.setAdapter(venueAdapter);
        venueListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int pos,
                                    long id) {
                //场馆详情界面
                BannerItem info = venues.get(pos);
                Intent intent = new Intent(context, VenueInfoMoreActivity.class);
                intent.putExtra("venue_id", info.venueId);
                startActivity(intent);
            }
        });
    }

    /**
     * Latitude and longitude come from stored strings and stay 0 when a string is null or empty.
     * The response object is handed to the request and read again in onSuccess, so it is declared
     * final for the callback.
     */
    public void loadVenues() {
        double latitude = 0;
        double longitude = 0;
        if (!CommonUtils.isNullOrEmpty(PrefsUtil.getString(context, "now_lat"))) {
            latitude = Double.parseDouble(PrefsUtil.getString(context, "now_lat"));
        }
        if (!CommonUtils.isNullOrEmpty(PrefsUtil.getString(context, "now_lon"))) {
            longitude = Double.parseDouble(PrefsUtil.getString(context, "now_lon"));
        }
        final VenueListResponse body = new VenueListResponse(latitude, longitude);
        EncryptedRequest req = new EncryptedRequest(context, body, false, new RequestListener() {
            @Override
            public void onSuccess(String resp) {
                refreshHandler.sendEmptyMessageDelayed(309, 0);
                Logger.error(resp);
                // A request for page 0 replaces the old results; any other page appends to them.
                if (pageIndex == 0) {
                    venues.clear();
                }
                // Page index and count are taken from the response object, replacing the local
                // counter that was sent.
                pageIndex = body.pageIndex;
                pageCount = body.pageCount;
                venues.addAll(body.venues);
                venueAdapter.notifyDataSetChanged();

                // An empty page brings a different message: nodata after a refresh, nomore after a
                // load-more.
                if (loadMode == 0) {
                    if (body.venues.size() == 0) {
                        //刷新没有数据
                        ToastUtil.showShortRes(R.string.nodata);
                    }
                } else {
                    if (body.venues.size() == 0) {
                        ToastUtil.showShortRes(R.string.nomore);//没有更多数据了
                    }
                }


            }

            @Override
            public void onHttpError(int i) {
                Logger.error("onErrInterface");
                // Every failure path also posts 309 so the indicators don't stay spinning.
                refreshHandler.sendEmptyMessageDelayed(309, 0);
                // Only a load-more moves the page back; a refresh stays at 0.
                if (loadMode == 1) pageIndex--;
            }

            @Override
            public void onNoNetwork() {
                Logger.error("onErrNet");
                // Only the no-network case shows a message to the user.
                ToastUtil.showShortRes(R.string.onErrNet);
                refreshHandler.sendEmptyMessageDelayed(309, 0);
                if (loadMode == 1) pageIndex--;
            }

            @Override
            public void onParseError() {
                Logger.error("onErrJsonCreate");
                refreshHandler.sendEmptyMessageDelayed(309, 0);
                if (loadMode == 1) pageIndex--;
            }

            @Override
            public void onHandleError() {
                Logger.error("onErrJsonParser");
                refreshHandler.sendEmptyMessageDelayed(309, 0);
                if (loadMode == 1) pageIndex--;
            }
        });
        req.setUrl("http://api.example:8116/sportsmapi/searchVenues");
        req.addParam("city_code", PrefsUtil.getString(context, "citycode"));
        // The current box text is sent as entered, which can be empty.
        req.addParam("search_str", venueSearchEdit.getText().toString());
        // Sent as a decimal string, for example "0" for the first page.
        req.addParam("page_index", "" + pageIndex);
        req.start();
    }
}
