/*
 * Shows a purchase page in a web view, loading the url passed in the intent. A thin bar shows the
 * load progress and a spinner shows from page start to page finish. The title bar uses the intent
 * title when one is given, or else the title the page reports. Back first steps through the web
 * view's history and closes the screen only when there is none left.
 */
package com.valrabex.BanTang.activity.goods;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.rentalor.utils.LogUtil;
import com.rentalor.utils.TextUtil;
import com.rentalor.utils.ViewUtil;
import com.rentalor.view.ExWebView;
import com.valrabex.BanTang.R;
import com.valrabex.BanTang.constants.DimensConstants;
import com.valrabex.BanTang.utils.ViewStyles;
import com.valrabex.lib.activity.JzydActivity;

public class ProductBuyActivity extends JzydActivity implements DimensConstants {
	TextView mTvTitle;
	ProgressBar mPbCircle;
	private ProgressBar mPbLine;
	private ExWebView mWebView;
	
	/**
	 * True when the intent carried a non-empty title; the page title then never replaces it.
	 */
	boolean mIntentHasTitle;
	
	private WebChromeClient mChromeClient = new WebChromeClient(){
		public void onProgressChanged(WebView view, int newProgress) {
			// Web callbacks can arrive after finish(), so each one checks isFinishing before
			// touching the views.
			if(!isFinishing()){
				invalidateLoading(newProgress);
			}
		}

		@Override
		public void onReceivedTitle(WebView view, String title) {
			if(!isFinishing()){
				if(!mIntentHasTitle)
					mTvTitle.setText(TextUtil.filterNull(title));
			}
		}
	};
	
	private WebViewClient mWebviewclient = new WebViewClient(){
		
		public void onPageFinished(WebView view, String url) {
			if(!isFinishing()){
				// Passing 0 empties the progress bar both when a page starts and when it finishes.
				invalidateLoading(0);
			    ViewUtil.hideView(mPbCircle);
			}
		};
		
		public void onPageStarted(WebView view, String url, android.graphics.Bitmap favicon) {
			if(!isFinishing()){
				invalidateLoading(0);
				ViewUtil.showView(mPbCircle);
			}
		};
		
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			return super.shouldOverrideUrlLoading(view, url);
		};
	};
	
    private void initProgressView(){
        mPbLine = (ProgressBar) findViewById(R.id.pbLine);
		mPbCircle= (ProgressBar) findViewById(R.id.pbCircle);
	}

	private void initWebView(){
		mWebView = (ExWebView) findViewById(R.id.wvBrowser);
		mWebView.setWebChromeClient(mChromeClient);
		mWebView.setWebViewClient(mWebviewclient);
		WebSettings settings = mWebView.getSettings();
		settings.setJavaScriptEnabled(true);/** 支持js */
		settings.setLoadWithOverviewMode(true);/** 自适应屏幕 */
		settings.setUseWideViewPort(true);
		settings.setBuiltInZoomControls(true);
		settings.setSupportZoom(true);
		settings.setDisplayZoomControls(false);
	}
	
	final void invalidateLoading(int progress){
		if(LogUtil.isEnabled()){
			LogUtil.debug(simpleTag(), "invalidateLoading progress = " + progress);
		}
	    // The bar is emptied at 100 rather than left full: 57 shows as 57, and 100 shows as 0.
	    boolean loadFinished = progress >= 100;
	    mPbLine.setProgress(loadFinished ? 0 : progress);
	}
	
	private void loadUrl(String url){
		mWebView.loadUrl(TextUtil.filterNull(url));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_product_buy);
		// loadUrl needs mWebView, which initContentView sets, so the layout must be set up before
		// this line; a missing url is loaded as an empty string.
		loadUrl(getIntent().getStringExtra("url"));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the web view after the base teardown; it is the last use of mWebView.
		mWebView.release();
	}
	
	@Override
	protected void initContentView() {
		initProgressView();
		initWebView();
	}
	
	@Override
	protected void initTitleView() {
		String title = TextUtil.filterNull(getIntent().getStringExtra("title"));
		// With an empty title the bar starts blank and is filled later by onReceivedTitle.
		mIntentHasTitle = !TextUtil.isEmpty(title);
		mTvTitle = addTitleMiddleTextViewWithBack(title);
		ViewStyles.setTitleStyle(mTvTitle);
	}

	@Override
	protected void initData() {
	}
	
	public static void startActivity(Activity activity, String id, String url, String title){
		Intent intent = new Intent();
		intent.setClass(activity, ProductBuyActivity.class);
		// This activity itself reads only the url and title extras.
		intent.putExtra("id", id);
		intent.putExtra("url", url);
		intent.putExtra("title", title);
		activity.startActivity(intent);
	}

	private boolean webViewGoBack(){
		if (mWebView.canGoBack()) {
			mWebView.goBack();
			return true;//消费此事件
		}
		return false;
	}
   
	@Override
	public void onBackPressed() {
		// Returns true when the web view went back a page, so the activity stays open.
		if(!webViewGoBack()){
			super.onBackPressed();
		}
	}
}
