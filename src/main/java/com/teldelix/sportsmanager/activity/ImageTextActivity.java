/*
 * Shows a fixed web page in a WebView under a title bar and opens every followed link in the same
 * view. A loading dialog is created on the first progress update below 100 and dismissed when
 * progress reaches 100. The back area's click, wired by the binder, just finishes the activity.
 */
package com.teldelix.sportsmanager.activity;

import android.content.Context;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldelix.sportsmanager.R;
import com.teldelix.sportsmanager.base.BaseActivity;
import com.teldelix.sportsmanager.util.LoadingDialog;

/*
  图文详情
 */
public class ImageTextActivity extends BaseActivity {
    @Bind(R.id.left_lay)
    LinearLayout left_lay;
    @Bind(R.id.center_name)
    TextView center_name;
    @Bind(R.id.imagetext_web)
    WebView imagetext_web;
    private Context context=this;
    /**
     * Created lazily by onProgressChanged and never set back to null, so after the first page
     * finishes, later loads do not show it again.
     */
    private LoadingDialog progressDialog = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_imagetext);
        ButterKnife.bind(this);
        initWebView();
    }
    private void initWebView() {
        center_name.setText("图文详情");
        imagetext_web.loadUrl("https://www.baidu.com/");
        imagetext_web.getSettings().setJavaScriptEnabled(true);
        imagetext_web.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                webView.loadUrl(url);
                return true;
            }
        });
        imagetext_web.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int i) {
                if (i==100){
                    if(progressDialog!=null){
                        progressDialog.dismiss();
                    }
                }
                else{
                    if(progressDialog==null) {
                        // If the dialog constructor throws, the field stays null and the next
                        // progress update below 100 tries again.
                        try {
                            progressDialog =new LoadingDialog(context);
                            progressDialog.showWithMessage("正在加载……");
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    @OnClick(R.id.left_lay)
    public void onClick() {
        finish();
    }
}
