/*
 * Loads the page named by the "ClickUrl" intent extra in a WebView and lets that page's script
 * request a native share. Script calls reach ShareBridge, registered under the name "android"; its
 * listener hands the JSON string to shareHandler in a Message. shareHandler reads title, desc,
 * shareUrl, imageUrl and shareType and starts a share on the QQ, WEIXIN or WEIXIN_CIRCLE platform.
 * The result goes back to the page through its shareRes function: '1' for success, '0' for error
 * and '2' for cancel. onActivityResult passes results to UMShareAPI so the share SDK can finish
 * its callbacks.
 */
package com.teldelix.sportsmanager.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldelix.sportsmanager.R;
import com.teldelix.sportsmanager.base.BaseActivity;
import com.teldelix.sportsmanager.customview.ProgressWebView2;
import com.teldelix.sportsmanager.util.ShareBridge;
import com.teldelix.sportsmanager.util.ShareListener;
import com.teldelix.sportsmanager.util.ToastUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.utils.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class WebActivity extends BaseActivity {
    @Bind(R.id.left_lay)
    LinearLayout left_lay;
    @Bind(R.id.left_txt)
    TextView left_txt;
    @Bind(R.id.left_pic)
    ImageView left_pic;
    @Bind(R.id.webview)
    ProgressWebView2 webview;
    private String url;
    private Context context = this;
    /**
     * Created in onCreate before loadPage, which registers it with the WebView.
     */
    ShareBridge jsInterface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        ButterKnife.bind(this);
        // The JSON is moved into a Message so the share starts on shareHandler's thread, whichever
        // thread the bridge calls back on.
        jsInterface = new ShareBridge(this, new ShareListener() {
            @Override
            public void onShare(String json) {
                Message message = new Message();
                Bundle bundle = new Bundle();
                bundle.putString("json", json);
                message.setData(bundle);
                shareHandler.sendMessage(message);
            }
        });
        initTitleBar();
        loadPage();
    }

    private void initTitleBar() {
        left_txt.setVisibility(View.VISIBLE);
        left_pic.setVisibility(View.GONE);
        left_txt.setText("关闭");
        // Must be read before loadPage, which uses url.
        url = getIntent().getExtras().getString("ClickUrl");
    }

    /**
     * 加载页面
     */
    private void loadPage() {
        // With no URL, nothing is loaded and the bridge isn't registered.
        if (url != null) {
            // Added before loadUrl so the page being loaded can already see the bridge as
            // "android".
            webview.addJavascriptInterface(jsInterface, "android");
            webview.loadUrl(url);
        }
    }

    @OnClick(R.id.left_lay)
    public void onClick() {
        finish();
    }

    private Handler handler = new Handler();
    /**
     * Every one of the five keys is required; a missing one throws JSONException and nothing is
     * shared. A shareType other than the three below also shares nothing.
     */
    private Handler shareHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle = msg.getData();
            String json = bundle.getString("json");


            try {
                JSONObject jsonObject = new JSONObject(json);
                String title = jsonObject.getString("title");
                String desc = jsonObject.getString("desc");
                String shareUrl = jsonObject.getString("shareUrl");
                String imageUrl = jsonObject.getString("imageUrl");
                String shareType = jsonObject.getString("shareType");

                // The image at imageUrl is used as the thumbnail on every platform.
                UMImage thumb = new UMImage(WebActivity.this, imageUrl);
                if (shareType.equals("QQ")) {
                    new ShareAction(WebActivity.this).setPlatform(SHARE_MEDIA.QQ).setCallback(shareListener)
                            .withTitle(title)
                            .withText(desc)
                            .withTargetUrl(shareUrl)
                            .withMedia(thumb)
                            .share();
                } else if (shareType.equals("WEIXIN")) {
                    new ShareAction(WebActivity.this).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(shareListener)
                            .withTitle(title)
                            .withText(desc)
                            .withTargetUrl(shareUrl)
                            .withMedia(thumb)
                            .share();
                } else if (shareType.equals("WEIXIN_CIRCLE")) {
                    new ShareAction(WebActivity.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(shareListener)
                            .withTitle(title)
                            .withText(desc)
                            .withTargetUrl(shareUrl)
                            .withMedia(thumb)
                            .share();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    };
    /**
     * Results are returned to the page through webview.post, which runs the javascript: call on
     * the WebView's thread. A WEIXIN_FAVORITE success shows a message instead and does not notify
     * the page.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            if (platform.name().equals("WEIXIN_FAVORITE")) {
                ToastUtil.showLong(platform + " 收藏成功啦");
            } else {
                webview.post(new Runnable() {
                    @Override
                    public void run() {
                        webview.loadUrl("javascript:shareRes('1')");
                    }
                });
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            webview.post(new Runnable() {
                @Override
                public void run() {
                    webview.loadUrl("javascript:shareRes('0')");
                }
            });
            // The SDK may report an error without a Throwable, so it is logged only when one is
            // present.
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            webview.post(new Runnable() {
                @Override
                public void run() {
                    webview.loadUrl("javascript:shareRes('2')");
                }
            });
        }
    };

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Share platforms return to the app through this result, so the SDK needs it forwarded for
        // shareListener to be called.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
