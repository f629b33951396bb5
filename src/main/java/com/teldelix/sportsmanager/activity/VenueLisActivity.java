/*
 * Shows a paged, pull-to-refresh list of venues from a server, filtered by area or distance, sport
 * item and sort order, each chosen in its own popup. onCreate binds the views, then initData
 * builds the filter options from a location preference and a cached area list, starts an
 * asynchronous load of the sport items, and wires up the list. Picking a filter stores it in a
 * field and starts a pull-down refresh; pull-down reloads page 0 and pull-up asks for the next
 * page, both through loadVenues. loadVenues' callbacks fill the venues list that backs the
 * adapter, and every outcome posts message 309 to the handler to end the refresh animation.
 */
package com.teldelix.sportsmanager.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.FloatingActionButton;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.mapapi.SDKInitializer;
import com.teldelix.callback.RequestListener;
import com.teldelix.pulltorefresh.FooterLoadingLayout;
import com.teldelix.pulltorefresh.HeaderLoadingLayout;
import com.teldelix.pulltorefresh.MyScrollView;
import com.teldelix.pulltorefresh.PullToRefreshBase;
import com.teldelix.pulltorefresh.PullToRefreshScrollView;
import com.teldelix.sportsmanager.R;
import com.teldelix.sportsmanager.adapter.VenueListAdapter;
import com.teldelix.sportsmanager.app.MyApplication;
import com.teldelix.sportsmanager.base.BaseActivity;
import com.teldelix.sportsmanager.customview.CommonUtils;
import com.teldelix.sportsmanager.customview.MyListView;
import com.teldelix.sportsmanager.popup.CategoryGroup;
import com.teldelix.sportsmanager.popup.ChildItem;
import com.teldelix.sportsmanager.popup.DoubleListPopup;
import com.teldelix.sportsmanager.popup.SelectionListener;
import com.teldelix.sportsmanager.popup.TagPopup;
import com.teldelix.sportsmanager.bean.Area;
import com.teldelix.sportsmanager.bean.BannerItem;
import com.teldelix.sportsmanager.bean.ContactBean;
import com.teldelix.sportsmanager.net.EncryptedRequest;
import com.teldelix.sportsmanager.response.NearbyVenueResponse;
import com.teldelix.sportsmanager.response.SportItemsResponse;
import com.teldelix.sportsmanager.util.DataCache;
import com.teldelix.sportsmanager.util.Logger;
import com.teldelix.sportsmanager.util.PrefsUtil;
import com.teldelix.sportsmanager.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class VenueLisActivity extends BaseActivity {

    /**
     * Static, so it is shared by every instance; loadSportItems replaces it with the server's list
     * and also stores it in the data cache.
     */
    public static ArrayList<ContactBean> sportItems = new ArrayList<ContactBean>();

    PullToRefreshScrollView refreshLayout;
    private MyScrollView scrollView;
    private MyListView venueListView;
    /**
     * Shown in place of the list when a refresh returns no venues.
     */
    private TextView noDataView;
    @Bind(R.id.id_floatingactionbutton_venue)
    FloatingActionButton id_floatingactionbutton_venue;
    @Bind(R.id.center_name)
    TextView centerName;
    @Bind(R.id.left_lay)
    LinearLayout leftLay;
    @Bind(R.id.tv_area)
    TextView tvArea;
    @Bind(R.id.tv_sport_item)
    TextView tvSportItem;
    @Bind(R.id.tv_sort)
    TextView tvSort;
    @Bind(R.id.img_area)
    ImageView imgArea;
    @Bind(R.id.img_sport_item)
    ImageView imgSportItem;
    @Bind(R.id.img_sort)
    ImageView imgSort;
    /**
     * The view that all three filter popups are toggled against.
     */
    private View anchorView;

    /**
     * Order: the nearby group (code "0") when location is on, then the fixed group "-1", then one
     * group per cached Area.
     */
    private List<CategoryGroup> areaGroups;
    /**
     * Stays empty until loadSportItems succeeds, so the sport popup has no entries before that.
     */
    private List<ChildItem> sportItemOptions;
    private List<ChildItem> sortOptions;
    private List<Double> distances;
    /**
     * Starts as the "sport_item_id" intent extra (null if absent) and is replaced by the sport
     * popup's choice; sent as sport_item_id.
     */
    private String sportItemId;

    /**
     * Label at index i gets sort code i + 1; the first label is offered only when location is on.
     */
    private final String[] sortLabels = new String[]{"离我最近", "销量最高", "价格最低", "最具人气", "最新发布"};
    /**
     * Index i is the child code in the nearby group, and a chosen code maps back to its label, so
     * distanceFilter holds label text rather than a number.
     */
    private final String[] distanceLabels = new String[]{"500米", "1000米", "2000米", "5000米"};

    private Context context = this;
    private VenueListAdapter venueAdapter;
    /**
     * The same list instance is handed to the adapter, so it is only changed in place (clear,
     * addAll); assigning a new list would leave the adapter showing the old one.
     */
    private List<BannerItem> venues;

    private String areaFilter = "";
    private String cityFilter = "";
    /**
     * Empty means no area filter; otherwise an area group's code. It and distanceFilter are
     * exclusive: each area popup choice sets one and clears the other.
     */
    private String areaId = "";
    private String distanceFilter = "";
    /**
     * Empty until the user picks a sort, so the first requests send an empty sort_type.
     */
    private String sortFilter = "";

    /**
     * Month-day hour:minute text for the pull-to-refresh "last updated" label.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");
    /**
     * Created in a field initializer, so it uses the looper of the thread that builds the
     * activity; every loadVenues callback ends the refresh through this handler.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            // Any other message code is ignored.
            if (msg.what == 309) {
                refreshLayout.onPullDownRefreshComplete();
                refreshLayout.onPullUpRefreshComplete();
                updateRefreshTime();
            }
        }
    };

    /**
     * Holds the page last requested or returned. A pull-up increments it before the request,
     * onSuccess overwrites it with the server's page index, and a failed pull-up steps it back.
     */
    public int pageIndex = 0;
    public int pageCount = 1;
    /**
     * Also decides whether an empty result shows the no-data view (0) or a toast (1), and whether
     * a failed request steps pageIndex back (1 only).
     */
    private int loadType = 0; //0代表刷新  1代表加载更多
    /**
     * Source of the cached area list and where the sport items are stored.
     */
    private DataCache localDataCache;
    public ArrayList<Area> areas = new ArrayList<Area>();

    /**
     * Order matters: the map SDK is initialized before the layout is inflated, and views are bound
     * before initData, which uses bound fields straight away.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SDKInitializer.initialize(getApplicationContext());
        setContentView(R.layout.activity_venue_list);
        // Must come before initData, which sets listeners and text on the bound views.
        ButterKnife.bind(this);
        localDataCache = DataCache.getInstance(this);
        initData();
    }

    /**
     * Builds the popups' option lists and listeners, then starts both network loads; the list view
     * and refresh layout are set up last, by initListView.
     */
    private void initData() {
        venues = new ArrayList<BannerItem>();
        areaGroups = new ArrayList<CategoryGroup>();
        sportItemOptions = new ArrayList<ChildItem>();
        sortOptions = new ArrayList<ChildItem>();
        distances = new ArrayList<Double>();

        id_floatingactionbutton_venue.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Scrolls the refreshable scroll view back to the top.
                MyScrollView scrollView = refreshLayout.getRefreshableView();
                scrollView.smoothScrollTo(0, 0);

            }
        });

        Intent intent = getIntent();
        sportItemId = intent.getStringExtra("sport_item_id");
        anchorView = findViewById(R.id.view);
        centerName.setText("场馆");
        leftLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets the tab flag to "0" before opening MainActivity, the same step the back key
                // takes.
                MyApplication.userManager.setTabFlag("0");
                startActivity(new Intent(context, MainActivity.class));

            }
        });


        // Only the exact value "y" adds the nearby group and the first sort option; any other
        // value, or no value, skips both.
        if ("y".equals(PrefsUtil.getString(context, "is_location"))) {
            CategoryGroup areaGroup = new CategoryGroup();
            areaGroup.name = "我的附近";
            // Click reads category "0" as a distance choice.
            areaGroup.code = "0";
            for (int i = 0; i < distanceLabels.length; i++) {
                ChildItem child = new ChildItem();
                // Codes "0" to "3", one per distance label.
                child.code = i + "";
                child.name = distanceLabels[i];
                areaGroup.children.add(child);
            }
            areaGroups.add(areaGroup);


            for (int i = 0; i < sortLabels.length; i++) {
                ChildItem child = new ChildItem();
                // Codes "1" to "5".
                child.code = (i + 1) + "";
                child.name = sortLabels[i];
                sortOptions.add(child);
            }
        } else {
            // Starts at 1 and skips the first label, giving codes "2" to "5", so a code points to
            // the same label in both branches.
            for (int i = 1; i < sortLabels.length; i++) {
                ChildItem child = new ChildItem();
                child.code = (i + 1) + "";
                child.name = sortLabels[i];
                sortOptions.add(child);
            }
        }


        // Always added, after the nearby group when there is one.
        CategoryGroup areaGroup = new CategoryGroup();
        areaGroup.name = "全部";
        areaGroup.code = "-1";
        areaGroups.add(areaGroup);

        // Null when nothing is cached; then the area popup holds only the fixed groups.
        areas = (ArrayList<Area>) localDataCache.get("area_list");

        if (areas != null) {
            for (int i = 0; i < areas.size(); i++) {
                CategoryGroup areaGroup1 = new CategoryGroup();
                areaGroup1.code = areas.get(i).code;
                areaGroup1.name = areas.get(i).name;

                areaGroups.add(areaGroup1);
            }
        }

        // Asynchronous: initListView runs at once, so the first venue load can start before the
        // sport options arrive.
        loadSportItems();
        initListView();
    }

    /**
     * Picks the filter popup by the clicked view's id. Each case highlights its header (orange,
     * bold, size 15, up arrow) and the popup's dismiss listener puts it back (gray, normal, size
     * 14, down arrow).
     */
    public void Click(View view) {
        switch (view.getId()) {
            case R.id.layout_area:
                tvArea.setTextColor(getResources().getColor(R.color.txt_orange));
                tvArea.getPaint().setFakeBoldText(true);
                tvArea.setTextSize(15);
                imgArea.setImageResource(R.mipmap.arrow_up_light);
                final DoubleListPopup listPopup = new DoubleListPopup(VenueLisActivity.this, areaGroups, new SelectionListener() {
                    @Override
                    public void onSelected(String category, String option) {
                        // "-1" clears both filters, "0" means a distance option, and any other
                        // category is an area code.
                        if ("-1".equals(category)) {
                            areaId = "";
                            distanceFilter = "";
                        } else if ("0".equals(category)) {
                            // The option is a child code "0" to "3" parsed back to an index; for
                            // example, option "2" sets distanceFilter to the third distance label.
                            distanceFilter = distanceLabels[Integer.valueOf(option)];
                            areaId = "";
                        } else {
                            areaId = category;
                            distanceFilter = "";

                        }
                        // Starts a pull-down refresh after 500 ms, which reloads page 0 with the
                        // fields just set.
                        refreshLayout.doPullRefreshing(true, 500);

                    }
                });
                listPopup.toggle(anchorView);
                listPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        tvArea.getPaint().setFakeBoldText(false);
                        tvArea.setTextSize(14);
                        imgArea.setImageResource(R.mipmap.arrow_down_gray);
                        tvArea.setTextColor(getResources().getColor(R.color.txt_gray));

                    }
                });

                break;
            case R.id.layout_project:
                tvSportItem.setTextColor(getResources().getColor(R.color.txt_orange));
                tvSportItem.getPaint().setFakeBoldText(true);
                tvSportItem.setTextSize(15);
                imgSportItem.setImageResource(R.mipmap.arrow_up_light);
                TagPopup tagPopup = new TagPopup(this, sportItemOptions, new SelectionListener() {
                    @Override
                    public void onSelected(String key, String value) {
                        // The key is the chosen child's code: "" for the first entry, otherwise
                        // the item's code. The loop puts the matching name on the header and logs
                        // an analytics event with it.
                        sportItemId = key;
                        for (int i = 0; i < sportItemOptions.size(); i++) {
                            if (sportItemId.equals(sportItemOptions.get(i).code)) {
                                tvSportItem.setText(sportItemOptions.get(i).name);
                                HashMap<String, String> m = new HashMap<String, String>();
                                m.put("type", sportItemOptions.get(i).name);
                                MobclickAgent.onEvent(context, "sport_item", m);
                                Log.e("sportttttt", m.toString());
                                break;
                            }
                        }
                        // Refreshes even when no option's code matches the key.
                        refreshLayout.doPullRefreshing(true, 500);
                    }
                });
                tagPopup.toggle(anchorView);
                tagPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        tvSportItem.setTextColor(getResources().getColor(R.color.txt_gray));
                        tvSportItem.getPaint().setFakeBoldText(false);
                        tvSportItem.setTextSize(14);
                        imgSportItem.setImageResource(R.mipmap.arrow_down_gray);

                    }
                });
                break;
            case R.id.layout_sort:
                tvSort.setTextColor(getResources().getColor(R.color.txt_orange));
                tvSort.getPaint().setFakeBoldText(true);
                tvSort.setTextSize(15);
                imgSort.setImageResource(R.mipmap.arrow_up_light);
                TagPopup mtagPopup = new TagPopup(this, sortOptions, new SelectionListener() {
                    @Override
                    public void onSelected(String key, String value) {
                        // Sort codes run from "1" to "5" (from "2" when location is off).
                        sortFilter = key;
                        refreshLayout.doPullRefreshing(true, 500);
                    }
                });
                mtagPopup.toggle(anchorView);
                mtagPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        tvSort.setTextColor(getResources().getColor(R.color.txt_gray));
                        tvSort.getPaint().setFakeBoldText(false);
                        tvSort.setTextSize(14);
                        imgSort.setImageResource(R.mipmap.arrow_down_gray);
                    }
                });
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Sets the tab flag and finishes, then still passes the event to the default handling.
        if (keyCode == event.KEYCODE_BACK) {
            MyApplication.userManager.setTabFlag("0");
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The pull-to-refresh layout wraps a scroll view, so the list and its no-data text are
     * inflated into that scroll view instead of being placed in the layout directly.
     */
    private void initListView() {
        refreshLayout = (PullToRefreshScrollView) findViewById(R.id.promotion_pulltoscrollview_venue_record);
        ((HeaderLoadingLayout) refreshLayout.getHeaderLoadingLayout()).setProgressStyle(11);
        ((FooterLoadingLayout) refreshLayout.getFooterLoadingLayout()).setProgressStyle(11);

        scrollView = refreshLayout.getRefreshableView();
        // Inflated with no parent and then added, so the scroll view becomes its parent.
        View view = LayoutInflater.from(context).inflate(R.layout.venuelist_content, null);
        scrollView.addView(view);
        venueListView = (MyListView) view.findViewById(R.id.venue_list);
        noDataView = (TextView) view.findViewById(R.id.venuelist_nodata);
        // Gray divider 10 pixels high; the transparent selector and zero cache color hint remove
        // the default press and scroll tint.
        venueListView.setDivider(new ColorDrawable(Color.parseColor("#efeff4")));
        venueListView.setDividerHeight(10);
        venueListView.setSelector(new ColorDrawable(0));
        venueListView.setCacheColorHint(0);
        venueAdapter = new VenueListAdapter(context, venues);
        venueListView.setAdapter(venueAdapter);
        venueListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The position indexes venues directly, since no header views are added to the
                // list.
                BannerItem vi = venues.get(position);
                Intent intent = new Intent(context, VenueInfoMoreActivity.class);
                intent.putExtra("venue_id", vi.venueId);
                HashMap<String, String> m = new HashMap<String, String>();
                m.put("type", vi.venueName);
                MobclickAgent.onEvent(context, "venueName", m);
                Log.e("spor", m.toString());
                startActivity(intent);
            }
        });

        initRefresh();
    }

    /**
     * Enables both pull directions, then sets the label and starts the first load:
     * doPullRefreshing fires onPullDownToRefresh, which loads page 0.
     */
    private void initRefresh() {
        refreshLayout.setPullLoadEnabled(true);
        refreshLayout.setPullRefreshEnabled(true);
        refreshLayout.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<MyScrollView>() {

            @Override
            // 下拉刷新
            public void onPullDownToRefresh(
                    PullToRefreshBase<MyScrollView> refreshView) {
                // The page is reset before the request, so onSuccess sees 0 and replaces the list
                // instead of adding to it.
                clearPaging();
                pageIndex = 0;
                loadType = 0;
                loadVenues(sportItemId, areaFilter, cityFilter, areaId, distanceFilter, sortFilter, pageIndex + "");

            }

            @Override
            public void onPullUpToRefresh(
                    PullToRefreshBase<MyScrollView> refreshView) {
                // Increments the page before the request. If the request fails, the index is
                // stepped back and the next pull-up asks for the same page again.
                pageIndex++;
                loadType = 1;
                loadVenues(sportItemId, areaFilter, cityFilter, areaId, distanceFilter, sortFilter, pageIndex + "");
            }
        });

        updateRefreshTime();
        refreshLayout.doPullRefreshing(true, 500);
    }

    private void clearPaging() {
    }

    private void updateRefreshTime() {
        String labelText = formatTime(System.currentTimeMillis());
        refreshLayout.setLastUpdatedLabel(labelText);
    }

    /**
     * A time of 0 gives an empty label; otherwise, for example, March 5 at 14:07 gives "03-05
     * 14:07".
     */
    private String formatTime(long time) {
        return time == 0 ? "" : dateFormat.format(new Date(time));
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * The parameters shadow the fields of the same names, so the request uses the values passed
     * in, while the callbacks update the fields through VenueLisActivity.this.
     */
    public void loadVenues(String sportItemId, String areaFilter, String cityFilter, String areaId, String distanceFilter, String sortType, String pageIndex) {
        double lat, lon;

        // A missing or empty stored coordinate becomes 0.
        if (!CommonUtils.isNullOrEmpty(PrefsUtil.getString(context, "now_lat"))) {
            lat = Double.parseDouble(PrefsUtil.getString(context, "now_lat"));
        } else {
            lat = Double.valueOf("0");

        }
        if (!CommonUtils.isNullOrEmpty(PrefsUtil.getString(context, "now_lon"))) {
            lon = Double.parseDouble(PrefsUtil.getString(context, "now_lon"));
        } else {
            lon = Double.valueOf("0");
        }
        // Final so the listener can read it; the request fills it before onSuccess runs, which
        // then reads its page data and venues.
        final NearbyVenueResponse nearby = new NearbyVenueResponse(lat, lon);
        EncryptedRequest request = new EncryptedRequest(context, nearby, false,
                new RequestListener() {
                    @Override
                    public void onSuccess(String result) {
                        // A delay of 0 still goes through the handler's queue, so the refresh ends
                        // after this callback returns.
                        handler.sendEmptyMessageDelayed(309, 0);
                        Logger.error(result);
                        // Reads the field, not the parameter: 0 after a pull-down, so the list is
                        // cleared; a later page is appended.
                        if (VenueLisActivity.this.pageIndex == 0) {
                            venues.clear();
                        }
                        // The server's page index and page count replace the local ones.
                        VenueLisActivity.this.pageIndex = nearby.pageIndex;
                        pageCount = nearby.pageCount;
                        venues.addAll(nearby.venues);
                        venueAdapter.notifyDataSetChanged();
                        // On a refresh, an empty page swaps the list for the no-data view; on a
                        // load-more, an empty page only shows the "no more" toast and keeps the
                        // list.
                        if (loadType == 0) {
                            if (nearby.venues.size() == 0) {
                                noDataView.setVisibility(View.VISIBLE);
                                venueListView.setVisibility(View.GONE);
                            } else {
                                noDataView.setVisibility(View.GONE);
                                venueListView.setVisibility(View.VISIBLE);
                            }
                        } else {
                            if (nearby.venues.size() == 0) {
                                ToastUtil.showShortRes(R.string.nomore);
                            }
                        }
                    }

                    @Override
                    public void onHttpError(int httpCode) {
                        handler.sendEmptyMessageDelayed(309, 0);
                        // Only a load-more steps back, so for example a failed request for page 3
                        // leaves pageIndex at 2 and the next pull-up asks for page 3 again.
                        if (loadType == 1) VenueLisActivity.this.pageIndex--;
                        Logger.error("onErrInterface" + httpCode);
                    }

                    @Override
                    public void onNoNetwork() {
                        handler.sendEmptyMessageDelayed(309, 0);
                        if (loadType == 1) VenueLisActivity.this.pageIndex--;
                        Logger.error("onErrNet");
                    }

                    @Override
                    public void onParseError() {
                        handler.sendEmptyMessageDelayed(309, 0);
                        if (loadType == 1) VenueLisActivity.this.pageIndex--;
                        Logger.error("onErrJsonCreate");
                    }

                    @Override
                    public void onHandleError() {
                        handler.sendEmptyMessageDelayed(309, 0);
                        if (loadType == 1) VenueLisActivity.this.pageIndex--;
                        Logger.error("onErrJsonParser");
                    }
                });
        // Sends the coordinates, the stored city code, the filters and the page index, all as
        // strings.
        request.setUrl("http://sports.example:8116/sportsmapi/listVenues");
        request.addParam("lat", lat + "");
        request.addParam("lon", lon + "");
        request.addParam("city_code", PrefsUtil.getString(context, "citycode"));
        request.addParam("sport_item_id", sportItemId);
        request.addParam("area", areaId);
        request.addParam("distance", distanceFilter);
        request.addParam("sort_type", sortType);
        request.addParam("page_index", pageIndex);
        request.start();

    }

    /**
     * 远程加载项目
     */
    public void loadSportItems() {
        // Fills the sport popup once, when called from initData. On success, an entry with an
        // empty code comes first, then one entry per item; on failure the options stay empty and
        // the error is only logged.
        final SportItemsResponse response = new SportItemsResponse();
        EncryptedRequest request = new EncryptedRequest(context, response, false,
                new RequestListener() {
                    @Override
                    public void onSuccess(String result) {
                        // Replaces the shared static list and caches it before the null check, so
                        // a null result is cached too.
                        sportItems = response.items;
                        Logger.error(result);
                        localDataCache.put("sport_items", sportItems);
                        if (sportItems != null) {

                            ChildItem child = new ChildItem();
                            // Choosing this entry sets sportItemId to the empty string.
                            child.code = "";
                            child.name = "全部";
                            sportItemOptions.add(child);

                            for (int i = 0; i < sportItems.size(); i++) {
                                ChildItem child3 = new ChildItem();
                                // The option code comes from each item's address field; the sport
                                // popup sends it as sport_item_id.
                                child3.code = sportItems.get(i).address;
                                child3.name = sportItems.get(i).name;
                                sportItemOptions.add(child3);
                            }

                        }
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
        request.setUrl("http://sports.example:8116/sportsmapi/loadSportItems");
        request.addParam("isshow", "0");
        request.start();

    }

}
