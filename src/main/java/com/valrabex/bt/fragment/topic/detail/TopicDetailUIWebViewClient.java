/*
 * Handles page events for TopicDetailUIWebHolder's web view. Pages with SSL errors are cancelled,
 * and every link click is handled by the app rather than the web view. A finished page unblocks
 * network images and schedules the delayed page-loaded notice.
 */
package com.valrabex.bt.fragment.topic.detail;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valrabex.bt.activity.web.BrowserActivity;

class TopicDetailUIWebViewClient extends WebViewClient
{
              final TopicDetailUIWebHolder owner;

              TopicDetailUIWebViewClient(TopicDetailUIWebHolder __owner)
              {
                            owner = __owner;
              }

              @Override
              public void onPageFinished(WebView view, String url)
              {
                            super.onPageFinished(view, url);

                            // After onDestroy the web view has been released, so nothing here
                            // touches it.
                            if (!owner.destroyed)
                            {
                                          owner.webView.getSettings().setBlockNetworkImage(false);
                                          // One second later, TopicDetailUIWebDelayedTask calls
                                          // onPageLoaded, checking the destroyed flag again at
                                          // that time.
                                          owner.webView.postDelayed(new TopicDetailUIWebDelayedTask(this), 1000);
                            }
              }

              @Override
              public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error)
              {
                            if (handler != null)
                            {
                                          // Cancelling stops the load instead of proceeding past
                                          // the certificate error.
                                          handler.cancel();
                            }
              }

              @Override
              public boolean shouldOverrideUrlLoading(WebView view, String url)
              {
                            // The scheme helper handles app scheme URLs; any URL it does not
                            // handle opens in BrowserActivity.
                            if (!owner.schemeHelper.handleBtSchemeUrl(owner.getActivity(), url))
                            {
                                          BrowserActivity.startActivity(owner.getActivity(), url);
                            }

                            owner.trackPicClick(url);
                            // Returning true keeps the web view from navigating itself.
                            // trackPicClick runs for every URL, whether the app handled it or sent
                            // it to the browser.
                            return true;
              }
}
