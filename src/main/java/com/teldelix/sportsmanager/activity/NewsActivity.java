/*
 * Shows the signed-in user's messages in two tabs, recommendations and notices, which are loaded
 * page by page from the server into one shared items list that a NewsAdapter renders inside a
 * pull-to-refresh scroll view. Tab changes, resumes and pull gestures all go through
 * doPullRefreshing, whose refresh listener picks loadNotices or loadRecommends from tabType and
 * uses pageNo and loadMode to tell a fresh reload apart from appending the next page. An edit mode
 * toggled from the title bar turns rows into checkboxes whose ids collect in selectedIds for
 * deleteNews, and markRead flags one message or all of them as read. Each load outcome posts
 * message 309 so the handler ends the refresh animation.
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
import android.util.TypedValue;
import android.view.Display;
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

import cn.jpush.android.api.JPushInterface;

import com.teldelix.callback.RequestListener;
import com.teldelix.pulltorefresh.FooterLoadingLayout;
import com.teldelix.pulltorefresh.HeaderLoadingLayout;
import com.teldelix.pulltorefresh.MyScrollView;
import com.teldelix.pulltorefresh.PullToRefreshBase;
import com.teldelix.pulltorefresh.PullToRefreshScrollView;
import com.teldelix.sportsmanager.R;
import com.teldelix.sportsmanager.adapter.ItemActionListener;
import com.teldelix.sportsmanager.adapter.NewsAdapter;
import com.teldelix.sportsmanager.app.MyApplication;
import com.teldelix.sportsmanager.base.BaseActivity;
import com.teldelix.sportsmanager.customview.CommonUtils;
import com.teldelix.sportsmanager.customview.MyListView;
import com.teldelix.sportsmanager.bean.NewsItem;
import com.teldelix.sportsmanager.net.EncryptedRequest;
import com.teldelix.sportsmanager.response.MessageListResponse;
import com.teldelix.sportsmanager.response.NewsListResponse;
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
 * 消息界面
 *
 */
public class NewsActivity extends BaseActivity {

    /**
     * ButterKnife.bind in onCreate fills the annotated fields below through the generated binder,
     * so they are null until that call runs and must stay non-private.
     */
    @Bind(R.id.news_tab)
    TabLayout news_tab;
    @Bind(R.id.center_name)
    TextView center_name;
    @Bind(R.id.left_lay)
    LinearLayout left_lay;
    @Bind(R.id.right_lay)
    LinearLayout right_lay;
    @Bind(R.id.right_search)
    ImageView right_search;
    @Bind(R.id.right_notice)
    ImageView right_notice;
    @Bind(R.id.new_allread)
    TextView new_allread;
    @Bind(R.id.new_delete)
    TextView new_delete;
    @Bind(R.id.news_check)
    CheckBox news_check;
    @Bind(R.id.bottom_layout)
    LinearLayout bottom_layout;
    @Bind(R.id.new_red)
    ImageView newRed;
    @Bind(R.id.message_red)
    ImageView messageRed;
    @Bind(R.id.right_edit)
    LinearLayout right_edit;
    @Bind(R.id.newcheck_layout)
    LinearLayout newcheck_layout;
    @Bind(R.id.right_txt)
    TextView right_txt;
    /**
     * Read from the launching intent in initViews, where they only decide whether the two red dots
     * start out visible.
     */
    boolean hasNewInform;
    boolean hasNewRecommend;

    /**
     * Looked up with findViewById in initList rather than bound, because initList inflates the
     * list content into it at runtime.
     */
    PullToRefreshScrollView pullRefresh;
    private MyScrollView scrollContent;
    private MyListView newsListView;
    private TextView noDataText;

    private NewsAdapter newsAdapter;

    private Context context = this;
    /**
     * One backing list shared by the adapter and both tabs; loads clear and refill it in place, so
     * the adapter built in initList keeps pointing at current data.
     */
    private List<NewsItem> items = new ArrayList<>();

    /**
     * Month-day and 24-hour time with no year, used only for the refresh header's last-updated
     * label.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");

    /**
     * Created during construction on the main thread with the no-argument constructor, so it uses
     * that thread's looper and runs the refresh-ending work there.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // 309: 结束下拉/上拉刷新并更新时间
            if (msg.what == 309) {
                // Both completions run because the same message ends either a pull-down reload or
                // a pull-up page load.
                pullRefresh.onPullDownRefreshComplete();
                pullRefresh.onPullUpRefreshComplete();
                updateRefreshTime();
            }
        }

    };

    /**
     * True while rows show checkboxes; onClick flips it after its branch has handled the mode
     * being left.
     */
    private boolean editMode = false;
    private boolean loading = false;
    /**
     * pageNo is sent as page_no and is replaced by the server's pageIndex after a successful load;
     * totalPages holds the reply's pageCount.
     */
    public int pageNo = 0,totalPages = 1;
    /**
     * 0 for the recommend tab and 1 for the notice tab, matching the tab positions from initTabs;
     * every request method picks its endpoint from it.
     */
    public int tabType=0;
    /**
     * Ids of the rows checked in edit mode; onCheckChanged adds an id only when it is absent, and
     * deleteNews sends the whole list.
     */
    private List<String> selectedIds = new ArrayList<>();
    /**
     * 0 for a reload from page 0 and 1 for appending the next page; error callbacks use it to undo
     * the page increment, and success uses it to choose between the empty placeholder and a
     * no-more toast.
     */
    private int loadMode = 0;
    /**
     * Both flags are set to true by loads that return items, and to unread items in the case of
     * hasUnread, and are reset only when the whole list is empty; edit mode uses them to show or
     * hide the delete and mark-all-read buttons.
     */
    boolean hasUnread = false;
    boolean hasMessages = false;

    /**
     * The order of calls matters: bind fills the fields that initViews touches, and initList
     * assigns pullRefresh, which initTabs' listener and onResume use, and also starts the first
     * load.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_news);

        ButterKnife.bind(this);

        initViews();

        initList();

        initTabs();
    }

    /**
     * Sets the title, shows the edit icon on right_search, and hides both edit-mode bars until
     * right_edit is tapped; a missing intent extra counts as false.
     */
    private void initViews(){
        center_name.setText("我的消息");
        right_search.setImageResource(R.drawable.edit_selector);
        right_notice.setImageResource(R.mipmap.home);
        bottom_layout.setVisibility(View.GONE);
        newcheck_layout.setVisibility(View.GONE);

        hasNewInform = getIntent().getBooleanExtra("has_new_inform",false);
        hasNewRecommend = getIntent().getBooleanExtra("has_new_recommend",false);
        if(hasNewInform){
            messageRed.setVisibility(View.VISIBLE);
        }
        if(hasNewRecommend){
            newRed.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Each tab's tag equals its index, and its position (0 or 1) is the value that tabType takes.
     */
    private void initTabs(){
        String[] tabs = {"推荐","通知"};

        for (int i = 0; i < tabs.length; i++) {
            TabLayout.Tab tab = news_tab.newTab()
                    .setText(tabs[i] );
            tab.setTag(i);
            news_tab.addTab(tab);
        }

        // The tab is selected before the listener is attached, so this selection does not start a
        // load.
        news_tab.getTabAt(0).select();
        news_tab.setTabMode(TabLayout.MODE_FIXED);

        news_tab.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener(){
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Switching tabs reloads through the pull-down path, which sets pageNo back to 0,
                // so the reply for page 0 replaces the other tab's items.
                tabType = tab.getPosition();
                pullRefresh.doPullRefreshing(true,200);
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
     * Each resume, the first one after onCreate included, starts a page-0 reload of the current
     * tab.
     */
    @Override
    public void onResume() {
        super.onResume();
        pullRefresh.doPullRefreshing(true,500);
    }

    /**
     * Inflates news_content into the refreshable scroll view and then wires item clicks, long
     * clicks and checkbox changes to the shared items list by position.
     */
    private void initList() {
        pullRefresh = (PullToRefreshScrollView)findViewById(R.id.promotion_pulltoscrollview_news);
        ((HeaderLoadingLayout)pullRefresh.getHeaderLoadingLayout()).setProgressStyle(11);
        ((FooterLoadingLayout)pullRefresh.getFooterLoadingLayout()).setProgressStyle(11);
        scrollContent = (MyScrollView)pullRefresh.getRefreshableView();
        LayoutInflater mLayoutInflater = LayoutInflater.from(this);
        View promotionView = mLayoutInflater.inflate(R.layout.news_content, null);
        scrollContent.addView(promotionView);
        newsListView = (MyListView)promotionView.findViewById(R.id.news_list);
        noDataText = (TextView)promotionView.findViewById(R.id.news_nodata);

        newsAdapter = new NewsAdapter(context,items);
        newsListView.setAdapter(newsAdapter);

        newsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Every tapped item is first marked read on its own; a readAll of "0" limits the
                // update to the given id.
                markRead("0",items.get(position).id);

                // A notice opens the detail screen chosen by its type code "1" to "4", and any
                // other code opens nothing; a recommendation opens its url only when one is set.
                if(tabType == 1){
                    if(items.get(position).type.equals("1")){
                        startActivity(new Intent(context, VenueOrderInfoActivity.class).putExtra("order_id",items.get(position).orderId));
                    }else if(items.get(position).type.equals("2")){
                        startActivity(new Intent(context, SignupdetailsActivity.class).putExtra("order_id",items.get(position).orderId).putExtra("match_id", items.get(position).matchId));
                    }else if(items.get(position).type.equals("3")){
                        startActivity(new Intent(context, ODetailsActivity.class).putExtra("oneorderid", items.get(position).orderId));
                    }else if(items.get(position).type.equals("4")){
                        startActivity(new Intent(context,OnePayActivity.class));
                    }
                }else{
                    if(!CommonUtils.isNullOrEmpty(items.get(position).url)){
                        AppUtils.jumpByUrl(context,items.get(position).url);
                    }
                }



            }
        });

        newsListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // A long press offers deletion of that one item; returning true consumes the
                // press, so the ordinary item click does not fire as well.
                showDeleteDialog(context, position);
                return true;
            }
        });
        newsAdapter.setCheckListener(new ItemActionListener() {
            @Override
            public void onPositionClicked(View vi, int pos) {

            }

            @Override
            public void onCheckChanged(CompoundButton buttonView, boolean isChecked, int position) {
                // The adapter reports check changes by row position, which indexes items as they
                // are currently shown.
                if(isChecked){
                    if(!selectedIds.contains(items.get(position).id))
                        selectedIds.add(items.get(position).id);
                }else{
                    for(int i = 0;i<selectedIds.size();i++){
                        if(items.get(position).id == selectedIds.get(i)){
                            selectedIds.remove(i);
                        }
                    }
                }
            }
        });

        // Called after the adapter is attached because setPullEnabled installs the refresh
        // listener and starts the first load.
        setPullEnabled(true);
    }

    /**
     * Asks for confirmation before deleting the item at position; on confirm, that item's id is
     * appended to selectedIds and the list is passed to deleteNews.
     */
    public void showDeleteDialog(Context context, final int position) {
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        View view = LayoutInflater.from(context).inflate(R.layout.sure_dialog, null);
        MyApplication.viewScaler.apply((ViewGroup) view);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.shape_outdialog_bg);
        TextView title = (TextView) view.findViewById(R.id.tv_title);
        title.setText("确定后将删除消息");
        LinearLayout cancelLayout = (LinearLayout) view.findViewById(R.id.layout_cancel);
        cancelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        LinearLayout okLayout = (LinearLayout) view.findViewById(R.id.layout_sure);
        okLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedIds.add(items.get(position).id);
                deleteNews(selectedIds);
                dialog.dismiss();
            }
        });

        // Zero spacing lets the custom layout fill the dialog's own background drawable.
        dialog.setView(view, 0, 0, 0, 0);
        dialog.show();

        // Sizing runs after show(): the width is three quarters of the screen, so a 1080 px
        // display gives 1080 - 270 = 810 px, and the height wraps the content.
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        int width = display.getWidth();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = width - width/4;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(params);
    }

    private int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * Turns both pull gestures on or off, installs the listener that sends each gesture to the
     * current tab's loader, then stamps the label time and starts a refresh.
     */
    private void setPullEnabled(boolean enabled) {
        pullRefresh.setPullLoadEnabled(enabled);
        pullRefresh.setPullRefreshEnabled(enabled);
        pullRefresh.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<MyScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<MyScrollView> refreshView) {
                // A pull-down always restarts at page 0 in reload mode.
                pageNo = 0;
                loadMode = 0;
                if(tabType == 1) {
                    loadNotices();
                }else{
                    loadRecommends();
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<MyScrollView> refreshView) {
                // A pull-up requests the next page; if the request fails, the error callbacks
                // decrement pageNo again, so pageNo goes from 2 to 3 and back to 2, and the same
                // page is asked for next time.
                pageNo++;
                loadMode = 1;
                if(tabType == 1) {
                    loadNotices();
                }else{
                    loadRecommends();
                }
            }
        });
        updateRefreshTime();
        pullRefresh.doPullRefreshing(true,500);
    }

    /**
     * Stamps the refresh header with the current time whenever a refresh ends or the listener is
     * installed.
     */
    private void updateRefreshTime() {
        String label = formatTime( System.currentTimeMillis() );
        pullRefresh.setLastUpdatedLabel(label);
    }

    private String formatTime(long time) {
        // A time of 0 yields an empty label; this class passes only the current time.
        return 0L == time ? "" : dateFormat.format( new Date(time) );
    }


    /**
     * Handles the six clickable title-bar and bottom-bar views; left_lay and right_notice set
     * different tab flags on the user manager, and each finishes the screen.
     */
    @OnClick({R.id.left_lay, R.id.right_edit,R.id.new_delete,R.id.right_notice,R.id.new_allread,R.id.news_check})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_lay:
                MyApplication.userManager.setTabFlag("1");
                finish();
                break;
            case R.id.right_notice:
                finish();
                MyApplication.userManager.setTabFlag("0");
                break;
            case R.id.right_edit:
                // Leaving edit mode restores the title bar, hides the bottom bars, clears the
                // selection, and re-enables list clicks, pulling and plain rows.
                if(editMode){
                    newsListView.setEnabled(true);
                    right_txt.setVisibility(View.GONE);
                    right_txt.setText("");
                    right_search.setVisibility(View.VISIBLE);
                    left_lay.setVisibility(View.VISIBLE);
                    bottom_layout.setVisibility(View.GONE);
                    selectedIds.clear();
                    newcheck_layout.setVisibility(View.GONE);
                    pullRefresh.setPullLoadEnabled(true);
                    pullRefresh.setPullRefreshEnabled(true);
                    newsAdapter.setCheckable(false);
                    newsAdapter.notifyDataSetChanged();
                }else{
                    // Entering edit mode disables item clicks and both pull gestures while rows
                    // are checkable, and it sets the right text to the cancel label, which the
                    // load callbacks check to detect edit mode.
                    newsListView.setEnabled(false);
                    right_txt.setVisibility(View.VISIBLE);
                    right_txt.setText("取消");
                    selectedIds.clear();
                    news_check.setChecked(false);
                    right_search.setVisibility(View.GONE);
                    left_lay.setVisibility(View.INVISIBLE);
                    bottom_layout.setVisibility(View.VISIBLE);
                    // The select-all row appears only when there are items to select.
                    if(items.size()==0){
                        newcheck_layout.setVisibility(View.GONE);
                    }else{
                        newcheck_layout.setVisibility(View.VISIBLE);
                    }
                    pullRefresh.setPullLoadEnabled(false);
                    pullRefresh.setPullRefreshEnabled(false);
                    newsAdapter.setCheckable(true);
                    newsAdapter.setChecked(false);
                    newsAdapter.notifyDataSetChanged();

                    // Whether the delete and mark-all-read buttons show depends on the flags
                    // computed by the last load.
                    if(hasMessages) {
                        new_delete.setVisibility(View.VISIBLE);
                    }else{
                        new_delete.setVisibility(View.GONE);
                    }

                    if(hasUnread){
                        new_allread.setVisibility(View.VISIBLE);

                    }else{
                        new_allread.setVisibility(View.GONE);
                    }
                }
                // The flip comes after the branch, so the branch above tests the mode that is
                // being left.
                editMode = !editMode;
                break;

            case R.id.news_check:
                // Select-all passes the checkbox's state to the adapter for every row.
                newsAdapter.setChecked(news_check.isChecked());
                newsAdapter.notifyDataSetChanged();
                break;
            case R.id.new_allread:

                // A readAll of "1" with an empty id marks every message in the current tab as
                // read.
                markRead("1","");

                break;

            case R.id.new_delete:
                // With nothing selected, only a prompt appears and no request is sent.
                if(selectedIds.size()<=0){
                    ToastUtil.showShort("请选择要删除的消息");
                }else {
                    deleteNews(selectedIds);
                }
                break;
            default:
                break;
        }
    }

    //系统返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back acts like left_lay, setting tab flag "1" and finishing, and the key event is still
        // passed on to the superclass.
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            MyApplication.userManager.setTabFlag("1");
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Requests notice page pageNo and merges the reply into items, then updates the placeholder
     * and the title-bar and edit-mode controls; each callback, and the signed-out case, posts 309
     * to end the refresh.
     */
    public void loadNotices() {
        final NewsListResponse response = new NewsListResponse();
        EncryptedRequest request = new EncryptedRequest(context, response, false, new RequestListener() {
            @Override
            public void onSuccess(String responseStr) {
                Logger.error(responseStr);
                // Page 0 replaces the list and later pages append, so a pull-up that comes back as
                // page 3 adds its notices after the ones already shown.
                if (response.errorCode==0) {
                    pageNo = response.pageIndex;
                    totalPages = response.pageCount;
                    if(pageNo == 0) {
                        items.clear();
                    }


                    items.addAll(response.newsList);

                    // The flags are reset only when the combined list is empty; otherwise this
                    // loop can only turn them on, so an unread item from an earlier page keeps
                    // hasUnread true.
                    if(items.size()==0){
                        hasMessages=false;
                        hasUnread=false;
                    }

                    for(int i = 0;i <response.newsList.size();i++){
                        if(!((NewsItem) response.newsList.get(i)).read){
                            new_allread.setVisibility(View.VISIBLE);
                            hasUnread=true;
                        }
                        hasMessages=true;
                    }

                    newsAdapter.notifyDataSetChanged();

                } else {
                    // A server error empties the list and shows the server's message.
                    items.clear();
                    newsAdapter.notifyDataSetChanged();
                    ToastUtil.showShort(response.errorMessage);
                }
               // A zero delay still queues the message, so the refresh ends only after this
               // callback has returned.
               handler.sendEmptyMessageDelayed(309, 0);
                // Only a reload toggles the empty placeholder; an empty appended page shows a
                // no-more toast and keeps the current list.
                if(loadMode == 0){
                    if(response.newsList.size()==0){
                        noDataText.setVisibility(View.VISIBLE);
                        noDataText.setText("暂无通知消息");
                        newsListView.setVisibility(View.GONE);
                    }else{
                        noDataText.setVisibility(View.GONE);
                        newsListView.setVisibility(View.VISIBLE);
                    }
                }else{
                    if(response.newsList.size()==0){
                        ToastUtil.showShortRes(R.string.nomore);
                    }
                }
                // With nothing listed, the edit icon and the right text are hidden.
                if(items.size()==0){
                    right_search.setVisibility(View.GONE);
                    right_txt.setVisibility(View.GONE);

                    if(hasMessages) {
                        new_delete.setVisibility(View.VISIBLE);
                    }else{
                        new_delete.setVisibility(View.GONE);
                    }

                    if(hasUnread){
                        new_allread.setVisibility(View.VISIBLE);

                    }else{
                        new_allread.setVisibility(View.GONE);
                    }

                }else {

                    // The cancel label means edit mode is showing, so after a reload in that mode
                    // the edit-mode layout is applied again with the selection and select-all
                    // cleared.
                    if("取消".equals(right_txt.getText().toString())){
                        right_txt.setVisibility(View.VISIBLE);
                        right_txt.setText("取消");
                        selectedIds.clear();
                        news_check.setChecked(false);
                        right_search.setVisibility(View.GONE);
                        left_lay.setVisibility(View.INVISIBLE);
                        bottom_layout.setVisibility(View.VISIBLE);
                        pullRefresh.setPullLoadEnabled(false);
                        pullRefresh.setPullRefreshEnabled(false);
                        newsAdapter.setCheckable(true);
                        newsAdapter.setChecked(false);
                        newsAdapter.notifyDataSetChanged();
                        if(hasMessages) {
                            new_delete.setVisibility(View.VISIBLE);
                        }else{
                            new_delete.setVisibility(View.GONE);
                        }
                        if(hasUnread){
                            new_allread.setVisibility(View.VISIBLE);

                        }else{
                            new_allread.setVisibility(View.GONE);
                        }
                    }else{
                        // Outside edit mode, the edit icon comes back and the select-all row stays
                        // hidden.
                        newcheck_layout.setVisibility(View.GONE);
                        right_search.setVisibility(View.VISIBLE);
                        right_txt.setVisibility(View.GONE);
                    }

                }
            }

            @Override
            public void onHttpError(int errorNo) {
                handler.sendEmptyMessageDelayed(309, 0);
                // Undoes the pull-up page increment so the failed page is requested again next
                // time; a reload leaves pageNo at 0.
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

        // Without a user id no request is sent; the refresh is ended and the empty-notice text is
        // shown instead.
        if (CommonUtils.isNullOrEmpty(MyApplication.userManager.getUserId())) {
            handler.sendEmptyMessageDelayed(309, 0);


            noDataText.setVisibility(View.VISIBLE);
            noDataText.setText("暂无通知消息");
            newsListView.setVisibility(View.GONE);
        }else{
            request.setUrl("http://api.service.example:8116/sportsmapi/tm_sysmsgService");
            request.addParam("user_id", MyApplication.userManager.getUserId());
            // The request identifies the user and this device's JPush registration id; page_no is
            // sent as a decimal string.
            request.addParam("equipment_code", JPushInterface.getRegistrationID(context));
            request.addParam("page_no",""+pageNo);
            request.addParam("equipment_type","android");
            request.start();
        }
    }

    /**
     * Follows the same flow as loadNotices against the recommendation endpoint, using the reply's
     * messages list and its own empty text; it sends the request whether or not a user id is set.
     */
    public void loadRecommends() {
        final MessageListResponse response = new MessageListResponse();
        EncryptedRequest request = new EncryptedRequest(context, response, false, new RequestListener() {
            @Override
            public void onSuccess(String responseStr) {
                Logger.error(responseStr);
                if (response.errorCode==0) {
                    // As with notices, the server's page index decides between replacing the list
                    // (page 0) and appending to it.
                    pageNo = response.pageIndex;
                    totalPages = response.pageCount;
                    if(pageNo == 0) {
                        items.clear();
                    }
                    items.addAll(response.messages);

                    if(items.size()==0){
                        hasMessages=false;
                        hasUnread=false;
                    }

                    for(int i = 0;i <response.messages.size();i++){
                        if(!((NewsItem) response.messages.get(i)).read){
                            new_allread.setVisibility(View.VISIBLE);
                            hasUnread=true;
                        }
                        hasMessages=true;
                    }
                    newsAdapter.notifyDataSetChanged();

                } else {
                    items.clear();
                    newsAdapter.notifyDataSetChanged();
                    ToastUtil.showShort(response.errorMessage);
                }
                handler.sendEmptyMessageDelayed(309, 0);
                // Only a reload switches between the empty text and the list.
                if(loadMode == 0){
                    if(response.messages.size()==0){
                        noDataText.setVisibility(View.VISIBLE);
                        noDataText.setText("暂无推荐消息");
                        newsListView.setVisibility(View.GONE);
                    }else{
                        noDataText.setVisibility(View.GONE);
                        newsListView.setVisibility(View.VISIBLE);
                    }
                }else{
                    if(response.messages.size()==0){
                        ToastUtil.showShortRes(R.string.nomore);
                    }
                }
                if(items.size()==0){
                    right_search.setVisibility(View.GONE);
                    right_txt.setVisibility(View.GONE);

                    if(hasMessages) {
                        new_delete.setVisibility(View.VISIBLE);
                    }else{
                        new_delete.setVisibility(View.GONE);
                    }

                    if(hasUnread){
                        new_allread.setVisibility(View.VISIBLE);

                    }else{
                        new_allread.setVisibility(View.GONE);
                    }

                }else {

                    // The cancel label marks edit mode as active, and the edit-mode layout is
                    // reapplied after the reload.
                    if("取消".equals(right_txt.getText().toString())){
                        right_txt.setVisibility(View.VISIBLE);
                        right_txt.setText("取消");
                        selectedIds.clear();
                        news_check.setChecked(false);
                        right_search.setVisibility(View.GONE);
                        left_lay.setVisibility(View.INVISIBLE);
                        bottom_layout.setVisibility(View.VISIBLE);
                        pullRefresh.setPullLoadEnabled(false);
                        pullRefresh.setPullRefreshEnabled(false);
                        newsAdapter.setCheckable(true);
                        newsAdapter.setChecked(false);
                        newsAdapter.notifyDataSetChanged();

                        if(hasMessages) {
                            new_delete.setVisibility(View.VISIBLE);
                        }else{
                            new_delete.setVisibility(View.GONE);
                        }
                        if(hasUnread){
                            new_allread.setVisibility(View.VISIBLE);

                        }else{
                            new_allread.setVisibility(View.GONE);
                        }
                    }else{
                        newcheck_layout.setVisibility(View.GONE);
                        right_search.setVisibility(View.VISIBLE);
                        right_txt.setVisibility(View.GONE);
                    }

                }
            }

            @Override
            public void onHttpError(int errorNo) {
                handler.sendEmptyMessageDelayed(309, 0);
                // Restores pageNo after a failed pull-up, the same way as in loadNotices.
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

        request.setUrl("http://api.service.example:8116/sportsmapi/tm_senmsgService");
        request.addParam("user_id", MyApplication.userManager.getUserId());
        request.addParam("equipment_code", JPushInterface.getRegistrationID(context));
        request.addParam("page_no",""+pageNo);
        request.addParam("equipment_type","android");
        request.start();
    }

    /**
     * Sends a read update for one message id, or for all messages when readAll is "1", to the
     * current tab's endpoint; only a successful read-all changes the screen, by leaving the
     * edit-mode layout and reloading.
     */
    public void markRead(final String readAll,String id) {
        EncryptedRequest request = new EncryptedRequest(context, false, new RequestListener() {
            @Override
            public void onSuccess(String responseStr) {
                Logger.error(responseStr);
                try {
                    // This request carries no response object, so the reply is parsed here as JSON
                    // with error_code and message fields; a reply without them ends in the catch
                    // and shows nothing.
                    JSONObject json = new JSONObject(responseStr);
                    int errorCode = json.getInt("error_code");
                    String errroMessage = json.getString("message");

                    if(errorCode == 0){
                        // After a read-all, the rows are reloaded so their read state comes from
                        // the server.
                        if("1".equals(readAll)) {
                            right_txt.setVisibility(View.GONE);
                            right_search.setVisibility(View.VISIBLE);
                            left_lay.setVisibility(View.VISIBLE);
                            bottom_layout.setVisibility(View.GONE);
                            newcheck_layout.setVisibility(View.GONE);
                            pullRefresh.setPullLoadEnabled(true);
                            pullRefresh.setPullRefreshEnabled(true);
                            newsAdapter.setCheckable(false);
                            newsAdapter.notifyDataSetChanged();
                            pullRefresh.doPullRefreshing(true,200);
                        }
                    }else{
                        ToastUtil.showShort(errroMessage);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onHttpError(int errorNo) {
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

        // The endpoint is chosen from tabType at the moment of sending, so the open tab decides
        // which list is updated.
        if(tabType==1) {
            request.setUrl("http://api.service.example:8116/sportsmapi/tm_updsysmsgService");
        }else {
            request.setUrl("http://api.service.example:8116/sportsmapi/tm_updsenmsgService");
        }

        request.addParam("user_id", MyApplication.userManager.getUserId());
        request.addParam("equipment_code", JPushInterface.getRegistrationID(context));
        request.addParam("equipment_type","android");
        request.addParam("isreadall",readAll);
        // For read-all, news_id is sent as the empty id passed in.
        request.addParam("news_id",id);
        request.start();

    }


    /**
     * Sends the given ids in one request to the current tab's delete endpoint; on success it
     * restores the non-edit layout, reloads the tab and shows the server's message, and on failure
     * it only shows that message.
     */
    public void deleteNews(List<String> selectedIds) {
        EncryptedRequest request = new EncryptedRequest(context, false, new RequestListener() {
            @Override
            public void onSuccess(String responseStr) {
                Logger.error(responseStr);
                try {
                    JSONObject json = new JSONObject(responseStr);
                    int errorCode = json.getInt("error_code");
                    String errroMessage = json.getString("message");

                    if(errorCode == 0){

                        right_txt.setVisibility(View.GONE);
                        right_search.setVisibility(View.VISIBLE);
                        left_lay.setVisibility(View.VISIBLE);
                        bottom_layout.setVisibility(View.GONE);
                        newcheck_layout.setVisibility(View.GONE);
                        pullRefresh.setPullLoadEnabled(true);
                        pullRefresh.setPullRefreshEnabled(true);
                        newsAdapter.setCheckable(false);
                        newsAdapter.notifyDataSetChanged();
                        pullRefresh.doPullRefreshing(true,200);
                        ToastUtil.showShort(errroMessage);
                    }else{
                        ToastUtil.showShort(errroMessage);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onHttpError(int errorNo) {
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

        if(tabType==1){
            request.setUrl("http://api.service.example:8116/sportsmapi/tm_delsysmsgService");
        }else {
            request.setUrl("http://api.service.example:8116/sportsmapi/tm_delsenmsgService");
        }
        // Unlike the other requests, the parameters go as one JSON body through setParams so that
        // news_id can be an array; ids "a" and "b" become ["a","b"].
        JSONObject json = new JSONObject();
        try {
            json.put("user_id",MyApplication.userManager.getUserId());
            json.put("equipment_code", JPushInterface.getRegistrationID(context));
            json.put("equipment_type","android");

            JSONArray jsonArray = new JSONArray();
            for(int i=0;i<selectedIds.size();i++){
                jsonArray.put(selectedIds.get(i));
            }
            json.put("news_id",jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // If building the body throws, the request still starts with whatever fields were put
        // before the failure.
        request.setParams(json);
        request.start();

    }

}
