/*
 * Shows one venue's details and lets the user favourite it, share it, call it, find it on a map or
 * open a product. Each onResume posts an encrypted request with the venue id from the intent and
 * the user id. A successful reply fills the title, banner, text rows, phone list, coordinates,
 * service tags, sport tabs with their product list and the share fields. The heart icon only
 * changes a local flag, and onDestroy sends the favourite state once if it differs from what the
 * server last reported. Leaving by the back key or the left header layout sets the user manager's
 * tab flag to "1" first.
 */
package com.teldelix.sportsmanager.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.teldelix.callback.RequestListener;
import com.teldelix.flowlayout.TagCloudLayout;
import com.teldelix.sportsmanager.R;
import com.teldelix.sportsmanager.adapter.ProductAdapter;
import com.teldelix.sportsmanager.adapter.ServiceSettingAdapter;
import com.teldelix.sportsmanager.app.MyApplication;
import com.teldelix.sportsmanager.base.BaseActivity;
import com.teldelix.sportsmanager.customview.CommonUtils;
import com.teldelix.sportsmanager.customview.DetailImageView;
import com.teldelix.sportsmanager.customview.ImageTask;
import com.teldelix.sportsmanager.customview.MyListView;
import com.teldelix.sportsmanager.dialog.DialogHelper;
import com.teldelix.sportsmanager.dialog.PhoneListDialog;
import com.teldelix.sportsmanager.dialog.ShareDialog;
import com.teldelix.sportsmanager.bean.ReportWrapper;
import com.teldelix.sportsmanager.bean.SingleBean;
import com.teldelix.sportsmanager.net.EncryptedRequest;
import com.teldelix.sportsmanager.response.EmptyResponse;
import com.teldelix.sportsmanager.response.VenueDetailResponse;
import com.teldelix.sportsmanager.widget.ImageOptions;
import com.teldelix.sportsmanager.util.Logger;
import com.teldelix.sportsmanager.util.ToastUtil;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Header views, the info rows and the click targets are injected by ButterKnife in onCreate. The
 * banner, tab layout, tag clouds and list are looked up by findViewById as they are set up.
 */
public class VenueInfoMoreActivity extends BaseActivity {


    @Bind(R.id.left_lay)
    LinearLayout leftLay;
    @Bind(R.id.center_name)
    TextView centerName;
    @Bind(R.id.right_search)
    ImageView rightSearch;
    @Bind(R.id.right_notice)
    ImageView rightNotice;
    @Bind(R.id.right_lay)
    LinearLayout rightLay;
    @Bind(R.id.service_info_layout)
    LinearLayout serviceInfoLayout;
    @Bind(R.id.venue_info_layout)
    LinearLayout venueInfoLayout;
    @Bind(R.id.img_phone)
    ImageView imgPhone;
    @Bind(R.id.img_map)
    ImageView imgMap;
    @Bind(R.id.look_more)
    ImageView lookMore;
    @Bind(R.id.tv_more)
    TextView tvMore;
    @Bind(R.id.layout_lookmore)
    LinearLayout layoutLookmore;
    @Bind(R.id.ll_service)
    LinearLayout layoutService;
    @Bind(R.id.venue_open_address_layout)
    LinearLayout venue_open_address_layout;
    @Bind(R.id.venueinfoError)
    TextView venueinfoError;
    /**
     * The banner's previous and next arrows; their visibility follows the current banner page and
     * the number of images.
     */
    private ImageView leftArrow;
    private ImageView rightArrow;
    private TabLayout tabLayout;

    /**
     * Assigned in setupBanner, which runs in initViews before any load, so later callbacks find it
     * set.
     */
    private DetailImageView bannerView = null;
    private Context context = this;

    /**
     * The two tag adapters and layouts exist only after setupTagClouds, which runs only when a
     * load returns at least one facility. tagLayout shows the shortened list and moreTagLayout the
     * full list.
     */
    private ServiceSettingAdapter tagAdapter;
    private TagCloudLayout tagLayout;                   //标签云布局
    private ServiceSettingAdapter moreTagAdapter;
    private TagCloudLayout moreTagLayout;


    /**
     * Backing list of productAdapter. It is cleared and refilled in place rather than replaced, so
     * the adapter keeps seeing the current tab's items.
     */
    private List<ReportWrapper.ReportData.ReportSection.SectionItem> productList = new ArrayList<>();       //场次列表
    private ProductAdapter productAdapter;
    private MyListView productListView;

    /**
     * Holds the tags shown while collapsed: all facilities when there are at most maxTagCount,
     * otherwise the first maxTagCount.
     */
    private List<ReportWrapper.ReportData.ReportNote> serviceTags = new ArrayList<>();      //服务设置
    /**
     * Filled only when facilities exceed maxTagCount, otherwise left empty by each load.
     */
    private List<ReportWrapper.ReportData.ReportNote> allServiceTags = new ArrayList<>();      //服务设置
    /**
     * True while moreTagLayout is visible; the look-more click flips it and swaps the two tag
     * layouts.
     */
    private boolean expanded = false;
    /**
     * Taken from the "venue_id" extra in initViews, so it is null if the intent has no such extra.
     * It is sent as venue_id and pro_id.
     */
    private String venueId = "";

    /**
     * setContentView must come before ButterKnife.bind, and bind before initViews, because
     * initViews uses the bound header views at once.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_venue_info_more);
        ButterKnife.bind(this);
        initViews();
    }

    /**
     * The back key sets the tab flag and finishes, then still passes the event to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            MyApplication.userManager.setTabFlag("1");
            this.finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Sets up header actions and the look-more toggle, then shows the empty banner. The data
     * itself is loaded only in onResume.
     */
    private void initViews() {
        venueId = getIntent().getStringExtra("venue_id");
        leftLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyApplication.userManager.setTabFlag("1");
                finish();
            }
        });
        rightLay.setVisibility(View.VISIBLE);
        rightSearch.setVisibility(View.VISIBLE);
        rightSearch.setImageResource(R.mipmap.heart_gray);
        // Without a user id the tap opens LoginActivity and leaves collected unchanged. Otherwise
        // it flips collected and the icon locally and sends nothing; the server is told only in
        // onDestroy.
        rightSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CommonUtils.isNullOrEmpty(MyApplication.userManager.getUserId())) {
                    startActivity(new Intent(context, LoginActivity.class));
                } else {
                    if (collected) {
                        ToastUtil.showShort("取消收藏");
                        rightSearch.setImageResource(R.mipmap.heart_gray);
                    } else {
                        ToastUtil.showShort("收藏成功");
                        rightSearch.setImageResource(R.mipmap.hurt1);
                    }
                    collected = !collected;
                }
            }
        });
        rightNotice.setVisibility(View.VISIBLE);
        rightNotice.setImageResource(R.mipmap.share_yellow);
        rightNotice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share fields are null until a load succeeds, so a share opened earlier
                // passes nulls to the dialog.
                new ShareDialog().showShareDialog(context, shareImage, shareTitle, shareText, shareUrl);
            }
        });

        tabLayout = (TabLayout) findViewById(R.id.xm_tab_layout);
        lookMore.setImageResource(R.mipmap.arrow_down_light);
        // The collapsed and expanded tag layouts are never visible together: each tap shows one,
        // hides the other and swaps the arrow icon.
        layoutLookmore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (expanded) {
                    moreTagLayout.setVisibility(View.GONE);
                    tagLayout.setVisibility(View.VISIBLE);
                    lookMore.setImageResource(R.mipmap.arrow_down_light);
                } else {
                    moreTagLayout.setVisibility(View.VISIBLE);
                    tagLayout.setVisibility(View.GONE);
                    lookMore.setImageResource(R.mipmap.arrow_up_light);
                }
                expanded = !expanded;
            }
        });

        expanded = false;
        venueInfo = new ReportWrapper.ReportData();
        // bannerItems is still empty here, so this first pass shows the default banner image.
        setupBanner();
    }

    @Override
    public void onResume() {
        super.onResume();
        loadVenueInfo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (initialCollected != collected) {
            setCollectState(collected);
        }
    }

    /**
     * Needs a non-empty tabGroups, since tab 0 is selected directly; loadVenueInfo calls it only
     * in that case. Each tab's tag is its index in tabGroups. Tab 0 is selected before the
     * listener is attached, so the caller must have filled productList with group 0 itself.
     */
    private void setupTabs() {
        tabLayout.removeAllTabs();
        for (int i = 0; i < tabGroups.size(); ++i) {
            TabLayout.Tab tab = tabLayout.newTab().setText(tabGroups.get(i).getTitle());
            tab.setTag(Integer.valueOf(i));
            tabLayout.addTab(tab);
        }

        tabLayout.getTabAt(0).select();
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                productList.clear();
                // The tag set above maps back to the group index, e.g. the third tab carries
                // Integer 2, read back as "2" and then 2.
                int id = Integer.parseInt(tab.getTag().toString());
                productList.addAll(tabGroups.get(id).getItems());
                productAdapter.notifyDataSetChanged();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Called on every setupTabs, so each load builds a new ProductAdapter over the same
        // productList.
        setupProductList();
    }

    /**
     * A row whose place is "1" opens TicketActivity and one whose place is "2" opens
     * BookingActivity; any other place value does nothing. The extras take product_id from remark,
     * product_old_price from date, product_now_price from name and product_name from host.
     */
    private void setupProductList() {
        productListView = (MyListView) findViewById(R.id.cp_listView);
        productAdapter = new ProductAdapter(context, productList);
        productListView.setAdapter(productAdapter);
        productListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                if("1".equals(productList.get(position).getPlace()))
                {
                    Intent intent = new Intent(context, TicketActivity.class);
                    intent.putExtra("product_id", productList.get(position).getRemark());
                    intent.putExtra("product_old_price", productList.get(position).getDate());
                    intent.putExtra("product_now_price", productList.get(position).getName());
                    intent.putExtra("product_name", productList.get(position).getHost());
                    startActivity(intent);
                }
                else if("2".equals(productList.get(position).getPlace()))
                {
                    Intent intent = new Intent(context, BookingActivity.class);
                    intent.putExtra("product_id", productList.get(position).getRemark());
                    intent.putExtra("product_name", productList.get(position).getHost());
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Runs once from initViews and again after each successful load, and clears the banner before
     * adding images. With no images it adds the default picture. With exactly one it hides both
     * arrows, and with more it shows the right arrow.
     */
    private void setupBanner() {
        leftArrow = (ImageView) findViewById(R.id.ad_left1);
        rightArrow = (ImageView) findViewById(R.id.ad_right1);

        bannerView = new DetailImageView(context);
        bannerView = (DetailImageView) findViewById(R.id.rv);
        bannerView.setImgChangeInterception(new DetailImageView.OnImgChangeListener() {
            @Override
            public void onPageChanged(int nowPos, int itemCount) {
                if (nowPos == 0) {
                    leftArrow.setVisibility(View.GONE);
                    rightArrow.setVisibility(View.VISIBLE);
                } else if (nowPos == itemCount - 1) {
                    rightArrow.setVisibility(View.GONE);
                    leftArrow.setVisibility(View.VISIBLE);
                } else {
                    leftArrow.setVisibility(View.VISIBLE);
                    rightArrow.setVisibility(View.VISIBLE);
                }
            }
        });
        bannerView.clearItems();

        leftArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bannerView.showPrevious();
            }
        });

        rightArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bannerView.showNext();
            }
        });


        if (bannerItems.size() == 0) {
            bannerView.addImageResource(R.mipmap.icon_banner750_390, null);
        } else if (bannerItems.size() <= 1) {
            leftArrow.setVisibility(View.GONE);
            rightArrow.setVisibility(View.GONE);
        } else if (bannerItems.size() > 1) {

            rightArrow.setVisibility(View.VISIBLE);
        }

        // index is copied into a final local so each image task reads its own item. The image URL
        // is taken from getLabel, and the default banner drawable stands in until it loads.
        for (int i = 0; i < bannerItems.size(); i++) {
            final int index = i;
            bannerView.addImage(new ImageTask() {
                @Override
                public void load() {
                }

                @Override
                public void loadInto(ImageView image) {
                    ImageLoader.getInstance().displayImage(bannerItems.get(index).getLabel(), image, ImageOptions.getInstance(context).optionsWithDrawable(context.getResources().getDrawable(R.mipmap.icon_banner750_390)));
                }
            });
        }
    }

    /**
     * Builds new adapters over serviceTags and allServiceTags on each call; these are the lists
     * loadVenueInfo has just refilled.
     */
    private void setupTagClouds() {
        tagLayout = (TagCloudLayout) findViewById(R.id.container);
        moreTagLayout = (TagCloudLayout) findViewById(R.id.container_more);

        tagAdapter = new ServiceSettingAdapter(this, serviceTags);
        tagLayout.setAdapter(tagAdapter);

        moreTagAdapter = new ServiceSettingAdapter(this, allServiceTags);
        moreTagLayout.setAdapter(moreTagAdapter);
    }

    /**
     * Reached through the view binder's listeners for these six ids. service_info_layout and
     * venue_info_layout fall to default and do nothing.
     */
    @OnClick({R.id.service_info_layout, R.id.venue_info_layout, R.id.img_phone, R.id.img_map,  R.id.venueinfoError,R.id.venue_open_address_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.venue_open_address_layout:
            case R.id.img_map:
                Intent intent = new Intent(context, VenueAddressActivity.class);
                // Nothing opens while latitude or longitude is still null (before a successful
                // load) or is not numeric.
                if (latitude == null || longitude == null) {
                    break;
                }
                try {
                    // Both strings must parse as doubles, e.g. "30.25". Nothing is added to the
                    // intent for either value unless both are present and numeric, since the
                    // checks before and around it break out first.
                    intent.putExtra("lat",Double.valueOf(latitude));
                    intent.putExtra("lon",Double.valueOf(longitude));
                } catch (NumberFormatException e) {
                    break;
                }
                startActivity(intent);
                break;
            case R.id.img_phone:
                // Exactly one number goes straight to a call dialog with mode "0"; an empty or
                // longer list opens the list dialog instead.
                if (phoneList.size() == 1) {
                    DialogHelper.showCallDialog(context, phoneList.get(0).value, "0");
                } else {
                    PhoneListDialog.showPhonesDialog(context, phoneList);
                }
                break;
            // Fetches the service phone from the server each time rather than using phoneList.
            case R.id.venueinfoError: {
                callServicePhone();
                break;
            }
            default:
                break;
        }
    }

    public ReportWrapper.ReportData venueInfo;
    /**
     * tabGroups is refilled in place on each load. bannerItems is replaced by the response's
     * images list itself, so setupBanner reads the latest reply's images.
     */
    public List<ReportWrapper.ReportData.ReportSection> tabGroups = new ArrayList<>();
    public List<ReportWrapper.ReportData.ReportTag> bannerItems = new ArrayList<>();



    @Bind(R.id.venue_open_time)
    TextView venue_open_time;
    @Bind(R.id.venue_open_address)
    TextView venue_open_address;
    @Bind(R.id.venue_info_desc)
    TextView venue_info_desc;
    @Bind(R.id.info_layout)
    LinearLayout info_layout;
    /**
     * Raw value from the server reply; only 1 is treated as collected.
     */
    private int collectFlag;                        //收藏标志
    /**
     * Favourite state last reported by the server; collected is the state the user sees, and
     * onDestroy compares the two.
     */
    private boolean initialCollected = false;
    private boolean collected = false;
    /**
     * Stored as the server's strings, with longitude declared at the end of the class. Both stay
     * null until the first successful load.
     */
    private String latitude;
    /**
     * A venue with more facilities than this shows the look-more controls.
     */
    private final int maxTagCount = 8;              //收起时最多显示的标签数
    /**
     * Refilled in place on each successful load; its entries supply the numbers for the call
     * dialogs.
     */
    private List<SingleBean> phoneList = new ArrayList<>();
    private String shareUrl;
    private String shareTitle;
    private String shareText;
    private String shareImage;

    /**
     * onSuccess reads the fields of venueDetail, the object handed to the request. A non-zero
     * errorCode only shows errorMessage and leaves every view and field as it was. HTTP, network
     * and parse failures are only logged.
     */
    public void loadVenueInfo() {
        final VenueDetailResponse venueDetail = new VenueDetailResponse();
        EncryptedRequest request = new EncryptedRequest(context, venueDetail, true, new RequestListener() {

            @Override
            public void onSuccess(String s) {
                Logger.error(s);
                if (venueDetail.errorCode != 0) {
                    ToastUtil.showShort(venueDetail.errorMessage);
                } else {
                    centerName.setText(venueDetail.venueName);
                    bannerItems = venueDetail.images;
                    setupBanner();
                    // Runs after setupBanner so the grey background applies to the rebuilt banner.
                    bannerView.setBackgroundColor(Color.parseColor("#f5f5f5"));
                    // The opening-time row shows the reply's manager field.
                    venue_open_time.setText(venueDetail.manager);
                    venue_open_address.setText(venueDetail.address);
                    phoneList.clear();
                    phoneList.addAll(venueDetail.phones);
                    latitude = venueDetail.lat;
                    longitude = venueDetail.lon;
                    venue_info_desc.setText(venueDetail.brief);
                    collectFlag = venueDetail.collected;
                    // Worked case: before the reload initialCollected is false and collected is
                    // true, so pendingToggle is true. If the server now reports 0,
                    // initialCollected stays false and the icon is set back to the collected
                    // image.
                    boolean pendingToggle = collected != initialCollected;
                    // Only a collected value of exactly 1 counts as collected. collected keeps a
                    // user toggle not yet sent; otherwise it is reset with initialCollected, so
                    // onDestroy sends nothing unless the user toggles.
                    if (collectFlag == 1) {
                        rightSearch.setImageResource(R.mipmap.hurt1);
                        initialCollected = true;
                    } else {
                        rightSearch.setImageResource(R.mipmap.hurt2);
                        initialCollected = false;
                    }
                    if (pendingToggle) {
                        rightSearch.setImageResource(collected ? R.mipmap.hurt1 : R.mipmap.heart_gray);
                    } else {
                        collected = initialCollected;
                    }
                    serviceTags.clear();
                    allServiceTags.clear();
                    // With 10 facilities, serviceTags gets the first 8 and allServiceTags all 10,
                    // and the look-more controls appear. With 5, serviceTags gets all 5 and
                    // allServiceTags stays empty. With none, layoutService is left as it was and
                    // the tag clouds are not rebuilt.
                    if (venueDetail.facilities.size() > 0) {
                        layoutService.setVisibility(View.VISIBLE);
                        if (venueDetail.facilities.size() > maxTagCount) {
                            lookMore.setVisibility(View.VISIBLE);
                            tvMore.setVisibility(View.VISIBLE);
                            for (int i = 0; i < maxTagCount; i++) {
                                serviceTags.add(venueDetail.facilities.get(i));
                            }
                            for (int i = 0; i < venueDetail.facilities.size(); i++) {
                                allServiceTags.add(venueDetail.facilities.get(i));
                            }
                        } else {
                            for (int i = 0; i < venueDetail.facilities.size(); i++) {
                                serviceTags.add(venueDetail.facilities.get(i));
                            }
                        }
                        setupTagClouds();
                    }
                    tabGroups.clear();
                    tabGroups.addAll(venueDetail.sportItems);
                    productList.clear();
                    // Without sport groups, the info layout is hidden and tabs are not rebuilt.
                    if (tabGroups.size() != 0) {
                        productList.addAll(venueDetail.sportItems.get(0).getItems());
                        setupTabs();
                    } else {
                        info_layout.setVisibility(View.GONE);
                    }
                    // These four values feed the share dialog opened from the header.
                    shareUrl = venueDetail.shareUrl;
                    shareTitle = venueDetail.shareTitle;
                    shareText = venueDetail.shareSynopsis;
                    shareImage = venueDetail.sharePhoto;
                }
            }

            @Override
            public void onHttpError(int i) {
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

        // The request sends venue_id and user_id to viewVenues and shows the loading message while
        // it runs.
        request.setUrl("http://backend.example:8116/api/viewVenues");
        request.addParam("venue_id", venueId);
        request.addParam("user_id", MyApplication.userManager.getUserId());
        request.showProgress(MyApplication.getInstance().getString(R.string.onLoadingDefaultMessage));
        request.start();
    }

    /**
     * Reads the raw response as JSON and shows a call dialog in mode "1" with its phones string. A
     * reply without "phones" or not valid JSON throws JSONException, which is printed, and no
     * dialog appears. Only a lost network is reported to the user.
     */
    public void callServicePhone() {
        EncryptedRequest request = new EncryptedRequest(context, false, new RequestListener() {

            @Override
            public void onSuccess(String response) {
                Logger.error(response);
                try {
                    JSONObject json = new JSONObject(response);
                    String phones = json.getString("phones");
                    DialogHelper.showCallDialog(context, phones, "1");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onHttpError(int i) {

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

        request.setUrl("http://backend.example:8116/api/getServicePhone");
        request.start();
    }

    /**
     * collect is the desired state and is sent as iscollect "1" or "0". collect_type is fixed at
     * "1" and pro_id is the venue id. On success the icon is always set to the collected image,
     * whatever collect is.
     */
    public void setCollectState(boolean collect) {
        EmptyResponse article = new EmptyResponse();
        EncryptedRequest request = new EncryptedRequest(context, article, false, new RequestListener() {
            @Override
            public void onSuccess(String s) {
                Logger.error(s);
                rightSearch.setImageResource(R.mipmap.hurt1);
            }

            @Override
            public void onHttpError(int i) {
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

        // The request is sent to the collect service with the four parameters below, then started
        // at once without a progress message.
        request.setUrl("http://backend.example:8116/api/tm_tocollectService");
        request.addParam("collect_type", "1");
        request.addParam("user_id", MyApplication.userManager.getUserId());
        request.addParam("pro_id", venueId);
        if (collect) {
            request.addParam("iscollect", "1");
        } else {
            request.addParam("iscollect", "0");
        }
        request.start();
    }

    /**
     * On success, WEIXIN_FAVORITE is matched by its enum name and gets a saved message, while
     * every other platform gets a shared message. Errors log the throwable's message when one is
     * given.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            if (platform.name().equals("WEIXIN_FAVORITE")) {
                Toast.makeText(VenueInfoMoreActivity.this, platform + " 收藏成功啦", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(VenueInfoMoreActivity.this, platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(VenueInfoMoreActivity.this, platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(VenueInfoMoreActivity.this, platform + " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    };
    private String longitude;
}
