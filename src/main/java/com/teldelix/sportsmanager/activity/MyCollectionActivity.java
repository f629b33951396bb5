/*
 * Shows the venues, news items and matches collected by the user held in
 * MyApplication.userManager, in three tabs over one pull-to-refresh list, and lets the user delete
 * them. A pull-down or pull-up calls loadTabData, which installs a fresh adapter over the current
 * tab's list before fetchCollections requests one page. The response callback overwrites pageNo,
 * fills or clears that list and posts message 309 to end the refresh animation. Edit mode makes
 * rows checkable and gathers ids in selectedIds, which deleteCollections sends before reloading.
 * currentTab, pageNo, loadMode and selectedIds are shared by all these callbacks.
 */
package com.teldelix.sportsmanager.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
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
import com.teldelix.sportsmanager.adapter.InfoListAdapter2;
import com.teldelix.sportsmanager.adapter.MatchListAdapter;
import com.teldelix.sportsmanager.adapter.VenueListAdapter;
import com.teldelix.sportsmanager.app.MyApplication;
import com.teldelix.sportsmanager.base.BaseActivity;
import com.teldelix.sportsmanager.bean.BannerItem;
import com.teldelix.sportsmanager.bean.EnrollList;
import com.teldelix.sportsmanager.bean.NewsBeans;
import com.teldelix.sportsmanager.customview.MyListView;
import com.teldelix.sportsmanager.listener.ItemEventListener;
import com.teldelix.sportsmanager.net.EncryptedRequest;
import com.teldelix.sportsmanager.response.CollectListResponse;
import com.teldelix.sportsmanager.response.CollectListResponse2;
import com.teldelix.sportsmanager.response.EnrollListResponse;
import com.teldelix.sportsmanager.util.AppUtils;
import com.teldelix.sportsmanager.util.Logger;
import com.teldelix.sportsmanager.util.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的收藏页面
 */
public class MyCollectionActivity extends BaseActivity {

    /**
     * These eleven fields are filled by the generated binder during ButterKnife.bind in onCreate,
     * so they are null before that call.
     */
    @Bind(R.id.center_name)
    TextView center_name;
    @Bind(R.id.left_lay)
    LinearLayout left_lay;
    @Bind(R.id.right_search)
    ImageView right_search;
    @Bind(R.id.right_notice)
    ImageView right_notice;
    /**
     * Pull-to-refresh container whose refreshable view is a MyScrollView; initListView places the
     * inflated list content inside that scroll view.
     */
    @Bind(R.id.promotion_collections)
    PullToRefreshScrollView promotion_collections;
    /**
     * Hidden while edit mode is on, so the user cannot switch tabs during a selection.
     */
    @Bind(R.id.mycollect_tab)
    TabLayout mycollect_tab;
    @Bind(R.id.coll_right_edit)
    LinearLayout coll_right_edit;
    /**
     * Shown with the cancel text on entering edit mode and gone on leaving it, but a first-page
     * load also sets it visible or invisible depending on whether the tab has items.
     */
    @Bind(R.id.right_txt)
    TextView right_txt;
    /**
     * This row, which holds coll_check, and bottom_layout below start gone and are shown only
     * while edit mode is on.
     */
    @Bind(R.id.collcheck_layout)
    LinearLayout collcheck_layout;
    @Bind(R.id.coll_check)
    CheckBox coll_check;
    @Bind(R.id.bottom_layout)
    LinearLayout bottom_layout;


    /**
     * The activity itself; showDeleteDialog casts its context argument to Activity to read the
     * screen width, which works because callers pass this field.
     */
    private Context context = this;
    private MyScrollView scrollView;
    /**
     * One list view serves all three tabs; loadTabData swaps in a new adapter for the selected tab
     * before each fetch.
     */
    private MyListView listView;//收藏列表
    /**
     * Shown with a per-tab message in place of the list when a first-page load leaves the tab
     * empty.
     */
    private TextView noDataView;
    private MatchListAdapter matchAdapter;
    private InfoListAdapter2 newsAdapter;
    private VenueListAdapter venueAdapter;

    /**
     * Each list is created once and only cleared or appended to, never reassigned, so the adapters
     * built on them see new rows after notifyDataSetChanged.
     */
    private List<EnrollList.EnrollListData.EnrollItem> matches = new ArrayList<>();
    private List<NewsBeans.NewsData.InfoItem> news = new ArrayList<>();
    private List<BannerItem> venues = new ArrayList<>();
    /**
     * Formats the last-refreshed label as month-day and 24-hour time.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");
    /**
     * These values equal the positions of the tabs created in initTabs, so a selected tab's
     * position can be stored directly in currentTab.
     */
    private final int tabVenue = 0, tabNews = 1, tabMatch = 2;
    private int currentTab = tabVenue;
    private Handler handler;

    /**
     * True while rows are checkable; flipped by the header edit button and set back to false after
     * a successful delete.
     */
    private boolean editMode = false;
    /**
     * Flipped on each tap of coll_check and decides whether that tap checks or unchecks every row.
     */
    private boolean allChecked = false;
    /**
     * pageNo is not only counted locally. Every successful fetch overwrites it with the server's
     * pageIndex. Pull-up adds one before requesting, pull-down sets it to 0, and a list is
     * cleared only when the server answers with pageIndex 0.
     */
    public int pageNo = 0;
    /**
     * Total page count reported by the server, overwritten together with pageNo on each successful
     * fetch.
     */
    public int pageCount = 1;

    /**
     * Ids to delete: collectId for venues, infoId for news and matchId for matches, so its entries
     * belong to the tab that was current when they were added.
     */
    private List<String> selectedIds = new ArrayList<>();
    /**
     * 0 for a pull-down refresh and 1 for a pull-up load; the response callbacks use it to choose
     * between updating the empty view and showing the no-more toast, and to undo the pageNo
     * increment on failure.
     */
    private int loadMode = 0;

    //初始化Handler
    {
        // Created in an instance initializer, so it is bound to the looper of the thread
        // constructing the activity and exists before any refresh callback posts to it.
        handler =
                new Handler() {

                    @Override
                    public void handleMessage(Message msg) {
                        // Message 309 is posted by pull-down and by every fetch callback; it ends
                        // both the header and footer animations and stamps the current time,
                        // whichever direction was active.
                        if (msg.what == 309) {
                            promotion_collections.onPullDownRefreshComplete();
                            promotion_collections.onPullUpRefreshComplete();
                            updateRefreshTime();
                        }
                    }
                };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mycollections);
        // Binding must follow setContentView because the binder looks the views up in the content
        // view just set.
        ButterKnife.bind(this);
        // initHeader ends by calling initListView and initRefresh, which start the first venue
        // load; initTabs runs afterwards and attaches its listener only after selecting tab 0, so
        // building the tabs does not start a second load.
        initHeader();
        initTabs();
    }

    private void initHeader() {
        center_name.setText("我的收藏");
        right_search.setImageResource(R.drawable.edit_selector);
        right_notice.setImageResource(R.mipmap.home);
        // The delete bar and the select-all row stay hidden until edit mode is entered.
        bottom_layout.setVisibility(View.GONE);
        collcheck_layout.setVisibility(View.GONE);
        initListView();
    }

    private void initListView() {
        // Looks the container up by the id the binder already used, so this is the same view.
        promotion_collections = (PullToRefreshScrollView) findViewById(R.id.promotion_collections);
        ((HeaderLoadingLayout) promotion_collections.getHeaderLoadingLayout())
                .setProgressStyle(11);
        ((FooterLoadingLayout) promotion_collections.getFooterLoadingLayout())
                .setProgressStyle(11);
        // Content goes into the MyScrollView that the container scrolls, not into the container
        // itself.
        scrollView = (MyScrollView) promotion_collections.getRefreshableView();
        // The list and the no-data view live in this inflated layout, so they are looked up
        // through contentView rather than the activity.
        View contentView = LayoutInflater.from(context).inflate(R.layout.mycollect_content, null);
        scrollView.addView(contentView);
        listView = (MyListView) contentView.findViewById(R.id.collection_list);
        noDataView = (TextView) contentView.findViewById(R.id.mycollect_nodata);
        // Uses the position as an index into the current tab's list, which relies on loadTabData
        // having built listView's adapter over that same list.
        listView.setOnItemClickListener(
                new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        // Each tab passes a different extra key, and the match tab sends getTypeId
                        // as its id.
                        if (currentTab == tabVenue) {
                            Intent intent = new Intent(context, VenueInfoMoreActivity.class);
                            intent.putExtra("venue_id", venues.get(i).venueId);
                            startActivity(intent);
                        } else if (currentTab == tabNews) {
                            Intent intent = new Intent(context, InforDetailsActivity.class);
                            intent.putExtra("infor_id", news.get(i).getId());
                            startActivity(intent);
                        } else if (currentTab == tabMatch) {
                            Intent intent = new Intent(context, MatchDetailsActivity.class);
                            intent.putExtra("match_id", matches.get(i).getTypeId());
                            startActivity(intent);
                        }
                    }
                });
        initRefresh();
    }

    /**
     * Builds the tabs in the order venue, news, match, which must stay aligned with tabVenue,
     * tabNews and tabMatch.
     */
    private void initTabs() {
        String[] tab_arr = {"场馆", "资讯", "赛事"};
        TabLayout.Tab tab;
        for (int i = 0; i < tab_arr.length; i++) {
            tab = mycollect_tab.newTab().setText(tab_arr[i]);
            // The tag holds the index, but the selection listener reads getPosition instead.
            tab.setTag(i);
            mycollect_tab.addTab(tab);
        }
        // Selected before the listener is attached, so no load starts from here.
        mycollect_tab.getTabAt(0).select();
        mycollect_tab.setTabMode(TabLayout.MODE_FIXED);
        mycollect_tab.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab selectedTab) {
                // The position becomes currentTab directly, relying on the order of tab_arr.
                currentTab = selectedTab.getPosition();
                pageNo = 0;
                // Switching tabs changes currentTab and resets pageNo, then requests a pull-down
                // refresh so the newly selected tab's list is reloaded and its adapter installed.
                promotion_collections.doPullRefreshing(true, 200);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab selectedTab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab selectedTab) {

            }
        });
    }

    private void initRefresh() {
        // Both directions start enabled; entering edit mode turns them off, and leaving it or a
        // successful delete turns them back on.
        promotion_collections.setPullLoadEnabled(true);
        promotion_collections.setPullRefreshEnabled(true);
        promotion_collections.setOnRefreshListener(
                new PullToRefreshBase.OnRefreshListener<MyScrollView>() {

                    @Override
                    public void onPullDownToRefresh(PullToRefreshBase<MyScrollView> refreshView) {
                        //下拉刷新
                        pageNo = 0;
                        // Marks a fresh load, so the response updates the empty view instead of
                        // only showing a toast when nothing comes back.
                        loadMode = 0;
                        // fetchCollections reads pageNo and loadMode when it builds the request,
                        // so both must be assigned before this call.
                        loadTabData(currentTab);
                        // Posted at once, so the pull-down animation ends without waiting for the
                        // response, which posts the same message again.
                        handler.sendEmptyMessageDelayed(309, 0);
                    }

                    @Override
                    public void onPullUpToRefresh(PullToRefreshBase<MyScrollView> refreshView) {
                        //上拉加载下一页
                        pageNo++;
                        // Example: after a first load pageNo is 0, so this pull-up requests
                        // page_no 1; if the request fails, the error callback brings pageNo back
                        // to 0.
                        loadMode = 1;
                        loadTabData(currentTab);
                    }
                });
        // Sets the label before the first refresh, so the header shows a time before any response
        // arrives.
        updateRefreshTime();
        // Starts the first venue load through the pull-down listener above.
        promotion_collections.doPullRefreshing(true, 500);
    }

    /**
     * Maps a tab index to its adapter setup and its collect_type code; an index outside the three
     * tabs does nothing.
     */
    private void loadTabData(int index) {
        switch (index) {
            case tabVenue:
                // The adapter is installed before the request starts because the response callback
                // calls notifyDataSetChanged on venueAdapter.
                setupVenueList();
                fetchCollections("1");
                break;

            case tabNews:
                setupNewsList();
                fetchCollections("2");
                break;

            case tabMatch:
                setupMatchList();
                fetchCollections("3");
                break;
        }
    }

    /**
     * Runs once during setup and again each time message 309 is handled, so the label shows when
     * the last refresh ended.
     */
    private void updateRefreshTime() {
        long currentTime = System.currentTimeMillis();
        String date = formatTime(currentTime);
        promotion_collections.setLastUpdatedLabel(date);
    }

    private String formatTime(long time) {
        // A time of 0 yields an empty label; any other value is formatted with dateFormat.
        return (0 == time) ? "" : dateFormat.format(new Date(time));
    }

    /**
     * Runs on every venue load, so each refresh replaces venueAdapter and its listeners while the
     * venues list itself is kept.
     */
    private void setupVenueList() {
        venueAdapter = new VenueListAdapter(context, venues);
        listView.setAdapter(venueAdapter);
        venueAdapter.setOnItemCheckedListener(
                new ItemEventListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                    }

                    @Override
                    public void onItemCheckedChange(
                            CompoundButton buttonView, boolean isChecked, int position) {
                        // Checking adds the row's collectId only once, so checking the same row
                        // again does not duplicate it.
                        if (isChecked) {
                            if (!selectedIds.contains(venues.get(position).collectId)) {
                                selectedIds.add(venues.get(position).collectId);
                            }
                        } else {
                            // Unchecking scans the whole selection and drops the entries matching
                            // this row's collectId.
                            for (int i = 0; i < selectedIds.size(); i++) {
                                if (venues.get(position).collectId == selectedIds.get(i)) {
                                    selectedIds.remove(i);
                                }
                            }
                        }
                    }
                });
        // A long press opens the delete dialog for the pressed row; returning true consumes the
        // press so it does not also count as a click.
        listView.setOnItemLongClickListener(
                new AdapterView.OnItemLongClickListener() {
                    @Override
                    public boolean onItemLongClick(
                            AdapterView<?> parent, View view, int position, long id) {
                        showDeleteDialog(context, position);
                        return true;
                    }
                });
    }

    /**
     * Same pattern as setupVenueList, with infoId as the selected id.
     */
    private void setupNewsList() {
        newsAdapter = new InfoListAdapter2(context, news);
        listView.setAdapter(newsAdapter);
        newsAdapter.setOnItemCheckedListener(
                new ItemEventListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                    }

                    @Override
                    public void onItemCheckedChange(
                            CompoundButton buttonView, boolean isChecked, int position) {
                        if (isChecked) {
                            // Selection stores infoId, while the item click in initListView opens
                            // news with getId().
                            if (!selectedIds.contains(news.get(position).infoId)) {
                                selectedIds.add(news.get(position).infoId);
                            }
                        } else {
                            for (int i = 0; i < selectedIds.size(); i++) {
                                if (news.get(position).infoId == selectedIds.get(i)) {
                                    selectedIds.remove(i);
                                }
                            }
                        }
                    }
                });
        listView.setOnItemLongClickListener(
                new AdapterView.OnItemLongClickListener() {
                    @Override
                    public boolean onItemLongClick(
                            AdapterView<?> parent, View view, int position, long id) {
                        showDeleteDialog(context, position);
                        return true;
                    }
                });
    }

    /**
     * Same pattern with matchId, and it also replaces the item click listener set in initListView.
     */
    private void setupMatchList() {
        matchAdapter = new MatchListAdapter(context, matches);
        listView.setAdapter(matchAdapter);
        matchAdapter.setOnItemCheckedListener(
                new ItemEventListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                    }

                    @Override
                    public void onItemCheckedChange(
                            CompoundButton buttonView, boolean isChecked, int position) {
                        if (isChecked) {
                            if (!selectedIds.contains(matches.get(position).matchId)) {
                                selectedIds.add(matches.get(position).matchId);
                            }
                        } else {
                            for (int i = 0; i < selectedIds.size(); i++) {
                                if (matches.get(position).matchId == selectedIds.get(i)) {
                                    selectedIds.remove(i);
                                }
                            }
                        }
                    }
                });
        listView.setOnItemLongClickListener(
                new AdapterView.OnItemLongClickListener() {
                    @Override
                    public boolean onItemLongClick(
                            AdapterView<?> parent, View view, int position, long id) {
                        showDeleteDialog(context, position);
                        return true;
                    }
                });
        // setupVenueList and setupNewsList do not reinstall the earlier listener, so once the
        // match tab has loaded, taps on every tab go through AppUtils.checkOvertime with the type
        // codes below.
        listView.setOnItemClickListener(
                new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (currentTab == tabVenue) {
                            // The venue tab passes type code 1, news 4 and match 3, each with the
                            // same id the detail screens receive in initListView.
                            AppUtils.checkOvertime(context,"1",venues.get(position).venueId);
                        } else if (currentTab == tabNews) {
                            AppUtils.checkOvertime(context,"4",news.get(position).getId());
                        } else if (currentTab == tabMatch) {
                            AppUtils.checkOvertime(context,"3",matches.get(position).getTypeId());
                        }
                    }
                });
    }

    @OnClick({
            R.id.left_lay,
            R.id.coll_right_edit,
            R.id.bottom_layout,
            R.id.coll_check,
            R.id.right_notice
    })
    public void onClick(View view) {
        // Single handler for the five ids wired in the binder; the left_lay and right_notice
        // buttons set a tab flag on MyApplication.userManager before finishing.
        switch (view.getId()) {
            case R.id.left_lay:
                // left_lay sets flag 1, the same as the back key in onKeyDown, while right_notice
                // sets 0.
                MyApplication.userManager.setTabFlag("1");
                finish();
                break;
            case R.id.right_notice:
                MyApplication.userManager.setTabFlag("0");
                finish();
                break;
            case R.id.coll_right_edit:
                // Leaving edit mode restores the header, hides both edit bars, re-enables pulling
                // and shows the tabs; only the current tab's adapter is made non-checkable.
                if (editMode) {
                    right_txt.setVisibility(View.GONE);
                    right_search.setVisibility(View.VISIBLE);
                    left_lay.setVisibility(View.VISIBLE);
                    bottom_layout.setVisibility(View.GONE);
                    collcheck_layout.setVisibility(View.GONE);
                    promotion_collections.setPullLoadEnabled(true);
                    promotion_collections.setPullRefreshEnabled(true);
                    mycollect_tab.setVisibility(View.VISIBLE);
                    if (currentTab == tabVenue) {
                        venueAdapter.setCheckable(false);
                        venueAdapter.notifyDataSetChanged();
                    } else if (currentTab == tabNews) {
                        newsAdapter.setCheckable(false);
                        newsAdapter.notifyDataSetChanged();
                    } else if (currentTab == tabMatch) {
                        matchAdapter.setCheckable(false);
                        matchAdapter.notifyDataSetChanged();
                    }
                } else {
                    // Entering edit mode unchecks every row on the current adapter before it is
                    // redrawn with checkboxes.
                    right_txt.setVisibility(View.VISIBLE);
                    right_txt.setText("取消");
                    right_search.setVisibility(View.GONE);
                    left_lay.setVisibility(View.INVISIBLE);
                    bottom_layout.setVisibility(View.VISIBLE);
                    collcheck_layout.setVisibility(View.VISIBLE);
                    // Pulling is off while editing, so no refresh can run loadTabData and replace
                    // the adapter during a selection.
                    promotion_collections.setPullLoadEnabled(false);
                    promotion_collections.setPullRefreshEnabled(false);
                    mycollect_tab.setVisibility(View.GONE);
                    if (currentTab == tabVenue) {
                        venueAdapter.setCheckable(true);
                        venueAdapter.setChecked(false);
                        venueAdapter.notifyDataSetChanged();
                    } else if (currentTab == tabNews) {
                        newsAdapter.setCheckable(true);
                        newsAdapter.setChecked(false);
                        newsAdapter.notifyDataSetChanged();
                    } else if (currentTab == tabMatch) {
                        matchAdapter.setCheckable(true);
                        matchAdapter.setChecked(false);
                        matchAdapter.notifyDataSetChanged();
                    }
                }
                // Flipped after the branch, so the branch above tests the mode being left.
                editMode = !editMode;
                break;
            case R.id.coll_check:
                // Select-all toggles: the first tap sees allChecked false and checks every row,
                // the next tap unchecks them.
                if (allChecked) {
                    if (currentTab == tabVenue) {
                        venueAdapter.setChecked(false);
                        venueAdapter.notifyDataSetChanged();
                    } else if (currentTab == tabNews) {
                        newsAdapter.setChecked(false);
                        newsAdapter.notifyDataSetChanged();
                    } else if (currentTab == tabMatch) {
                        matchAdapter.setChecked(false);
                        matchAdapter.notifyDataSetChanged();
                    }
                } else {
                    if (currentTab == tabVenue) {
                        venueAdapter.setChecked(true);
                        venueAdapter.notifyDataSetChanged();
                    } else if (currentTab == tabNews) {
                        newsAdapter.setChecked(true);
                        newsAdapter.notifyDataSetChanged();
                    } else if (currentTab == tabMatch) {
                        matchAdapter.setChecked(true);
                        matchAdapter.notifyDataSetChanged();
                    }
                }
                allChecked = !allChecked;
                break;
            case R.id.bottom_layout:
                // Deletes whatever ids the check callbacks have gathered; an empty selection only
                // shows a toast.
                if (selectedIds.size() > 0) {
                    //删除收藏列表
                    deleteCollections(selectedIds);

                } else {
                    ToastUtil.showShort("请选择要删除的消息");
                }

                break;
        }
    }

    /**
     * Shows a confirm dialog for the row at position, which indexes the current tab's list;
     * context must be an Activity because the dialog is sized from its window manager.
     */
    public void showDeleteDialog(Context context, int position) {
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        LayoutInflater inflater = LayoutInflater.from(context);
        View layout = inflater.inflate(R.layout.sure_dialog, null);
        // Applies the application's view scaler to the inflated layout before it goes into the
        // dialog.
        MyApplication.viewScaler.apply((ViewGroup) layout);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.shape_outdialog_bg);
        ((TextView) layout.findViewById(R.id.tv_title)).setText("确定后将删除消息");
        layout.findViewById(R.id.layout_cancel)
                .setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
        layout.findViewById(R.id.layout_sure)
                .setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The long-pressed item is appended to selectedIds, and the whole
                                // list is then sent. In edit mode, any items checked earlier are
                                // deleted together with it; outside edit mode the list is emptied
                                // first.
                                if (!editMode) {
                                    selectedIds.clear();
                                }
                                if (currentTab == tabVenue) {
                                    selectedIds.add(venues.get(position).collectId);
                                    deleteCollections(selectedIds);
                                } else if (currentTab == tabNews) {
                                    selectedIds.add(news.get(position).infoId);
                                    deleteCollections(selectedIds);
                                } else if (currentTab == tabMatch) {
                                    selectedIds.add(matches.get(position).matchId);
                                    deleteCollections(selectedIds);
                                }
                                dialog.dismiss();
                            }
                        });

        // No spacing is added around the custom layout, so its own views fill the dialog window.
        dialog.setView(layout, 0, 0, 0, 0);
        dialog.show();

        int width = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth(); // 获取屏幕宽度
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // Integer division rounds the quarter down: a 1080-pixel screen gives 1080 - 270 = 810,
        // and 1081 gives 1081 - 270 = 811.
        params.width = width - width / 4; // 对话框宽度为屏幕宽度的3/4
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
        dialog.getWindow().setAttributes(params);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back behaves like left_lay: flag 1, then finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            MyApplication.userManager.setTabFlag("1");
            finish();
        }
        // The event still reaches the superclass after finishing, and any other key takes only
        // this path.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The three branches differ in response type, list and adapter; each sends user_id,
     * collect_type and page_no to the same service, and an unrecognized type sends nothing.
     */
    public void fetchCollections(String collectType) {
        if (collectType.equals("1")) {
            CollectListResponse collectResponse = new CollectListResponse();
            EncryptedRequest req =
                    new EncryptedRequest(
                            context,
                            collectResponse,
                            false,
                            new RequestListener() {

                                @Override
                                public void onSuccess(String json) {
                                    Logger.error(json);
                                    // On success the reply's rows are appended after the optional
                                    // clear; for example, a pull-up reply with pageIndex 2 keeps
                                    // the rows of pages 0 and 1 and adds its own.
                                    if (collectResponse.errorCode == 0) {
                                        pageNo = collectResponse.pageIndex;
                                        pageCount = collectResponse.pageCount;
                                        if (pageNo == 0) {
                                            venues.clear();
                                        }
                                        venues.addAll(collectResponse.collects);
                                        venueAdapter.notifyDataSetChanged();
                                    } else {
                                        // On a server error the cached list is emptied, the
                                        // adapter is notified and the message is shown.
                                        venues.clear();
                                        venueAdapter.notifyDataSetChanged();
                                        ToastUtil.showShort(collectResponse.errorMessage);
                                    }
                                    // Posted on both branches, so the refresh animation ends
                                    // whatever the outcome.
                                    handler.sendEmptyMessageDelayed(309, 0);
                                    if (loadMode == 0) {
                                        // Unlike the news and match branches, emptiness here is
                                        // judged from this reply's rows, not from the accumulated
                                        // venues list.
                                        if (collectResponse.collects.size() == 0) {
                                            noDataView.setVisibility(View.VISIBLE);
                                            noDataView.setText("您暂未收藏场馆哦~");
                                            listView.setVisibility(View.GONE);
                                            right_txt.setVisibility(View.INVISIBLE);
                                            right_search.setVisibility(View.INVISIBLE);
                                        } else {
                                            noDataView.setVisibility(View.GONE);
                                            listView.setVisibility(View.VISIBLE);
                                            right_txt.setVisibility(View.VISIBLE);
                                            right_search.setVisibility(View.VISIBLE);
                                        }
                                    } else {
                                        // On a pull-up an empty page only shows the no-more toast,
                                        // and the rows already shown are kept.
                                        if (collectResponse.collects.size() == 0)
                                            ToastUtil.showShortRes(R.string.nomore);
                                    }
                                }

                                @Override
                                public void onHttpError(int err_code) {
                                    handler.sendEmptyMessageDelayed(309, 0);
                                    // Each failure callback undoes a pull-up's increment, so the
                                    // next pull-up asks for the same page again; a pull-down needs
                                    // no undo because pageNo is already 0.
                                    if (loadMode == 1) pageNo--;
                                    Logger.error("onErrInterface" + err_code);
                                }

                                @Override
                                public void onNoNetwork() {
                                    handler.sendEmptyMessageDelayed(309, 0);
                                    if (loadMode == 1) pageNo--;
                                    Logger.error("onErrNet");
                                }

                                @Override
                                public void onParseError() {
                                    handler.sendEmptyMessageDelayed(309, 0);
                                    if (loadMode == 1) pageNo--;
                                    Logger.error("onErrJsonCreate");
                                }

                                @Override
                                public void onHandleError() {
                                    handler.sendEmptyMessageDelayed(309, 0);
                                    if (loadMode == 1) pageNo--;
                                    Logger.error("onErrJsonParser");
                                }
                            });
            req.setUrl("http://api.example:8116/sportsmapi/tm_collectlstService");
            req.addParam("user_id", MyApplication.userManager.getUserId());
            req.addParam("collect_type", collectType);
            // page_no is sent as a decimal string of pageNo at the time of the call.
            req.addParam("page_no", "" + pageNo);
            req.start();

        } else if (collectType.equals("2")) {
            // News uses CollectListResponse2 and the news list; otherwise it follows the venue
            // branch.
            CollectListResponse2 collectResponse = new CollectListResponse2();
            EncryptedRequest req =
                    new EncryptedRequest(
                            context,
                            collectResponse,
                            false,
                            new RequestListener() {

                                @Override
                                public void onSuccess(String json) {
                                    Logger.error(json);
                                    if (collectResponse.errorCode == 0) {
                                        pageNo = collectResponse.pageIndex;
                                        pageCount = collectResponse.pageCount;
                                        if (pageNo == 0) {
                                            news.clear();
                                        }
                                        news.addAll(collectResponse.collects);
                                        newsAdapter.notifyDataSetChanged();
                                    } else {
                                        news.clear();
                                        newsAdapter.notifyDataSetChanged();
                                        ToastUtil.showShort(collectResponse.errorMessage);
                                    }
                                    handler.sendEmptyMessageDelayed(309, 0);
                                    if (loadMode == 0) {
                                        // The accumulated news list decides the empty state, so
                                        // after an error has cleared it a fresh load shows the
                                        // no-data view.
                                        if (news.size() == 0) {
                                            noDataView.setVisibility(View.VISIBLE);
                                            noDataView.setText("您暂未收藏资讯哦~");
                                            listView.setVisibility(View.GONE);
                                            right_txt.setVisibility(View.INVISIBLE);
                                            right_search.setVisibility(View.INVISIBLE);
                                        } else {
                                            noDataView.setVisibility(View.GONE);
                                            listView.setVisibility(View.VISIBLE);
                                            right_txt.setVisibility(View.VISIBLE);
                                            right_search.setVisibility(View.VISIBLE);
                                        }
                                    } else {
                                        // On a pull-up this toast appears only when the whole list
                                        // is empty, not when just the new page is empty.
                                        if (news.size() == 0) ToastUtil.showShortRes(R.string.nomore);
                                    }
                                }

                                @Override
                                public void onHttpError(int err_code) {
                                    handler.sendEmptyMessageDelayed(309, 0);
                                    if (loadMode == 1) pageNo--;
                                    Logger.error("onErrInterface");
                                }

                                @Override
                                public void onNoNetwork() {
                                    handler.sendEmptyMessageDelayed(309, 0);
                                    if (loadMode == 1) pageNo--;
                                    Logger.error("onErrNet");
                                }

                                @Override
                                public void onParseError() {
                                    handler.sendEmptyMessageDelayed(309, 0);
                                    if (loadMode == 1) pageNo--;
                                    Logger.error("onErrJsonCreate");
                                }

                                @Override
                                public void onHandleError() {
                                    handler.sendEmptyMessageDelayed(309, 0);
                                    if (loadMode == 1) pageNo--;
                                    Logger.error("onErrJsonParser");
                                }
                            });
            req.setUrl("http://api.example:8116/sportsmapi/tm_collectlstService");
            req.addParam("user_id", MyApplication.userManager.getUserId());
            req.addParam("collect_type", collectType);
            req.addParam("page_no", "" + pageNo);
            req.start();

        } else if (collectType.equals("3")) {
            // Matches are read from the enrolls field of an EnrollListResponse rather than from a
            // collects field.
            EnrollListResponse collectResponse = new EnrollListResponse();
            EncryptedRequest req =
                    new EncryptedRequest(
                            context,
                            collectResponse,
                            false,
                            new RequestListener() {

                                @Override
                                public void onSuccess(String json) {
                                    Logger.error(json);
                                    if (collectResponse.errorCode == 0) {
                                        pageNo = collectResponse.pageIndex;
                                        pageCount = collectResponse.pageCount;
                                        if (pageNo == 0) {
                                            matches.clear();
                                        }
                                        matches.addAll(collectResponse.enrolls);
                                        matchAdapter.notifyDataSetChanged();
                                    } else {
                                        matches.clear();
                                        matchAdapter.notifyDataSetChanged();
                                        ToastUtil.showShort(collectResponse.errorMessage);
                                    }
                                    handler.sendEmptyMessageDelayed(309, 0);
                                    if (loadMode == 0) {
                                        if (matches.size() == 0) {
                                            noDataView.setVisibility(View.VISIBLE);
                                            noDataView.setText("您暂未收藏赛事哦~");
                                            listView.setVisibility(View.GONE);
                                            right_txt.setVisibility(View.INVISIBLE);
                                            right_search.setVisibility(View.INVISIBLE);
                                        } else {
                                            noDataView.setVisibility(View.GONE);
                                            listView.setVisibility(View.VISIBLE);
                                            right_txt.setVisibility(View.VISIBLE);
                                            right_search.setVisibility(View.VISIBLE);
                                        }
                                    } else {
                                        if (matches.size() == 0) ToastUtil.showShortRes(R.string.nomore);
                                    }
                                }

                                @Override
                                public void onHttpError(int err_code) {
                                    handler.sendEmptyMessageDelayed(309, 0);
                                    if (loadMode == 1) pageNo--;
                                    Logger.error("onErrInterface");
                                }

                                @Override
                                public void onNoNetwork() {
                                    handler.sendEmptyMessageDelayed(309, 0);
                                    if (loadMode == 1) pageNo--;
                                    Logger.error("onErrNet");
                                }

                                @Override
                                public void onParseError() {
                                    handler.sendEmptyMessageDelayed(309, 0);
                                    if (loadMode == 1) pageNo--;
                                    Logger.error("onErrJsonCreate");
                                }

                                @Override
                                public void onHandleError() {
                                    handler.sendEmptyMessageDelayed(309, 0);
                                    if (loadMode == 1) pageNo--;
                                    Logger.error("onErrJsonParser");
                                }
                            });
            req.setUrl("http://api.example:8116/sportsmapi/tm_collectlstService");
            req.addParam("user_id", MyApplication.userManager.getUserId());
            req.addParam("collect_type", collectType);
            req.addParam("page_no", "" + pageNo);
            req.start();
        }
    }

    /**
     * Deletes the given ids in one request; on success it leaves edit mode, empties the passed
     * list and reloads the current tab. Callers pass selectedIds itself, so clearing pro_id clears
     * the selection.
     */
    public void deleteCollections(final List<String> pro_id) {
        EncryptedRequest req =
                new EncryptedRequest(
                        context,
                        false,
                        new RequestListener() {

                            @Override
                            public void onSuccess(String json) {
                                Logger.error(json);
                                try {
                                    JSONObject object = new JSONObject(json);
                                    // getInt and getString throw JSONException when error_code or
                                    // message is missing, which lands in the catch and leaves the
                                    // screen unchanged.
                                    int error_code = object.getInt("error_code");
                                    String message = object.getString("message");
                                    if (error_code == 0) {
                                        // Same restoration as leaving edit mode in onClick, but
                                        // editMode is forced to false instead of flipped.
                                        right_txt.setVisibility(View.GONE);
                                        right_search.setVisibility(View.VISIBLE);
                                        left_lay.setVisibility(View.VISIBLE);
                                        bottom_layout.setVisibility(View.GONE);
                                        collcheck_layout.setVisibility(View.GONE);
                                        promotion_collections.setPullLoadEnabled(true);
                                        promotion_collections.setPullRefreshEnabled(true);
                                        mycollect_tab.setVisibility(View.VISIBLE);
                                        editMode = false;
                                        if (currentTab == tabVenue) {
                                            venueAdapter.setCheckable(false);
                                            venueAdapter.notifyDataSetChanged();
                                        } else if (currentTab == tabNews) {
                                            newsAdapter.setCheckable(false);
                                            newsAdapter.notifyDataSetChanged();
                                        } else if (currentTab == tabMatch) {
                                            matchAdapter.setCheckable(false);
                                            matchAdapter.notifyDataSetChanged();
                                        }
                                        pro_id.clear();
                                        // Reloads from page 0, so the deleted rows drop out of the
                                        // list.
                                        promotion_collections.doPullRefreshing(true, 200);
                                        ToastUtil.showShort(message);
                                    } else {
                                        ToastUtil.showShort(message);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onHttpError(int err_code) {
                                // Failure paths only log; the selection and edit mode stay as they
                                // were, so the delete can be retried.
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
        req.setUrl("http://api.example:8116/sportsmapi/tm_collectdelService");
        // The body carries isdelall as the string 0 and pro_id as a JSON array of the ids in list
        // order; for selectedIds [a, b] it is {isdelall: 0, pro_id: [a, b]}.
        JSONObject params = new JSONObject();
        try {
            params.put("isdelall", "0");
            JSONArray pro_ids = new JSONArray();
            for (int i = 0; i < pro_id.size(); i++) {
                pro_ids.put(pro_id.get(i));
            }
            params.put("pro_id", pro_ids);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The request is sent even if building the body threw, carrying whatever fields were added
        // before the exception.
        req.setParams(params);
        req.start();
    }
}
