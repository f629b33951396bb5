/*
 * Builds the venues home screen: a title bar that turns opaque on scroll, a rotating top banner, a
 * paged grid of sport categories, three small ad images and a list of recommended venues.
 * onCreateView inflates and binds the layout. onActivityCreated runs initViews, whose init helpers
 * each first draw any copy held in DataCache and then start a network request. Each successful
 * request redraws its section and overwrites the cache. onResume refreshes the message badge and
 * the recommended list and passes the city label to the host activity, which onAttach required to
 * implement TitleSelectedListener. The banners, sportItems, the three Advertisement fields and
 * venues are shared between the drawing code, click handlers and request callbacks.
 */
package com.teldelix.sportsmanager.navigation;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.teldelix.callback.RequestListener;
import com.teldelix.pulltorefresh.MyScrollView;
import com.teldelix.sportsmanager.R;
import com.teldelix.sportsmanager.activity.CityActivity;
import com.teldelix.sportsmanager.activity.NewsActivity;
import com.teldelix.sportsmanager.activity.OnePayActivity;
import com.teldelix.sportsmanager.activity.VenueInfoMoreActivity;
import com.teldelix.sportsmanager.activity.VenueLisActivity;
import com.teldelix.sportsmanager.activity.VenueSearchActivity;
import com.teldelix.sportsmanager.adapter.VenueListAdapter;
import com.teldelix.sportsmanager.app.ParamKeys;
import com.teldelix.sportsmanager.app.MyApplication;
import com.teldelix.sportsmanager.base.BaseFragment;
import com.teldelix.sportsmanager.customview.CommonUtils;
import com.teldelix.sportsmanager.customview.ImageTask;
import com.teldelix.sportsmanager.customview.MyListView;
import com.teldelix.sportsmanager.customview.RotateImageView;
import com.teldelix.sportsmanager.dialog.DialogHelper;
import com.teldelix.sportsmanager.bean.Advertisement;
import com.teldelix.sportsmanager.bean.BannerAd;
import com.teldelix.sportsmanager.bean.BannerItem;
import com.teldelix.sportsmanager.bean.ContactBean;
import com.teldelix.sportsmanager.net.EncryptedRequest;
import com.teldelix.sportsmanager.response.AdBannerResponse;
import com.teldelix.sportsmanager.response.AdListResponse;
import com.teldelix.sportsmanager.response.NearbyVenueListResponse;
import com.teldelix.sportsmanager.response.SportItemsResponse;
import com.teldelix.sportsmanager.util.AppUtils;
import com.teldelix.sportsmanager.util.DataCache;
import com.teldelix.sportsmanager.util.Logger;
import com.teldelix.sportsmanager.util.PrefsUtil;
import com.teldelix.sportsmanager.widget.ImageOptions;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class VenueFragment extends BaseFragment  {
	@Bind(R.id.center_name) TextView center_name;
	@Bind(R.id.left_pic) ImageView leftPic;
	@Bind(R.id.left_txt) TextView leftTxt;
	@Bind(R.id.left_lay) LinearLayout leftLay;
	@Bind(R.id.onePay) LinearLayout onePay;
	@Bind(R.id.right_lay) LinearLayout rightLay;
	@Bind(R.id.left_img) ImageView leftImg;
	@Bind(R.id.top_img) ImageView topImg;
	@Bind(R.id.bottom_img) ImageView bottomImg;
	@Bind(R.id.scroll_view) MyScrollView myScrollView;
	@Bind(R.id.title_bar) LinearLayout titleBar;
	@Bind(R.id.right_notice_img) ImageView rightNoticeImg;


	private View rootView;

	private ImageView rightSearchImg,rightNoticeBtn;
	private RotateImageView venueBanner  = null;
	private ViewPager searchPager;
	private VenuePagerAdapter pagerAdapter;
	private List<View> pageViews = new ArrayList<View>();
	private TabLayout tabLayout;
	/**
	 * With 2 rows of 4 columns, each grid page holds 8 sport items; showSportItems derives its
	 * page count and cell layout from these two fields.
	 */
	public int rowCount  = 2;
	public int columnCount  = 4;
	private ImageOptions drawableHelper;
	private MyListView nominateList;
	/**
	 * Handed to VenueListAdapter and read by position in the list's click handler.
	 * loadRecommendVenues clears and refills this same list in place, so it must not be replaced
	 * by a new list.
	 */
	private List<BannerItem> venues = new ArrayList<BannerItem>();
	private VenueListAdapter venueAdapter;
	/**
	 * Set in onAttach and used in onResume, which relies on the attach order.
	 */
	TitleSelectedListener titleListener;
	private DataCache cacheManager;
	/**
	 * Replaced wholesale by loadTopBanners or by the cached copy. Banner taps read from this field
	 * by index.
	 */
	public ArrayList<BannerAd> banners = new ArrayList<BannerAd>();
	public ArrayList<ContactBean> sportItems = new ArrayList<ContactBean>();
	/**
	 * All three start as empty objects, so onClick can test linkUrl before any ad data has
	 * arrived.
	 */
	public Advertisement leftBanner = new Advertisement();
	public Advertisement topBanner = new Advertisement();
	public Advertisement bottomBanner = new Advertisement();

	/**
	 * Filled by loadNewMessageStatus and forwarded to NewsActivity. Both stay false until a
	 * successful response has been parsed.
	 */
	boolean hasNewInform,hasNewRecommend;
	/**
	 * The host activity must implement this. onResume hands it the city label view leftTxt each
	 * time the fragment resumes.
	 */
	public interface TitleSelectedListener {
		void onTitleSelected(TextView title);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// The scaler is applied before binding, and rootView is kept because the init helpers look
		// up further views in it.
		rootView = inflater.inflate(R.layout.fragment_venue, container, false);
		MyApplication.viewScaler.apply((ViewGroup)rootView);
		ButterKnife.bind(this, rootView);
		drawableHelper = ImageOptions.getInstance(getActivity());

		return rootView;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			// A host that does not implement the interface fails at attach time with its own name
			// in the message, instead of later in onResume.
			titleListener = (TitleSelectedListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ "must implement OnArticleSelectedListener");
		}

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Must be set before initViews, because every init helper reads DataCache first.
		cacheManager = DataCache.getInstance(getActivity());
		initViews();
		// Shows the check-in dialog with the user's points and consecutive sign-in days.
		// getSeriesSignDays must return a decimal integer string, or parseInt throws.
		if (isCheckInRewardDue()) {
			DialogHelper.showSignDialog(getActivity(),"签到拼手气","已获得积分"+MyApplication.userManager.getIntegral(),Integer.parseInt(MyApplication.userManager.getSeriesSignDays()));
		}
	}

	private void initViews() {
		center_name.setText("场馆");
		rightLay.setVisibility(View.VISIBLE);
		leftPic.setVisibility(View.GONE);
		leftTxt.setVisibility(View.VISIBLE);
		myScrollView = (MyScrollView) rootView.findViewById(R.id.scroll_view);
		myScrollView.setScrollViewListener(new MyScrollView.OnScrollChangedListener() {
			@Override
			public void onScrollChanged(MyScrollView scrollView, int x, int y, int oldx, int oldy) {
				// Past 50 pixels of scroll the bar gets the opaque colour. Otherwise it uses the
				// same colour with alpha 0x99, about 60% opacity, so content shows through near
				// the top.
				if (y>50) {
					titleBar.setBackgroundColor(Color.parseColor("#F7F7F7"));
				} else {
					titleBar.setBackgroundColor(Color.parseColor("#99F7F7F7"));
				}
			}
		});
		Drawable drawable= getResources().getDrawable(R.mipmap.arrow_down_gray);
		// setCompoundDrawables draws using the drawable's own bounds, so the bounds are set to its
		// minimum size first or the arrow would not appear.
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		leftTxt.setCompoundDrawables(null, null, drawable, null);//只放右边
		leftTxt.setCompoundDrawablePadding(5);
		leftLay.setVisibility(View.VISIBLE);
		leftLay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(),CityActivity.class);
				// The city label opens CityActivity with request code 0.
				startActivityForResult(intent,0);
			}
		});
		rightSearchImg = (ImageView) rootView.findViewById(R.id.right_search);
		rightNoticeBtn = (ImageView) rootView.findViewById(R.id.right_notice);
		rightSearchImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(getActivity(), VenueSearchActivity.class);
				startActivity(intent);
			}
		});
		rightNoticeBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Passes the flags from the latest loadNewMessageStatus result, so NewsActivity
				// sees false for both if no response has arrived yet.
				Intent intent = new Intent(getActivity(),NewsActivity.class).putExtra("has_new_inform",hasNewInform).putExtra("has_new_recommend",hasNewRecommend);
				startActivity(intent);

			}
		});
		// Each of these four calls draws cached data when present and then fetches fresh data, so
		// a section may be drawn twice: once from cache, once from the network.
		initBanner();
		initSportItems();
		initNominateList();
		initMinBanners();

	}

	private boolean isCheckInRewardDue() {
		// True only when a user id is present, the sign state is "0" and auto-login succeeded.
		return !CommonUtils.isNullOrEmpty(MyApplication.userManager.getUserId()) &&  MyApplication.userManager.getSignState().equals("0") && ParamKeys.autoLoginSucceeded;
	}


	@Override
	public void onHiddenChanged(boolean hidden) {

	}

	@Override
	public void onResume() {
		super.onResume();
		// Paired with onPageEnd in onPause, so each visible period is reported as one page view.
		MobclickAgent.onPageStart("VenueFragment");
		// Both requests run on every resume, so the badge and the recommended list are refreshed
		// whenever the user returns.
		loadNewMessageStatus();
		loadRecommendVenues();
		titleListener.onTitleSelected(leftTxt);

	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("VenueFragment");

	}




	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// After this the bound fields are null, so request callbacks that arrive later check
		// getView() before touching views.
		ButterKnife.unbind(this);
	}


	private void showBanners(final List<BannerAd> banners) {
		// Rebuilds all pages each time. An empty list leaves only the placeholder background.
		venueBanner.clearPages();
		if (banners.size()==0) {
			venueBanner.setBackgroundResource(R.mipmap.icon_banner750_390);
		}
		for (int i=0; i<banners.size(); i++) {
			// Copied into a final local so that each page's anonymous task captures its own
			// position.
			final int index = i;
			venueBanner.addViewPage(new ImageTask() {
				@Override
				public void loadInto(ImageView imageView) {
					// The image comes from the list passed in, but load reads linkUrl from the
					// banners field. Both callers pass that same field, so the two lookups index
					// the same list.
					ImageLoader.getInstance().displayImage(banners.get(index).imageUrl, imageView, drawableHelper.optionsWithDrawable(getActivity().getResources().getDrawable(R.mipmap.icon_banner750_390)));
				}

				@Override
				public void load() {
					String url = VenueFragment.this.banners.get(index).linkUrl;
					AppUtils.jumpByUrl(getActivity(),url);

				}
			});
		}
	}

	private void initBanner() {
		venueBanner = new RotateImageView(getActivity());
		venueBanner = (RotateImageView) rootView.findViewById(R.id.venue_banner);
		venueBanner.setPointGravity(Gravity.CENTER);
		// A missing cache entry is only logged. The banner stays empty until loadTopBanners
		// answers.
		if (cacheManager.get("top_banner")==null) {
			Logger.error("top_banner 没有缓存");
		} else {
			banners = (ArrayList<BannerAd>)cacheManager.get("top_banner");
			showBanners(banners);
		}
		// Runs whether or not a cached copy was shown, so the cache is refreshed on every call.
		loadTopBanners();
	}

	private void showSportItems(final List<ContactBean> items) {
		pageViews.clear();
		// item counter runs across all pages
		int index = 0;
		// Rounds the page count up. For example, 10 items at 8 per page gives 10/8 = 1 with
		// remainder 2, so 2 pages; 8 items give exactly 1; 0 items give 0.
		int pageCount = items.size() / (rowCount * columnCount);
		if (items.size() % (rowCount * columnCount) != 0) {
			pageCount = pageCount + 1;
		}
		for (int j=0; j<pageCount; j++) {
			LinearLayout  layout = new LinearLayout (getActivity());
			layout.setOrientation(LinearLayout.VERTICAL);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			layout.setLayoutParams(params);
			layout.setPadding(5, 15, 5, 5);
			layout.setGravity(Gravity.CENTER);
			for (int i=0;i < rowCount; i++) {
				LinearLayout cellLayout = new LinearLayout (getActivity());
				MyApplication.viewScaler.apply(cellLayout);
				cellLayout.setOrientation(LinearLayout.HORIZONTAL);
				LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT,1.0f);
				cellLayout.setLayoutParams(params1);
				cellLayout.setGravity(Gravity.LEFT);
				for (int k=0; k < columnCount; k++) {
					// index counts cells across all pages and is 1-based after this increment.
					// Cells past items.size() become empty spacers, so the last row keeps four
					// equally weighted columns. With 10 items, cells 11 to 16 on page 2 are blank.
					index++;
					if (index>items.size()) {
						LinearLayout linearLayout = new LinearLayout(getActivity());
						linearLayout.setOrientation(LinearLayout.VERTICAL);
						LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT,1.0f);
						linearLayout.setLayoutParams(params2);
						linearLayout.setPadding(5,5,5,5);
						cellLayout.addView(linearLayout);
					}else {
						LinearLayout linearLayout = new LinearLayout(getActivity());
						linearLayout.setOrientation(LinearLayout.VERTICAL);
						LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT,1.0f);
						linearLayout.setLayoutParams(params2);
						linearLayout.setPadding(5,5,5,5);
						// Stores the 0-based position so the shared click handler can find its
						// item from the view alone.
						linearLayout.setTag(index-1);
						linearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
						linearLayout.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								// Each item's address field is sent to VenueLisActivity as
								// sport_item_id. Its name is logged as the "type" of a
								// "sport_item" analytics event.
								String itemId = items.get((Integer) view.getTag()).address;
								Intent intent = new Intent(getActivity(),VenueLisActivity.class).putExtra("sport_item_id", itemId);
								HashMap<String,String> params = new HashMap<>();
								params.put("type", items.get((Integer) view.getTag()).name);
								MobclickAgent.onEvent(getActivity(), "sport_item", params);
								Log.e("venueFragment",params.toString());
								startActivity(intent);
							}
						});
						ImageView imageView = new ImageView(getActivity());
						LinearLayout.LayoutParams iParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
						imageView.setLayoutParams(iParams);
						imageView.setScaleType(ImageView.ScaleType.FIT_XY);
						imageView.setPadding(8,8,8,8);
						imageView.setTag("100_100");
						// Shows the bundled placeholder at once. ImageLoader then replaces it with
						// the downloaded icon, or keeps the placeholder on failure.
						imageView.setImageResource(R.mipmap.icon_104_104);
						String iconUrl = items.get(index-1).iconUrl;
						ImageLoader.getInstance().displayImage(items.get(index-1).iconUrl, imageView, drawableHelper.optionsWithDrawable(getActivity().getResources().getDrawable(R.mipmap.icon_104_104)));
						TextView textView = new TextView(getActivity());
						textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
						String title = items.get(index-1).name;
						textView.setTextColor(Color.parseColor("#323232"));
						textView.setTextSize(12);
						textView.setGravity(Gravity.CENTER);
						textView.setText(title);
						// getLayoutParams returns the object set above, which is a
						// MarginLayoutParams, so changing topMargin here takes effect without
						// another setLayoutParams call.
						LinearLayout.MarginLayoutParams params3 =(ViewGroup.MarginLayoutParams) textView.getLayoutParams();
						params3.topMargin = 10;
						linearLayout.addView(imageView);
						linearLayout.addView(textView);
						cellLayout.addView(linearLayout);
					}
				}
				layout.addView(cellLayout);

			}
			MyApplication.viewScaler.apply(layout);
			pageViews.add(layout);
		}
		// A new adapter wraps the rebuilt pageViews list on each redraw. The list was cleared at
		// the start of this method, so old pages are dropped.
		pagerAdapter = new VenuePagerAdapter(pageViews);
		searchPager.setAdapter(pagerAdapter);
		searchPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {

			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
		tabLayout = (TabLayout) rootView.findViewById(R.id.tabs);
		// setupWithViewPager makes one tab per adapter page, so the tabs act as a page indicator.
		// They are hidden only when there is exactly one page.
		tabLayout.setupWithViewPager(searchPager);
		if (pageCount==1) {
			tabLayout.setVisibility(View.GONE);
		} else {
			tabLayout.setVisibility(View.VISIBLE);
		}
	}

	private void initSportItems() {
		// searchPager must be found before showSportItems runs, since that method sets its
		// adapter.
		searchPager = (ViewPager)rootView.findViewById(R.id.search_viewpager);
		if (cacheManager.get("sport_items")==null) {
			Logger.error("sport_items 没有缓存");
		} else {
			sportItems = (ArrayList<ContactBean>)cacheManager.get("sport_items");
			showSportItems(sportItems);
		}
		// Always fetches fresh items, even after a cached copy was drawn.
		loadSportItems();
	}

	@OnClick(R.id.onePay)
	public void onClick() {
		startActivity(new Intent(getActivity(), OnePayActivity.class));
	}

	/**
	 * Each image opens its ad's linkUrl. An ad with a null linkUrl does nothing when tapped.
	 */
	@OnClick({R.id.left_img, R.id.top_img, R.id.bottom_img})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.left_img: //左边广告图
				if (leftBanner.linkUrl != null)
					AppUtils.jumpByUrl(getActivity(),leftBanner.linkUrl);
				break;
			case R.id.top_img://右上角广告图片
				if (topBanner.linkUrl != null)
					AppUtils.jumpByUrl(getActivity(),topBanner.linkUrl);
				break;
			case R.id.bottom_img://右下角广告图
				if (bottomBanner.linkUrl != null)
					AppUtils.jumpByUrl(getActivity(),bottomBanner.linkUrl);
				break;
			default:
				break;
		}
	}

	private void initMinBanners() {
		// The cached ads are used only if all three are present; if any one is missing, none are
		// drawn from cache.
		if (cacheManager.get("left_min_banner")==null || cacheManager.get("top_min_banner")==null || cacheManager.get("bottom_min_banner")==null) {
			Logger.error("min_banner 没有缓存");
		} else {
			leftBanner =(Advertisement)cacheManager.get("left_min_banner");
			topBanner = (Advertisement)cacheManager.get("top_min_banner");
			bottomBanner = (Advertisement)cacheManager.get("bottom_min_banner");
			ImageLoader.getInstance().displayImage(leftBanner.imageUrl, leftImg, drawableHelper.build(10,getActivity().getResources().getDrawable(R.mipmap.icon_one400_400)));
			ImageLoader.getInstance().displayImage(topBanner.imageUrl, topImg, drawableHelper.build(10,getActivity().getResources().getDrawable(R.mipmap.icon_290_180)));
			ImageLoader.getInstance().displayImage(bottomBanner.imageUrl, bottomImg, drawableHelper.build(10,getActivity().getResources().getDrawable(R.mipmap.icon_290_180)));
		}
		loadMinBanners();
	}

	private void initNominateList() {
		nominateList = (MyListView)rootView.findViewById(R.id.nominate_list);
		nominateList.setFocusable(false);
		venueAdapter = new VenueListAdapter(getActivity(),venues);
		nominateList.setDivider(new ColorDrawable(Color.parseColor("#efeff4")));
		nominateList.setDividerHeight(10);
		// A fully transparent selector, so tapped rows show no highlight colour.
		nominateList.setSelector(new ColorDrawable(0x00000000));
		nominateList.setCacheColorHint(0);
		nominateList.setAdapter(venueAdapter);
		// Reads the venue from venues by position. This is the list given to the adapter and
		// refilled in place by loadRecommendVenues.
		nominateList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				final BannerItem item = venues.get(position);
				Intent intent = new Intent(getActivity(), VenueInfoMoreActivity.class).putExtra("venue_id", item.venueId);
				startActivity(intent);
			}
		});

	}

	/**
	 * Serves pages that showSportItems has already built. Each page's view is also its key object,
	 * which is why isViewFromObject compares by identity.
	 */
	public class VenuePagerAdapter extends PagerAdapter {
		List<View> pageViews;
		public VenuePagerAdapter(List<View> pageViews) {
			this.pageViews = pageViews;
		}



		@Override
		public int getCount() {
			return pageViews.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Removes the page from the container without discarding it, so instantiateItem can
			// add the same view back later.
			container.removeView(pageViews.get(position));
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			container.addView(pageViews.get(position));
			return pageViews.get(position);
		}
	}
	/**
	 * 查询推荐场馆
	 */

	public void loadRecommendVenues() {
		// Reads the last stored position. A missing value becomes 0, while a stored non-numeric
		// string makes parseDouble throw.
		double lat = (CommonUtils.isNullOrEmpty(PrefsUtil.getString(getActivity(), "now_lat")) ? 0 : Double.parseDouble(PrefsUtil.getString(getActivity(), "now_lat")));
		double lon = (CommonUtils.isNullOrEmpty(PrefsUtil.getString(getActivity(),"now_lon")) ? 0 : Double.parseDouble(PrefsUtil.getString(getActivity(),"now_lon")));
		// The request fills this response object, and onSuccess reads the venue list from
		// response.venues.
		final NearbyVenueListResponse response = new NearbyVenueListResponse(lat,lon);
		EncryptedRequest request = new EncryptedRequest(getActivity(),response,false,new RequestListener(){
			@Override
			public void onSuccess(final String json) {
				Logger.error(json);
				// Clearing and refilling in place keeps the adapter and the click handler on the
				// same list; notifyDataSetChanged then redraws the rows.
				venues.clear();
				venues.addAll(response.venues);
				venueAdapter.notifyDataSetChanged();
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

		request.setUrl("http://api.example:8116/sportsmapi/loadRecommend");
		// Uses the stored city code, or a fixed default when none is stored.
		request.addParam("city_code", CommonUtils.isNullOrEmpty(PrefsUtil.getString(getActivity(),"citycode")) ? "48":PrefsUtil.getString(getActivity(),"citycode"));
		request.start();
	}

	/**
	 * 获取顶部轮播广告信息
	 */
	public void loadTopBanners() {
		final AdListResponse response = new AdListResponse();
		EncryptedRequest request = new EncryptedRequest(getActivity(),response, false, new RequestListener() {
			@Override
			public void onSuccess(final String json) {
				// Drops the result if the fragment has been detached or its view destroyed, since
				// showBanners needs both the activity and the banner view.
				if (getActivity() == null || getView() == null) return;
				Logger.error(json);
				// Shows the fresh list first, then caches it under the key that initBanner reads
				// on the next start.
				banners = response.ads;
				showBanners(banners);
				cacheManager.put("top_banner", banners);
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
		request.setUrl("http://api.example:8116/sportsmapi/adWebService");
		request.addParam("ad_type","1");
		request.start();
	}

	public void loadMinBanners() {
		final AdBannerResponse response = new AdBannerResponse();
		EncryptedRequest request = new EncryptedRequest(getActivity(),response, false, new RequestListener() {
			@Override
			public void onSuccess(final String json) {
				Logger.error(json);
				if (getActivity() == null || getView() == null) return;
				// The response carries exactly three ads, mapped in order to the left, top and
				// bottom images. Each is then cached under the keys initMinBanners checks.
				leftBanner = response.firstAd;
				topBanner = response.secondAd;
				bottomBanner = response.thirdAd;
				ImageLoader.getInstance().displayImage(leftBanner.imageUrl, leftImg, drawableHelper.build(10,getActivity().getResources().getDrawable(R.mipmap.icon_one400_400)));
				ImageLoader.getInstance().displayImage(topBanner.imageUrl, topImg, drawableHelper.build(10,getActivity().getResources().getDrawable(R.mipmap.icon_290_180)));
				ImageLoader.getInstance().displayImage(bottomBanner.imageUrl, bottomImg, drawableHelper.build(10,getActivity().getResources().getDrawable(R.mipmap.icon_290_180)));
				cacheManager.put("left_min_banner", leftBanner);
				cacheManager.put("top_min_banner", topBanner);
				cacheManager.put("bottom_min_banner", bottomBanner);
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
		request.setUrl("http://api.example:8116/sportsmapi/adMiddleWebService");
		request.addParam("ad_middle_req","0");
		request.start();
	}

	/**
	 * 获取大项列表
	 */

	public void loadSportItems() {
		final SportItemsResponse response = new SportItemsResponse();
		EncryptedRequest request = new EncryptedRequest(getActivity(),response, false, new RequestListener() {
			@Override
			public void onSuccess(final String json) {
				if (getActivity() == null || getView() == null) return;
				// The fresh list is cached before redrawing, so the next initSportItems starts
				// from it.
				sportItems =  response.items;
				Logger.error(json);
				cacheManager.put("sport_items", sportItems);
				showSportItems(sportItems);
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
		request.setUrl("http://api.example:8116/sportsmapi/loadSportItems");
		request.addParam("isshow","1");
		request.start();
	}

	public void loadNewMessageStatus() {
		// This request has no response object, so onSuccess parses the raw JSON itself.
		EncryptedRequest request = new EncryptedRequest(getActivity(), false, new RequestListener() {
			@Override
			public void onSuccess(final String json) {
				if (getActivity() == null || getView() == null) return;
				Logger.error(json);
				try {
					JSONObject object = new JSONObject(json);
					// Only error_code 0 updates state. A missing key throws JSONException, which
					// is printed and leaves the badge unchanged, although flags read before the
					// failing key have already been updated.
					int error_code = object.getInt("error_code");
					String message = object.getString("message");
					if (error_code==0) {
						JSONObject data = object.getJSONObject("data");
						boolean has_new_message = data.getBoolean("has_new_message");
						hasNewInform = data.getBoolean("has_new_inform");
						hasNewRecommend = data.getBoolean("has_new_recommend");
						if (has_new_message) {
							// INVISIBLE hides the badge but keeps its space, so the title bar
							// layout does not shift.
							rightNoticeImg.setVisibility(View.VISIBLE);
						} else {
							rightNoticeImg.setVisibility(View.INVISIBLE);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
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
		request.setUrl("http://api.example:8116/sportsmapi/tm_hasmsgService");
		// Identifies the user and this device by its JPush registration id, with the platform sent
		// as "android".
		request.addParam("user_id", MyApplication.userManager.getUserId());
		request.addParam("equipment_code", JPushInterface.getRegistrationID(getActivity()));
		request.addParam("equipment_type","android");
		request.start();
	}
}
