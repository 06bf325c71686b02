/*
 * Bottom share sheet that posts either the app or a product, chosen by shareType, to Weibo, QQ
 * Zone, QQ friends, WeChat friends or WeChat Moments; it can also copy the link or open a report
 * screen. Callers fill the type and text fields through the setters, and each tap builds the
 * platform's arguments from those fields at that moment. Share stats go through sendShareStat: for
 * WeChat product shares right after the share call, and for Weibo and ShareHandler2 on success,
 * where isQq tells QQ friends from QQ Zone.
 */
package com.valrabex.bt.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.TextView;

import com.rentalor.http.request.HttpRequest;
import com.rentalor.http.task.HttpTask;
import com.rentalor.share.QqShare;
import com.rentalor.share.WeChatShare;
import com.rentalor.util.ClipboardUtils;
import com.rentalor.util.StringUtils;
import com.rentalor.util.ToastUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.StringRes;
import com.valrabex.bt.StyleRes;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.setting.ReportAct;
import com.valrabex.bt.activity.sns.BtSnsEditActivity;
import com.valrabex.bt.activity.sns.BtSnsOauthActivity;
import com.valrabex.bt.user.UserApi;
import com.valrabex.bt.util.AppConfig;
import com.valrabex.bt.util.FilePathUtil;
import com.valrabex.lib.stat.StatAgent;
import com.valrabex.lib.zsns.activity.WeiboShareActivity;

public class ShareDialog3 extends BaseDialog implements View.OnClickListener {

    /**
     * Values for shareType. With any other value, including the default 0, the Weibo and QQ
     * methods pass null text and the WeChat methods do nothing.
     */
    public static int TYPE_APP = 1;
    public static int TYPE_PRODUCT = 2;

    private int shareType;
    /**
     * appName, shareUrl and imageUrl reach only the stat request; shareUrl also decides whether a
     * stat is sent at all and is handed to the report screen.
     */
    private String appName = "";
    private String shareUrl = "";
    private String imageUrl = "";

    /**
     * These four build the shared content itself, and each is set through a setter that passes it
     * through StringUtils.nullToEmpty.
     */
    private String shareTitle = "";
    private String shareContent = "";
    private String shareLink = "";
    private String picUrl = "";

    private Activity activity;
    private DialogListener listener;

    /**
     * Set by the QQ Zone and QQ share methods just before each share, so ShareHandler2 can
     * attribute a success message; it only reflects the most recent of those taps.
     */
    boolean isQq = false;

    /**
     * Built with the no-argument Handler constructor, so it binds to the Looper of the thread that
     * constructs the dialog; that thread must have one, normally the main thread.
     */
    Handler shareHandler = new ShareHandler2(this);

    /**
     * The Activity is kept because the Weibo, QQ and report calls are given the Activity itself.
     */
    public ShareDialog3(Activity activity) {
        super(activity, StyleRes.bottom_dialog);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.dialog_share);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Needs the content view set first, since bindClicks looks up each button in that layout.
        bindClicks();
    }

    private void bindClicks() {
        ((TextView) findViewById(ViewIds.tv_share_weibo)).setOnClickListener(this);
        ((TextView) findViewById(ViewIds.tv_share_qzone)).setOnClickListener(this);
        ((TextView) findViewById(ViewIds.tv_share_wechat_friends)).setOnClickListener(this);
        ((TextView) findViewById(ViewIds.tv_share_wechat_moments)).setOnClickListener(this);
        ((TextView) findViewById(ViewIds.tv_share_qq)).setOnClickListener(this);
        ((TextView) findViewById(ViewIds.tv_copy_link)).setOnClickListener(this);
        ((TextView) findViewById(ViewIds.tv_report)).setOnClickListener(this);
    }

    private void shareToWeibo() {

        String text = null;
        String image = null;

        if (shareType == TYPE_APP) {
            // This local shadows the appName field, which holds a stat parameter rather than a
            // display name.
            String appName = getContext().getString(StringRes.app_name);
            text = getContext().getString(StringRes.share_app_text, appName) + getContext().getString(StringRes.share_app_suffix, appName);

            if (AppConfig.getFeatureFour()) {
                image = "resource://" + DrawableIds.share_app_image;
            } else {
                image = "";
            }

        } else if (shareType == TYPE_PRODUCT) {
            // For a product with title T and link L, the text is "T L" followed by the formatted
            // suffix; picUrl is used as it is.
            text = shareTitle + " " + shareLink + getContext().getString(StringRes.share_product_suffix, getContext().getString(StringRes.app_name));
            image = picUrl;

        }

        // ShareListener receives the result and sends the "weibo" stat on success.
        WeiboShareActivity.startShare(activity, AppConfig.sinaAppId, AppConfig.sinaAppSecret, AppConfig.sinaRedirectUrl, text, image, BtSnsOauthActivity.class, BtSnsEditActivity.class, new ShareListener(this));
    }

    private void shareToQqZone() {
        String mTitle = null;
        String mSummary = null;
        String mTargetUrl = null;
        String mImageUrl = null;
        boolean isApp = false;
        // Cleared before the call so a later success through ShareHandler2 is counted as QQ Zone.
        isQq = false;
        if (shareType == TYPE_APP) {
            mTitle = getContext().getString(StringRes.app_name);

            mSummary = getContext().getString(StringRes.share_app_text, mTitle);
            mTargetUrl = shareLink;
            // The app share uses the launcher icon file path as its image.
            mImageUrl = FilePathUtil.getLauncherIconPath();

            isApp = true;

        } else if (shareType == TYPE_PRODUCT) {
            // A product with an empty title falls back to the app name; the QQ friends method
            // below does the same.
            mTitle = StringUtils.isEmpty(shareTitle) ? getContext().getString(StringRes.app_name) : shareTitle;
            mSummary = shareContent;
            mTargetUrl = shareLink;
            mImageUrl = picUrl;

            isApp = false;
        }

        QqShare.shareToQzone(activity, AppConfig.qqAppId, mTitle, mSummary, mTargetUrl, mImageUrl, isApp, new QzoneShareListener(this));

    }

    private void shareToQq() {
        String mTitle = null;
        String mSummary = null;
        String mTargetUrl = null;
        String mImageUrl = null;
        boolean isApp = false;
        // Set before the call so a later success through ShareHandler2 is counted as QQ friends.
        isQq = true;
        if (shareType == TYPE_APP) {
            mTitle = getContext().getString(StringRes.app_name);

            mSummary = getContext().getString(StringRes.share_app_text, mTitle);
            mTargetUrl = shareLink;
            mImageUrl = FilePathUtil.getLauncherIconPath();

            isApp = true;

        } else if (shareType == TYPE_PRODUCT) {
            mTitle = StringUtils.isEmpty(shareTitle) ? getContext().getString(StringRes.app_name) : shareTitle;
            mSummary = shareContent;
            mTargetUrl = shareLink;
            mImageUrl = picUrl;

            isApp = false;
        }

        QqShare.shareToQq(activity, AppConfig.qqAppId, mTitle, mSummary, mTargetUrl, mImageUrl, isApp, new QqShareListener(this));
    }

    private void shareToWechat() {

        if (shareType == TYPE_APP) {
            String appName = getContext().getString(StringRes.app_name);
            String mLinkUrl = shareLink;
            String mTitle = appName;
            String mSummary = getContext().getString(StringRes.share_app_text, appName);
            // The app share sends the bundled thumbnail and no stat.
            WeChatShare.shareToFriends(getContext(), AppConfig.wechatAppId, DrawableIds.share_wechat_thumb, mLinkUrl, mTitle, mSummary);
        } else if (shareType == TYPE_PRODUCT) {
            // Product links get the WeChat source marker; see appendSource.
            String mLinkUrl = appendSource(shareLink);
            String mTitle = shareTitle;
            String mSummary = shareContent;
            // Without a picture URL, the bundled thumbnail drawable is sent instead.
            if (StringUtils.isEmpty(picUrl)) {
                WeChatShare.shareToFriends(getContext(), AppConfig.wechatAppId, DrawableIds.share_wechat_thumb, mLinkUrl, mTitle, mSummary);
            } else {
                WeChatShare.shareToFriends(getContext(), AppConfig.wechatAppId, picUrl, mLinkUrl, mTitle, mSummary);
            }
            // Sent right after the share call, without waiting for a reported success.
            sendShareStat("weixin_friends");
        }
    }

    private void shareToCircleOfFriends() {

        if (shareType == TYPE_APP) {
            String mLinkUrl = shareLink;
            String appName = getContext().getString(StringRes.app_name);
            String mTitle = getContext().getString(StringRes.share_app_text, appName);
            // For Moments, the app share message serves as both title and summary.
            WeChatShare.shareToTimeline(getContext(), AppConfig.wechatAppId, DrawableIds.share_wechat_thumb, mLinkUrl, mTitle, mTitle);
        } else if (shareType == TYPE_PRODUCT) {
            String mLinkUrl = appendSource(shareLink);
            String mTitle = shareTitle;
            String mSummary = shareContent;
            // Unlike the friends share, an empty picUrl is passed on unchanged.
            WeChatShare.shareToTimeline(getContext(), AppConfig.wechatAppId, picUrl, mLinkUrl, mTitle, mSummary);
            sendShareStat("weixin");
        }
    }

    /**
     * 微信分享的时候 追加source的链接 用于区分微信分享和其他
     */
    private String appendSource(String url) {
        // Examples: "/p" becomes "/p?source=weixin", "/p?id=1" becomes "/p?id=1&source=weixin",
        // and an empty link stays empty.
        return StringUtils.isEmpty(url) ? "" : (url.indexOf('?') == -1 ? url + "?source=weixin" : url + "&source=weixin");
    }

    private void copyLink() {
        // Copies the raw link, without the WeChat source marker.
        ClipboardUtils.copy(shareLink);
        ToastUtils.showMessage("复制成功");
    }

    /**
     * Read at tap time, so it can change while the dialog is open; the share methods act only on
     * TYPE_APP or TYPE_PRODUCT.
     */
    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = StringUtils.nullToEmpty(picUrl);
    }

    /**
     * 分享接口的参数
     */
    public void setAppName(String appName) {
        this.appName = StringUtils.nullToEmpty(appName);
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = StringUtils.nullToEmpty(shareUrl);
    }

    /**
     * 分享接口的参数
     */
    public void setImageUrl(String imageUrl) {
        this.imageUrl = StringUtils.nullToEmpty(imageUrl);
    }

    /** The post screens' names of the three share-stat parameters above. */
    public void setTargetType(String targetType) {
        // Stored in appName, which only reaches the addShare request.
        setAppName(targetType);
    }

    public void setTargetId(String targetId) {
        // Stored in shareUrl, which also decides whether any stat is sent and is the id given to
        // the report screen.
        setShareUrl(targetId);
    }

    public void setTraceId(String traceId) {
        // Stored in imageUrl, which is read only by sendShareStat.
        setImageUrl(traceId);
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = StringUtils.nullToEmpty(shareTitle);
    }

    public void setShareContent(String shareContent) {
        this.shareContent = StringUtils.nullToEmpty(shareContent);
    }

    public void setShareLink(String shareLink) {
        this.shareLink = StringUtils.nullToEmpty(shareLink);
    }

    public void sendShareStat(String sharePlatform) {
        // With no target id set, no request is made; an app share without a setTargetId call
        // therefore never records a stat.
        if (StringUtils.isEmpty(shareUrl)) {
            return;
        }

        // The request carries the three stat parameters, the platform tag and the share link
        // without the source marker.
        HttpRequest request = UserApi.addShare(appName, shareUrl, imageUrl, sharePlatform, shareLink);

        HttpTask addShareStatTask = new HttpTask();
        addShareStatTask.setRequest(request);
        // The task is started and its result is not examined here.
        addShareStatTask.execute();
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Each branch runs its action first and then logs a click event with a fixed id and label.
        if (v.getId() == ViewIds.tv_share_weibo) {
            shareToWeibo();
            StatAgent.onEvent(getContext(), "clickShareToWeibo", "新浪微博");
        } else if (v.getId() == ViewIds.tv_share_qzone) {
            shareToQqZone();
            StatAgent.onEvent(getContext(), "clickShareToQQZone", "QQ空间");
        } else if (v.getId() == ViewIds.tv_share_wechat_friends) {
            shareToWechat();
            StatAgent.onEvent(getContext(), "clickShareToWechatFriends", "微信好友");
        } else if (v.getId() == ViewIds.tv_share_wechat_moments) {
            shareToCircleOfFriends();
            StatAgent.onEvent(getContext(), "clickShareToCircleOfFriends", "微信朋友圈");
        } else if (v.getId() == ViewIds.tv_share_qq) {
            shareToQq();
            StatAgent.onEvent(getContext(), "clickShareToQQ", "QQ好友");
        } else if (v.getId() == ViewIds.tv_copy_link) {
            copyLink();
            StatAgent.onEvent(getContext(), "clickCopyURL", "复制链接");
        } else if (v.getId() == ViewIds.tv_report) {
            // Opens the report screen for the current target id.
            ReportAct.startReportForType(activity, shareUrl, 4);
            StatAgent.onEvent(getContext(), "clickCopyURL", "举报");
        }
        if (listener != null) {
            listener.onDialogClick(this);
        }
    }

}
