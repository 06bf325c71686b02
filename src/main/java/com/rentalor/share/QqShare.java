/*
 * Builds Tencent SDK share requests for QQ chats and Qzone from plain arguments and hands them to
 * the SDK along with the caller's listener. Each method creates its own Tencent instance from the
 * app id, wraps that instance's token in a QQShare or QzoneShare, fills a Bundle and sends it.
 * Nothing is kept between calls. shareToQq and shareToQzone only forward to the web-share
 * variants.
 */
package com.rentalor.share;

import android.app.Activity;
import android.os.Bundle;

import com.rentalor.util.StringUtils;
import com.tencent.connect.share.QQShare;
import com.tencent.connect.share.QzoneShare;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import java.util.ArrayList;

public class QqShare {

    public static void shareAppToQQ(final Activity activity, String appId, String title, String localImageUrl, String tip, IUiListener listener) {
        // This is an image-only share from a local file. The title goes under the app-name key
        // rather than a title key, and the tip becomes the summary. Null title and tip become
        // empty strings, while localImageUrl is passed as given.
        Tencent tencent = Tencent.createInstance(appId, activity);
        QQShare qqShare = new QQShare(activity, tencent.getQQToken());
        String safeAppName = StringUtils.nullToEmpty(title);
        String safeTip = StringUtils.nullToEmpty(tip);
        Bundle params = new Bundle();
        params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_IMAGE);
        params.putString(QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL, localImageUrl);
        params.putString(QQShare.SHARE_TO_QQ_APP_NAME, safeAppName);
        params.putString(QQShare.SHARE_TO_QQ_SUMMARY, safeTip);
        params.putInt(QQShare.SHARE_TO_QQ_EXT_INT, 0x01);
        qqShare.shareToQQ(activity, params, listener);
    }

    /**
     * 分享网页链接到QQ
     */
    public static void shareWebToQQ(final Activity activity, String appId, String title, String description, String targetUrl, String imageUrl, boolean localImage, IUiListener listener) {
        Tencent tencent = Tencent.createInstance(appId, activity);
        QQShare qqShare = new QQShare(activity, tencent.getQQToken());
        Bundle params = new Bundle();
        // The default type is a link share. Title, summary and target URL are put as given, with
        // no null handling.
        params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE,QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
        params.putString(QQShare.SHARE_TO_QQ_TITLE,title);
        params.putString(QQShare.SHARE_TO_QQ_SUMMARY,description);
        params.putString(QQShare.SHARE_TO_QQ_TARGET_URL,targetUrl);
        // localImage decides whether imageUrl is read as a local path or as a network URL. Only
        // this value is turned from null into an empty string.
        params.putString(localImage ? QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL: QQShare.SHARE_TO_QQ_IMAGE_URL, StringUtils.nullToEmpty(imageUrl));
        qqShare.shareToQQ(activity, params, listener);
    }


    public static void shareWebToQzone(final Activity activity, String appId, String title, String description, String targetUrl, String imageUrl, boolean localImage, IUiListener listener) {
        Tencent tencent = Tencent.createInstance(appId, activity);
        QzoneShare qzoneShare = new QzoneShare(activity, tencent.getQQToken());
        Bundle params = new Bundle();
        // This is an image-text Qzone share. Most keys here are plain strings rather than SDK
        // constants, and the summary key is the QQ summary constant reached through QzoneShare.
        params.putInt(QzoneShare.SHARE_TO_QZONE_KEY_TYPE, QzoneShare.SHARE_TO_QZONE_TYPE_IMAGE_TEXT);
        params.putString("title", title);
        params.putString(QzoneShare.SHARE_TO_QQ_SUMMARY, description);
        params.putString(localImage ? "imageLocalUrl" : "imageUrl", StringUtils.nullToEmpty(imageUrl));
        params.putString("targetUrl", targetUrl);
        // The image list carries the single imageUrl exactly as it was passed.
        ArrayList<String> imageUrls = new ArrayList<String>();
        imageUrls.add(imageUrl);
        params.putStringArrayList("imageUrl", imageUrls);
        qzoneShare.shareToQzone(activity, params, listener);
    }

    public static void shareToQq(Activity activity, String appId, String title, String description, String targetUrl, String imageUrl, boolean localImage, IUiListener listener) {
        shareWebToQQ(activity, appId, title, description, targetUrl, imageUrl, localImage, listener);
    }

    public static void shareToQzone(Activity activity, String appId, String title, String description, String targetUrl, String imageUrl, boolean localImage, IUiListener listener) {
        shareWebToQzone(activity, appId, title, description, targetUrl, imageUrl, localImage, listener);
    }
}
