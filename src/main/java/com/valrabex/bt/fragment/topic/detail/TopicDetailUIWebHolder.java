/*
 * Hosts the topic detail page in a web view wrapped in a FrameLayout, configures its settings,
 * user agent and login cookie, and loads HTML strings or URLs into it. TopicDetailUIWebViewClient
 * handles link clicks and page completion, and TopicDetailUILayoutListener waits for the first
 * layout that is tall enough. Both report to the TopicDetailUIWebListener given to setListener.
 * The destroyed flag, raised in onDestroy, is checked by the page-finished handler and the delayed
 * task, so late page events skip their work.
 */
package com.valrabex.bt.fragment.topic.detail;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.FrameLayout;

import com.rentalor.util.AppInfoUtils;
import com.rentalor.util.LayoutParamsUtils;
import com.rentalor.util.StringUtils;
import com.rentalor.view.ExWebView;
import com.rentalor.widget.ExViewWidget;
import com.valrabex.BanTang.bean.User;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.activity.web.BtSchemeHelper;
import com.valrabex.bt.bean.common.ActivityLaunchSchemeType;
import com.valrabex.bt.core.AppConstants;
import com.valrabex.bt.manager.CookieHelper;
import com.valrabex.bt.util.AnalyticsHelper;
import com.valrabex.bt.util.SchemeLauncher;
import com.valrabex.lib.stat.StatAgent;

public class TopicDetailUIWebHolder extends ExViewWidget implements AppConstants, ActivityLaunchSchemeType
{
              // view.

              ExWebView webView;
              /**
               * The view client also uses this helper to handle app scheme URLs.
               */
              BtSchemeHelper schemeHelper;
              TopicDetailUIWebListener listener;

              /**
               * Only onDestroy sets this flag; it is never cleared.
               */
              boolean destroyed;

              public TopicDetailUIWebHolder(Activity context)
              {
                            super(context);
              }

              @Override
              protected View onCreateView(Activity context, Object... params)
              {
                            schemeHelper = new BtSchemeHelper();

                            FrameLayout rootView = new FrameLayout(getActivity());

                            webView = new ExWebView(getActivity());
                            webView.setFocusable(false);

                            WebSettings settings = webView.getSettings();

                            String userAgent = settings.getUserAgentString();
                            // Appends a bantang token with the app version name to the default
                            // user agent.
                            settings.setUserAgentString(userAgent + " bantang/" + AppInfoUtils.getVersionName());

                            // 设置可以运行JS脚本
                            settings.setJavaScriptEnabled(true);
                            settings.setLoadWithOverviewMode(true);
                            settings.setUseWideViewPort(true);
                            settings.setBuiltInZoomControls(true);
                            settings.setSupportZoom(true);
                            settings.setDisplayZoomControls(false);
                            // Network images stay blocked until onPageFinished in the view client
                            // lifts the block.
                            settings.setBlockNetworkImage(true);

                            //-1 注入cookie
                            CookieHelper.getInstance().enableThirdPartyCookies(webView);
                            User curUser = BtApp.getInstance().getUser();
                            // A cookie is saved through CookieHelper only when the current user is
                            // logged in.
                            if (curUser.isLogin())
                            {
                                          // 普通登陆.
                                          CookieHelper.getInstance().saveCookieByLoginButCookieNone(curUser);
                            }

                            // 去滚动条.
                            webView.setVerticalScrollBarEnabled(false);
                            // tracking.
                            AnalyticsHelper.trackWebView(webView, null);

                            webView.setWebViewClient(new TopicDetailUIWebViewClient(this));

                            // The layout listener is attached to the web view's tree observer and
                            // removes itself once the height condition is met.
                            webView.getViewTreeObserver().addOnGlobalLayoutListener(new TopicDetailUILayoutListener(this));

                            rootView.addView(webView, LayoutParamsUtils.newFrameMatchWrapParams());

                            return rootView;
              }

              public void setListener(TopicDetailUIWebListener __listener)
              {
                            listener = __listener;
              }

              public void loadHtml(String url)
              {
                            // The argument is passed as the HTML data itself, with empty base and
                            // history URLs and UTF-8 encoding.
                            webView.loadDataWithBaseURL("", url, "text/html", "utf-8", "");
              }

              public void loadUrl(String url)
              {
                            webView.loadUrl(url);
              }

              public void setPicLikeState(String picId, boolean like)
              {
                            // Delegates to the scheme helper, passing this web view with the
                            // picture id and like state.
                            schemeHelper.setWebViewNewsPicLikeState(webView, picId, like);
              }

              /**
               * Records one analytics event for a picture like URL or a picture detail URL; null,
               * empty and other URLs are ignored. Like is tested first, so a URL matching both
               * tests counts only as a like.
               */
              void trackPicClick(String url)
              {
                            if (StringUtils.isEmpty((CharSequence)url)) { return; }

                            if (SchemeLauncher.isNewsPicLikeUrl(url))
                            {
                                          StatAgent.onEvent(getActivity(), "CLICK_NEWS_DETAIL_PIC_LIKE");
                            }
                            else if (SchemeLauncher.isNewsPicDetailUrl(url))
                            {
                                          StatAgent.onEvent(getActivity(), "CLICK_NEWS_DETAIL_PIC_DETAIL");
                            }
              }

              /**
               * Sets the content view's height to wrap content, calling setLayoutParams only when
               * the height differs, so a view that already wraps is left untouched.
               */
              final void adjustHeight()
              {
                            ViewGroup.LayoutParams layoutParams = getContentView().getLayoutParams();
                            if (layoutParams.height != LayoutParamsUtils.wrapContent)
                            {
                                          layoutParams.height = LayoutParamsUtils.wrapContent;
                                          getContentView().setLayoutParams(layoutParams);
                            }
              }

              @Override
              public void onDestroy()
              {
                            // The flag is raised before the release, so the view client and the
                            // delayed task skip their work from this point on.
                            destroyed = true;
                            webView.releaseWebView();
              }

              public BtSchemeHelper getSchemeHelper()
              {
                            return schemeHelper;
              }
}
