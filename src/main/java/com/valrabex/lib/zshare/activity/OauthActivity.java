/*
 * OAuth login screen for Sina Weibo or Qzone shown in a WebView. initData reads app key, secret,
 * redirect URL, SNS type and the only-OAuth flag from the launch intent; initContentView clears
 * cookies and cache and loads the platform's authorize page. Each page start is checked against
 * the redirect URL: Sina's callback yields a code that an HttpTask exchanges for a token saved in
 * SinaPrefs, while Qzone's callback carries the token, which is saved in TencentPrefs. Results are
 * reported through ShareManager, and finish() clears its listener.
 */
package com.valrabex.lib.zshare.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.rentalor.activity.SoftInputHandler;
import com.rentalor.http.task.HttpTask;
import com.rentalor.http.task.listener.HttpTaskStringListener;
import com.valrabex.lib.R;
import com.valrabex.lib.zshare.http.SnsHtpUtil;
import com.valrabex.lib.zshare.http.SnsHttpParams;
import com.valrabex.lib.zshare.http.response.SinaOauth2Resp;
import com.valrabex.lib.zshare.http.response.SinaOauthCode2Resp;
import com.valrabex.lib.zshare.http.response.TencentOauth2Resp;
import com.valrabex.lib.zshare.prefs.SinaPrefs;
import com.valrabex.lib.zshare.prefs.TencentPrefs;

public class OauthActivity extends BaseSnsActivity implements SnsHttpParams{

	private String mAppKey, mAppSec, mRedirectUrl;
	private boolean mOnlyOauth;
	private WebView mWebView;
	private SoftInputHandler mSoftInputHandler;
	protected static int mProgressBarDrawable;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gwx_lib_act_share_oauth);
		if (savedInstanceState != null) {
			finish();
		}
	}

	@Override
	public void initData() {
		mSoftInputHandler = new SoftInputHandler(this);
		setSnsType(getIntent().getIntExtra(EXTRA_KEY_SNS_TYPE, EXTRA_VAL_SNS_TYPE_NONE));
		mAppKey = getIntent().getStringExtra(EXTRA_KEY_APP_KEY);
		// Missing extras become empty strings, so URL building and the prefix checks never see
		// null.
		if (mAppKey == null) mAppKey = "";
		mAppSec = getIntent().getStringExtra(EXTRA_KEY_APP_SEC);
		if (mAppSec == null) mAppSec = "";
		mRedirectUrl = getIntent().getStringExtra(EXTRA_KEY_REDIRECT_URL);
		if (mRedirectUrl == null) mRedirectUrl = "";
		// Defaults to true: log in only, without opening the editor afterwards.
		mOnlyOauth = getIntent().getBooleanExtra(EXTRA_KEY_ONLY_OAUTH, true);
	}
	
	@Override
	public void initTitleView() {
		addTitleLeftBackView(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mSoftInputHandler.finishActivityBySoftInput(mWebView);
			}
		});
		if (isSinaSnsType()) {
			addTitleMiddleTextView(R.string.gwx_lib_login_sina_weibo);
		} else if (isQzoneSnsType()) {
			addTitleMiddleTextView(R.string.gwx_lib_login_qzone);
		}
	}
	
	@Override
	@SuppressLint("SetJavaScriptEnabled")
	public void initContentView() {
		mWebView = (WebView) findViewById(R.id.wvSnsOauth);
		mWebView.getSettings().setJavaScriptEnabled(true);
		// Cookies and cache are wiped so the authorize page cannot reuse an earlier login session.
		CookieSyncManager.createInstance(getApplicationContext());
		CookieManager.getInstance().removeAllCookie();
		mWebView.clearCache(true);
		mWebView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				if (newProgress >= 100) {
					mWebView.post(new Runnable() {
						public void run() {
						}
					});
				}
			}
		});
		mWebView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				// Redirects are caught at page start, before the callback page loads.
				handleOnPageStartedBySnsType(view, url);
			}
			@Override
			public void onPageFinished(WebView view, String url) {
				handleOnPageFinishedBySnsType(view, url);
			}
		});
		loadOauthUrlBySnsType();
	}

	private void loadOauthUrlBySnsType() {
		if (isSinaSnsType()) {
			// Sina uses the authorization-code flow, so its redirect carries a code that still has
			// to be exchanged for a token.
			mWebView.loadUrl(String.format("https://open.weibo.cn/oauth2/authorize?client_id=%s&response_type=code&redirect_uri=%s&display=mobile", mAppKey, mRedirectUrl));
		} else if (isQzoneSnsType()) {
			// Qzone uses the token response type with share and blog scopes, so its redirect
			// carries the token itself.
			mWebView.loadUrl(String.format("https://openmobile.qq.com/oauth2.0/m_authorize?response_type=token&scope=add_share,add_one_blog&client_id=%s&redirect_uri=%s&display=mobile", mAppKey, mRedirectUrl));
		}
	}

	private void handleOnPageStartedBySnsType(WebView wv, String url) {
		if (isSinaSnsType()) {
			handleOnPageStartedBySina(wv, url);
		} else if (isQzoneSnsType()) {
			handleOnPageStartedByQzone(wv, url);
		}
	}

	private void handleOnPageStartedBySina(WebView wv, String url) {
		// Plain prefix match on the redirect URL; an empty redirect URL matches every page, so the
		// first page start would be taken as the callback.
		if (url.startsWith(mRedirectUrl)) {
			// Loading stops so the callback URL itself is not loaded in the WebView.
			wv.stopLoading();
			handleSinaOauth2Result(url);
		}
	}

	private void handleOnPageStartedByQzone(WebView wv, String url) {
		if (url.startsWith("http://" + mRedirectUrl)) {
			wv.stopLoading();
			handleQzoneOauth2Result(url);
		}
	}

	private void handleOnPageFinishedBySnsType(WebView view, String url) {
		
	}

	/**获取code**/
	private void handleSinaOauth2Result(String url) {
		SinaOauthCode2Resp soc2r = new SinaOauthCode2Resp();
		// The callback URL string is handed to SinaOauthCode2Resp as its input to extract the
		// code.
		soc2r.setDataFromJson(url);
		if (soc2r.isSuccess()) {
			startSinaOauthTokenTask(soc2r.getOauthCode());
		} else {
			// Every login failure in this screen reports -3 and closes it.
			ShareManager.callbackOnFailed(-3);
			finish();
		}
	}

	/**获取access_token**/
	private void handleQzoneOauth2Result(String url) {
		TencentOauth2Resp tor = new TencentOauth2Resp();
		tor.setDataFromJson(url);
		if (tor.isSuccess()) {
			TencentPrefs.newInstance(getApplicationContext()).saveOauth2Info(tor.getAccessToken(), tor.getUid(), tor.getExpiresIn());
		} else {
			ShareManager.callbackOnFailed(-3);
			finish();
		}
	}
	
	/**获取access_token---获取code后回调**/
	private void startSinaOauthTokenTask(String code) {
		// Skipped when the screen is already closing, so no token request starts after it.
		if (!isFinishing()) {
			HttpTask ht = new HttpTask();
			ht.setHttpTaskParams(SnsHtpUtil.getSinaAccessToken(mAppKey, mAppSec, mRedirectUrl, code));
			ht.setListener(new HttpTaskStringListener<SinaOauth2Resp>() {
	
				@Override
				public void onTaskPre() {
					// The loading dialog opens when the task starts and is dismissed in both the
					// success and the failure callback.
					showLoadingDialog();
				}
	
				@Override
				public SinaOauth2Resp onTaskResponse(String text) {
					SinaOauth2Resp resp = new SinaOauth2Resp();
					resp.setDataFromJson(text);
					return resp;
				}
	
				@Override
				public void onTaskSuccess(SinaOauth2Resp resp) {
					dismissLoadingDialog();
					if (resp.isSuccess()) {
						SinaPrefs.newInstance(OauthActivity.this).saveOauth2Info(resp.getAccessToken(), resp.getUid(), resp.getExpiresIn());
						// onlyOauth true ends the flow with a success report; false hands over to
						// the Sina editor.
						if (mOnlyOauth) {
							ShareManager.callbackSuccess();
							finish();
						} else {
							EditActivity.startSinaActivity(OauthActivity.this);
							// Calls Activity's finish() directly, skipping this class's override,
							// so the ShareManager listener is kept for EditActivity to report the
							// share result.
							OauthActivity.super.finish();
						}
					} else {
						ShareManager.callbackOnFailed(-3);
						finish();
					}
				}
				
				@Override
				public boolean onTaskSaveCache(SinaOauth2Resp result) {
					return false;
				}
				
				/******登录失败回调********/
				@Override
				public void onTaskFailed(int failedCode) {
					dismissLoadingDialog();
					ShareManager.callbackOnFailed(-3);
					finish();
				}
			});
			ht.execute();
		}
	}
	
	
	@Override
	public void finish() {
		super.finish();
		// Stops any page still loading, then clears the ShareManager listener; any result has to
		// be reported before this runs.
		mWebView.stopLoading();
		ShareManager.clearListener();
	}
	
	public static void startSinaActivity(Activity activity, String appKey, String appSec, String redirectUrl, boolean onlyOauth) {
		startActivity(activity, appKey, appSec, redirectUrl, EXTRA_VAL_SNS_TYPE_SINA, onlyOauth);
	}
	
	public static void startQzoneActivity(Activity activity, String appKey, String appSec, String redirectUrl, boolean onlyOauth) {
		startActivity(activity, appKey, appSec, redirectUrl, EXTRA_VAL_SNS_TYPE_QZONE, onlyOauth);
	}
	
	/**
	 * oauthType picks the platform; a value other than the Sina or Qzone constant loads no page
	 * and adds no title.
	 */
	public static void startActivity(Activity activity, String appKey, String appSec, String redirectUrl, int oauthType, boolean onlyOauth) {
		Intent intent = new Intent();
		intent.setClass(activity, OauthActivity.class);
		intent.putExtra(EXTRA_KEY_APP_KEY, appKey);
		intent.putExtra(EXTRA_KEY_APP_SEC, appSec);
		intent.putExtra(EXTRA_KEY_REDIRECT_URL, redirectUrl);
		intent.putExtra(EXTRA_KEY_SNS_TYPE, oauthType);
		intent.putExtra(EXTRA_KEY_ONLY_OAUTH, onlyOauth);
		activity.startActivity(intent);
	}
	
}
