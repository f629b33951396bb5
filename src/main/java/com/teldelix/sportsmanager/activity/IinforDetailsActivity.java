/*
 * Shows one news article chosen by the "infor_id" extra. loadDetail posts the id and user id to
 * the detail service, and on success fills in the title, time, author, three mood counters, web
 * body, two recommended articles, favourite icon and share action. Tapping the heart only flips a
 * local collected flag; onDestroy compares it with the state the server reported (wasCollected)
 * and calls postCollect only when they differ. The three mood areas call postAttitude with codes 1
 * to 3 and refresh the counters from its reply. Favourite and mood actions need a non-empty user
 * id, otherwise LoginActivity is opened.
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

public class IinforDetailsActivity extends BaseActivity {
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
    TextView tv_infor_title;//资讯标题
    @Bind(R.id.tv_infor_time)
    TextView tv_infor_time;//资讯时间
    @Bind(R.id.wb_infor_info)
    ProgressWebView wb_infor_info;//资讯内容文字展示区
    @Bind(R.id.img_recommend1)
    ImageView img_recommend1;//推荐文章缩略图1
    @Bind(R.id.img_recommend2)
    ImageView img_recommend2;//推荐文章缩略图2
    @Bind(R.id.tv_infor_writer)
    TextView tv_infor_writer;//作者
    @Bind(R.id.infor_likenum)
    TextView infor_likenum;//喜欢数值
    @Bind(R.id.infor_hannum)
    TextView infor_hannum;//汗数值
    @Bind(R.id.infor_angernum)
    TextView infor_angernum;//愤怒数值
    @Bind(R.id.recommend_txt1)
    TextView recommend_txt1;//推荐图片文字
    @Bind(R.id.recommend_txt2)
    TextView recommend_txt2;//推荐图片文字
    /**
     * The three mood areas; bindAttitudeListeners maps them in order to attitude codes "1", "2"
     * and "3".
     */
    @Bind(R.id.infor_attitudelay1)
    LinearLayout infor_attitudelay1;
    @Bind(R.id.infor_attitudelay2)
    LinearLayout infor_attitudelay2;
    @Bind(R.id.infor_attitudelay3)
    LinearLayout infor_attitudelay3;
    /**
     * Id, title and image address of the first two recommended articles, copied in loadDetail and
     * read by showRecommend and its click listeners; they stay null when fewer than two are
     * returned.
     */
    private String recommendId1;
    private String recommendId2;
    private String recommendTitle1;
    private String recommendTitle2;
    private String recommendImage1;
    private String recommendImage2;
    private final static String TAG = IinforDetailsActivity.class.getSimpleName();
    /**
     * Refers to this activity, so anonymous listeners can start intents and open dialogs with it.
     */
    private Context context=this;
    /**
     * Article id sent with every request; initView replaces the empty default with the "infor_id"
     * extra, which is null when the extra is absent.
     */
    private String newsId="";
    /**
     * Share data from the detail reply; the share icon gets its listener only after that reply
     * succeeds, so tapping it earlier does nothing.
     */
    private String  shareTitle;
    private String  shareContent;
    private String  shareImage;
    private String  shareLink;
    /**
     * Favourite state as the server reported it in loadDetail; onDestroy compares it with
     * collected to decide whether to send an update.
     */
    private boolean wasCollected = false;//是否收藏
    /**
     * Current local favourite state, flipped by each tap on the heart and reset to wasCollected
     * when the detail loads, so a tap made before the reply arrives is overwritten.
     */
    private boolean collected = false;
    /**
     * Appended to the app's private files directory to form the path shared by the WebView
     * database and app cache.
     */
    private static final String CACHE_DIR = "/webcache";
    /**
     * Order matters here: the layout must be set before ButterKnife.bind finds the views, and
     * initView uses the bound fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_infor_details);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        newsId = getIntent().getStringExtra("infor_id");
        leftLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets tab flag "1" before closing; the back key in onKeyDown does the same, so
                // both exits leave the same flag.
                MyApplication.userManager.setTabFlag("1");
                finish();
            }
        });
        centerName.setText("资讯详情");
        rightLay.setVisibility(View.VISIBLE);
        rightSearch.setVisibility(View.VISIBLE);
        // The grey heart stays until loadDetail sets the icon from the server's state.
        rightSearch.setImageResource(R.mipmap.heart_gray);
        rightSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 // Without a user id the tap opens LoginActivity and leaves collected unchanged.
                 if(CommonUtils.isNullOrEmpty(MyApplication.userManager.getUserId())){
                        startActivity(new Intent(context,LoginActivity.class));
                    }
                else {
                        // Only the icon and toast change here; the server is told later in
                        // onDestroy. Example: collected is false, a tap shows the filled hurt1
                        // icon and collected becomes true.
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
        rightNotice.setImageResource(R.mipmap.share_yellow);
        // loadDetail returns before its reply arrives, so the mood listeners bound next are live
        // before any data is shown.
        loadDetail();   //资讯详情
        bindAttitudeListeners();//绑定心情事件
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Sends at most one favourite request per visit. Example: the server reported collected,
        // so wasCollected is true; two taps leave collected true again and nothing is sent, while
        // one tap leaves it false and postCollect(false) sends iscollect "0".
        if (wasCollected != collected) {
            postCollect(collected);//发送收藏消息
        }
    }
    /**
     * Each layout passes its fixed code, and every tap sends a separate request.
     */
    private void bindAttitudeListeners() {
        infor_attitudelay1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAttitudeClick("1");
            }
        });
        infor_attitudelay2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAttitudeClick("2");
            }
        });
        infor_attitudelay3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAttitudeClick("3");
            }
        });
    }

    /**
     * 观点点击
     *
     * @param attitude
     */
    private void onAttitudeClick(String attitude) {
            // Same check as the heart icon: when CommonUtils.isNullOrEmpty reports the user id as
            // empty, LoginActivity opens instead of posting.
            if(CommonUtils.isNullOrEmpty(MyApplication.userManager.getUserId())){
                startActivity(new Intent(context,LoginActivity.class));
            }
            else {
                postAttitude(attitude);//提交心情
            }

    }
    /**
     * 根据信息加载图片资源
     */
    private void showRecommend() {
           // Called only from loadDetail, after the first two recommendations have been stored;
           // both images use the icon_290_180 drawable in their ImageOptions.
           recommend_txt1.setText(recommendTitle1);
           recommend_txt2.setText(recommendTitle2);
           ImageLoader.getInstance().displayImage(recommendImage1, img_recommend1, ImageOptions.getInstance(context).build(10, context.getResources().getDrawable(R.mipmap.icon_290_180)));
           ImageLoader.getInstance().displayImage(recommendImage2, img_recommend2, ImageOptions.getInstance(context).build(10, context.getResources().getDrawable(R.mipmap.icon_290_180)));
        // Each thumbnail opens InforDetailsActivity, passing the matching recommended id under the
        // same "infor_id" key this screen reads.
        img_recommend1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent newsintent = new Intent(context, InforDetailsActivity.class);
                newsintent.putExtra("infor_id", recommendId1);
                startActivity(newsintent);
            }
        });
        img_recommend2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent newsintent = new Intent(context, InforDetailsActivity.class);
                newsintent.putExtra("infor_id", recommendId2);
                startActivity(newsintent);
            }
        });

       }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back sets the tab flag and finishes, then super.onKeyDown is still called and its result
        // returned.
        if(keyCode==KeyEvent.KEYCODE_BACK){
            MyApplication.userManager.setTabFlag("1");
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
    /**
     * 提交资讯详情请求
     */
    public void loadDetail() {
        // Final because the anonymous listener reads this same response object after the request
        // completes.
        final NewsDetailResponse detail = new NewsDetailResponse();
        EncryptedRequest request = new EncryptedRequest(context, detail, false, new RequestListener() {
            @Override
            public void onSuccess(String responseText) {
                Logger.error(responseText);
                // Any errorCode other than 0 only shows errorMessage in a toast, leaving the
                // layout content and grey heart in place.
                if (detail.errorCode == 0) {
                    tv_infor_title.setText(detail.title);
                    tv_infor_time.setText(detail.createTime);//文章时间
                    tv_infor_writer.setText(detail.authorName);//作者
                    // Appending "" turns each count into a String before it is shown.
                    infor_likenum.setText(detail.loveCount + "");
                    infor_hannum.setText(detail.speechlessCount + "");
                    infor_angernum.setText(detail.angryCount + "");
                    loadWebContent(detail.contentUrl);
                    // Needs at least two entries. With 0 or 1, the recommendation views keep their
                    // layout content and get no click listeners; beyond two, the extra entries are
                    // ignored.
                    if (detail.recommendList.size()>1) {
                        recommendTitle1=detail.recommendList.get(0).getTitle();
                        recommendTitle2=detail.recommendList.get(1).getTitle();
                        recommendImage1=detail.recommendList.get(0).getImageUrl();
                        recommendImage2=detail.recommendList.get(1).getImageUrl();
                        recommendId1=detail.recommendList.get(0).getNewsId();
                        recommendId2=detail.recommendList.get(1).getNewsId();
                        showRecommend();
                    }
                    // An ifCollected of "0" marks the article as collected and shows hurt1; any
                    // other value shows hurt2 and marks it as not collected.
                    if(detail.ifCollected.equals("0")) {
                        rightSearch.setImageResource(R.mipmap.hurt1);
                        wasCollected = true;
                    }

                    else {
                        rightSearch.setImageResource(R.mipmap.hurt2);
                        wasCollected = false;
                    }
                    // Local state starts equal to the server's, so onDestroy sends nothing unless
                    // the user toggles.
                    collected = wasCollected;
                    shareImage=detail.sharePhoto;
                    shareTitle = detail.shareTitle;
                    shareContent=detail.shareSynopsis;
                    shareLink=detail.shareUrl;
                    // Set only here, so sharing needs a successful load; the dialog reads the
                    // share fields at tap time.
                    rightNotice.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ShareDialog shareDialog = new ShareDialog();
                            shareDialog.showShareDialog(context,shareImage,shareTitle,shareContent,shareLink);
                        }
                    });

                } else {
                    ToastUtil.showShort(detail.errorMessage);
                }
            }

            // HTTP, parse and handling failures are only logged; only the no-network case shows a
            // toast.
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
        // news_id and user_id are added without the login check used by the favourite and mood
        // actions.
        request.setUrl("http://hljsporto2o.com:8116/sportsmapi/news03WebService");
        request.addParam("news_id", newsId);
        request.addParam("user_id", MyApplication.userManager.getUserId());
        request.start();
    }
    /**
     * All settings and the client are applied before loadUrl, so the first load already uses them.
     */
    private void loadWebContent(String url) {
        // JavaScript is switched on only below API 8; from API 8 on, plugins are turned on
        // instead.
        if (Build.VERSION.SDK_INT < 8) {
            wb_infor_info.getSettings().setJavaScriptEnabled(true);
        } else {
            wb_infor_info.getSettings().setPluginState(WebSettings.PluginState.ON);
        }
        if (Build.VERSION.SDK_INT >= 21) {
            // 0 is WebSettings.MIXED_CONTENT_ALWAYS_ALLOW, which lets an https page load http
            // content.
            wb_infor_info.getSettings().setMixedContentMode(0);
        }
        wb_infor_info.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        // LOAD_CACHE_ELSE_NETWORK serves a cached copy even when it is stale, so an edited article
        // can keep showing its older body.
        wb_infor_info.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        wb_infor_info.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        wb_infor_info.getSettings().setDomStorageEnabled(true);
        wb_infor_info.getSettings().setDatabaseEnabled(true);
        final String cacheDirPath = getFilesDir().getAbsolutePath() + CACHE_DIR;
        Logger.info(TAG, "cacheDirPath=" + cacheDirPath);
        wb_infor_info.getSettings().setDatabasePath(cacheDirPath);
        wb_infor_info.getSettings().setAppCachePath(cacheDirPath);
        wb_infor_info.getSettings().setAppCacheEnabled(true);
        //cache 20M
        wb_infor_info.getSettings().setAppCacheMaxSize(20 * 1024 * 1024);
        //set auto fit
        wb_infor_info.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        wb_infor_info.getSettings().setUseWideViewPort(true);
        wb_infor_info.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any SSL certificate error cancels that load instead of continuing it.
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                webView.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // On a load error the page body is replaced with a not-found message through a
                // javascript: URL.
                view.loadUrl("javascript:document.body.innerHTML=\"" + "Page NO FOUND！" + "\"");
            }
        });
        wb_infor_info.loadUrl(url);
    }



    /**
     * 提交观点请求
     */
    public void postAttitude(String attitude) {
        // On success the three counters are replaced with the server's new totals rather than
        // being incremented locally.
        final NewsCountResponse countResponse = new NewsCountResponse();
        EncryptedRequest request = new EncryptedRequest(context, countResponse, false, new RequestListener() {
            @Override
            public void onSuccess(String responseText) {
                Logger.error(responseText);
                if (countResponse.errorCode == 0) {
                    infor_likenum.setText(countResponse.loveCount);
                    infor_hannum.setText(countResponse.speechlessCount);
                    infor_angernum.setText(countResponse.angryCount);
                    ToastUtil.showShort("评论成功");
                } else {
                    ToastUtil.showShort(countResponse.errorMessage);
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
        // Sends news_id, user_id and the mood code "1", "2" or "3" as news_attitude_no.
        request.setUrl("http://hljsporto2o.com:8116/sportsmapi/news04WebService");
        request.addParam("news_id", newsId);
        request.addParam("user_id", MyApplication.userManager.getUserId());
        request.addParam("news_attitude_no", attitude);
        request.start();
    }

    /**
     * 提交是否收藏消息
     */
    public void postCollect(boolean bool) {
        // Called only from onDestroy after the favourite state changed; the reply is only logged
        // apart from the icon update.
        final EmptyResponse emptyResponse=new EmptyResponse();
        EncryptedRequest signedRequest = new EncryptedRequest(context, emptyResponse, false, new RequestListener() {
            @Override
            public void onSuccess(String responseText) {
                Logger.error(responseText);
                rightSearch.setImageResource(R.mipmap.hurt1);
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
        signedRequest.setUrl("http://hljsporto2o.com:8116/sportsmapi/tm_tocollectService");
        // collect_type is "2", pro_id carries the article id, and iscollect is "1" when bool is
        // true and "0" otherwise.
        signedRequest.addParam("collect_type","2");
        signedRequest.addParam("user_id", MyApplication.userManager.getUserId());
        signedRequest.addParam("pro_id", newsId);
        if(bool)  signedRequest.addParam("iscollect", "1");
        else signedRequest.addParam("iscollect", "0");
        signedRequest.start();
    }

}
