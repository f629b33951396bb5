/*
 * Shows one match's details, fetched from the server for the match id passed in the intent.
 * onCreate binds the views and sets up the toolbar and the participant grid. Each onResume calls
 * loadMatchDetails, whose success path fills the views, rebuilds the image banner through
 * initAdItems and setupAdGallery, chains loadParticipants and reconciles the favourite state.
 * onClick dispatches taps by view id to the tabs, the map, signup, the favourite toggle, back and
 * scroll-to-top. Favourite taps change only local state; onDestroy sends collectMatch when
 * collected ends up different from the server's last value.
 */
package com.teldelix.sportsmanager.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldelix.callback.RequestListener;
import com.teldelix.sportsmanager.R;
import com.teldelix.sportsmanager.adapter.MatchDetailsAdapter;
import com.teldelix.sportsmanager.app.MyApplication;
import com.teldelix.sportsmanager.base.BaseActivity;
import com.teldelix.sportsmanager.customview.AdGallery;
import com.teldelix.sportsmanager.customview.CommonUtils;
import com.teldelix.sportsmanager.customview.GalleryItem;
import com.teldelix.sportsmanager.customview.GalleryPopup;
import com.teldelix.sportsmanager.dialog.ShareDialog;
import com.teldelix.sportsmanager.bean.EnrollItem;
import com.teldelix.sportsmanager.bean.MatchDetail;
import com.teldelix.sportsmanager.response.EmptyResponse;
import com.teldelix.sportsmanager.response.EnrollListResponse2;
import com.teldelix.sportsmanager.response.MatchDetailResponse;
import com.teldelix.sportsmanager.net.EncryptedRequest;
import com.teldelix.sportsmanager.util.Logger;
import com.teldelix.sportsmanager.util.ToastUtil;
import com.teldelix.sportsmanager.widget.ImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class MatchDetailsActivity extends BaseActivity {

    @Bind(R.id.center_name)
    TextView center_name;
    @Bind(R.id.left_lay)
    LinearLayout left_lay;
    @Bind(R.id.match_head_img)
    ImageView match_head_img;
    @Bind(R.id.name_match)
    TextView name_match;
    @Bind(R.id.matchdetails_time)
    TextView matchdetails_time;
    @Bind(R.id.matchdetails_end_time)
    TextView matchdetails_end_time;

    @Bind(R.id.matchdetails_price)
    TextView matchdetails_price;
    @Bind(R.id.address_match)
    TextView address_match;
    @Bind(R.id.start_time)
    TextView start_time;
    @Bind(R.id.number_p)
    TextView number_p;
    @Bind(R.id.matchdetail_grid)
    GridView matchdetail_grid;
    @Bind(R.id.introduce_txt)
    TextView introduce_txt;
    @Bind(R.id.explain_txt)
    TextView explain_txt;
    @Bind(R.id.notice_txt)
    TextView notice_txt;
    @Bind(R.id.introduce_view)
    View introduce_view;
    @Bind(R.id.explain_view)
    View explain_view;
    @Bind(R.id.notice_view)
    View notice_view;
    @Bind(R.id.text_matchdetails)
    TextView text_matchdetails;
    @Bind(R.id.signup)
    Button signup;
    @Bind(R.id.right_search)
    ImageView right_search;
    @Bind(R.id.right_notice)
    ImageView right_notice;
    @Bind(R.id.right_lay)
    LinearLayout right_lay;

    @Bind(R.id.madetail_layout)
    LinearLayout madetail_layout;

    @Bind(R.id.mtchdetails_scrollview)
    ScrollView mtchdetails_scrollview;
    @Bind(R.id.id_floatingactionbutton_made)
    FloatingActionButton id_floatingactionbutton_made;
    @Bind(R.id.number_p_total)
    TextView numberPTotal;
    @Bind(R.id.match_image)
    ImageView match_image;
    @Bind(R.id.match_details_layout)
    RelativeLayout match_details_layout;
    @Bind(R.id.address_layout)
    LinearLayout address_layout;

    private Context context=this;
    /**
     * The adapter is built over this exact list, so loadParticipants clears and refills it in
     * place; assigning a new list would leave the grid showing the old data.
     */
    private List<EnrollItem> participants=new ArrayList<>();
    private MatchDetailsAdapter participantAdapter;

    /**
     * Read once from the "match_id" intent extra and sent with all three requests and with both
     * launches of the participant list. getStringExtra gives null when the extra is absent.
     */
    private String matchId;
    /**
     * Both coordinates arrive as strings and are parsed only when an address view is tapped, so a
     * non-numeric value throws at that point rather than at load time.
     */
    private String longitude;
    private String latitude;
    /**
     * The three tab texts are kept so that switching tabs only swaps text_matchdetails and needs
     * no request.
     */
    private String introduceText;
    private String explainText;
    private String noticeText;
    /**
     * The server's favourite flag from the most recent successful detail load. onDestroy compares
     * collected against it to decide whether a change must be sent.
     */
    private boolean collectedInitially=false;
    /**
     * Favourite state shown to the user. The heart button flips it locally, and a detail reload
     * resets it to collectedInitially only when no local toggle is pending.
     */
    private boolean collected=false;
    private String signupFlag;
    /**
     * Set only when signupFlag is "0", so while signup is closed it keeps the value from an
     * earlier load, or null if there was none.
     */
    private String signupStatus;
    private String matchPrice;
    /**
     * The four share values stay null until the first detail load succeeds, and the share button
     * reads them at tap time.
     */
    private String shareContent;
    private String shareImage;
    private String shareTitle;
    private String shareUrl;


    ArrayList<MatchDetail.MatchImage> pictures=new ArrayList<>();
    private AdGallery adGallery;
    /**
     * adItems stays null until initAdItems runs, and setupAdGallery reads its length, so
     * setupAdGallery needs initAdItems to have run first.
     */
    private GalleryItem[] adItems;//广告数据
    private GalleryPopup adBanner;//广告容器
    private RelativeLayout adContainer;//广告根容器




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_matchdetails);
        // bind must come before initToolbar and initParticipantGrid, because both use bound views.
        ButterKnife.bind(this);
        matchId=getIntent().getStringExtra("match_id");
        initToolbar();
        initParticipantGrid();
    }

    private void initToolbar(){
        center_name.setText("赛事详情");
        // Shows the not-collected heart until loadMatchDetails replaces it according to the server
        // flag.
        right_search.setImageResource(R.mipmap.hurt2);
        right_notice.setImageResource(R.mipmap.sha1);
        right_search.setVisibility(View.VISIBLE);
        right_notice.setVisibility(View.VISIBLE);
        right_lay.setVisibility(View.VISIBLE);
        // This replaces the listener installed by the view binder, so share taps open ShareDialog
        // directly and never go through onClick.
        right_notice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareDialog.showShareDialog(context, shareImage, shareTitle, shareContent, shareUrl);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Detail loading runs here, not in onCreate, so returning from signup or login refreshes
        // the signup status and favourite state. A pending favourite toggle is kept until it is
        // sent.
        loadMatchDetails();
    }

    private void initParticipantGrid(){
        participantAdapter=new MatchDetailsAdapter(context, participants);
        matchdetail_grid.setAdapter(participantAdapter);
        // position and id are unused: any cell opens the full participant list for the current
        // match.
        matchdetail_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView,
                                    int position, long id) {
                startActivity(new Intent (context, MoreparticipantActivity.class).putExtra("match_id",matchId));
            }
        });
    }

    //刷新广告
    public void setupAdGallery(){
        // Looked up on every call because this container is not one of the bound fields.
        adContainer = (RelativeLayout) findViewById(R.id.ad_container);
        // An existing banner is detached and dropped even when the new item list turns out to be
        // empty.
        if (adBanner != null) {
            adContainer.removeView(adBanner.getRootView());
            adBanner = null;
        }
        // With zero images no banner is built, so a reload that returns no pictures leaves the
        // container empty.
        if (adItems.length!=0){
            adBanner = new GalleryPopup(context,adItems,3000L,false);
            // The previous banner view is removed above, so repeated resumes keep a single
            // banner in the container.
            adContainer.addView(adBanner.getRootView());
            adGallery = adBanner.getGallery();
        }
    }

    @OnClick({R.id.address_layout,R.id.address_match, R.id.madetail_layout, R.id.introduce_txt, R.id.explain_txt, R.id.notice_txt, R.id.signup ,
            R.id.left_lay,R.id.right_search ,R.id.right_notice,R.id.id_floatingactionbutton_made})
    public void onClick(View view){
        // Branches on the tapped view's id. right_notice is listed in @OnClick but has no case
        // here.
        switch (view.getId()){
            case R.id.address_layout:
                // Both coordinates are required. For example, latitude "31.2" and longitude
                // "121.5" are parsed and sent as the doubles "lat" and "lon"; if either string is
                // null or empty, the tap does nothing.
                if (!CommonUtils.isNullOrEmpty(latitude) && !CommonUtils.isNullOrEmpty(longitude)) {
                    Intent intent = new Intent(context, VenueAddressActivity.class);
                    intent.putExtra("lat",Double.parseDouble(latitude));
                    intent.putExtra("lon", Double.parseDouble(longitude));
                    startActivity(intent);
                }
                break;
            //地图
            case R.id.address_match:
                // Repeats the address_layout case, then logs the raw strings whether or not the
                // map was opened.
                if (!CommonUtils.isNullOrEmpty(latitude) && !CommonUtils.isNullOrEmpty(longitude)) {
                    Intent intent = new Intent(context, VenueAddressActivity.class);
                    intent.putExtra("lat",Double.parseDouble(latitude));
                    intent.putExtra("lon", Double.parseDouble(longitude));
                    startActivity(intent);
                }
                Log.e("lonlat", longitude + ";" + latitude);
                break;
            //跳转到更多参赛人
            case R.id.madetail_layout:
                // loadMatchDetails disables this layout when the participant count is "0", and a
                // disabled view does not deliver clicks.
                startActivity(new Intent (context, MoreparticipantActivity.class).putExtra("match_id",matchId));
                break;
            //简介
            case R.id.introduce_txt:
                // The selected tab's indicator becomes VISIBLE and its label #323232, while the
                // other two indicators become INVISIBLE, keeping their space, with labels #949494.
                // The matching stored text is then shown. The other two tab cases follow the same
                // pattern.
                introduce_view.setVisibility(View.VISIBLE);
                explain_view.setVisibility(View.INVISIBLE);
                notice_view.setVisibility(View.INVISIBLE);
                introduce_txt.setTextColor(Color.parseColor("#323232"));
                explain_txt.setTextColor(Color.parseColor("#949494"));
                notice_txt.setTextColor(Color.parseColor("#949494"));
                text_matchdetails.setText(introduceText);
                break;
            //说明
            case R.id.explain_txt:
                introduce_view.setVisibility(View.INVISIBLE);
                explain_view.setVisibility(View.VISIBLE);
                notice_view.setVisibility(View.INVISIBLE);
                introduce_txt.setTextColor(Color.parseColor("#949494"));
                explain_txt.setTextColor(Color.parseColor("#323232"));
                notice_txt.setTextColor(Color.parseColor("#949494"));
                text_matchdetails.setText(explainText);
                break;
            //须知
            case R.id.notice_txt:
                introduce_view.setVisibility(View.INVISIBLE);
                explain_view.setVisibility(View.INVISIBLE);
                notice_view.setVisibility(View.VISIBLE);
                introduce_txt.setTextColor(Color.parseColor("#949494"));
                explain_txt.setTextColor(Color.parseColor("#949494"));
                notice_txt.setTextColor(Color.parseColor("#323232"));
                text_matchdetails.setText(noticeText);
                break;
            //我要报名
            case R.id.signup:
                // Without a logged-in user id the tap opens LoginActivity; on return, onResume
                // reloads the details with the new user id.
                if(CommonUtils.isNullOrEmpty(MyApplication.userManager.getUserId())){
                    startActivity(new Intent(context, LoginActivity.class));
                }else {
                    // Only status "0" opens SignupActivity, and "1" or "2" leave the tap without
                    // effect. The button is visible only when signupFlag was "0", the same branch
                    // that sets signupStatus.
                    if (signupStatus.equals("0")){
                        Intent intent = new Intent(this, SignupActivity.class);
                        intent.putExtra("match_id",matchId);
                        intent.putExtra("match_price",matchPrice);
                        startActivity(intent);
                    }
                }
                break;
            //回弹
            case R.id.left_lay:
                // Records tab flag "1" before finishing, the same steps the back key takes in
                // onKeyDown.
                MyApplication.userManager.setTabFlag("1");
                finish();
                break;
            //收藏
            case R.id.right_search:
                if(CommonUtils.isNullOrEmpty(MyApplication.userManager.getUserId())){
                    startActivity(new Intent(context,LoginActivity.class));
                }else {
                    // Only the local flag and the icon change here; nothing is sent until
                    // onDestroy. For example, when collected is false a tap shows the first toast,
                    // sets the hurt1 icon and makes collected true.
                    if(!collected){
                        ToastUtil.showShort("收藏成功");
                        right_search.setImageResource(R.mipmap.hurt1);
                    }
                    else{
                        ToastUtil.showShort("取消收藏");
                        right_search.setImageResource(R.mipmap.heart_gray);
                    }
                    collected=!collected;
                }
                break;
            case R.id.id_floatingactionbutton_made:
                mtchdetails_scrollview.smoothScrollTo(0,0) ;
                break;
            default:
                break;
        }
    }

    //重写返回监听
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key also records tab flag "1" and finishes. The event still goes to the
        // superclass, whose result is returned for every key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            MyApplication.userManager.setTabFlag("1");
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initAdItems(String titlenotShow, ArrayList<MatchDetail.MatchImage> pictures){
        // Builds one GalleryItem per image, in server order, with an empty second argument and
        // titlenotShow as the third. For example, three images give a three-item array, and zero
        // images give an empty array.
        adItems=new GalleryItem[pictures.size()];
        for(int i=0; i<pictures.size(); i++){
            GalleryItem galleryItem=new GalleryItem(pictures.get(i).url,"",titlenotShow);
            adItems[i]=galleryItem;
        }
        setupAdGallery();
    }

    @Override
    public void onDestroy() {
        if(adBanner!=null){
            adBanner.resumeGallery();
        }
        super.onDestroy();
        // Sends the favourite change only when it differs from the server's last value. For
        // example, if the server said collected and the user tapped twice, collected is true again
        // and nothing is sent; after one tap, collectMatch(false) sends iscollect "0".
        if(collectedInitially!=collected)
            collectMatch(collected);
    }

    public void loadMatchDetails(){
        // EncryptedRequest fills this response object, and onSuccess then reads its fields. It is
        // final so the anonymous listener can reach it.
        final MatchDetailResponse response=new MatchDetailResponse();
        EncryptedRequest request=new EncryptedRequest(context, response, true, new RequestListener() {
            @Override
            public void onSuccess(String responseBody){
                Logger.error(responseBody);
                // errorCode 0 is the only success path; any other code shows errorMessage as a
                // toast and leaves the screen as it was.
                if(response.errorCode==0) {
                    match_details_layout.setVisibility(View.VISIBLE);
                    pictures.clear();
                    pictures.addAll(response.detail.images);
                    initAdItems(response.detail.adDetail,pictures);
                    name_match.setText(response.detail.name);
                    Logger.error("image=" + response.detail.imageUrl);
                    ImageLoader.getInstance().displayImage(response.detail.imageUrl, match_head_img, ImageOptions.getInstance(context).build(100, context.getResources().getDrawable(R.mipmap.icon_80_80)));
                    matchdetails_time.setText(response.detail.time);
                    matchdetails_end_time.setText( response.detail.endTime+ "截止报名");
                    matchPrice=response.detail.price;
                    // Null, empty, "0", "0.0" and "0.00" all show the free label. Any other
                    // string, such as "25", is shown as "25元/人", and "0.000" also takes the priced
                    // branch.
                    if(CommonUtils.isNullOrEmpty(matchPrice) ||matchPrice.equals("0") || matchPrice.equals("0.0") ||matchPrice.equals("0.00"))
                        matchdetails_price.setText("免费");
                    else
                        matchdetails_price.setText(matchPrice + "元/人");
                    address_match.setText(response.detail.address);
                    start_time.setText(response.detail.startTime);
                    number_p.setText(response.detail.number);
                    // Adds a leading slash and a closing parenthesis: totalNumber "20" gives
                    // "/20)".
                    numberPTotal.setText("/"+response.detail.totalNumber+")");
                    if(response.detail.number.equals("0"))
                        madetail_layout.setEnabled(false);
                    else
                        madetail_layout.setEnabled(true);
                    longitude = response.detail.longitude;
                    latitude = response.detail.latitude;
                    introduceText = response.detail.introduce;
                    explainText = response.detail.explain;
                    noticeText = response.detail.notice;
                    // Every reload puts the introduce text in the body, while the tab indicators
                    // and label colours are left as they were.
                    text_matchdetails.setText(introduceText);
                    // The participant request starts only after a successful detail answer, so a
                    // failed detail load leaves the grid untouched.
                    loadParticipants();
                    // localToggle must be computed before collectedInitially is overwritten below.
                    // For example, if the last server value was false and the user tapped once,
                    // collected is true and localToggle is true; the new server value is stored,
                    // but the heart keeps showing the local state.
                    boolean localToggle=collectedInitially!=collected;
                    // Any collected value other than "0" counts as collected.
                    if(response.detail.collected.equals("0")) {
                        right_search.setImageResource(R.mipmap.hurt2);
                        collectedInitially=false;
                    }
                    else {
                        right_search.setImageResource(R.mipmap.hurt1);
                        collectedInitially=true;
                    }
                    // Keeps an unsent local toggle; otherwise follows the server value.
                    if(localToggle)
                        right_search.setImageResource(collected ? R.mipmap.hurt1 : R.mipmap.heart_gray);
                    else
                        collected=collectedInitially;
                    signupFlag=response.detail.signupFlag;
                    // Flag "0" shows the button and styles it from signupStatus; any other flag
                    // hides it with GONE. A status other than "0", "1" or "2" keeps the previous
                    // text and colour.
                    if(signupFlag.equals("0")){//还可以报名
                        signup.setVisibility(View.VISIBLE);
                        signupStatus=response.detail.signupStatus;
                        if(signupStatus.equals("0")){//未报名
                            signup.setText("我要报名");
                            signup.setBackgroundColor(Color.parseColor("#ffcc00"));
                        }else if(signupStatus.equals("1")){//已报名
                            signup.setText("已报名");
                            signup.setBackgroundColor(Color.parseColor("#bbbbbb"));
                        } else if(signupStatus.equals("2")){//已提交
                            signup.setText("已提交");
                            signup.setBackgroundColor(Color.parseColor("#bbbbbb"));
                        }
                    }else {
                        signup.setVisibility(View.GONE);
                    }
                    shareTitle = response.shareTitle;//分享标题
                    shareImage = response.sharePhoto;//分享图片
                    shareContent = response.shareSynopsis;//分享内容
                    shareUrl = response.shareUrl;//分享url
                } else
                    ToastUtil.showShort(response.errorMessage);
            }

            @Override
            public void onHttpError(int httpStatusCode) {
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
        request.setUrl("http://api.example:8116/sportsmapi/matchDetailService");
        request.addParam("match_id",matchId);
        request.addParam("user_id", MyApplication.userManager.getUserId());
        request.showProgress(MyApplication.getInstance().getString(R.string.onLoadingDefaultMessage));
        request.start();
    }

    public void loadParticipants(){
        final EnrollListResponse2 response=new EnrollListResponse2();
        // Runs after each successful detail load. Unlike the detail request, it shows no progress
        // dialog.
        EncryptedRequest request=new EncryptedRequest(context, response, false, new RequestListener() {
            @Override
            public void onSuccess(String responseBody){
                Logger.error(responseBody);
                participants.clear();
                // The list is refilled in place and the adapter is notified, because the adapter
                // holds this same list.
                participants.addAll(response.enrolls);
                participantAdapter.notifyDataSetChanged();
                // An empty list hides both the grid and match_image, and any entry shows both
                // again.
                if(participants.size()==0){
                    match_image.setVisibility(View.GONE);
                    matchdetail_grid.setVisibility(View.GONE);
                }else{
                    match_image.setVisibility(View.VISIBLE);
                    matchdetail_grid.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onHttpError(int httpStatusCode) {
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
        request.setUrl("http://api.example:8116/sportsmapi/matchAllEnrollService");
        request.addParam("match_id",matchId);
        request.addParam("page_no", "4");
        request.start();
    }

    /**
     * Sends the favourite state for matchId: collect_type "3", the current user id, matchId as
     * pro_id, and iscollect "1" for true or "0" for false. It is called only from onDestroy.
     */
    public void collectMatch(boolean collect){
        final EmptyResponse response=new EmptyResponse();
        EncryptedRequest request=new EncryptedRequest(context, response, false, new RequestListener() {
            @Override
            public void onSuccess(String responseBody){
                Logger.error(responseBody);
                // On success the icon is set to hurt1 for either value of collect.
                right_search.setImageResource(R.mipmap.hurt1);
            }

            @Override
            public void onHttpError(int httpStatusCode) {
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
        request.setUrl("http://api.example:8116/sportsmapi/tm_tocollectService");
        request.addParam("collect_type", "3");
        request.addParam("user_id", MyApplication.userManager.getUserId());
        request.addParam("pro_id",matchId);
        if(collect)
            request.addParam("iscollect","1");
        else
            request.addParam("iscollect","0");
        request.start();
    }

}
