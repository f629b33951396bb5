/*
 * Shows one news item. It reads the item id from the launching intent, asks the server for the
 * detail through an EncryptedRequest, and fills the title, time, author and three reaction counts.
 * It then loads the body page into a ProgressWebView and, when at least two recommendations come
 * back, shows two recommended items. The favourite toggle only changes local state and the icon
 * while the screen is open; onDestroy compares that state with the one the server reported and
 * sends one update only if they differ. Reaction taps and the favourite toggle first check for a
 * logged-in user and open LoginActivity otherwise.
 */
package com.teldelix.sportsmanager.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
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
import com.teldelix.sportsmanager.response.NewsCountResponse;
import com.teldelix.sportsmanager.response.EmptyResponse;
import com.teldelix.sportsmanager.response.NewsDetailResponse;
import com.teldelix.sportsmanager.widget.ImageOptions;
import com.teldelix.sportsmanager.util.Logger;
import com.teldelix.sportsmanager.util.ToastUtil;

/**
 * 资讯详情页的新版本 增加了赞、 蔑视、愤怒等
 */

public class InforDetailsNewActivity extends BaseActivity {
    /**
     * Inner listeners and request constructors use this field as their Context instead of
     * InforDetailsNewActivity.this.
     */
    private Context context = this;
    /**
     * The bound views are filled by the generated ViewBinder during ButterKnife.bind in onCreate.
     * They are package-visible because the binder assigns them directly.
     */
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
     * Replaced in initView by the "infor_id" intent extra, which is null if the extra is absent.
     * It is sent as the item id in all three requests.
     */
    private String inforId = "";
    /**
     * The recommendation fields are set only when the detail response lists at least two
     * recommendations, and stay null otherwise.
     */
    private String recommendImageUrl1, recommendImageUrl2, recommendTitle1, recommendTitle2, recommendId1, recommendId2;
    /**
     * Set on a successful detail load and read later by the share click listener that is installed
     * at the same moment.
     */
    private String shareLink, shareTitle, shareContent, shareImageUrl;//分享的时候需要用到
    /**
     * initiallyCollected holds the server's state and collected the current local state. For
     * example, if the server says collected and the user taps once, collected becomes false and
     * onDestroy sends iscollect "0". Two taps make the states equal again, so nothing is sent.
     */
    private boolean initiallyCollected = false;
    private boolean collected = false;
    private static final String TAG = InforDetailsActivity.class.getSimpleName();
    private static final String CACHE_DIR_NAME = "/cache";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before ButterKnife.bind because the binder searches the content view.
        // initView runs last because it uses the bound fields.
        setContentView(R.layout.activity_infor_details_new);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void onPause() {
        wb_infor_info.reload();
        super.onPause();
    }

    private void initView() {
        // Read once here; every later request uses this value.
        inforId = getIntent().getStringExtra("infor_id");
        leftLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The header back button does the same as the hardware back key: it sets the tab
                // flag to "1" and then finishes.
                MyApplication.userManager.setTabFlag("1");
                finish();
            }
        });
        centerName.setText("资讯详情");
        rightLay.setVisibility(View.VISIBLE);
        rightSearch.setVisibility(View.VISIBLE);
        rightSearch.setImageResource(R.mipmap.heart_gray);
        rightSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //收藏、取消收藏
                if (CommonUtils.isNullOrEmpty(MyApplication.userManager.getUserId())) {
                    startActivity(new Intent(context, LoginActivity.class));
                } else {
                    // Only local state changes here. The toast and icon are chosen from the state
                    // before the flip, and the server learns the final state in onDestroy.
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
        // The detail load is asynchronous. The reaction listeners are attached right away, so taps
        // can submit before the detail has arrived.
        loadNewsDetail();
        initAttitudeListeners();
    }

    //activity退出时提交
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Compares the final local state with the server's original one, so an even number of
        // toggles sends no request.
        if (initiallyCollected != collected){
            sendCollectState(collected);
        }
    }

    /**
     * Maps the three reaction layouts to the codes "1", "2" and "3", which are sent as
     * news_attitude_no.
     */
    private void initAttitudeListeners() {
        infor_attitudelay1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkLoginAndAttitude("1");
            }
        });
        infor_attitudelay2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkLoginAndAttitude("2");

            }
        });
        infor_attitudelay3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkLoginAndAttitude("3");
            }
        });
    }

    /**
     * Reactions need a non-empty user id; without one the login screen opens and nothing is sent.
     */
    private void checkLoginAndAttitude(String attitude){
        if (CommonUtils.isNullOrEmpty(MyApplication.userManager.getUserId())) {
            startActivity(new Intent(context, LoginActivity.class));
        } else {
            submitAttitude(attitude);
        }
    }

    /**
     * Uses the recommendation fields, so it is called only from the detail success path, after
     * they have been set.
     */
    private void showRecommendations() {
        recommend_txt1.setText(recommendTitle1);
        recommend_txt2.setText(recommendTitle2);
        //加载推荐
        ImageLoader.getInstance().displayImage(recommendImageUrl1, img_recommend1, ImageOptions.getInstance(context).build(10, context.getResources().getDrawable(R.mipmap.icon_290_180)));
        ImageLoader.getInstance().displayImage(recommendImageUrl2, img_recommend2, ImageOptions.getInstance(context).build(10, context.getResources().getDrawable(R.mipmap.icon_290_180)));
        img_recommend1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens IinforDetailsActivity with the recommended id under the same "infor_id"
                // key.
                Intent intent = new Intent(context, IinforDetailsActivity.class);
                intent.putExtra("infor_id", recommendId1);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        img_recommend2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, IinforDetailsActivity.class);
                intent.putExtra("infor_id", recommendId2);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On the back key it sets the tab flag and finishes, then still passes the event to the
        // superclass and returns its result.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            MyApplication.userManager.setTabFlag("1");
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 加载获取详情
     */
    public void loadNewsDetail() {
        // The success callback reads the fields of this same response object and does not parse
        // jsonResult itself.
        final NewsDetailResponse response = new NewsDetailResponse();
        EncryptedRequest request = new EncryptedRequest(context, response, false, new RequestListener() {
            @Override
            public void onSuccess(String jsonResult) {
                Logger.error(jsonResult);
                // errorCode 0 means success; any other code shows the server's errorMessage.
                if (response.errorCode == 0) {
                    tv_infor_title.setText(response.title);
                    tv_infor_time.setText(response.createTime);
                    tv_infor_writer.setText(response.authorName);
                    // Appending "" turns each count into a string before it is shown.
                    infor_likenum.setText(response.loveCount+"");
                    infor_hannum.setText(response.speechlessCount+"");
                    infor_angernum.setText(response.angryCount+"");
                    loadContent(response.contentUrl);
                    // A size above 1 means at least two items, and only the first two are used.
                    // With 5 items, items 0 and 1 are shown; with 0 or 1, the recommendation views
                    // keep their layout defaults.
                    if (response.recommendList.size() > 1) {
                        recommendTitle1 = response.recommendList.get(0).getTitle();
                        recommendTitle2 = response.recommendList.get(1).getTitle();

                        recommendImageUrl1 = response.recommendList.get(0).getImageUrl();
                        recommendImageUrl2 = response.recommendList.get(1).getImageUrl();

                        recommendId1 = response.recommendList.get(0).getNewsId();
                        recommendId2 = response.recommendList.get(1).getNewsId();

                        showRecommendations();

                    }
                    //是否收藏
                    if (response.ifCollected.equals("0")) {
                        rightSearch.setImageResource(R.mipmap.hurt1);
                        initiallyCollected = true;
                    }else{
                        rightSearch.setImageResource(R.mipmap.hurt2);
                        initiallyCollected = false;
                    }
                    // Starts the local toggle from the server's state, so onDestroy sees no change
                    // until the user taps.
                    collected = initiallyCollected;
                    shareLink = response.shareUrl;
                    shareTitle = response.shareTitle;
                    shareContent = response.shareSynopsis;
                    shareImageUrl = response.sharePhoto;
                    // The share button gets its listener only after a successful detail load;
                    // before that, tapping it does nothing.
                    rightNotice.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new ShareDialog();
                            ShareDialog.showShareDialog(context, shareImageUrl, shareTitle, shareContent, shareLink);
                        }
                    });
                } else {
                    ToastUtil.showShort(response.errorMessage);
                }
            }

            @Override
            public void onHttpError(int errorCode) {
                // HTTP, parse and handling errors are only logged. Only the no-network case shows
                // a toast.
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
        request.setUrl("http://api.example:8116/sportsmapi/news03WebService");
        // Sends the item id and the current user id, so the response can carry this user's
        // favourite state.
        request.addParam("news_id", inforId);
        request.addParam("user_id", MyApplication.userManager.getUserId());
        request.start();
    }

    /**
     * 加载内容
     */
    private void loadContent(String strUrl) {
        // JavaScript is switched on only below API 8. From API 8 on, this branch turns plugins on
        // instead.
        if (Build.VERSION.SDK_INT < 8) {
            wb_infor_info.getSettings().setJavaScriptEnabled(true);
        } else {
            wb_infor_info.getSettings().setPluginState(WebSettings.PluginState.ON);
        }

        // setMixedContentMode exists only from Lollipop, hence the version guard. It lets the page
        // load HTTP resources on an HTTPS page.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            wb_infor_info.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        wb_infor_info.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        // LOAD_CACHE_ELSE_NETWORK uses any cached copy, even an expired one, and goes to the
        // network only when no copy exists.
        wb_infor_info.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);//设置缓存模式
        wb_infor_info.getSettings().setDomStorageEnabled(true);
        wb_infor_info.getSettings().setDatabaseEnabled(true);
        // The app's files directory plus "/cache" serves as both the database path and the app
        // cache path.
        String cacheDirPath = getFilesDir().getAbsolutePath() + CACHE_DIR_NAME;
        Logger.info("cacheDirPath=" + cacheDirPath);
        wb_infor_info.getSettings().setDatabasePath(cacheDirPath);
        wb_infor_info.getSettings().setAppCachePath(cacheDirPath);
        wb_infor_info.getSettings().setAppCacheEnabled(true);
        // 1024 * 1024 * 20 = 20,971,520 bytes, that is 20 MiB.
        wb_infor_info.getSettings().setAppCacheMaxSize(1024 * 1024 * 20);

        // 设置Web视图
        wb_infor_info.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loads every link inside this WebView. Returning true marks the navigation as
                // handled, so no external browser opens.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // On a load error the page body is replaced by a fixed message through a
                // javascript: URL.
                view.loadUrl("javascript:document.body.innerHTML=\"" + "Page NO FOUND！" + "\"");
            }

            @Override
            public void onPageFinished(WebView view, String url) {//按屏幕宽度缩放页面
                // Defines myFunction, which sets body zoom to clientWidth / 400. A width of 360
                // gives 0.9 and a width of 800 gives 2. The script also assigns window.onload and
                // window.onresize handlers.
                String resizeJsStr = "javascript:function myFunction(){"
                        + "    var deviceWidth = document.documentElement.clientWidth,  \n" +
                        "    scale = deviceWidth/400;  \n" +
                        "    document.body.style.zoom = scale;  \n" +
                        "}  \n" +
                        "window.onload = function(){  \n" +
                        "    resetPage();  \n" +
                        "}  \n" +
                        "window.onresize = function(){  \n" +
                        "    resetPage();}";
                view.loadUrl(resizeJsStr);
                // A separate loadUrl call, made after the definition, runs the scaling once the
                // page has finished.
                view.loadUrl("javascript:myFunction()");
                super.onPageFinished(view, url);
            }
        });
        wb_infor_info.loadUrl(strUrl);
    }

    /**
     * 提交评论
     */
    public void submitAttitude(final String attitudeNum) {
        // Same request pattern as the detail load. On success the three counts are replaced with
        // the values returned for this item.
        final NewsCountResponse response = new NewsCountResponse();
        EncryptedRequest request = new EncryptedRequest(context, response, false, new RequestListener() {
            @Override
            public void onSuccess(String jsonResult) {
                Logger.error(jsonResult);
                if (response.errorCode == 0) {
                    //更新态度数量
                    infor_likenum.setText(response.loveCount);
                    infor_hannum.setText(response.speechlessCount);
                    infor_angernum.setText(response.angryCount);
                    ToastUtil.showShort("评论成功");
                }else {
                    ToastUtil.showShort(response.errorMessage);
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
        // Sends the item, the user and the reaction code chosen by the tapped layout.
        request.setUrl("http://api.example:8116/sportsmapi/news04WebService");
        request.addParam("news_id", inforId);
        request.addParam("user_id", MyApplication.userManager.getUserId());
        request.addParam("news_attitude_no", attitudeNum);
        request.start();
    }

    /**
     * 传输收藏状态
     */
    public void sendCollectState(boolean isCollect) {
        // The EmptyResponse body is not read. On success only the favourite icon is set to hurt1.
        final EmptyResponse response = new EmptyResponse();
        EncryptedRequest request = new EncryptedRequest(context, response, false, new RequestListener() {
            @Override
            public void onSuccess(String jsonResult) {
                Logger.error(jsonResult);
                rightSearch.setImageResource(R.mipmap.hurt1);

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
        request.setUrl("http://api.example:8116/sportsmapi/tm_tocollectService");
        // collect_type is always "2". iscollect is "1" when the final state is collected and "0"
        // otherwise.
        request.addParam("collect_type", "2");
        request.addParam("user_id", MyApplication.userManager.getUserId());
        request.addParam("pro_id", inforId);
        if (isCollect){
            request.addParam("iscollect", "1");
        }else {
            request.addParam("iscollect", "0");
        }

        request.start();
    }


}
