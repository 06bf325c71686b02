/*
 * Shows a product purchase web page in an ExWebView, opened through start with the page URL and a
 * title as intent extras. onCreate sets the layout and then loads the URL extra, which only works
 * once initContentView has found the views and configured the WebView with JavaScript, wide
 * viewport, hidden zoom controls and third-party cookies. Back presses walk the WebView history
 * before closing the activity, and onDestroy releases the WebView.
 */
package com.valrabex.bt.activity.product;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.rentalor.util.LogUtils;
import com.rentalor.util.StringUtils;
import com.rentalor.view.ExWebView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.aframe.BtActivity;
import com.valrabex.bt.core.AppConstants;
import com.valrabex.bt.manager.CookieHelper;
import com.valrabex.bt.util.AnalyticsHelper;
import com.valrabex.bt.util.TypefaceManager;
import com.valrabex.bt.view.BtLoadingView;

/**
 * 商品购买网页
 */
public class ProductBuyActivity extends BtActivity implements AppConstants
{
	/**
	 * Both clients get this activity so they can call back into it; the chrome client is also
	 * handed to the analytics tracker in initWebView.
	 */
	private WebChromeClient chromeClient = new ProductBuyChromeClient(this);
	private WebViewClient webViewClient = new ProductBuyWebClient(this);

	private ExWebView webView;
	/**
	 * Package-visible so other classes in this package can reach the title, loading view and title
	 * flag.
	 */
	TextView titleView;
	private ProgressBar progressBar;
	BtLoadingView loadingView;
	boolean hasTitle;

	void updateProgress(int progress)
	{
		if (LogUtils.isDebug())
			LogUtils.d(simpleTag(), "invalidateLoading progress = " + progress);

		// A finished load resets the bar to empty rather than leaving it full: 60 stays 60, but
		// 100 becomes 0.
		if (progress >= 100)
			progress = 0;
		progressBar.setProgress(progress);
	}

	public static void start(Activity activity, String bUrl, String title)
	{
		Intent intent = new Intent();
		intent.setClass(activity, ProductBuyActivity.class);
		intent.putExtra("url", bUrl);
		intent.putExtra("title", title);
		activity.startActivity(intent);
	}

	private void loadUrl(String url)
	{
		// webView is only assigned in initWebView, so this needs initContentView to have run
		// before onCreate calls it.
		url = StringUtils.filterNull(url);
		webView.loadUrl(url);
	}

	@SuppressWarnings("deprecation")
	private void initWebView()
	{
		//设置WebChromeClient，辅助处理js中的alert、confirm、prompt等方法
		webView = (ExWebView)findViewById(ViewIds.web_view);
		// The chrome client is set through VdsAgent rather than directly on the WebView.
		VdsAgent.setWebChromeClient(webView, chromeClient);
		webView.setWebViewClient(webViewClient);
		AnalyticsHelper.trackWebView(webView, chromeClient);

		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setLoadWithOverviewMode(true);
		settings.setUseWideViewPort(true);
		settings.setBuiltInZoomControls(true);
		settings.setSupportZoom(true);
		settings.setDisplayZoomControls(false);

		CookieHelper.getInstance().enableThirdPartyCookies(webView);
	}

	private boolean goBackInWebView()
	{
		if (webView.canGoBack())
		{
			webView.goBack();
			return true;
		}
		return false;
	}

	// ------------------------------------------------------------------------------------------------
	@Override
	protected void initContentView()
	{
		findViews();
		initWebView();
	}

	private void findViews()
	{
		progressBar = (ProgressBar) findViewById(ViewIds.progress_bar);
		loadingView = (BtLoadingView) findViewById(ViewIds.loading_view);
	}

	@Override
	protected void initData()
	{
	}

	@Override
	protected void initTitleView()
	{
		String title = getIntent().getStringExtra("title");
		title = StringUtils.filterNull(title);
		// True only when the title extra is non-empty after filtering.
		hasTitle = !StringUtils.isEmpty(title);
		titleView = addTitleMiddleTextViewWithBack(title);
		TypefaceManager.applyRegular(titleView);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.act_product_buy);

		String url = getIntent().getStringExtra("url");
		loadUrl(url);
	}

	@Override
	public void onBackPressed()
	{
		// Leaves the page only when the WebView has no earlier page to return to.
		if (!goBackInWebView())
			super.onBackPressed();
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		webView.release();
	}
}
