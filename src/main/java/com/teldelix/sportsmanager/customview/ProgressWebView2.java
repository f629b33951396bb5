/*
 * A WebView that carries its own horizontal progress bar as a child and enables zoom, zoom
 * controls, JavaScript and network images. The constructor adds the bar and sets two inner
 * clients. One loads every navigated link in this view. The other updates the bar from load
 * progress and hides it once loading reaches 100. onScrollChanged shifts the bar by the scroll
 * offset so it stays pinned to the visible top.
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

public class ProgressWebView2 extends WebView
{
	private ProgressBar progressBar;

	public ProgressWebView2(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		progressBar = new ProgressBar(context, null,
				android.R.attr.progressBarStyleHorizontal);
		// The bar sits at x=0, y=0 with a fixed 10 px height. Its AbsoluteLayout params are what
		// onScrollChanged later casts and moves.
		progressBar.setLayoutParams(new AbsoluteLayout.LayoutParams(
				LayoutParams.FILL_PARENT, 10, 0, 0));
		progressBar.setProgressDrawable(context.getResources().getDrawable(
				R.drawable.progress_bar_states));
		addView(progressBar);
		setWebViewClient(new ProgressUrlClient2());
		setWebChromeClient(new ProgressChromeClient2());
		getSettings().setSupportZoom(true);
		getSettings().setBuiltInZoomControls(true);
		getSettings().setJavaScriptEnabled(true);
		getSettings().setBlockNetworkImage(false);
		getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
		setDownloadListener(null);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		// Following the scroll offset keeps the bar at the top of the visible area instead of
		// scrolling away with the page.
		LayoutParams lp = (LayoutParams) progressBar.getLayoutParams();
		lp.x = l;
		lp.y = t;
		progressBar.setLayoutParams(lp);
		super.onScrollChanged(l, t, oldl, oldt);
	}

	public class ProgressUrlClient2 extends WebViewClient{
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Returning true after loading the URL here keeps navigation inside this view.
			view.loadUrl(url);
			return true;
		}
	}

	public class ProgressChromeClient2 extends WebChromeClient {
		@Override
		public void onProgressChanged(WebView view, int progress) {
			// The bar hides at 100 and reappears on any lower value, so it shows again each time a
			// new load starts.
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
