/*
 * Shows the topic article in a bare web view that is itself the widget's content view. The view is
 * set up with JavaScript, a wide viewport, hidden zoom controls, an extended user agent and the
 * logged-in user's cookie. setArticleContent and loadHtml push an HTML string in.
 * TopicDetailWebViewClient handles link clicks and, when a page finishes, unblocks images and
 * schedules the WebLoadListener callback. onDestroy marks the holder destroyed before releasing
 * the web view, and the client and the delayed runnable check that flag.
 */
package com.valrabex.bt.fragment.topic.detail;

import android.app.Activity;
import android.view.View;
import android.webkit.WebSettings;

import com.rentalor.util.AppInfoUtils;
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

public class TopicDetailWebHolder extends ExViewWidget implements AppConstants, ActivityLaunchSchemeType
{
    // view.

    ExWebView webView;
    /**
     * The view client also uses this helper to resolve app scheme URLs.
     */
    BtSchemeHelper schemeHelper;
    WebLoadListener listener;
    /**
     * Only onDestroy sets this flag; it is never cleared.
     */
    boolean destroyed;


    public TopicDetailWebHolder(Activity context)
    {
        super(context);
    }

    @Override
    protected View onCreateView(Activity context, Object... params)
    {
        schemeHelper = new BtSchemeHelper();

        webView = new ExWebView(getActivity());
        webView.setFocusable(false);

        WebSettings settings = webView.getSettings();

        String userAgent = settings.getUserAgentString();
        // Appends a bantang token with the app version name to the default user agent.
        settings.setUserAgentString(userAgent + " bantang/" + AppInfoUtils.getVersionName());

        // 设置可以运行JS脚本
        settings.setJavaScriptEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setBuiltInZoomControls(true);
        settings.setSupportZoom(true);
        settings.setDisplayZoomControls(false);
        // Network images stay blocked until TopicDetailWebViewClient.onPageFinished lifts the
        // block.
        settings.setBlockNetworkImage(true);

        //-1 注入cookie
        CookieHelper.getInstance().enableThirdPartyCookies(webView);
        User curUser = BtApp.getInstance().getUser();
        // A cookie is saved through CookieHelper only when the current user is logged in.
        if (curUser.isLogin())
        {
            // 普通登陆.
            CookieHelper.getInstance().saveCookieByLoginButCookieNone(curUser);
        }

        // 去滚动条.
        webView.setVerticalScrollBarEnabled(false);
        // tracking.
        AnalyticsHelper.trackWebView(webView, null);

        webView.setWebViewClient(new TopicDetailWebViewClient(this));

        // Unlike the UI variant, no wrapper layout or layout listener is added; the web view
        // itself is returned.
        return webView;
    }

    public void setListener(WebLoadListener __listener)
    {
        listener = __listener;
    }

    public void loadHtml(String url)
    {
        // The argument is passed as the HTML data itself, with empty base and history URLs and
        // UTF-8 encoding.
        webView.loadDataWithBaseURL("", url, "text/html", "utf-8", "");
    }

    public void setPicLikeState(String picId, boolean like)
    {
        schemeHelper.setWebViewNewsPicLikeState(webView, picId, like);
    }

    void trackPicClick(String url)
    {
        // Null and empty URLs are ignored. Like is tested before detail, so a URL matching both
        // counts only as a like.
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

    @Override
    public void onDestroy()
    {
        // The flag is raised before the release, so callbacks arriving afterward skip their work.
        destroyed = true;
        webView.releaseWebView();
    }

    public BtSchemeHelper getSchemeHelper()
    {
        return schemeHelper;
    }
    public void setArticleContent(String html)
    {
        loadHtml(html);
    }

}
