/*
 * Runs a news screen: it loads a banner of ads and a set of news channels from the server, shows
 * the channels as tabs, and fills a paged pull-to-refresh list with the news of the selected
 * channel. Control goes from onActivityCreated through initView into loadAdBanners and
 * loadChannels; a channel reply builds the tabs in initTabs, whose final refresh runs the list's
 * onRefresh, and refresh, load-more and the channel picker all go through loadNews. pageNo and
 * loadMoreFlag are shared by the loading listener, loadNews and onNewsLoadFailed, so they must be
 * set before each loadNews call. Header items open list, search and detail screens.
 */
package com.teldelix.sportsmanager.navigation;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.teldelix.callback.RequestListener;
import com.teldelix.sportsmanager.R;
import com.teldelix.sportsmanager.activity.InforDetailsActivity;
import com.teldelix.sportsmanager.activity.InforListActivity;
import com.teldelix.sportsmanager.activity.InforSearchActivity;
import com.teldelix.sportsmanager.adapter.InfoListAdapter;
import com.teldelix.sportsmanager.app.MyApplication;
import com.teldelix.sportsmanager.base.BaseFragment;
import com.teldelix.sportsmanager.customview.ColorDividerItemDecoration;
import com.teldelix.sportsmanager.customview.ImageTask;
import com.teldelix.sportsmanager.customview.RotateImageView;
import com.teldelix.sportsmanager.dialog.ResultCallback;
import com.teldelix.sportsmanager.dialog.TipsDialog;
import com.teldelix.sportsmanager.bean.BannerAd;
import com.teldelix.sportsmanager.bean.ChannelResult;
import com.teldelix.sportsmanager.bean.NewsBeans;
import com.teldelix.sportsmanager.net.EncryptedRequest;
import com.teldelix.sportsmanager.response.AdListResponse;
import com.teldelix.sportsmanager.response.NewsLabelListResponse;
import com.teldelix.sportsmanager.response.NewsListResponse2;
import com.teldelix.sportsmanager.util.AppUtils;
import com.teldelix.sportsmanager.util.Logger;
import com.teldelix.sportsmanager.util.ToastUtil;
import com.teldelix.sportsmanager.widget.ImageOptions;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class InforFragment extends BaseFragment {
    @Bind(R.id.center_name)
    TextView center_name;
    @Bind(R.id.layout_sport_course)
    LinearLayout layoutSportCourse;
    @Bind(R.id.layout_sport_plan)
    LinearLayout layoutSportPlan;
    @Bind(R.id.layout_sport_tips)
    LinearLayout layoutSportTips;

    LinearLayout contentLayout;
    @Bind(R.id.left_lay)
    LinearLayout leftLay;
    @Bind(R.id.right_search)
    ImageView rightSearch;
    @Bind(R.id.right_notice)
    ImageView rightNotice;
    @Bind(R.id.right_lay)
    LinearLayout rightLay;

    private TabLayout tabLayout;
    private TextView moreText;
    private AppBarLayout appBarLayout;
    private CoordinatorLayout coordinatorLayout;
    private FloatingActionButton scrollTopButton;
    private XRecyclerView recyclerView;
    private InfoListAdapter inforAdapter;
    private RotateImageView bannerView = null;
    private View rootView;
    /**
     * Id of the channel whose news the list shows; initTabs sets it to the first tab, tab
     * selection updates it, and both loading callbacks pass it to loadNews.
     */
    private String currentChannelId;
    Handler handler = new Handler();
    /**
     * inforList is the same instance handed to the adapter, so loadNews edits it in place and then
     * notifies the adapter; assigning a new list here would leave the adapter showing the old one.
     */
    List<NewsBeans.NewsData.InfoItem> inforList = new ArrayList<>();
    /**
     * bannerList collects the ads shown in the banner; adList holds the ad list of the latest
     * reply.
     */
    List<BannerAd> bannerList = new ArrayList<>();
    private List<BannerAd> adList = new ArrayList<>();
    /**
     * tabChannels holds every hot label as a tab, moreChannels the same labels minus the first,
     * and channelGroups the normal labels; the last two feed the channel picker dialog.
     */
    private List<ChannelResult.ChannelData.ChannelItem> tabChannels = new ArrayList<>();
    private List<ChannelResult.ChannelData.ChannelItem> moreChannels = new ArrayList<>();
    private List<ChannelResult.ChannelData.ChannelGroup> channelGroups = new ArrayList<>();

    /**
     * pageNo is the page to request, 0 meaning the first page; after each reply it takes the page
     * number the server reports. pageCount stores the server's page total.
     */
    private int pageNo = 0;
    private int pageCount = 1;
    /**
     * loadMoreFlag decides which completion call and which empty-result message loadNews and
     * onNewsLoadFailed use.
     */
    private int loadMoreFlag = 0;//0:refresh,1:loadmore

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_infor, container, false);
        MyApplication.viewScaler.apply((ViewGroup) rootView);
        // Binding must happen here, before initView in onActivityCreated reads the bound header
        // fields.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView runs after onCreateView has bound the views and while getActivity() is
        // available for intents and the adapter.
        initView();
    }

    private void initView() {
        center_name.setText("资讯");
        // INVISIBLE hides the left item and search icon while keeping their space; the notice icon
        // is reused to show a search image and open the search screen.
        leftLay.setVisibility(View.INVISIBLE);
        rightLay.setVisibility(View.VISIBLE);
        rightSearch.setVisibility(View.INVISIBLE);
        rightNotice.setImageResource(R.mipmap.search);
        rightNotice.setVisibility(View.VISIBLE);
        rightNotice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), InforSearchActivity.class));
            }
        });

        initRecyclerView();
        tabLayout = (TabLayout) rootView.findViewById(R.id.xm_tab_layout);
        moreText = (TextView) rootView.findViewById(R.id.more);
        // setFlags replaces every paint flag with underline alone, so anti-aliasing is switched
        // back on in the next step.
        moreText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        moreText.getPaint().setAntiAlias(true);
        coordinatorLayout = (CoordinatorLayout) rootView.findViewById(R.id.id_coordinatorlayout);
        appBarLayout = (AppBarLayout) rootView.findViewById(R.id.id_appbarlayout);
        scrollTopButton = (FloatingActionButton) rootView.findViewById(R.id.id_floatingactionbutton);

        scrollTopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Expanding the app bar as well as scrolling to item 0 brings the whole header
                // back into view, not just the first list item.
                appBarLayout.setExpanded(true);
                recyclerView.scrollToPosition(0);
            }
        });

        // Both requests start together and their replies may arrive in either order; the banner
        // and the tabs do not depend on each other.
        loadAdBanners();

        loadChannels();
    }

    private void showBanner() {
        bannerView = new RotateImageView(getActivity());
        bannerView = (RotateImageView) rootView.findViewById(R.id.infor_banner);
        bannerView.setPointGravity(Gravity.CENTER);
        // Pages are cleared before being rebuilt so a repeated call does not stack duplicates;
        // with no ads, a single local placeholder image is shown instead.
        bannerView.clearPages();

        if (bannerList.size() == 0) {
            bannerView.addResourcePage(R.mipmap.icon_banner750_390, null);
        }

        for (int i = 0; i < bannerList.size(); i++) {
            // A final copy of i lets each anonymous page capture its own index; the page reads
            // bannerList at that index when it loads or is tapped, so entries must stay in place
            // after the banner is built.
            final int position = i;
            bannerView.addViewPage(new ImageTask() {
                @Override
                public void loadInto(ImageView view) {
                    // The bundled banner image serves as the placeholder while the remote image
                    // loads or if it fails.
                    ImageLoader
                            .getInstance().displayImage(bannerList.get(position).imageUrl, view,
                            ImageOptions.getInstance(getActivity())
                                    .optionsWithDrawable(getActivity().getResources().getDrawable(R.mipmap.icon_banner750_390)));
                }

                @Override
                public void load() {
                    // Tapping a page opens that ad's link through AppUtils.jumpByUrl.
                    String url = bannerList.get(position).linkUrl;
                    AppUtils.jumpByUrl(getActivity(), url);
                }
            });

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page start and end events are paired across onResume and onPause under the same page
        // name so the analytics library can time the visit.
        MobclickAgent.onPageStart("InforFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("InforFragment");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment is shown again, it returns to the top and starts a refresh, which
        // reloads page 0 of the current channel.
        if (!hidden) {
            appBarLayout.setExpanded(true);
            recyclerView.scrollToPosition(0);
            recyclerView.setRefreshing(true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the bound fields are null, which is why the banner and channel callbacks
        // return early once getView() is null.
        ButterKnife.unbind(this);
    }

    /**
     * Precondition: tabChannels is not empty, since the first entry is read at once; loadChannels
     * checks this. Each tab's tag is its index into tabChannels, so tapping the third tab gives
     * tag 2 and tabChannels.get(2).getId().
     */
    private void initTabs() {
        currentChannelId = tabChannels.get(0).getId();
        tabLayout.removeAllTabs();
        for (int i = 0; i < tabChannels.size(); i++) {
            TabLayout.Tab tab = tabLayout.newTab().setText(tabChannels.get(i).getName());
            tab.setTag(Integer.valueOf(i));
            tabLayout.addTab(tab);
        }
        tabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);
        // The first tab is selected before the listener is attached, so this does not run
        // onTabSelected; the first load comes from the setRefreshing call at the end.
        tabLayout.getTabAt(0).select();
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                currentChannelId = tabChannels.get(Integer.parseInt(tab.getTag().toString())).getId();
                // setRefreshing(true) runs onRefresh, which also resets pageNo and loadMoreFlag
                // before loading the newly chosen channel.
                appBarLayout.setExpanded(false);
                pageNo = 0;
                recyclerView.setRefreshing(true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // This starts the first news load, for the first tab's channel.
        recyclerView.setRefreshing(true);
    }

    private void initRecyclerView() {
        recyclerView = (XRecyclerView) rootView.findViewById(R.id.recyclerview);
        // The adapter shares inforList with this fragment, so list changes only appear after
        // notifyDataSetChanged.
        inforAdapter = new InfoListAdapter(getActivity(), inforList);
        recyclerView.setHasFixedSize(true);

        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new ColorDividerItemDecoration(getActivity(), linearLayoutManager.getOrientation()));
        recyclerView.setRefreshProgressStyle(11);
        recyclerView.setLoadingMoreProgressStyle(11);
        recyclerView.setArrowImageView(R.drawable.ptr_rotate_arrow);
        inforAdapter.setClickListener(new InfoListAdapter.InfoItemListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getActivity(), InforDetailsActivity.class);
                intent.putExtra("infor_id", inforList.get(position).getId());
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });

        // onLoadMore increments pageNo before the request so the next page is asked for; if that
        // request fails, onNewsLoadFailed steps it back, e.g. page 2 becomes 3 and returns to 2.
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                pageNo = 0;
                loadMoreFlag = 0;
                loadNews(currentChannelId);
            }

            @Override
            public void onLoadMore() {
                pageNo++;
                loadMoreFlag = 1;
                loadNews(currentChannelId);
            }
        });
        recyclerView.setAdapter(inforAdapter);
    }

    /**
     * Shared click handler wired by the binder; each of the three layouts opens the list screen
     * with its own type value, 1, 2 or 3.
     */
    @OnClick({R.id.layout_sport_course, R.id.layout_sport_plan, R.id.layout_sport_tips, R.id.more})
    public void onClick(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.layout_sport_course:
                intent = new Intent(getActivity(), InforListActivity.class);
                intent.putExtra("type", "1");
                startActivity(intent);
                break;
            case R.id.layout_sport_plan:
                intent = new Intent(getActivity(), InforListActivity.class);
                intent.putExtra("type", "2");
                startActivity(intent);
                break;
            case R.id.layout_sport_tips:
                intent = new Intent(getActivity(), InforListActivity.class);
                intent.putExtra("type", "3");
                startActivity(intent);
                break;
            case R.id.more:
                // The dialog receives moreChannels, which lacks the first hot label that
                // tabChannels starts with, so index p in moreChannels is tab p + 1, which is why
                // position + 1 is selected on success.
                TipsDialog dialog = new TipsDialog(getActivity(), moreChannels, channelGroups);
                dialog.show(new ResultCallback() {
                    @Override
                    public void onSuccess(String channelId, int position) {
                        pageNo = 0;
                        loadMoreFlag = 0;
                        loadNews(channelId);
                        tabLayout.getTabAt(position + 1).select();
                    }

                    @Override
                    public void onFailure(String msg, int err) {
                        pageNo = 0;
                        loadMoreFlag = 0;
                        loadNews(msg);
                        tabLayout.getTabAt(0).select();
                    }
                });
                break;
            default:
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The app bar collapses after any returning screen, whatever the request or result code.
        appBarLayout.setExpanded(false);
    }

    /**
     * Fetches the banner ads with ad type 4. The callback first drops the reply if the fragment
     * has lost its activity or view, since showBanner needs both. An errorCode of 0 with a list
     * appends the ads and redraws the banner; a null list or a nonzero code only shows a toast.
     */
    public void loadAdBanners() {
        final AdListResponse adResponse = new AdListResponse();

        EncryptedRequest request = new EncryptedRequest(getActivity(), adResponse, false, new RequestListener() {
            @Override
            public void onSuccess(String content) {
                if (getActivity() == null || getView() == null) return;
                Logger.error(content);

                adList = adResponse.ads;
                if (adResponse.errorCode == 0) {
                    if (adList == null) {
                        ToastUtil.showShort("预加载广告数据失败");
                    } else {
                        bannerList.addAll(adList);
                        showBanner();
                    }
                } else {
                    ToastUtil.showShort(adResponse.errorMessage);
                }
            }

            @Override
            public void onHttpError(int errorCode) {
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

        request.setUrl("http://sports-api.example:8116/sportsmapi/adWebService");
        request.addParam("ad_type", "4");
        request.start();
    }

    /**
     * Fetches the news labels with an empty channel id and, on success, fills the tab and picker
     * lists; the same lifecycle check as the banner reply runs first.
     */
    public void loadChannels() {
        final NewsLabelListResponse labelResponse = new NewsLabelListResponse();

        EncryptedRequest request = new EncryptedRequest(getActivity(), labelResponse, false, new RequestListener() {
            @Override
            public void onSuccess(String content) {
                if (getActivity() == null || getView() == null) return;
                Logger.error(content);

                // moreChannels is cleared and rebuilt from index 1, while tabChannels and
                // channelGroups are appended to. With hot labels A, B, C the tabs are A, B, C and
                // moreChannels is B, C; with no hot labels the tabs are not built.
                moreChannels.clear();
                for (int i = 1; i < labelResponse.hotLabels.size(); i++) {
                    moreChannels.add(labelResponse.hotLabels.get(i));
                }
                tabChannels.addAll(labelResponse.hotLabels);
                channelGroups.addAll(labelResponse.normalLabels);
                    if (tabChannels.size() != 0) {
                        initTabs();
                    }
            }

            @Override
            public void onHttpError(int errorCode) {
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

        request.setUrl("http://sports-api.example:8116/sportsmapi/news01WebService");
        request.addParam("news_channel_id", "");
        request.start();
    }

    /**
     * Requests page pageNo of the given channel and merges the reply into inforList; success and
     * every error path end the list's running refresh or load-more indicator.
     */
    public void loadNews(String channelId) {
        final NewsListResponse2 newsResponse = new NewsListResponse2();
        EncryptedRequest request = new EncryptedRequest(getActivity(), newsResponse, false, new RequestListener() {
            @Override
            public void onSuccess(String content) {
                Logger.error(content);

                // Page 0 means a fresh list, so old items are dropped before the reply is added;
                // after that, pageNo takes the server's page number so the next load-more counts
                // up from it.
                if (pageNo == 0) {
                    inforList.clear();
                }
                pageNo = newsResponse.pageNo;
                pageCount = newsResponse.pageCount;
                inforList.addAll(newsResponse.newsList);
                inforAdapter.notifyDataSetChanged();

                // The completion call must match the action that started the load; an empty reply
                // shows no data on a refresh and no more on a load-more.
                if (loadMoreFlag == 0) {
                    if (newsResponse.newsList.size() == 0)
                        ToastUtil.showShortRes(R.string.nodata);
                    recyclerView.refreshComplete();
                } else {
                    if (newsResponse.newsList.size() == 0)
                        ToastUtil.showShortRes(R.string.nomore);
                    recyclerView.loadMoreComplete();
                }
            }

            @Override
            public void onHttpError(int errorCode) {
                Logger.error("onErrInterface");
                onNewsLoadFailed();
            }

            @Override
            public void onNoNetwork() {
                Logger.error("onErrNet");
                ToastUtil.showShortRes(R.string.onErrNet);
                onNewsLoadFailed();
            }

            @Override
            public void onParseError() {
                Logger.error("onErrJsonCreate");
                onNewsLoadFailed();
            }

            @Override
            public void onHandleError() {
                Logger.error("onErrJsonParser");
                onNewsLoadFailed();
            }
        });

        // A channel id of -1 sends the request with no news_label_id parameter at all.
        if (!"-1".equals(channelId)) {
            request.addParam("news_label_id", channelId);
        }
        request.setUrl("http://sports-api.example:8116/sportsmapi/news02WebService");
        // pageNo is read when the request is built, so callers must set it before calling
        // loadNews.
        request.addParam("news_page_no", pageNo + "");
        request.start();
    }

    /**
     * Ends the indicator that matches the failed action; for a failed load-more it undoes the
     * increment from onLoadMore so a retry asks for the same page, and the pageNo > 0 check keeps
     * it from going below 0.
     */
    private void onNewsLoadFailed() {
        if (loadMoreFlag == 0) {
            recyclerView.refreshComplete();
        } else {
            if (pageNo > 0) {
                pageNo--;
            }
            recyclerView.loadMoreComplete();
        }
    }
}
