/*
 * Screen listing matches under a rotating ad banner, with two drop-down filters and a bidding link
 * in the header. onActivityCreated starts the sport-category and ad requests, builds the list and
 * wires up the filters. The list's refresh and load-more callbacks and both filter popups set
 * pageNo, loadMode and the filter fields, then call loadMatches. loadMatches reads these shared
 * fields when it builds its request and again when the reply arrives. Each reply either replaces
 * or appends rows in matchItems, the list that matchAdapter displays.
 */
package com.teldelix.sportsmanager.navigation;

import android.content.Intent;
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
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.teldelix.callback.RequestListener;
import com.teldelix.sportsmanager.R;
import com.teldelix.sportsmanager.activity.BiddingEventsActivity;
import com.teldelix.sportsmanager.activity.MatchDetailsActivity;
import com.teldelix.sportsmanager.adapter.MatchRecyclerAdapter;
import com.teldelix.sportsmanager.app.MyApplication;
import com.teldelix.sportsmanager.base.BaseFragment;
import com.teldelix.sportsmanager.customview.ColorDividerItemDecoration;
import com.teldelix.sportsmanager.customview.ImageTask;
import com.teldelix.sportsmanager.customview.RotateImageView;
import com.teldelix.sportsmanager.popup.ChildItem;
import com.teldelix.sportsmanager.popup.SelectionListener;
import com.teldelix.sportsmanager.popup.TagPopup;
import com.teldelix.sportsmanager.bean.BannerAd;
import com.teldelix.sportsmanager.bean.ContactBean;
import com.teldelix.sportsmanager.bean.EnrollList;
import com.teldelix.sportsmanager.net.EncryptedRequest;
import com.teldelix.sportsmanager.response.AdListResponse;
import com.teldelix.sportsmanager.response.MatchItemListResponse;
import com.teldelix.sportsmanager.response.MatchListResponse;
import com.teldelix.sportsmanager.util.AppUtils;
import com.teldelix.sportsmanager.util.DataCache;
import com.teldelix.sportsmanager.util.Logger;
import com.teldelix.sportsmanager.util.ToastUtil;
import com.teldelix.sportsmanager.widget.ImageOptions;
import com.teldelix.sportsmanager.widget.TypeItem;
import com.teldelix.sportsmanager.widget.TypeListAdapter;
import com.teldelix.sportsmanager.widget.TypePopupWindow;
import com.teldelix.sportsmanager.widget.TypeSelectAdapterBase;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class MaFragment extends BaseFragment {

	@Bind(R.id.center_name)
	TextView center_name;
	@Bind(R.id.left_lay)
	LinearLayout left_lay;
	@Bind(R.id.right_txt)
	TextView right_txt;
	@Bind(R.id.right_search)
	ImageView right_search;
	@Bind(R.id.right_notice)
	ImageView right_notice;
	@Bind(R.id.right_lay)
	LinearLayout right_lay;

	//menu
	TextView typeValueText;
	TextView sportValueText;

	private RotateImageView bannerView = null;
	private ImageView typePullIcon;
	private ImageView sportPullIcon;
	private TypePopupWindow typePopup;
	private TypeSelectAdapterBase typeAdapter;
	/**
	 * Rebuilt from the type string array each time the type popup opens; an entry's value is its
	 * array index as text.
	 */
	private List<TypeItem> typeItems = new ArrayList<TypeItem>();
	private TextView noDataText;
	private XRecyclerView recyclerView;
	/**
	 * Backing list handed to matchAdapter. It is changed in place and never reassigned, so the
	 * adapter and the item click listener see the same rows.
	 */
	List<EnrollList.EnrollListData.EnrollItem> matchItems = new ArrayList<>();
	private MatchRecyclerAdapter matchAdapter;
	private TabLayout tabLayout;
	private AppBarLayout appBarLayout;
	private CoordinatorLayout coordinatorLayout;
	private FloatingActionButton fab;
	/**
	 * Ads from every successful ad reply are appended here; initBanner builds one page per entry.
	 */
	List<BannerAd> adItems = new ArrayList<>();
	/**
	 * Page number sent as page_no; after a successful reply it holds the server's currentPage.
	 */
	private int pageNo = 0;
	private int totalPages = 1;
	private DataCache loader;
	private View rootView;
	Handler handler = new Handler();
	/**
	 * Sent as fb_status; holds the value of the chosen type entry and starts at the first entry's
	 * value.
	 */
	private String fbStatus = "0";
	/**
	 * Sent as item_name; holds the code of the chosen sport, and the prepended all-sports entry
	 * uses -1.
	 */
	private String itemName = "0";
	private List<ChildItem> sportItems = new ArrayList<ChildItem>();
	private int loadMode = 0;//加载模式0为刷新或首次加载，1为加载更多

	public static ArrayList<ContactBean> matchList = new ArrayList<>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_ma, container, false);
		MyApplication.viewScaler.apply((ViewGroup)rootView);
		// Binding must follow inflation; it fills the @Bind header fields from rootView through
		// MaFragment$$ViewBinder.
		ButterKnife.bind(this, rootView);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Started first so the sport list has time to arrive; until it does, the sport popup is
		// given an empty sportItems.
		loadSports();
		center_name.setText("赛事");
		// INVISIBLE hides the left slot but keeps its space in the header, while GONE removes the
		// search and notice icons entirely.
		left_lay.setVisibility(View.INVISIBLE);
		right_txt.setVisibility(View.VISIBLE);
		right_search.setVisibility(View.GONE);
		right_notice.setVisibility(View.GONE);
		right_lay.setVisibility(View.VISIBLE);
		right_txt.setText("赛事申办");
		right_txt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(getActivity(), BiddingEventsActivity.class));
			}
		});
		// initList also starts the first refresh, and the FAB and filter listeners act on the
		// recyclerView and matchAdapter it creates.
		initList();
		coordinatorLayout = (CoordinatorLayout) rootView.findViewById(R.id.id_coordinatorlayout_ma);
		appBarLayout = (AppBarLayout) rootView.findViewById(R.id.id_appbarlayout_ma);
		fab = (FloatingActionButton ) rootView.findViewById(R.id.id_floatingactionbutton_ma);
		fab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Expanding the app bar as well as scrolling to row 0 restores the collapsed
				// header area above the list.
				appBarLayout.setExpanded(true);
				recyclerView.scrollToPosition(0);
			}
		});

		initFilters();
		loadAds();
	}

	private void initList(){
		recyclerView = (XRecyclerView) rootView.findViewById(R.id.recyclerview_ma);
		matchAdapter = new MatchRecyclerAdapter(getActivity(),matchItems);
		noDataText = (TextView) rootView.findViewById(R.id.ma_nodata);
		recyclerView.setHasFixedSize(true);
		LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
		recyclerView.setLayoutManager(mLayoutManager);
		recyclerView.addItemDecoration(new ColorDividerItemDecoration(getActivity(),
				mLayoutManager.getOrientation()));
		recyclerView.setRefreshProgressStyle(11);
		recyclerView.setLoadingMoreProgressStyle(11);
		recyclerView.setArrowImageView(R.drawable.ptr_rotate_arrow);
		matchAdapter.setOnItemClickListener(new MatchRecyclerAdapter.OnMatchItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				Intent intent = new Intent(getActivity(),MatchDetailsActivity.class);
				// position indexes matchItems directly, the same list the adapter shows, and the
				// row's id is passed as match_id.
				intent.putExtra("match_id",matchItems.get(position).getId());
				startActivity(intent);
			}

			@Override
			public void onItemLongClick(View view, int position) {

			}
		});

		// Both callbacks wait 1000 ms on the main thread before setting the paging fields, then
		// call loadMatches, which reads them when it builds the request.
		recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
			@Override
			public void onRefresh() {
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						pageNo = 0;
						loadMode = 0;
						loadMatches();
						matchAdapter.notifyDataSetChanged();
						// refreshComplete runs as soon as the request starts, so the pull header
						// closes before the reply arrives; the rows are updated later by the
						// reply.
						recyclerView.refreshComplete();
					}
				}, 1000);
			}

			@Override
			public void onLoadMore() {
				// The page number goes up before the request is sent, and a failed request steps
				// it back. The next successful reply overwrites it with currentPage.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						pageNo++;
						loadMode = 1;
						loadMatches();
						recyclerView.loadMoreComplete();
					}
				}, 1000);
			}
		});
		recyclerView.setAdapter(matchAdapter);
		// The loading listener is already set, so starting the refresh here runs onRefresh, which
		// requests page 0 after the delay.
		recyclerView.setRefreshing(true);
	}

	private void initBanner(){
		bannerView = new RotateImageView(getActivity());
		bannerView = (RotateImageView) rootView.findViewById(R.id.rv_ma);
		bannerView.setPointGravity(Gravity.CENTER);
		// The banner is cleared and rebuilt from adItems on every call. With no ads it gets one
		// local placeholder page with no task; with three ads it gets three pages.
		bannerView.clearPages();
		if(adItems.size()==0){
			bannerView.addResourcePage(R.mipmap.icon_banner750_390, null);
		}
		for(int i=0;i<adItems.size();i++){
			// Each page captures its own index, and the image URL and link are read from adItems
			// only when the page loads or is tapped.
			final int index = i;
			bannerView.addViewPage(new ImageTask() {

				@Override
				public void loadInto(ImageView image) {
					// The banner drawable also serves as the placeholder in the display options
					// while the remote image loads.
					ImageLoader.getInstance().displayImage(adItems.get(index).imageUrl, image,ImageOptions.getInstance(getActivity()).optionsWithDrawable(getActivity().getResources().getDrawable(R.mipmap.icon_banner750_390)));
				}

				@Override
				public void load() {
					String demoStr = adItems.get(index).linkUrl;
					AppUtils.jumpByUrl(getActivity(),demoStr);
				}

			});
		}
	}

	private void initFilters(){
		// This bar anchors the type popup and sets its width.
		final LinearLayout layout = (LinearLayout)rootView.findViewById(R.id.layout_ma);
		typeView = rootView.findViewById(R.id.view_type);
		sportView = rootView.findViewById(R.id.view_sport);
		sportLine = rootView.findViewById(R.id.sport_line);
		sportPullIcon = (ImageView) rootView.findViewById(R.id.sport_pull);
		typePullIcon = (ImageView) rootView.findViewById(R.id.type_pull);
		LinearLayout typeLayout = (LinearLayout) rootView.findViewById(R.id.re_type_layout);
		typeLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The popup is rebuilt on every tap, so the type list is re-read from resources
				// and the adapter is reset to position 0. It must exist before showPopupBelow uses
				// typePopup.
				buildTypePopup();
				showPopupBelow(layout);
				// Only one of the two indicator views is shown while a popup is open; the dismiss
				// listeners hide them again and restore the match1 arrow.
				typeView.setVisibility(View.VISIBLE);
				sportView.setVisibility(View.GONE);
				typePullIcon.setImageResource(R.mipmap.match2);
			}
		});

		LinearLayout sportLayout = (LinearLayout)rootView.findViewById(R.id.re_sport_layout);
		typeValueText = (TextView)rootView.findViewById(R.id.re_type_value);
		sportValueText = (TextView)rootView.findViewById(R.id.re_sport_value);
		sportLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				typeView.setVisibility(View.GONE);
				sportView.setVisibility(View.VISIBLE);
				sportPullIcon.setImageResource(R.mipmap.match2);
				// A new TagPopup is made on each tap and is given the shared sportItems list.
				TagPopup popUp = new TagPopup(getActivity(),sportItems,new SelectionListener(){
					@Override
					public void onSelected(String code,String name) {
						itemName = code;
						// The label shows the name of the first entry whose code equals the chosen
						// code. If none matches, the label keeps its old text while itemName still
						// changes.
						for(int i=0;i<sportItems.size();i++){
							if(itemName.equals(sportItems.get(i).code)){
								sportValueText.setText(sportItems.get(i).name);
								break;
							}
						}
						// Selecting a sport restarts paging from the first page so that onSuccess
						// clears the old rows and an empty result shows the empty-state text.
						pageNo = 0;
						loadMode = 0;
						loadMatches();
						matchAdapter.notifyDataSetChanged();
					}
				});
				// Shown at sportLine before the dismiss listener is attached; closing it resets
				// the arrow and hides sportView.
				popUp.toggle(sportLine);
				popUp.setOnDismissListener(new PopupWindow.OnDismissListener() {
					@Override
					public void onDismiss() {
						sportPullIcon.setImageResource(R.mipmap.match1);
						sportView.setVisibility(View.GONE);
					}
				});
			}
		});


	}

	private void showPopupBelow(LinearLayout layout) {
		// Setting the width to the anchor's makes the drop-down span the filter bar; the width is
		// read at tap time, after layout.
		typePopup.setWidth(layout.getWidth());
		typePopup.showAsDropDown(layout);
	}

	private void buildTypePopup() {
		String[] stringArray = getResources().getStringArray(R.array.type);
		typeItems.clear();
		TypeItem typeItem;
		for (int i = 0; i < stringArray.length; i++) {
			typeItem = new TypeItem();
			typeItem.name = stringArray[i];
			// Example: with four strings, the entries get values 0 to 3, and choosing the third
			// sets fbStatus to 2.
			typeItem.value = "" + i;
			typeItems.add(typeItem);
		}
		typeAdapter = new TypeListAdapter(getActivity());
		typeAdapter.setData(typeItems, 0);
		typePopup = new TypePopupWindow(getActivity());
		typePopup.setAdapter(typeAdapter);
		typePopup
				.setOnTypeSelectListener(new TypeSelectAdapterBase.OnTypeSelectListener() {

					@Override
					public void onTypeSelected(int position) {
						if (position < 0 || position > typeItems.size()) {
							return;
						}
						TypeItem item = typeItems.get(position);
						typeValueText.setText(item.name);
						// Choosing a type resets to the first page in refresh mode, like the sport
						// filter, so the reply replaces the rows.
						fbStatus = item.value;
						pageNo = 0;
						loadMode = 0;
						loadMatches();
						matchAdapter.notifyDataSetChanged();
					}
				});
		// The dismiss listener is attached to each new popup, because the previous popup object is
		// replaced.
		setPopupDismissListener();
	}

	private void setPopupDismissListener() {
		typePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				typePullIcon.setImageResource(R.mipmap.match1);
				typeView.setVisibility(View.GONE);
				sportView.setVisibility(View.GONE);
			}
		});
	}

	private View typeView;
	private View sportView;
	private View sportLine;
	@Override
	public void onResume() {
		super.onResume();
		// The page-start and page-end analytics calls are paired under the same name in onResume
		// and onPause.
		MobclickAgent.onPageStart("MaFragment");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("MaFragment");
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Each time the fragment is shown again, it returns to the top and starts a refresh, which
		// reloads from page 0.
		if(!hidden){
			appBarLayout.setExpanded(true);
			recyclerView.scrollToPosition(0);
			recyclerView.setRefreshing(true);
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// After this the bound header fields are null, so code that runs later must not touch
		// them.
		ButterKnife.unbind(this);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any result collapses the app bar, whatever its codes; super is not called.
		appBarLayout.setExpanded(false);
	}

	//获取轮播广告
	public void loadAds(){
		final AdListResponse adResponse = new AdListResponse();
		EncryptedRequest request = new EncryptedRequest(getActivity(),adResponse,false,new RequestListener(){

			@Override
			public void onSuccess(String json) {
				// The reply can arrive after the fragment is detached or its view is gone, and is
				// then dropped.
				if (getActivity() == null || getView() == null) return;
				Logger.error(json);
				// errorCode 0 with a non-null ads list appends the ads and rebuilds the banner; a
				// non-zero code shows the server's message.
				if(adResponse.errorCode == 0){
					if(adResponse.ads == null){
						ToastUtil.showShort("预加载广告数据失败");
						return;
					}else {
						adItems.addAll(adResponse.ads);
						initBanner();
					}
				}else {
					ToastUtil.showShort(adResponse.errorMessage);
				}

			}

			@Override
			public void onHttpError(int errCode) {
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
		request.setUrl("http://api.example:8116/sportsmapi/adWebService");
		request.addParam("ad_type", "3");
		request.start();
	}

	//获取赛事列表
	public void loadMatches(){
		final MatchListResponse matchResponse = new MatchListResponse();
		EncryptedRequest request = new EncryptedRequest(getActivity(),matchResponse,false,new RequestListener(){

			@Override
			public void onSuccess(String json) {
				handler.sendEmptyMessageDelayed(309,0);
				Logger.error(json);
					// This test reads pageNo at reply time. After a refresh or filter change it is
					// 0, so the old rows are cleared first; after a load-more it has already been
					// stepped up, so rows are appended.
					if(pageNo==0){
						matchItems.clear();
					}
					// Example: load-more steps pageNo from 0 to 1 and sends page_no 1. A reply
					// with currentPage 1 and ten matches keeps pageNo at 1 and adds ten rows.
					pageNo = matchResponse.currentPage;
					totalPages = matchResponse.totalPages;
					matchItems.addAll(matchResponse.matches);
					matchAdapter.notifyDataSetChanged();
					// In refresh mode an empty page swaps the list for noDataText. In load-more
					// mode an empty page only shows a toast and leaves the list as it is.
					if(loadMode==0){
						if(matchResponse.matches.size()==0){
							noDataText.setVisibility(View.VISIBLE);
							recyclerView.setVisibility(View.GONE);
						}else {
							noDataText.setVisibility(View.GONE);
							recyclerView.setVisibility(View.VISIBLE);
						}
					}else {
						if(matchResponse.matches.size()==0){
							ToastUtil.showShortRes(R.string.nomore);
						}
					}
				}

			@Override
			public void onHttpError(int errCode) {
				Logger.error("onErrInterface");
				// Only load-more steps the page back, since a refresh or filter change already
				// sent page 0.
				if(loadMode==1) pageNo--;
			}

			@Override
			public void onNoNetwork() {
				Logger.error("onErrNet");
				ToastUtil.showShortRes(R.string.onErrNet);
				if(loadMode==1) pageNo--;
			}

			@Override
			public void onParseError() {
				Logger.error("onErrJsonCreate");
				if(loadMode==1) pageNo--;
			}

			@Override
			public void onHandleError() {
				Logger.error("onErrJsonParser");
				if(loadMode==1) pageNo--;
			}
		});
		request.setUrl("http://api.example:8116/sportsmapi/matchTypeService");
		// All parameters are read when the request is built. For example, choosing the second type
		// with all sports sends fb_status 1, item_name -1 and page_no 0.
		request.addParam("fb_status",fbStatus);
		request.addParam("item_name",itemName);
		request.addParam("page_no",pageNo+"");
		request.start();
	}

	//获取项目分类
	public void loadSports(){
		final MatchItemListResponse sportResponse = new MatchItemListResponse();
		EncryptedRequest request = new EncryptedRequest(getActivity(),sportResponse,false,new RequestListener(){

			@Override
			public void onSuccess(String json) {
				Logger.error(json);
				// The all-sports entry is added before the server's categories.
				ChildItem all = new ChildItem();
				all.name = "全部";
				all.code = "-1";
				sportItems.add(all);
				sportItems.addAll(sportResponse.items);
			}

			@Override
			public void onHttpError(int errCode) {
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
		// No parameters are sent, and the full category list is requested once, from
		// onActivityCreated.
		request.setUrl("http://api.example:8116/sportsmapi/matchAllService");
		request.start();
	}
}
