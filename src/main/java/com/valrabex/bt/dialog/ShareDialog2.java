/*
 * Bottom sheet that lists share channels from a ShareDynamicInfo. It shares the same title,
 * content, link and picture to WeChat friends, the WeChat timeline, Weibo, QQ friends or Qzone.
 * setShareInfo must come before the dialog is created, since the channel list is built only once,
 * in onCreate. A channel tap first offers the type to the ShareClickListener and falls back to the
 * built-in share when that returns false. It then logs a trace event and dismisses. Every link
 * gets a source parameter naming the channel, and that same link goes into the server share
 * report.
 */
package com.valrabex.bt.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ListView;

import com.rentalor.adapter.ItemClickListener;
import com.rentalor.http.request.HttpRequest;
import com.rentalor.http.task.HttpTask;
import com.rentalor.share.QqShare;
import com.rentalor.share.WeChatShare;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.ImageUtil;
import com.rentalor.util.StringUtils;
import com.rentalor.util.ToastUtils;
import com.valrabex.bt.activity.sns.BtSnsEditActivity;
import com.valrabex.bt.activity.sns.BtSnsOauthActivity;
import com.valrabex.bt.adapter.share.ShareChannelAdapter;
import com.valrabex.bt.bean.share.ShareChannelInfo;
import com.valrabex.bt.bean.share.ShareDynamicInfo;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.StringRes;
import com.valrabex.bt.StyleRes;
import com.valrabex.bt.core.AppConstants;
import com.valrabex.bt.user.UserApi;
import com.valrabex.bt.util.AppConfig;
import com.valrabex.bt.util.FilePathUtil;
import com.valrabex.lib.trace.BtTraceUtil;
import com.valrabex.lib.zsns.activity.WeiboShareHelper;

public class ShareDialog2 extends BaseDialog implements ItemClickListener, AppConstants
{
    /**
     * Kept because the QQ and Weibo helpers are passed the Activity itself.
     */
    private Activity activity;
    private ShareDynamicInfo shareInfo;
    private ShareChannelAdapter adapter;
    private ShareClickListener shareClickListener;

    /* 分享上报参数 */
    private String bizType = "";
    /**
     * While bizId is empty, sendShareReport sends nothing.
     */
    private String bizId = "";
    private String bizExtra = "";

    public ShareDialog2(Activity ac)
    {
        super(ac, StyleRes.shareDialog);
        activity = ac;
    }

    /**
     * Does nothing without share info. Otherwise it opens WeChat, sends the report right away
     * without waiting for a result, and shows a toast that sharing is opening.
     */
    public void shareToWeixinFriends()
    {
        if (shareInfo != null)
        {
            String title = shareInfo.getTitle();
            String content = shareInfo.getContent();
            String linkUrl = appendSourceParam(shareInfo.getLinkUrl(), "weixin_friends");
            String picUrl = shareInfo.getPicUrl();
            // Image mode sends the picture with a thumbnail decoded from picUrl at 120 by 120 and
            // passed through ImageUtil.compress with 100. Otherwise WeChat gets a web card
            // carrying the link.
            if (shareInfo.isWeixinFriendImage())
            {
                WeChatShare.shareImageToFriend(getContext(), AppConfig.wechatAppId, title, content, picUrl, ImageUtil.compress(ImageUtil.decodeBitmap(picUrl, 120, 120), 100));
            } else
            {
                WeChatShare.shareWebToFriend(getContext(), AppConfig.wechatAppId, picUrl, linkUrl, title, content);
            }

            sendShareReport("weixin_friends", linkUrl);
            ToastUtils.showResId(StringRes.shareOpening);
        }
    }

    public void shareToWeixinCircle()
    {
        if (shareInfo != null)
        {
            String title = shareInfo.getTitle();
            String content = shareInfo.getContent();
            String linkUrl = appendSourceParam(shareInfo.getLinkUrl(), "weixin");
            String picUrl = shareInfo.getPicUrl();
            // Big-image mode shares only the picture, but the report still carries linkUrl.
            if (shareInfo.isWeixinQuanBigImage())
            {
                WeChatShare.shareImageToTimeline(getContext(), AppConfig.wechatAppId, picUrl);
            } else
            {
                WeChatShare.shareWebToTimeline(getContext(), AppConfig.wechatAppId, picUrl, linkUrl, title, content);
            }
            sendShareReport("weixin", linkUrl);
            ToastUtils.showResId(StringRes.shareOpening);
        }
    }

    /**
     * Weibo gets one text made of content, link and suffix. WeiboShareListener sends the report,
     * and only on success.
     */
    public void shareToWeibo()
    {
        if (shareInfo != null)
        {
            String linkUrl = appendSourceParam(shareInfo.getLinkUrl(), "weibo");
            String content = buildShareText(shareInfo.getContent(), linkUrl);
            String picUrl = shareInfo.getPicUrl();
            WeiboShareHelper.share(activity, AppConfig.sinaAppKey, AppConfig.sinaAppSecret, AppConfig.sinaRedirectUrl, content, picUrl, BtSnsOauthActivity.class, BtSnsEditActivity.class, new WeiboShareListener(this, linkUrl));
        }
    }

    public void shareToQq()
    {
        if (shareInfo != null)
        {
            String title = shareInfo.getTitle();
            String content = shareInfo.getContent();
            String linkUrl = appendSourceParam(shareInfo.getLinkUrl(), "qq_friends");
            String picUrl = shareInfo.getPicUrl();
            boolean picLocalUrl = false;
            // With no picture URL, the launcher icon file is shared instead and flagged as a local
            // path.
            if (StringUtils.isEmpty(picUrl))
            {
                picUrl = FilePathUtil.getLauncherIconPath();
                picLocalUrl = true;
            }
            // QqFriendsShareListener2 sends the qq_friends report, and only on completion.
            QqShare.shareToQq(activity, AppConfig.qqAppId, title, content, linkUrl, picUrl, picLocalUrl, new QqFriendsShareListener2(this, linkUrl));
        }
    }

    public void shareToQqZone()
    {
        if (shareInfo != null)
        {
            String title = shareInfo.getTitle();
            String content = shareInfo.getContent();
            String linkUrl = appendSourceParam(shareInfo.getLinkUrl(), "qq_space");
            String picUrl = shareInfo.getPicUrl();
            boolean picLocalUrl = false;
            if (StringUtils.isEmpty(picUrl))
            {
                // As for QQ friends, an empty picture URL falls back to the local launcher icon.
                picUrl = FilePathUtil.getLauncherIconPath();
                picLocalUrl = true;
            }
            QqShare.shareToQzone(activity, AppConfig.qqAppId, title, content, linkUrl, picUrl, picLocalUrl, new QqZoneShareListener2(this, linkUrl));
        }
    }

    /**
     * Starts an HTTP task built by UserApi.addShare from the biz fields, the channel type and the
     * link. The result is not read here.
     */
    void sendShareReport(String type, String url)
    {
        if (!StringUtils.isEmpty(bizId))
        {
            HttpRequest request = UserApi.addShare(bizType, bizId, bizExtra, type, url);
            HttpTask task = new HttpTask();
            task.setRequest(request);
            task.start();
        }
    }

    /**
     * Adds the channel as a source query parameter. With weibo, "/p" becomes "/p?source=weibo" and
     * "/p?id=3" becomes "/p?id=3&source=weibo"; an empty link stays empty.
     */
    private String appendSourceParam(String url, String param)
    {
        if (StringUtils.isEmpty(url))
        {
            return "";
        } else if (url.indexOf('?') == -1)
        {
            return url + "?source=" + param;
        }

        return url + "&source=" + param;
    }

    private String buildShareText(String content, String linkUrl)
    {
        // Null parts become empty. Content "Hi" and link "/p?source=weibo" give "Hi
        // /p?source=weibo", followed by the shareTextSuffix string formatted with the app name.
        return StringUtils.nullToEmpty(content) + " " + StringUtils.nullToEmpty(linkUrl) + getContext().getString(StringRes.shareTextSuffix, getContext().getString(StringRes.appName));
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.shareDialog);
        // The window sits at the bottom, full width, with its height fitted to the content.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        initChannelList();
    }

    private void initChannelList()
    {
        // Without share info, the adapter is given null channels.
        adapter = new ShareChannelAdapter(shareInfo == null ? null : shareInfo.getChannels());
        adapter.setOnItemClickListener(this);
        ListView lsv = (ListView) findViewById(ViewIds.shareChannelList);
        lsv.setDividerHeight(DeviceUtil.dip2px(20.0F));
        lsv.setAdapter(adapter);
    }

    @Override
    public void onItemClick(int position, View v)
    {
        ShareChannelInfo channelInfo = adapter.getItem(position);
        // A position with no channel info only closes the dialog.
        if (channelInfo == null)
        {
            dismiss();
        } else
        {
            // Types are matched exactly. An unknown type shares nothing, logs nothing and only
            // dismisses.
            if ("qq_friends".equals(channelInfo.getType()))
            {
                if (!dispatchShareClick(channelInfo.getType()))
                {
                    shareToQq();
                }
                BtTraceUtil.log(getContext(), "clickShareToQQ", channelInfo.getName());
            } else if ("qq_space".equals(channelInfo.getType()))
            {
                if (!dispatchShareClick(channelInfo.getType()))
                {
                    shareToQqZone();
                }
                BtTraceUtil.log(getContext(), "clickShareToQQZone", channelInfo.getName());
            } else if ("weixin_friends".equals(channelInfo.getType()))
            {
                if (!dispatchShareClick(channelInfo.getType()))
                {
                    shareToWeixinFriends();
                }
                BtTraceUtil.log(getContext(), "clickShareToWechatFriends", channelInfo.getName());
            } else if ("weixin".equals(channelInfo.getType()))
            {
                if (!dispatchShareClick(channelInfo.getType()))
                {
                    shareToWeixinCircle();
                }
                BtTraceUtil.log(getContext(), "clickShareToCircleOfFriends", channelInfo.getName());
            } else if ("weibo".equals(channelInfo.getType()))
            {
                if (!dispatchShareClick(channelInfo.getType()))
                {
                    shareToWeibo();
                }
                BtTraceUtil.log(getContext(), "clickShareToWeibo", channelInfo.getName());
            }

            // Dismiss runs for every tapped channel, after any share has been started.
            dismiss();
        }
    }

    private boolean dispatchShareClick(String type)
    {
        // With no listener the click counts as not handled, so the built-in share runs.
        return shareClickListener == null ? false : shareClickListener.onShareClick(type);
    }

    public void setShareInfo(ShareDynamicInfo shareInfo)
    {
        this.shareInfo = shareInfo;
    }

    public void setShareClickListener(ShareClickListener shareClickListener)
    {
        this.shareClickListener = shareClickListener;
    }

}
