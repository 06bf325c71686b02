/*
 * Ties WebView page events to ProductBuyActivity: a loading view is shown when a page starts and
 * hidden when it finishes, and the progress is reset to 0 both times. URL loading keeps the
 * default WebViewClient behaviour.
 */
package com.valrabex.bt.activity.product;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 自定义的WebViewClient。
 */
class ProductBuyWebClient extends WebViewClient {

    final ProductBuyActivity activity;

    ProductBuyWebClient(ProductBuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, final String url) {
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (!activity.isFinishing()) {
            // Progress is reset to 0 at both page start and page finish, so a finished page leaves
            // no partial progress showing.
            activity.updateProgress(0);
            activity.loadingView.hideLoading();
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        if (!activity.isFinishing()) {
            activity.updateProgress(0);
            activity.loadingView.showLoading();
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Any SSL certificate error cancels the load instead of proceeding.
        if (handler != null)
            handler.cancel();
    }
}
