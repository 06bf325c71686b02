/*
 * Relays a WebView's load progress and page title to ProductBuyActivity. Both callbacks are
 * ignored once the activity is finishing.
 */
package com.valrabex.bt.activity.product;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.rentalor.util.StringUtils;

/**
 * 自定义的WebChromeClient。
 */
class ProductBuyChromeClient extends WebChromeClient {

    final ProductBuyActivity activity;

    ProductBuyChromeClient(ProductBuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView webView, int newProgress) {
        if (!activity.isFinishing()) {
            activity.updateProgress(newProgress);
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        // The page title is shown only when the activity has no title of its own; a null title is
        // shown as empty.
        if (!activity.isFinishing() && !activity.hasTitle) {
            activity.titleView.setText(StringUtils.nullToEmpty(title));
        }
    }
}
