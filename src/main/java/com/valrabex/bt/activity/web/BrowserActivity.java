/*
 * In-app web browser. It loads the "url" extra into an ExWebView, drives a line progress bar and a
 * center loading view from the WebView callbacks, and takes its title from the "title" extra or,
 * when that is empty, from the page. After each page finishes it injects a script that gathers the
 * page's meta tags and calls metaHandler.callbackResult. That callback parses them into
 * ShareDynamicInfo and posts the result to mShareHandler, which shows or hides the share icon. A
 * share click opens ShareDialog2, and if the page supplied a callback, the chosen channel is
 * passed back to it in JavaScript. The activity registers with AccountManager in onCreate and
 * unregisters in onDestroy, and subclasses can hook page start, page finish and URL clicks.
 */
package com.valrabex.bt.activity.web;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.rentalor.util.AppUtils;
import com.rentalor.util.EditTextUtils;
import com.rentalor.util.LogUtils;
import com.rentalor.util.NetworkUtils;
import com.rentalor.util.StringUtils;
import com.rentalor.view.ExWebView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.valrabex.BanTang.bean.User;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.StringRes;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.aframe.BtActivity;
import com.valrabex.bt.activity.setting.LoginAct;
import com.valrabex.bt.bean.share.ShareDynamicInfo;
import com.valrabex.bt.dialog.ShareClickListener;
import com.valrabex.bt.dialog.ShareDialog2;
import com.valrabex.bt.manager.CookieHelper;
import com.valrabex.bt.observer.account.AccountListener;
import com.valrabex.bt.observer.account.AccountManager;
import com.valrabex.bt.util.AnalyticsHelper;
import com.valrabex.bt.util.AppConfig;
import com.valrabex.bt.util.JsonParser;
import com.valrabex.bt.util.SchemeLauncher;
import com.valrabex.bt.util.TypefaceManager;
import com.valrabex.bt.view.BtLoadingView;

@SuppressLint({ "SetJavaScriptEnabled", "JavascriptInterface" })
public class BrowserActivity extends BtActivity implements BtSchemeHelper.BtSchemeActionListener, AccountListener {

    // A launch type of "1" makes the back key close the activity instead of stepping back through
    // web history.
    private static final String TYPE_CAN_NOT_BACK_URL = "1";

    // The what value for messages that carry parsed share info from the JavaScript bridge to
    // mShareHandler.
    private final int MSG_WHAT_SHARE = 1;

    BtLoadingView mCenterLoading;
    // True when the launch supplied a non-empty title; in that case page titles never replace it.
    boolean mIntentHasTitle;
    ImageView mIvShare;
    ShareDynamicInfo mShareDynamicInfo;
    TextView mTvTitle;
    ExWebView mWebView;
    private ProgressBar mPbLine;
	private String mType;
    private ShareDialog2 mShareDialog;

    // The "url", "title" and "type" extras are read back in onCreate, initTitleView and initData.
    // entryActClass lets subclasses be started with the same extras.
    protected static Intent getStartIntent(Activity activity, Class<? extends Activity> entryActClass, String url, String title, String type) {
        Intent intent = new Intent();
        intent.setClass(activity, entryActClass);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("type", type);
        return intent;
    }

    public static void startActivity(Activity activity, String url) {
        startActivity(activity, url, "", "");
    }

    public static void startActivity(Activity activity, String url, String title) {
        startActivity(activity, url, title, "");
    }

    public static void startActivity(Activity activity, String url, String title, String type) {
        activity.startActivity(getStartIntent(activity, BrowserActivity.class, url, title, type));
    }

    // Passes an empty type, so the back key walks web history before closing.
    public static void startActivityForResult(Activity activity, String url, String title, int requestCode) {
        activity.startActivityForResult(getStartIntent(activity, BrowserActivity.class, url, title, ""), requestCode);
    }

    public BrowserActivity() {
    }

    // Both callbacks do nothing once the activity is finishing, so late WebView events do not
    // touch views being torn down.
    private WebChromeClient mChromeClient = new WebChromeClient() {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (!isFinishing())
                setPbLineProgress(newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            if (!isFinishing()) {
                if (!mIntentHasTitle)
                    mTvTitle.setText(StringUtils.nullToEmpty(title));
            }
        }
    };

    private WebViewClient mWebviewclient = new WebViewClient() {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Each page start resets the bar to 0, shows the center loading view, and then calls
            // the subclass hook.
            if (!isFinishing()) {
                setPbLineProgress(0);
                mCenterLoading.showLoading();
                onWebViewPageStarted(view, url);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (!isFinishing()) {
                if (LogUtils.isDebug()) LogUtils.log(simpleTag(), "onPageFinished url = " + url);
                setPbLineProgress(0);
                mCenterLoading.hideLoading();
                // The meta script runs after every finished page, so the share info follows the
                // page currently shown.
                mWebView.loadUrl("javascript: " + getMetaJavascript());
                onWebViewPageFinished(view, url);
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            if (!isFinishing()) {
                if (LogUtils.isDebug()) LogUtils.log(simpleTag(), "onReceivedError errorCode = " + errorCode);
                setPbLineProgress(0);
                mCenterLoading.hideLoading();
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // While finishing, returning true stops the navigation. Otherwise onWebViewUrlClick
            // decides, and false lets the WebView load the URL itself.
            return isFinishing() ? true : onWebViewUrlClick(url);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, android.net.http.SslError error) {
            // Every SSL error cancels the request, so pages with certificate errors do not load.
            if (handler != null)
                handler.cancel();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activityBrowser);
        // The account listener is registered before the first load, so a login made while browsing
        // reloads the page through onAccountLogin.
        registerListener();
        loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending share messages are removed after the WebView is released, so mShareHandler does
        // not act on this activity after it is destroyed.
        mWebView.release();
        mShareHandler.removeMessages(MSG_WHAT_SHARE);
        unRegisterListener();
        CookieHelper.releaseInstance();
    }

    @Override
    public void onBackPressed() {
        // With type "1" the check short-circuits and webViewGoBack is never called. Otherwise the
        // activity finishes only when there is no web history to go back to.
        if (TYPE_CAN_NOT_BACK_URL.equals(mType) || !webViewGoBack()) {
            finish();
        }
    }

    @Override
    protected void initData() {
        // A missing type becomes empty, so the comparison in onBackPressed is made against a
        // non-null value.
        mType = StringUtils.nullToEmpty(getIntent().getStringExtra("type"));
    }

    @Override
    protected void initTitleView() {
        addTitleLeftBackView(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                finish();
            }
        });
        String title = StringUtils.nullToEmpty(getIntent().getStringExtra("title"));
        mIntentHasTitle = !StringUtils.isEmpty(title);
        mTvTitle = addTitleMiddleTextView(title);
        TypefaceManager.applyRegular(mTvTitle);
        mIvShare = addTitleRightImageView(DrawableIds.icShare, new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                onShareViewClick();
            }
        });
        // The share icon stays hidden until the page's meta info yields enabled share info in
        // mShareHandler.
        EditTextUtils.hide(mIvShare);
    }

    @Override
    protected void initContentView() {
        initProgressView();
        initWebView();
    }

    private void initProgressView() {
        mPbLine = (ProgressBar) findViewById(ViewIds.pbLine);
        mCenterLoading = (BtLoadingView) findViewById(ViewIds.centerLoading);
    }

    private void initWebView() {
        mWebView = (ExWebView) findViewById(ViewIds.webView);
        if (mWebView instanceof WebView) {
            VdsAgent.setWebChromeClient((WebView) mWebView, mChromeClient);
        } else {
            mWebView.setWebChromeClient(mChromeClient);
        }
        mWebView.setWebViewClient(mWebviewclient);
        AnalyticsHelper.trackWebView(mWebView, mChromeClient);

        WebSettings settings = mWebView.getSettings();
        settings.setUserAgentString(settings.getUserAgentString() + " bantang/" + AppUtils.getVersionName());// 在UA字段标识
        settings.setJavaScriptEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setBuiltInZoomControls(true);
        settings.setSupportZoom(true);
        settings.setDisplayZoomControls(false);
        // The name "metaHandler" must match the object that getMetaJavascript calls.
        mWebView.addJavascriptInterface(new MetaInfoHandler(), "metaHandler");

        if (AppConfig.pushEnabled) {
            EditTextUtils.setupWebView(mWebView);
        }

        CookieHelper.getInstance().enableThirdPartyCookies(mWebView);
        User user = BtApp.getInstance().getUser();
        // For a logged-in user, CookieHelper is asked to store login cookies when none are
        // present.
        if (user.isLogin()) {
            CookieHelper.getInstance().saveCookieByLoginButCookieNone(user);
        }
    }

    private void loadUrl(String url) {
        mWebView.loadUrl(StringUtils.nullToEmpty(url));
    }

    private void registerListener() {
        AccountManager.getInstance().addListener(this);
    }

    private void unRegisterListener() {
        AccountManager.getInstance().removeListener(this);
    }

    // runnable runs only when the user is logged in and the network is connected. A logged-out
    // user is sent to login instead, and an offline one gets a toast.
    private void checkLoginAndNetwork(Runnable runnable) {
        if (BtApp.getInstance().getUser().isLogin()) {
            if (NetworkUtils.isConnected()) {
                runnable.run();
            } else {
                showToast(StringRes.networkError);
            }
        } else {
            LoginAct.start(this);
        }
    }

    private boolean webViewGoBack() {
        boolean handled = false;
        if (mWebView.canGoBack()) {
            mWebView.goBack();
            handled = true;
        }
        return handled;
    }

    /**
     * 网页加载完毕后执行，读取页面的meta信息并回传给metaHandler
     */
    final String getMetaJavascript() {
        // If the page has no meta tags, the script never calls back, so the share info from the
        // previous page stays in place. Two tags give a JSON array of two objects, each with a
        // name and a content.
        return "var metas = document.getElementsByTagName('meta');"
                + "if(metas && metas.length > 0){"
                + "   var json = new Array();"
                + "   for(var i=0; i<metas.length; i++){"
                + "       var obj = new Object();"
                + "       obj.name = metas[i].getAttribute('name');"
                + "       obj.content = metas[i].getAttribute('content');"
                + "       json[i] = obj;"
                + "   }"
                + "   metaHandler.callbackResult(JSON.stringify(json));"
                + "}";
    }

    final void setPbLineProgress(int progress) {
        if (LogUtils.isDebug()) LogUtils.log(simpleTag(), "invalidateLoading progress = " + progress);
        // Values of 100 or more reset to 0, so the bar empties once loading completes; 100 becomes
        // 0, while 65 stays 65.
        if (progress >= 100) {
            progress = 0;
        }
        mPbLine.setProgress(progress);
    }

    @Override
    public void onAccountAvatarChange(User user) {
    }

    @Override
    public void onAccountBindPhone() {
    }

    @Override
    public void onAccountInfoChange(User user) {
    }

    @Override
    public void onAccountLogin(User user) {
        if (!isFinishing()) {
            // The reload lets the current page pick up the new login state.
            mWebView.reload();
        }
    }

    @Override
    public void onAccountLogout() {
    }

    @Override
    public void onAccountSetPhone() {
    }

    protected WebView getWebView() {
        return mWebView;
    }

    @Override
    public void onBtSchemeBrandProductLikeUrlClick(String url, boolean liked, String itemId) {
    }

    @Override
    public void onBtSchemeNewsPicLikeUrlClick(String url, boolean liked, String itemId) {
    }

    @Override
    public void onBtSchemeShareUrlClick(String url) {
        onShareViewClick();
    }

    protected void onWebViewPageStarted(WebView view, String url) {
    }

    protected void onWebViewPageFinished(WebView view, String url) {
    }

    // An empty URL is left unhandled, so the WebView loads it. A share scheme opens the share
    // dialog, and any other URL goes to SchemeLauncher, whose result decides whether the WebView
    // loads it.
    protected boolean onWebViewUrlClick(String url) {
        if (LogUtils.isDebug()) LogUtils.log(simpleTag(), "onWebViewUrlClick url = " + url);
        boolean handled = false;
        if (StringUtils.isEmpty(url)) {
            handled = false;
        } else if (SchemeLauncher.isShareScheme(url)) {
            onShareViewClick();
            handled = true;
        } else {
            handled = SchemeLauncher.handleScheme(this, url);
        }
        return handled;
    }

    final void onShareViewClick() {
        // This does nothing until the page's meta info has produced share info.
        if (mShareDynamicInfo != null) {
            showShareDialog();
        }
    }

    Handler mShareHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // msg.obj is whatever JsonParser returned, and a null result hides the icon. An empty
            // link URL is filled with the launch URL, and the icon then follows isEnable.
            if (!isFinishing()) {
                mShareDynamicInfo = (ShareDynamicInfo) msg.obj;
                if (mShareDynamicInfo == null) {
                    EditTextUtils.hide(mIvShare);
                } else {
                	if(StringUtils.isEmpty(mShareDynamicInfo.getLinkUrl())) {
                		mShareDynamicInfo.setLinkUrl(getIntent().getStringExtra("url"));
                	}
                	if(mShareDynamicInfo.isEnable()) {
                		EditTextUtils.show(mIvShare);
                	} else {
                		EditTextUtils.hide(mIvShare);
                	}
                }
            }
        };
    };

    final void dismissDialog() {
        if (mShareDialog != null && mShareDialog.isShowing()) {
            mShareDialog.dismiss();
        }
    }

    private void showShareDialog() {
        // The dialog is built once, and its share info is set again before each show because it
        // changes from page to page.
        if (mShareDialog == null) {
            mShareDialog = new ShareDialog2(this);
            mShareDialog.setShareInfo(mShareDynamicInfo);
            mShareDialog.setCanceledOnTouchOutside(true);
            mShareDialog.setCancelable(true);
            mShareDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    dismissDialog();
                }
            });
            mShareDialog.setShareClickListener(new ShareClickListener() {
                @Override
                public boolean onShareClick(String shareInfoType) {
                    onShareDialogChannelClick(shareInfoType);
                    return false;
                }
            });
        }
        if (mShareDialog != null && !mShareDialog.isShowing()) {
            mShareDialog.setShareInfo(mShareDynamicInfo);
            mShareDialog.show();
        }
    }

    final void onShareDialogChannelClick(String shareType) {
        if (mShareDynamicInfo != null && !StringUtils.isBlank(mShareDynamicInfo.getCallback())) {
            // A callback named cb with channel type t produces "javascript: cb('t');".
            mWebView.loadUrl("javascript: " + mShareDynamicInfo.getCallback() + "('" + shareType + "');");
        }
    }

    class MetaInfoHandler {

        @JavascriptInterface
        public void callbackResult(String metaInfo) {
            if (LogUtils.isDebug()) LogUtils.log(simpleTag(), "metajson = " + metaInfo);
            // This method is called from the JavaScript bridge rather than the main thread, so the
            // result is posted to mShareHandler. Clearing pending messages first means only the
            // latest meta info is applied.
            mShareHandler.removeMessages(MSG_WHAT_SHARE);
            Message msg = mShareHandler.obtainMessage();
            msg.what = MSG_WHAT_SHARE;
            msg.obj = JsonParser.parseShareDynamicInfo(metaInfo);
            mShareHandler.sendMessage(msg);
        }

    }

}
