/*
 * Shows a product's purchase page in a web view. start() passes id, url and title extras; onCreate
 * loads the url and initTitleView shows the title. The chrome and page clients are built with this
 * activity, and updateProgress moves the line progress bar. Back presses walk the web history
 * first and leave the screen only when there is none. onDestroy releases the web view.
 */
package com.valrabex.BanTang.activity.product;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.rentalor.util.DebugUtils;
import com.rentalor.util.StringUtil;
import com.rentalor.view.ExWebView;
import com.valrabex.BanTang.R;
import com.valrabex.BanTang.consts.ActionListener;
import com.valrabex.BanTang.util.FontHelper;
import com.valrabex.lib.activity.JzydActivity;

public class ProductBuyActivity extends JzydActivity implements ActionListener
{
    private ExWebView webView;
    private ProgressBar progressLine;
    /**
     * Both clients are created when the activity object is built, each holding a reference to it.
     */
    private WebChromeClient chromeClient = new ProductBuyChromeClient(this);
    private WebViewClient pageClient = new ProductBuyWebClient(this);
    ProgressBar progressCircle;
    TextView titleView;
    /**
     * True when the title extra was non-empty.
     */
    boolean hasTitle;

    // -------------------------------------------- UI 初始化

    @Override
    protected void initContentView()
    {
        bindViews();
        initWebView();
    }

    @Override
    protected void initData()
    {

    }

    @Override
    protected void initTitleView()
    {
        String title = StringUtil.filterNull(this.getIntent().getStringExtra("title"));
        hasTitle = !StringUtil.isEmpty(title);
        titleView = addTitleMiddleTextViewWithBack(title);
        FontHelper.setFont(titleView);
    }

    @Override
    public void onBackPressed()
    {
        // The activity closes only when the web view has no earlier page to return to.
        if (!goBackIfPossible()) super.onBackPressed();
    }

    private boolean goBackIfPossible()
    {
        boolean success = false;
        if (webView.canGoBack())
        {
            webView.goBack();
            success = true;
        }
        return success;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_product_buy);
        loadPage(getIntent().getStringExtra("url"));
    }

    public static void start(Activity act, String id, String url, String title)
    {
        Intent mIntent = new Intent();
        mIntent.setClass(act, ProductBuyActivity.class);
        mIntent.putExtra("id", id);
        mIntent.putExtra("url", url);
        mIntent.putExtra("title", title);
        act.startActivity(mIntent);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        webView.release();
    }


    // -------------------------------------------- 内部 UI 初始化
    private void bindViews()
    {
        progressLine = (ProgressBar) findViewById(R.id.pbLine);
        progressCircle = (ProgressBar) findViewById(R.id.pbCircle);
    }

    private void initWebView()
    {
        webView = (ExWebView) findViewById(R.id.wvBrowser);

        // 设置客户端
        webView.setWebChromeClient(chromeClient);
        webView.setWebViewClient(pageClient);

        // 初始化设置选项
        WebSettings settings = webView.getSettings();
        // JavaScript is enabled, and overview mode with a wide viewport fits pages to the screen
        // width. Zoom is allowed by gesture while the built-in zoom buttons stay hidden.
        settings.setJavaScriptEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setBuiltInZoomControls(true);
        settings.setSupportZoom(true);
        settings.setDisplayZoomControls(false);
    }

    private void loadPage(String url)
    {
        // A missing url extra is passed through filterNull before loading.
        url = StringUtil.filterNull(url);
        webView.loadUrl(url);
    }
    // 更新当前加载进度
    void updateProgress(int progress)
    {
        if (DebugUtils.isDebug())
            DebugUtils.log(simpleTag(), "invalidateLoading progress = " + progress);
        // Any value of 100 or more resets the bar to 0, so it empties when loading completes; 60
        // shows 60, and 100 shows 0.
        if (progress >= 100) progress = 0;
        progressLine.setProgress(progress);
    }
}
