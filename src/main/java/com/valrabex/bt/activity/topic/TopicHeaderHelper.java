package com.valrabex.bt.activity.topic;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The head of a topic's article page: the article's html in a web view. The listener hears when
 * the article has loaded.
 */
class TopicHeaderHelper {

    private final WebView webView;
    private HeaderListener headerListener;

    TopicHeaderHelper(Activity activity) {
        webView = new WebView(activity);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                if (headerListener != null) {
                    headerListener.onArticleLoaded();
                }
            }
        });
    }

    View getView() {
        return webView;
    }

    void setHeaderListener(HeaderListener headerListener) {
        this.headerListener = headerListener;
    }

    void loadArticle(String html) {
        webView.loadDataWithBaseURL(null, html == null ? "" : html, "text/html", "utf-8", null);
    }
}
