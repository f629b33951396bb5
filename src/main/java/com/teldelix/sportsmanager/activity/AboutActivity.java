/*
 * Shows an about screen with a title bar, the installed version name and a web page whose address
 * comes from a server request. onCreate binds the views first, because the setup, the version
 * display and the request callback all use the bound fields. A successful response fills the four
 * share fields, attaches the share click listener and loads the page. Until then the share icon
 * has no listener set here. onActivityResult passes results on to the share library.
 */
package com.teldelix.sportsmanager.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.teldelix.callback.RequestListener;
import com.teldelix.sportsmanager.R;
import com.teldelix.sportsmanager.base.BaseActivity;
import com.teldelix.sportsmanager.customview.ProgressWebView;
import com.teldelix.sportsmanager.dialog.ShareDialog;
import com.teldelix.sportsmanager.net.EncryptedRequest;
import com.teldelix.sportsmanager.util.Logger;
import com.teldelix.sportsmanager.util.ToastUtil;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.utils.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 关于我们
 *
 */
public class AboutActivity extends BaseActivity {
    @Bind(R.id.left_lay)
    LinearLayout leftLay;
    @Bind(R.id.center_name)
    TextView centerName;
    @Bind(R.id.right_notice)
    ImageView right_notice;
    @Bind(R.id.right_search)
    ImageView right_search;
    @Bind(R.id.right_lay)
    LinearLayout right_lay;
    @Bind(R.id.webview_about)
    ProgressWebView webview_about;
    @Bind(R.id.about_version)
    TextView about_version;
    /**
     * Holds the activity itself, for the request and the share dialog, which both need a Context.
     */
    private Context context = this;
    private String versionName; //版本号
    private String shareUrl; //分享链接
    private String sharePhoto; //分享图标
    private String shareTitle; //分享标题
    private String shareSynopsis; //分享简介


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // Binding must come before initViews and loadVersionName, since both use bound fields at
        // once.
        ButterKnife.bind(this);
        requestShareInfo();
        initViews();
        // getPackageInfo can throw if the package name is not found. The exception is caught here
        // so the screen still opens, just without the version text.
        try {
            loadVersionName();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadUrl(String html_url) {
        // A null address skips loading and leaves the web view empty.
        if (html_url != null) {
            webview_about.loadUrl(html_url);
        }
    }

    private void initViews() {
        leftLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        centerName.setText("关于我们");
        right_lay.setVisibility(View.VISIBLE);
        right_search.setVisibility(View.GONE);
        // The notice icon is used as the share button by giving it the share image, while search
        // is hidden.
        right_notice.setImageResource(R.mipmap.share_yellow);
    }

    //获取本机版本号
    private String loadVersionName() throws Exception {
        PackageManager packageManager = getPackageManager();
        PackageInfo packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
        versionName = packageInfo.versionName;
        // A versionName of 1.0.04, for example, displays as "版本号 1.0.04".
        about_version.setText("版本号 " + versionName);
        return versionName;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Passes activity results to the share library so it can finish the share flows it
        // started.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, intent);
        Log.d("result", "onActivityResult");
    }

    /**
     * 获取分享信息和webview链接地址
     */
    private void requestShareInfo(){
        EncryptedRequest encryptedRequest = new EncryptedRequest(context, false, new RequestListener() {
            @Override
            public void onSuccess(String jsonResult) {
                Logger.error(jsonResult);
                try {
                    JSONObject jsonObject = new JSONObject(jsonResult);
                    // The get calls throw JSONException when a key is missing, and the catch below
                    // only prints it.
                    int error_code = jsonObject.getInt("error_code");
                    String message = jsonObject.getString("message");
                    // Only error_code 0 counts as success. Any other code shows the server's
                    // message as a toast.
                    if (error_code == 0) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        shareUrl = data.getString("share_url");
                        sharePhoto = data.getString("share_photo");
                        shareTitle = data.getString("share_title");
                        shareSynopsis = data.getString("share_synopsis");
                        // Keys are read in order, so a missing later key leaves earlier share
                        // fields set but attaches no listener and loads no page.
                        final String html_url = data.getString("html_url");
                        right_notice.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ShareDialog.showShareDialog(context,sharePhoto,shareTitle,shareSynopsis,shareUrl);
                            }
                        });
                        loadUrl(html_url);
                    } else {
                        ToastUtil.showShort(message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onHttpError(int httpCode) {
                // Here, as in the parse and handling errors, the failure is only logged. Only a
                // missing network shows a toast to the user.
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
        encryptedRequest.setUrl("http://api.example:8116/sportsmapi/news05WebService");
        encryptedRequest.start();
    }

}
