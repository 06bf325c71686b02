/*
 * Runs the sign-in share screen as a stack of three lazily created pages in one white FrameLayout:
 * the sign-in image page, the calendar page and the share-options page. Each show call builds its
 * page on first use or raises it to the top, hides it, and then fades it in over 300 ms. The only
 * exception is the first sign-in page, which appears at creation without a fade. While a fade
 * runs, the shared animating flag makes further show calls do nothing. A share click composes or
 * reuses a cached image, launches the WeChat, Weibo or QQ share, and reports the launched channel
 * and the later result to a ShareCallback.
 */
package com.valrabex.bt.signin2;

import android.app.Activity;
import android.os.AsyncTask;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import com.rentalor.animation.AnimatedViewController;
import com.rentalor.animation.OnWidgetViewClickListener;
import com.rentalor.animation.ViewWidget;
import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.http.request.HttpRequest;
import com.rentalor.http.task.HttpTask;
import com.rentalor.share.QqShare;
import com.rentalor.share.WeChatShare;
import com.rentalor.util.LayoutParamsUtils;
import com.rentalor.util.StorageUtils;
import com.rentalor.util.StringUtils;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.StringRes;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.sns.BtSnsEditActivity;
import com.valrabex.bt.activity.sns.BtSnsOauthActivity;
import com.valrabex.bt.bean.SignInDetail;
import com.valrabex.bt.login.WeixinCallbackHub;
import com.valrabex.bt.login.WeixinResponseListener;
import com.valrabex.bt.user.UserApi;
import com.valrabex.bt.util.AppConfig;
import com.valrabex.lib.zsns.activity.WeiboShareActivity;
import com.tencent.mm.sdk.openapi.BaseReq;
import com.tencent.mm.sdk.openapi.BaseResp;

import java.io.File;

/**
 * 分享主页面
 */
public class SignInSharePage extends ViewWidget implements Animation.AnimationListener, OnWidgetViewClickListener,
        WeixinResponseListener {

    private String shareImageUrl;
    private String backgroundUrl;
    private String thumbUrl;
    /**
     * Package-private so that ShareImageTask can pass it when sharing the composed image.
     */
    String shareTitle;

    private int width, height;

    /**
     * Holds every created page at full size; later children draw above earlier ones, so the top
     * page is the last child.
     */
    private FrameLayout container;

    private SignInBackgroundPage signInPage;
    private ShareOptionsPage backgroundPage;
    private SignInCalendarPage calendarPage;

    /**
     * The page shown last; it is null until createView shows the sign-in page.
     */
    private AnimatedViewController currentPage;

    /**
     * Written by FadeAnimationListener. While it is true, isPageCurrent reports every page as
     * current, so all show requests are ignored.
     */
    boolean animating;
    private ShareCallback callback;
    /**
     * 分享用的图片生成task...
     */
    AsyncTask imageTask;

    public SignInSharePage(Activity activity, int width, int height, String shareImageUrl, String backgroundUrl, String thumbUrl,
                           String shareTitle) {
        super(activity, width, height, shareImageUrl, backgroundUrl, thumbUrl, shareTitle);
    }

    @Override
    protected View createView(Activity activity, Object... params) {
        // These fields are filled here, not in the constructor, and must be set before
        // ensureSignInPage uses width, height and shareImageUrl. params follow the order of the
        // constructor's super arguments.
        width = (Integer) params[0];
        height = (Integer) params[1];
        shareImageUrl = StringUtils.filterNull((String) params[2]);
        backgroundUrl = StringUtils.filterNull((String) params[3]);
        thumbUrl = StringUtils.filterNull((String) params[4]);
        shareTitle = StringUtils.filterNull((String) params[5]);

        container = new FrameLayout(activity);
        container.setBackgroundColor(-1);

        ensureSignInPage();
        displaySignInPage(false);
        return container;
    }

    /**
     * Every page gets the fade-in and fade-out animations and the animating-flag listener before
     * its view is added to fill the container.
     */
    private void addPageView(AnimatedViewController page) {
        page.setShowAnimationListener(new FadeAnimationListener(this));
        page.setShowAnimation(createFadeInAnimation());
        page.setHideAnimation(createFadeOutAnimation());
        container.addView(page.getTargetView(), LayoutParamsUtils.newFrameGravityParams(LayoutParamsUtils.MATCH_PARENT,
                LayoutParamsUtils.MATCH_PARENT, Gravity.CENTER));
    }

    /**
     * Both update methods need showCalendarPage to have run, because calendarPage is null until
     * then.
     */
    public void updateCalendar(SignInDetail signInDetail) {
        calendarPage.showSignInDays(signInDetail);
    }

    public void updateRepairState(SignInDetail signInDetail) {
        calendarPage.showRepairState(signInDetail);
    }

    /**
     * The clicked button's id picks the channel; an id that matches none of the three buttons
     * shares nothing and notifies nothing. The channel callback fires as soon as the share is
     * launched, before any result arrives.
     */
    void shareByChannel(int channelViewId, String imgPath, String shareTitle) {
        if (channelViewId == ViewIds.shareWeixinButton) {
            shareToWeixin(imgPath);
            notifyShareChannel("weixin");
        } else if (channelViewId == ViewIds.shareWeiboButton) {
            shareToWeibo(imgPath, shareTitle);
            notifyShareChannel("weibo");
        } else if (channelViewId == ViewIds.shareQqSpaceButton) {
            shareToQq(imgPath, shareTitle);
            notifyShareChannel("qq_space");
        }
    }

    private void shareToWeibo(String imgPath, String shareTitle) {
        WeiboShareActivity.share(getActivity(), AppConfig.SINA_APP_ID, AppConfig.SINA_APP_SECRET, AppConfig.SINA_REDIRECT_URL, shareTitle, imgPath,
                BtSnsOauthActivity.class, BtSnsEditActivity.class, new WeiboShareCallback(this));
    }

    private void shareToQq(String imgPath, String shareTitle) {
        QqShare.shareAppToQQ(getActivity(), AppConfig.QQ_APP_ID, getActivity().getResources().getString(
                StringRes.qqShareTitle), imgPath, shareTitle, new QqShareListener(this));
    }

    private void shareToWeixin(String imgPath) {
        // The listener is registered before the share starts, so the WeChat response can reach
        // onResp.
        WeixinCallbackHub.getInstance().addListener(this);
        WeChatShare.shareImageToTimeline(getActivity(), AppConfig.WECHAT_APP_ID, imgPath);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only a non-null response with errCode 0 counts as success; a null response is reported
        // as a failure.
        if (resp != null && resp.errCode == 0) {
            notifyShareResult("weixin", true);
        } else {
            notifyShareResult("weixin", false);
        }
    }

    @Override
    public void onWidgetViewClick(View widgetView) {
        dispatchWidgetClick(widgetView);
    }

    void shareImage(View widgetView) {
        // The cache file name comes from buildImageKey over the share image and thumbnail URLs, so
        // the same pair of URLs reuses an image composed earlier.
        File target = new File(StorageUtils.getCacheDir(), buildImageKey(shareImageUrl, thumbUrl));
        if (target.exists()) {
            // 直接分享
            shareByChannel(widgetView.getId(), target.getAbsolutePath(), shareTitle);
        } else {
            // While a composition is running, further clicks are ignored, so the first click's
            // channel is the one used. ShareImageTask clears imageTask when it finishes.
            if (imageTask == null) {
                File srcFile = AsyncImageView.getCachedFile(shareImageUrl);
                File thumbFile = AsyncImageView.getCachedFile(thumbUrl);
                imageTask = new ShareImageTask(this, widgetView).execute(target, srcFile, thumbFile, DrawableIds.shareImageOverlay);
            }
        }
    }

    private Animation createFadeInAnimation() {
        AlphaAnimation fadeInAnimation = new AlphaAnimation(0, 1);
        fadeInAnimation.setDuration(300);
        return fadeInAnimation;
    }

    private Animation createFadeOutAnimation() {
        AlphaAnimation fadeOutAnimation = new AlphaAnimation(1, 0);
        fadeOutAnimation.setDuration(300);
        return fadeOutAnimation;
    }

    /**
     * Does nothing if the calendar is already current or a fade is running. Otherwise the page is
     * created or raised, hidden, and faded in.
     */
    public void showCalendarPage() {
        if (!isPageCurrent(calendarPage)) {
            ensureCalendarPage();
            setPageVisible(calendarPage, true);
            currentPage = calendarPage;
        }
    }

    public void showBackgroundPage() {
        if (!isPageCurrent(backgroundPage)) {
            ensureBackgroundPage();
            setPageVisible(backgroundPage, true);
            currentPage = backgroundPage;
        }
    }

    public void showSignInPage() {
        displaySignInPage(true);
    }

    private boolean isPageCurrent(AnimatedViewController targetPage) {
        // && binds tighter than ||, so this reads as (targetPage is non-null and current) or
        // animating. A null targetPage with no fade running gives false, which lets the page be
        // created.
        return targetPage != null && currentPage == targetPage || animating;
    }

    private void displaySignInPage(boolean animation) {
        if (!isPageCurrent(signInPage)) {
            ensureSignInPage();
            setPageVisible(signInPage, animation);
            currentPage = signInPage;
        }
    }

    /**
     * Creates and adds the page on first use, or else moves it above the others. Hiding it in both
     * cases means the following show or fade starts from a hidden page.
     */
    private void ensureSignInPage() {
        if (signInPage == null) {
            signInPage = new SignInBackgroundPage(getActivity(), shareImageUrl, width, height);
            addPageView(signInPage);
        } else {
            // 保持在最前面
            bringPageToFront(signInPage);
        }
        signInPage.hide();
    }

    private void ensureBackgroundPage() {
        if (backgroundPage == null) {
            backgroundPage = new ShareOptionsPage(getActivity(), backgroundUrl, width, height);
            backgroundPage.setWidgetClickListener(new ShareClickListener(this));
            addPageView(backgroundPage);
        } else {
            // 保持在最前面
            bringPageToFront(backgroundPage);
        }
        backgroundPage.hide();
    }

    private void ensureCalendarPage() {
        if (calendarPage == null) {
            calendarPage = new SignInCalendarPage(getActivity(), width, height);
            calendarPage.setWidgetClickListener(this);
            addPageView(calendarPage);
        } else {
            // 保持在最前面
            bringPageToFront(calendarPage);
        }
        calendarPage.hide();
    }

    /**
     * FrameLayout draws its last child on top, so the view is removed and re-added with its own
     * layout params unless it is already last. Returns true when it was moved.
     */
    private boolean bringPageToFront(AnimatedViewController page) {
        boolean addFlag;
        if (container.getChildAt(container.getChildCount() - 1) != page.getTargetView()) {
            container.removeView(page.getTargetView());
            container.addView(page.getTargetView(), page.getTargetView().getLayoutParams());
            addFlag = true;
        } else {
            addFlag = false;
        }
        return addFlag;
    }

    /**
     * With animation true, the page's show animation runs, and that animation drives the animating
     * flag; with false, the page is shown at once.
     */
    private void setPageVisible(AnimatedViewController pageView, boolean animation) {
        if (pageView != null) {
            if (animation) {
                pageView.startShowAnimation();
            } else {
                pageView.show();
            }
        }
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public boolean isSignInPageShown() {
        return currentPage != null && currentPage == signInPage;
    }

    public boolean isBackgroundPageShown() {
        return currentPage == backgroundPage;
    }

    public void setCallback(ShareCallback callback) {
        this.callback = callback;
    }

    /**
     * Both notify methods do nothing until setCallback supplies a callback.
     */
    private void notifyShareChannel(String channel) {
        if (callback != null) {
            callback.onShareChannel(channel);
        }
    }

    void notifyShareResult(String channel, boolean result) {
        if (callback != null) {
            callback.onShareResult(channel, result);
        }
    }

    /**
     * Concatenates the decimal hashCodes of both null-filtered strings. A hash can be negative,
     * so, for example, hashes 12 and -34 give the key "12-34".
     */
    private String buildImageKey(String pageImageUrl, String shareImageUrl) {
        return String.valueOf(StringUtils.filterNull(pageImageUrl).hashCode())
                + String.valueOf(StringUtils.filterNull(shareImageUrl).hashCode());
    }

    /**
     * QqShareListener and WeiboShareCallback call this after a successful share. It starts an HTTP
     * request recording the share on the given channel, and its response is not handled here.
     */
    void reportShare(String channel) {
        HttpRequest request = UserApi.addShare("7", "", "", channel, "");
        HttpTask task = new HttpTask();
        task.setRequest(request);
        task.start();
    }
}
