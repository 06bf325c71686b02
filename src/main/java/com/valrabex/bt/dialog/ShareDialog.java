/*
 * Bottom sheet that shares to Weibo, QQ Zone, QQ friends, WeChat chat or WeChat timeline, or
 * copies a link. The content is either built-in text from string resources (TYPE_DEFAULT) or a
 * caller-supplied title, text, link and image (TYPE_CUSTOM). Callers set the type and content
 * through the setters before a button is tapped. onClick raises the sharing flag, starts the
 * chosen target, logs stats and notifies the DialogListener. The server share record is sent at
 * once for the two WeChat targets, but for Weibo and QQ only when ShareCallback or ShareHandler
 * later reports success while sharing is still set.
 */
package com.valrabex.bt.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.rentalor.http.request.HttpRequest;
import com.rentalor.http.task.HttpTask;
import com.rentalor.share.QqShare;
import com.rentalor.share.WeChatShare;
import com.rentalor.util.ClipboardUtils;
import com.rentalor.util.StringUtils;
import com.rentalor.util.ToastUtils;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.StringRes;
import com.valrabex.bt.StyleRes;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.sns.BtSnsEditActivity;
import com.valrabex.bt.activity.sns.BtSnsOauthActivity;
import com.valrabex.bt.user.UserApi;
import com.valrabex.bt.util.AppConfig;
import com.valrabex.bt.util.FilePathUtil;
import com.valrabex.lib.stat.StatAgent;
import com.valrabex.lib.zsns.activity.WeiboShareActivity;

public class ShareDialog extends BaseDialog implements View.OnClickListener {
    private ShareGuard guard;
    /**
     * These request fields feed submitShareStat, which sends nothing unless requestUrl is
     * non-empty. The setters turn null into an empty string.
     */
    private String requestKey = "";
    private String requestUrl = "";
    private String requestToken = "";
    /**
     * extraEvent and trackTag are extra stat event names, logged on each click only when they are
     * non-empty.
     */
    private String extraEvent = "";
    private String trackTag = "";

    private DialogListener listener;

    /**
     * Content used by TYPE_CUSTOM mode; copyLink also writes shareLink in default mode.
     */
    private String shareTitle = "";
    private String shareContent = "";
    private String shareLink = "";
    private String shareImage = "";
    private String requestExtra = "";
    private String extraData = "";

    public static int TYPE_DEFAULT = 1;
    public static int TYPE_CUSTOM = 2;
    /**
     * Starts at 0, which matches neither constant. In that case the WeChat targets share nothing,
     * and QQ and Weibo receive null content.
     */
    private int shareType;

    public ShareDialog(Activity owner) {
        super(owner, StyleRes.DIALOG_THEME);
        setOwnerActivity(owner);
    }

    private void bindClicks(){
        ((TextView)findViewById(ViewIds.tvShareWeibo)).setOnClickListener(this);
        ((TextView)findViewById(ViewIds.tvShareQzone)).setOnClickListener(this);
        ((TextView)findViewById(ViewIds.tvShareWechatFriends)).setOnClickListener(this);
        ((TextView)findViewById(ViewIds.tvShareWechatCircle)).setOnClickListener(this);
        ((TextView)findViewById(ViewIds.tvShareQq)).setOnClickListener(this);
        ((TextView)findViewById(ViewIds.tvCopyUrl)).setOnClickListener(this);
    }

    /**
     * In default mode the resource link is first stored into shareLink, so the field keeps that
     * value afterwards.
     */
    private void copyLink() {
        if (shareType == TYPE_DEFAULT) {
            shareLink = getContext().getString(StringRes.share_link);
        }
        ClipboardUtils.copyText(shareLink);
        ToastUtils.showMessage("复制成功");
    }

    private void shareToQqZone() {
        String title = null;
        String summary = null;
        String link = null;
        String imgUrl = null;
        // isSafeImg stays true only when the image is the local launcher icon. A caller image or
        // an unknown type sets it to false before it is passed to QqShare.
        boolean isSafeImg = true;
        // Marks the pending QQ share as Zone so that ShareHandler records qq_space on success.
        isQqFriends = false;

        if (shareType == TYPE_DEFAULT) {
            title = getContext().getString(StringRes.share_title);
            summary = getContext().getString(StringRes.share_summary, title);
            link = getContext().getString(StringRes.share_link);
            imgUrl = FilePathUtil.getLauncherIconPath();
        } else if (shareType == TYPE_CUSTOM) {
            title = shareTitle;
            summary = shareContent;
            link = shareLink;
            imgUrl = shareImage;
            // An empty caller image falls back to the launcher icon path.
            if (StringUtils.isEmpty(shareImage)) {
                imgUrl = FilePathUtil.getLauncherIconPath();
            } else {
                isSafeImg = false;
            }
        } else {
            isSafeImg = false;
        }

        QqShare.shareWebToQzone(getOwnerActivity(), AppConfig.qqAppId, title, summary, link, imgUrl, isSafeImg, new QqZoneShareListener(this));
    }

    /**
     * Written by shareToQq and shareToQqZone, and read by ShareHandler when the QQ result arrives.
     */
    boolean isQqFriends = false;

    private void shareToQq() {
        String title = null;
        String summary = null;
        String link = null;
        String imgUrl = null;
        boolean isSafeImg = true;
        // Marks the pending QQ share as friends so that ShareHandler records qq_friends on
        // success.
        isQqFriends = true;
        if (shareType == TYPE_DEFAULT) {
            title = getContext().getString(StringRes.share_title);
            summary = getContext().getString(StringRes.share_summary, title);
            link = getContext().getString(StringRes.share_link);
            imgUrl = FilePathUtil.getLauncherIconPath();
        } else if (shareType == TYPE_CUSTOM) {
            title = shareTitle;
            summary = shareContent;
            imgUrl = shareImage;
            link = shareLink;
            if (StringUtils.isEmpty(shareImage)) {
                imgUrl = FilePathUtil.getLauncherIconPath();
            } else {
                isSafeImg = false;
            }
        } else {
            isSafeImg = false;
        }

        QqShare.shareWebToQQ(getOwnerActivity(), AppConfig.qqAppId, title, summary, link, imgUrl, isSafeImg, new QqFriendsShareListener(this));
    }

    /**
     * Created together with the dialog, so it posts to the looper of the thread that constructed
     * it. Both QQ listeners send their results here.
     */
    Handler handler = new ShareHandler(this);

    private String appendSource(String url){
        if(StringUtils.isEmpty(url)){
            return "";
        }
        if(url.indexOf('?') != -1){
            return url + "&source=weixin";
        }else{
            return url + "?source=weixin";
        }
    }

    /**
     * Builds a single Weibo text with the link inline, since no separate link field is passed.
     * Default mode joins the summary, resource link and suffix, and adds a drawable image
     * reference only when share images are enabled. Custom mode joins the title, a space, the link
     * and the suffix, with shareImage as the image, which may be empty. The result arrives later
     * through ShareCallback.
     */
    public void shareToWeibo() {
        String summary = null;
        String imgUrl = null;
        String appName = getContext().getString(StringRes.share_title);
        if (shareType == TYPE_DEFAULT) {
            summary = getContext().getString(StringRes.share_summary, appName) + getContext().getString(StringRes.share_link) + getContext().getString(StringRes.share_weibo_suffix, appName);
            imgUrl = AppConfig.isShareImageEnabled() ? "resource://" + DrawableIds.share_weibo_image : "";
        } else if (shareType == TYPE_CUSTOM) {
            summary = shareTitle + " " + shareLink + getContext().getString(StringRes.share_weibo_suffix, appName);
            imgUrl = shareImage;
        }

        WeiboShareActivity.launch(getOwnerActivity(), AppConfig.sinaAppId, AppConfig.sinaAppSecret, AppConfig.sinaRedirectUrl, summary, imgUrl, BtSnsOauthActivity.class, BtSnsEditActivity.class, new ShareCallback(this));
    }

    public void setShareType(int type) {
        shareType = type;
    }

    public void setGuard(ShareGuard guard) {
        this.guard = guard;
    }

    public void setListener(DialogListener listener) {
        this.listener = listener;
    }

    public void setRequestKey(String requestKey) {
        this.requestKey = StringUtils.nullToEmpty(requestKey);
    }

    public void setRequestUrl(String requestUrl) {
        this.requestUrl = StringUtils.nullToEmpty(requestUrl);
    }

    public void shareToWechatFriends(){
        if (shareType == TYPE_DEFAULT) {
            String title = getContext().getString(StringRes.share_title);
            String content = getContext().getString(StringRes.share_wechat_url);
            String summary = getContext().getString(StringRes.share_summary, title);
            // Default mode shares the resource WeChat URL with the bundled thumbnail drawable.
            WeChatShare.shareUrlToSession(getContext(), AppConfig.wechatAppId, DrawableIds.share_wechat_thumb, content, title, summary);
        } else if (shareType == TYPE_CUSTOM) {
            String url = appendSource(shareLink);
            String title = shareTitle;
            String content = shareContent;
            // Without a caller image the bundled thumbnail is sent; otherwise the image string is
            // passed instead.
            if(StringUtils.isEmpty(shareImage)){
                WeChatShare.shareUrlToSession(getContext(), AppConfig.wechatAppId, DrawableIds.share_wechat_thumb, url, title, content);
            }else{
                WeChatShare.shareUrlToSession(getContext(), AppConfig.wechatAppId, shareImage, url, title, content);
            }
        }
    }

    public void setRequestToken(String requestToken) {
        this.requestToken = StringUtils.nullToEmpty(requestToken);
    }

    /**
     * With no guard set, the share always runs.
     */
    public void shareToWechatCircle(){
        boolean allow = true;
        if (guard != null) {
            allow = !guard.isAllowed();
        }
        if(allow){
            doShareToWechatCircle();
        }
    }

    public void setExtraEvent(String extraEvent) {
        this.extraEvent = extraEvent;
    }

    /**
     * Same split as shareToWechatFriends but posts to the timeline; the custom link also gets
     * source=weixin.
     */
    public void doShareToWechatCircle() {
        if (shareType == TYPE_DEFAULT) {

            String title = getContext().getString(StringRes.share_wechat_url);
            String desc = getContext().getString(StringRes.share_title);
            String summary = getContext().getString(StringRes.share_summary, desc);
            WeChatShare.shareUrlToTimeline(getContext(), AppConfig.wechatAppId, DrawableIds.share_wechat_thumb, title, summary, summary);
        } else if (shareType == TYPE_CUSTOM) {
            String url = appendSource(shareLink);
            String title = shareTitle;
            String summary = shareContent;
            if (StringUtils.isEmpty(shareImage)) {
                WeChatShare.shareUrlToTimeline(getContext(), AppConfig.wechatAppId, DrawableIds.share_wechat_thumb, url, title, summary);
            } else {
                WeChatShare.shareUrlToTimeline(getContext(), AppConfig.wechatAppId, shareImage, url, title, summary);
            }
        }
    }

    public void setTrackTag(String trackTag) {
        this.trackTag = trackTag;
    }

    public void setShareImage(String shareImage) {
        this.shareImage = StringUtils.nullToEmpty(shareImage);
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

    /**
     * True from a tap until a result is handled. Weibo and QQ callbacks record a share only while
     * it is still true, and each handled result clears it.
     */
    boolean sharing;

    final void resetSharing() {
        sharing = false;
    }

    /**
     * The HttpTask result is not read here, and nothing is sent when requestUrl is empty.
     */
    public void submitShareStat(String shareChannel){
        if(!StringUtils.isEmpty(requestUrl)){
            HttpRequest request = UserApi.addShare(requestKey, requestUrl, requestToken, shareChannel, requestExtra);
            HttpTask task = new HttpTask();
            task.setRequest(request);
            task.execute();
        }
    }

    @Override
    public void onClick(View v) {
        // Set before dispatch so that the later Weibo and QQ callbacks can see it.
        sharing = true;
        String type = "";

        if (v.getId() == ViewIds.tvShareWeibo) {
            shareToWeibo();
            StatAgent.onEvent(getContext(), "clickShareToWeibo", "新浪微博");
            type = "weibo";
        }else if(v.getId() == ViewIds.tvShareQzone) {
            shareToQqZone();
            StatAgent.onEvent(getContext(), "clickShareToQQZone", "QQ空间");
            type = "qq_space";
        } else if(v.getId() == ViewIds.tvShareWechatFriends){
            shareToWechatFriends();
            StatAgent.onEvent(getContext(), "clickShareToWechatFriends", "微信好友");
            // WeChat gives no result callback in this code, so the share is recorded right away
            // and the flag is cleared.
            submitShareStat("weixin_friends");
            type = "weixin_friends";
            resetSharing();
        }else if(v.getId() == ViewIds.tvShareWechatCircle){
            shareToWechatCircle();
            StatAgent.onEvent(getContext(), "clickShareToCircleOfFriends", "微信朋友圈");
            submitShareStat("weixin");
            type = "weixin";
            resetSharing();
        }else if(v.getId() == ViewIds.tvShareQq){
            shareToQq();
            StatAgent.onEvent(getContext(), "clickShareToQQ", "QQ好友");
            type = "qq_friends";
        }else if(v.getId() == ViewIds.tvCopyUrl){
            // Nothing in this branch clears sharing.
            copyLink();
            StatAgent.onEvent(getContext(), "clickCopyURL", "复制链接");
            type = "copy_url";
        }

        // These stat events fire for any tapped view; for an unknown id, type is logged as an
        // empty string.
        if(!StringUtils.isEmpty(extraEvent)){
            StatAgent.onEvent(getContext(), extraEvent);
        }

        if(!StringUtils.isEmpty(trackTag)){
            StatAgent.onEvent(getContext(), trackTag, type);
        }

        // The listener is told once the share has been started, not when it finishes.
        if(listener != null){
            listener.onDialogClick(this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutIds.dialog_share);

        // Anchors the sheet to the bottom edge at full width and content height.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        bindClicks();
    }
}
