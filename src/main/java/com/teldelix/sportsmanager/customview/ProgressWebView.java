/*
 * Extends WebView with a thin horizontal progress bar held as a child view, and turns on zoom,
 * JavaScript, DOM storage, a database and an application cache under the app's files directory.
 * The constructor adds the bar and installs two inner clients. The URL client loads every
 * navigated link in this same view. The chrome client feeds load progress into the bar, hiding it
 * at 100 and showing it again for the next load. onScrollChanged moves the bar by the scroll
 * offset so it stays at the visible top edge.
 */
package com.teldelix.sportsmanager.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

import com.teldelix.sportsmanager.R;
import com.teldelix.sportsmanager.util.Logger;

public class ProgressWebView extends WebView
{
	private final String logTag = "ProgressWebView";
	/**
	 * Appended to the app's files directory to form the single path used by both the web database
	 * and the application cache.
	 */
	private static final String cacheSuffix = "/cache";
	private ProgressBar progressBar;

	public ProgressWebView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		progressBar = new ProgressBar(context, null,
				android.R.attr.progressBarStyleHorizontal);
		// AbsoluteLayout params place the bar at x=0, y=0 with a fixed 10 px height.
		// onScrollChanged depends on casting back to this params type.
		progressBar.setLayoutParams(new AbsoluteLayout.LayoutParams(
				LayoutParams.FILL_PARENT, 10, 0, 0));
		progressBar.setProgressDrawable(context.getResources().getDrawable(
				R.drawable.progress_bar_states));
		addView(progressBar);
		setWebViewClient(new ProgressUrlClient());
		setWebChromeClient(new ProgressChromeClient());
		getSettings().setSupportZoom(true);
		getSettings().setBuiltInZoomControls(true);
		getSettings().setJavaScriptEnabled(true);
		getSettings().setBlockNetworkImage(false);
		getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
		//设置缓存
		getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		//启用 DOM 存储和数据库
		getSettings().setDomStorageEnabled(true);
		getSettings().setDatabaseEnabled(true);
		//设置  Application Caches 缓存目录
		String cacheDirPath = context.getFilesDir().getAbsolutePath()+cacheSuffix;
		Logger.info("cacheDirPath="+cacheDirPath);
		getSettings().setDatabasePath(cacheDirPath);
		getSettings().setAppCachePath(cacheDirPath);
		getSettings().setAppCacheEnabled(true);
		// Caps the application cache at 20 MiB (1024*1024*20 bytes); the long suffix makes the
		// product a long.
		getSettings().setAppCacheMaxSize(1024*1024*20L);
		setDownloadListener(null);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		// Moves the bar to the current scroll offset so that scrolling the content does not carry
		// it out of view. The cast holds because the bar was given AbsoluteLayout params in the
		// constructor.
		LayoutParams lp = (LayoutParams) progressBar.getLayoutParams();
		lp.x = l;
		lp.y = t;
		progressBar.setLayoutParams(lp);
		super.onScrollChanged(l, t, oldl, oldt);
	}

	public class ProgressUrlClient extends WebViewClient{
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Loads every requested URL in this view and returns true, so link navigation stays
			// inside this WebView.
			view.loadUrl(url);
			return true;
		}
	}

	public class ProgressChromeClient extends WebChromeClient {
		@Override
		public void onProgressChanged(WebView view, int progress) {
			// At 100 the bar is hidden. Any lower value makes it visible again and sets its level,
			// so each new page load shows the bar from the start.
			if (progress == 100) {
				progressBar.setVisibility(View.GONE);
			} else {
				if (progressBar.getVisibility() == View.GONE)
					progressBar.setVisibility(View.VISIBLE);
				progressBar.setProgress(progress);
			}
			super.onProgressChanged(view, progress);
		}
	}

}
