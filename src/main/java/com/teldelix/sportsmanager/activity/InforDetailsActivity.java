/*
 * Shows one news item. It reads the news id from the launching intent and fetches the item's
 * detail through an encrypted request. The reply fills the title, time, author and three reaction
 * counts, loads the article page into a web view, and shows two recommended items that open
 * further detail screens. The heart icon only toggles a local favourite flag, and onDestroy sends
 * it to the server only if it differs from the server's initial value. Each of the three reaction
 * layouts posts a reaction number and refreshes the counts from the reply. Logged-out users are
 * sent to LoginActivity for both actions.
 */
package com.teldelix.sportsmanager.activity;

import android.content.Context;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.teldelix.callback.RequestListener;
import com.teldelix.sportsmanager.R;
import com.teldelix.sportsmanager.app.MyApplication;
import com.teldelix.sportsmanager.base.BaseActivity;
import com.teldelix.sportsmanager.customview.CommonUtils;
import com.teldelix.sportsmanager.customview.ProgressWebView;
import com.teldelix.sportsmanager.dialog.ShareDialog;
import com.teldelix.sportsmanager.net.EncryptedRequest;
import com.teldelix.sportsmanager.response.EmptyResponse;
import com.teldelix.sportsmanager.response.NewsCountResponse;
import com.teldelix.sportsmanager.response.NewsDetailResponse;
import com.teldelix.sportsmanager.widget.ImageOptions;
import com.teldelix.sportsmanager.util.Logger;
import com.teldelix.sportsmanager.util.ToastUtil;

/**
 * The lifecycle runs in this order: onCreate sets the layout, binds the views, then initViews
 * starts the detail request. Everything that depends on the reply happens later, in that request's
 * success callback.
 */
public class InforDetailsActivity extends BaseActivity {

    private static final String TAG = InforDetailsActivity.class.getSimpleName();
    /**
     * Holds the activity itself. It is used for intents, requests and image options, and the
     * anonymous listeners capture it.
     */
    private Context context = this;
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
    @Bind(R.id.tv_infor_title)
    TextView tv_infor_title;
    @Bind(R.id.tv_infor_time)
    TextView tv_infor_time;
    @Bind(R.id.wb_infor_info)
    ProgressWebView wb_infor_info;
    @Bind(R.id.img_recommend1)
    ImageView img_recommend1;
    @Bind(R.id.img_recommend2)
    ImageView img_recommend2;
    @Bind(R.id.tv_infor_writer)
    TextView tv_infor_writer;
    @Bind(R.id.infor_likenum)
    TextView infor_likenum;
    @Bind(R.id.infor_hannum)
    TextView infor_hannum;
    @Bind(R.id.infor_angernum)
    TextView infor_angernum;
    @Bind(R.id.recommend_txt1)
    TextView recommend_txt1;
    @Bind(R.id.recommend_txt2)
    TextView recommend_txt2;
    @Bind(R.id.infor_attitudelay1)
    LinearLayout infor_attitudelay1;
    @Bind(R.id.infor_attitudelay2)
    LinearLayout infor_attitudelay2;
    @Bind(R.id.infor_attitudelay3)
    LinearLayout infor_attitudelay3;
    /**
     * Filled only when the detail reply has at least two recommendations. Otherwise these stay
     * null, showRecommends never runs, and the recommendation images get no click listener.
     */
    private String recommendTitle1, recommendImage1, recommendId1;
    private String recommendTitle2, recommendImage2, recommendId2;
    /**
     * Replaced in initViews by the "infor_id" intent extra, which is null if the launcher did not
     * supply it. It is sent as news_id to the detail and reaction endpoints and as pro_id to the
     * favourite endpoint.
     */
    private String newsId = "";
    /**
     * initiallyCollected is the server's state from the detail reply, and collected is the user's
     * local choice. Both are false until the reply arrives, and the reply resets collected to the
     * server value, so a heart tap made before then is overwritten.
     */
    private boolean initiallyCollected = false;
    private boolean collected = false;
    /**
     * Copied from the detail reply. The share listener reads them at click time, not when it is
     * attached.
     */
    private String sharePhoto, shareTitle, shareSynopsis;
    private String shareUrl;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.bind, which looks the views up in it.
        setContentView(R.layout.activity_infor_details);

        ButterKnife.bind(this);
        // Runs after binding, because it uses the bound fields immediately.
        initViews();
    }

    @Override
    public void onPause() {
        wb_infor_info.reload();
        super.onPause();
    }

    private void initViews() {
        // Must be read before loadInforDetail runs at the end of this method, since the request
        // sends this value.
        newsId = getIntent().getStringExtra("infor_id");
        leftLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving through the title bar sets the same tab flag as the back key before
                // finishing.
                MyApplication.userManager.setTabFlag("1");
                finish();
            }
        });
        centerName.setText("资讯详情");
        rightLay.setVisibility(View.VISIBLE);
        rightSearch.setVisibility(View.VISIBLE);
        // The grey heart is shown only until the detail reply replaces it with hurt1 or hurt2.
        rightSearch.setImageResource(R.mipmap.heart_gray);
        rightSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null or empty user id counts as logged out. The user is sent to login, and the
                // favourite flag is left unchanged.
                if (CommonUtils.isNullOrEmpty(MyApplication.userManager.getUserId()))
                    startActivity(new Intent(context, LoginActivity.class));
                else{
                    // Only the local flag and icon change here, and the toast appears at once
                    // without any request. For example, if the server reported the item as
                    // collected, two taps bring collected back to true, and onDestroy then sends
                    // nothing.
                    if (!collected) {
                        ToastUtil.showShort("收藏成功");
                        rightSearch.setImageResource(R.mipmap.hurt1);
                    } else {
                        ToastUtil.showShort("取消收藏");
                        rightSearch.setImageResource(R.mipmap.heart_gray);
                    }
                    collected = !collected;
                }
            }
        });
        rightNotice.setVisibility(View.VISIBLE);
        // No click listener is set on the share icon here. It gets one only in the success branch
        // of loadInforDetail, so the icon does nothing until the detail has loaded.
        rightNotice.setImageResource(R.mipmap.share_yellow);
        // The request is asynchronous, so the attitude listeners below are attached before any
        // reply arrives.
        loadInforDetail();
        setAttitudeClickListeners();
    }

    /**
     * Example: the server reports the item collected ("0"), so initiallyCollected is true. One
     * heart tap makes collected false, and submitCollect(false) then sends iscollect "0".
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Send the favourite state to the server only if the user changed it
        if (initiallyCollected != collected) submitCollect(collected);
    }

    /**
     * Each layout is tied to a fixed reaction number, "1", "2" or "3", which is sent unchanged as
     * news_attitude_no.
     */
    private void setAttitudeClickListeners() {
        infor_attitudelay1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAttitudeClicked("1");
            }
        });
        infor_attitudelay2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAttitudeClicked("2");
            }
        });
        infor_attitudelay3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAttitudeClicked("3");
            }
        });
    }

    /**
     * Uses the same login check as the heart. Nothing here prevents repeated taps, so each tap by
     * a logged-in user starts a new request.
     */
    private void onAttitudeClicked(String attitudeNo) {
        if (CommonUtils.isNullOrEmpty(MyApplication.userManager.getUserId()))
            startActivity(new Intent(context, LoginActivity.class));
        else {
            submitAttitude(attitudeNo);
        }
    }

    /**
     * Both images use the same placeholder drawable through ImageOptions. The click listeners read
     * recommendId1 and recommendId2 when clicked, so they always use the ids from the latest
     * reply.
     */
    private void showRecommends() {
        recommend_txt1.setText(recommendTitle1);
        recommend_txt2.setText(recommendTitle2);
        ImageLoader
                .getInstance()
                .displayImage(recommendImage1, img_recommend1,
                        ImageOptions
                                .getInstance(context)
                                .build(
                                        10,
                                        context.getResources()
                                                .getDrawable(
                                                        R.mipmap.icon_290_180)));
        ImageLoader
                .getInstance()
                .displayImage(recommendImage2, img_recommend2,
                        ImageOptions
                                .getInstance(context)
                                .build(
                                        10,
                                        context.getResources()
                                                .getDrawable(
                                                        R.mipmap.icon_290_180)));
        img_recommend1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Recommendations open InforDetailsNewActivity, not this class, but pass the id
                // under the same "infor_id" key this activity reads. FLAG_ACTIVITY_NEW_TASK is
                // added to each launch.
                Intent i = new Intent(InforDetailsActivity.this.context, InforDetailsNewActivity.class);
                i.putExtra("infor_id", recommendId1);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
            }
        });
        img_recommend2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(InforDetailsActivity.this.context, InforDetailsNewActivity.class);
                i.putExtra("infor_id", recommendId2);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
            }
        });
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key sets the tab flag and finishes. The event is still passed on to super, and
        // super's result is returned.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            MyApplication.userManager.setTabFlag("1");
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    public void loadInforDetail() {
        // The request fills this response object before onSuccess runs, which is why the callback
        // reads detail's fields rather than parsing fullResultString.
        final NewsDetailResponse detail = new NewsDetailResponse();
        EncryptedRequest request = new EncryptedRequest(context, detail, false,
                new RequestListener() {

                    @Override
                    public void onSuccess(String fullResultString) {
                        Logger.error(fullResultString);
                        // An errorCode of 0 means success. Any other code shows the server's
                        // errorMessage as a toast and leaves the screen untouched.
                        if (detail.errorCode == 0) {
                            tv_infor_title.setText(detail.title);
                            tv_infor_time.setText(detail.createTime);
                            tv_infor_writer.setText(detail.authorName);
                            // The counts are turned into strings by concatenating them with an
                            // empty string before being set.
                            infor_likenum.setText(detail.loveCount + "");
                            infor_hannum
                                    .setText(detail.speechlessCount + "");
                            infor_angernum.setText(detail.angryCount + "");
                            loadWebContent(detail.contentUrl);
                            // At least two entries are needed. Entries beyond the second are
                            // ignored, and with zero or one entry the recommendation area keeps
                            // its layout defaults.
                            if (detail.recommendList.size() > 1) {
                                recommendTitle1 = detail.recommendList.get(0)
                                        .getTitle();
                                recommendTitle2 = detail.recommendList.get(1)
                                        .getTitle();
                                recommendImage1 = detail.recommendList.get(0)
                                        .getImageUrl();
                                recommendImage2 = detail.recommendList.get(1)
                                        .getImageUrl();
                                recommendId1 = detail.recommendList.get(0)
                                        .getNewsId();
                                recommendId2 = detail.recommendList.get(1)
                                        .getNewsId();
                                showRecommends();
                            }
                            // "0" means the news is already in the user's favourites
                            if (detail.ifCollected.equals("0")) {
                                rightSearch.setImageResource(R.mipmap.hurt1);
                                initiallyCollected = true;
                            } else {
                                rightSearch.setImageResource(R.mipmap.hurt2);
                                initiallyCollected = false;
                            }
                            // The local flag starts equal to the server value, so onDestroy sends
                            // nothing unless the user taps afterwards.
                            collected = initiallyCollected;
                            sharePhoto = detail.sharePhoto;
                            shareTitle = detail.shareTitle;
                            shareSynopsis = detail.shareSynopsis;
                            shareUrl = detail.shareUrl;
                            // Attached only after a successful reply, so sharing always uses data
                            // from that reply.
                            rightNotice.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    new ShareDialog();
                                    ShareDialog.showShareDialog(context, sharePhoto, shareTitle, shareSynopsis, shareUrl);
                                }
                            });
                        } else {
                            ToastUtil.showShort(detail.errorMessage);
                        }

                    }

                    // Parse, HTTP and JSON-creation failures are only logged. Only a missing
                    // network shows a toast. None of these paths changes the screen.
                    @Override
                    public void onHandleError() {
                        Logger.error("onErrJsonParser");
                    }

                    @Override
                    public void onHttpError(int statusCode) {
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

                });
        // The detail request carries the news id and the current user id. The user id is sent even
        // when it is empty, so logged-out users still see the article.
        request.setUrl("http://sportsapi.example:8116/sportsmapi/news03WebService");
        request.addParam("news_id", newsId);
        request.addParam("user_id", MyApplication.userManager.getUserId());
        request.start();
    }

    /**
     * Appended to the app's private files directory. The result serves as both the web database
     * path and the app cache path.
     */
    private static final String CACHE_DIR = "/cache";

    /**
     * Settings are applied on every call, before the page load at the end.
     */
    private void loadWebContent(String url) {

        // JavaScript is switched on only below API 8. From API 8 onward, only the plugin state is
        // set.
        if (Build.VERSION.SDK_INT < 8) {
            wb_infor_info.getSettings().setJavaScriptEnabled(true);
        } else {
            wb_infor_info.getSettings().setPluginState(WebSettings.PluginState.ON);
        }
        // The mixed-content setting exists only from API 21, so it is guarded by the version
        // check.
        if (Build.VERSION.SDK_INT >= 21) {
            wb_infor_info.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        wb_infor_info.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        // LOAD_CACHE_ELSE_NETWORK uses a cached copy even if it has expired, and goes to the
        // network only when nothing is cached.
        wb_infor_info.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        wb_infor_info.getSettings().setDomStorageEnabled(true);
        wb_infor_info.getSettings().setDatabaseEnabled(true);
        String cacheDirPath = getFilesDir().getAbsolutePath() + CACHE_DIR;
        Logger.info("cacheDirPath=" + cacheDirPath);
        wb_infor_info.getSettings().setDatabasePath(cacheDirPath);
        wb_infor_info.getSettings().setAppCachePath(cacheDirPath);
        wb_infor_info.getSettings().setAppCacheEnabled(true);
        wb_infor_info.getSettings().setAppCacheMaxSize(20971520L);
        wb_infor_info.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any SSL error cancels that load, so a page with a certificate problem is not
                // shown.
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // On a load error, the page body is replaced with a fixed not-found message
                // through a javascript: URL.
                view.loadUrl("javascript:document.body.innerHTML=\"" + "Page NO FOUND！" + "\"");
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Scales the page body to the device width
                String fitScript = "javascript:function myFunction(){    var deviceWidth = document.documentElement.clientWidth,  \n" +
                        "    scale = deviceWidth/400;  \n" +
                        "    document.body.style.zoom = scale;  \n" +
                        "}  \n" +
                        "window.onload = function(){  \n" +
                        "    resetPage();  \n" +
                        "}  \n" +
                        "window.onresize = function(){  \n" +
                        "    resetPage();}";
                // The script that defines myFunction has to be loaded before the call on the next
                // line, or the call finds no function.
                view.loadUrl(fitScript);
                view.loadUrl("javascript:myFunction()");
                super.onPageFinished(view, url);
            }
        });
        wb_infor_info.loadUrl(url);
    }

    /**
     * Sends the chosen reaction number with the news and user ids. On success, the three count
     * views are refreshed from the reply, not incremented locally.
     */
    public void submitAttitude(String attitude_no) {
        final NewsCountResponse response = new NewsCountResponse();
        EncryptedRequest request = new EncryptedRequest(context, response, false,
                new RequestListener() {

                    @Override
                    public void onSuccess(String fullResultString) {
                        Logger.error(fullResultString);
                        // On a non-zero code, only the server message is toasted, and the counts
                        // keep their earlier values.
                        if (response.errorCode == 0) {
                            infor_likenum.setText(response.loveCount);
                            infor_hannum.setText(response.speechlessCount);
                            infor_angernum.setText(response.angryCount);
                            ToastUtil.showShort("评论成功");
                        } else {
                            ToastUtil.showShort(response.errorMessage);
                        }
                    }

                    @Override
                    public void onHandleError() {
                        Logger.error("onErrJsonParser");
                    }

                    @Override
                    public void onHttpError(int statusCode) {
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

                });
        request.setUrl("http://sportsapi.example:8116/sportsmapi/news04WebService");
        request.addParam("news_id", newsId);
        request.addParam("user_id", MyApplication.userManager.getUserId());
        request.addParam("news_attitude_no", attitude_no);
        request.start();
    }

    /**
     * Reached from onDestroy only when the favourite state changed. collect maps to iscollect "1"
     * for true and "0" for false, with collect_type fixed at "2" and the news id sent as pro_id.
     */
    public void submitCollect(boolean collect) {
        final EmptyResponse response = new EmptyResponse();
        EncryptedRequest request = new EncryptedRequest(context, response, false,
                new RequestListener() {

                    @Override
                    public void onSuccess(String fullResultString) {
                        Logger.error(fullResultString);
                        rightSearch.setImageResource(R.mipmap.hurt1);
                    }

                    @Override
                    public void onHandleError() {
                        Logger.error("onErrJsonParser");
                    }

                    @Override
                    public void onHttpError(int statusCode) {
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

                });
        request.setUrl("http://sportsapi.example:8116/sportsmapi/tm_tocollectService");
        request.addParam("collect_type", "2");
        request.addParam("user_id", MyApplication.userManager.getUserId());
        request.addParam("pro_id", newsId);
        if (collect) request.addParam("iscollect", "1");
        else request.addParam("iscollect", "0");
        request.start();
    }


}
