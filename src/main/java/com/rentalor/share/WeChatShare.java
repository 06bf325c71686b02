/*
 * Sends links and images to WeChat chats (the session scene) or to the timeline through the WeChat
 * Open SDK. Most public methods are aliases that lead into four paths. shareWebpageAsync sends a
 * link with a drawable-resource logo, and sendWebpage sends a link with a ready bitmap.
 * shareWebpageWithThumbnail builds that bitmap on a ThumbnailShareThread from an image URI. The
 * last path is the image-file shares. Each path checks that the WeChat package is installed, then
 * creates and registers an IWXAPI with the app id. Where the check applies, it compares the
 * client's supported API level with TIMELINE_SUPPORTED_VERSION before building a
 * SendMessageToWX.Req. A failed check ends in a toast and no request.
 */
package com.rentalor.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.rentalor.resources.ShareMessages;
import com.rentalor.util.ImageUtils;
import com.rentalor.util.NetworkUtils;
import com.rentalor.util.ToastUtils;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXImageObject;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;

public class WeChatShare {

    /**
     * 微信客户端支持分享的最低 API 版本
     */
    private static final int TIMELINE_SUPPORTED_VERSION = 553779201;

    /**
     * Generate a unique String to identify each transaction
     */
    private static String createTransactionId(String type) {
        // Concatenation binds tighter than the conditional, so a non-null type yields the type
        // followed by the current milliseconds: "webpage" with 1234 gives "webpage1234". A null
        // type yields the milliseconds alone.
        return type == null ? String.valueOf(System.currentTimeMillis()) : type
                + System.currentTimeMillis();
    }

    /**
     * 通过网页分享
     */
    private static void shareWebpageAsync(Context context, String wechatId, int scene, int bitmapResId,
                                          String url, String title, String description) {
        // This runs entirely on the caller's thread. Null url, title and description become empty
        // strings so no message field is null; the logo resource is then decoded, scaled and
        // attached as the thumbnail.
        if (url == null) {
            url = "";
        }
        if (title == null) {
            title = "";
        }
        if (description == null) {
            description = "";
        }
        // The check uses the package name, so the toast appears before any SDK object is created.
        boolean installed = NetworkUtils.isAppInstalled("com.tencent.mm");
        if (!installed) {
            ToastUtils.showResId(ShareMessages.WECHAT_NOT_INSTALLED);
            return;
        }
        IWXAPI msgApi = WXAPIFactory.createWXAPI(context, wechatId, true);
        msgApi.registerApp(wechatId);
        // Only the timeline scene is gated by the client's API level. A session share skips the
        // check and goes straight to building the request.
        if (scene == SendMessageToWX.Req.WXSceneTimeline) {
            // 支持朋友圈
            int wxSdkVersion = msgApi.getWXAppSupportAPI();
            if (wxSdkVersion < TIMELINE_SUPPORTED_VERSION) {
                ToastUtils.showResId(ShareMessages.WECHAT_VERSION_TOO_LOW);
                return;
            } else {
                try {
                    WXWebpageObject webpageObj = new WXWebpageObject();
                    webpageObj.webpageUrl = url;
                    Bitmap logo = BitmapFactory.decodeResource(context.getResources(),
                            bitmapResId);
                    WXMediaMessage msg = new WXMediaMessage(webpageObj);
                    msg.title = title;
                    msg.description = description;
                    // The logo is scaled to 150×150 with filtering regardless of its aspect ratio,
                    // so a non-square drawable is stretched.
                    Bitmap logoThumb = Bitmap.createScaledBitmap(logo, 150, 150, true);
                    msg.thumbData = ImageUtils.compressToBytes(logoThumb, 100);
                    // Both bitmaps are recycled only after compressToBytes has produced thumbData,
                    // since the message keeps only the byte array; recycling earlier would leave
                    // nothing to compress.
                    logoThumb.recycle();
                    logo.recycle();
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = createTransactionId("webpage");
                    req.message = msg;
                    req.scene = scene;
                    msgApi.sendReq(req);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        } else {
            // The session branch builds the same message as the timeline branch but has no
            // try/catch, so a decode or scaling failure here propagates to the caller.
            WXWebpageObject webpageObj = new WXWebpageObject();
            webpageObj.webpageUrl = url;
            WXMediaMessage msg = new WXMediaMessage(webpageObj);
            msg.title = title;
            msg.description = description;
            Bitmap logo = BitmapFactory.decodeResource(context.getResources(),
                    bitmapResId);
            Bitmap logoThumb = Bitmap.createScaledBitmap(logo, 150, 150, true);
            msg.thumbData = ImageUtils.compressToBytes(logoThumb, 100);
            logo.recycle();
            logoThumb.recycle();
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = createTransactionId("webpage");
            req.message = msg;
            req.scene = scene;
            msgApi.sendReq(req);
        }
    }

    public static void shareWebpageToSession(Context context, String wechatId, int logoResId,
                                             String url, String title, String description) {
        shareWebpageAsync(context, wechatId, SendMessageToWX.Req.WXSceneSession, logoResId, url,
                title, description);
    }

    private static void shareWebpageWithThumbnail(Context context, String wechatId, int scene, String thumbnailUrl, String targetUrl, String title, String description) {
        // A null target URL drops the share silently. Otherwise the thumbnail work moves to a
        // background thread and this method returns at once, before anything is sent.
        if (targetUrl != null) {
            new ThumbnailShareThread(thumbnailUrl, context, wechatId, scene, targetUrl, title, description).start();
        }
    }

    public static void shareBitmapToTimeline(Context context, String wechatId, Bitmap shareBitmap, String url, String title, String description) {
        // shareBitmap becomes the thumbnail and is recycled inside sendWebpage, so the caller must
        // not draw or reuse it afterwards.
        sendWebpage(context, wechatId, SendMessageToWX.Req.WXSceneTimeline, shareBitmap,
                url, title, description);
    }

    /**
     * 图片分享到朋友圈
     */
    public static void shareImageToTimeline(Context context, String wechatId, String bitmapFilePath) {
        // The image is shared by file path only, with no title, description or thumbnail set. The
        // timeline version gate applies as it does for link shares.
        boolean installed = NetworkUtils.isAppInstalled("com.tencent.mm");
        if (!installed) {
            ToastUtils.showResId(ShareMessages.WECHAT_NOT_INSTALLED);
            return;
        } else {
            IWXAPI msgApi = WXAPIFactory.createWXAPI(context, wechatId, true);
            msgApi.registerApp(wechatId);
            int wxSdkVersion = msgApi.getWXAppSupportAPI();
            if (wxSdkVersion < TIMELINE_SUPPORTED_VERSION) {
                ToastUtils.showResId(ShareMessages.WECHAT_VERSION_TOO_LOW);
                return;
            }
            try {
                WXImageObject imageObj = new WXImageObject();
                imageObj.imagePath = bitmapFilePath;
                WXMediaMessage msg = new WXMediaMessage(imageObj);

                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = createTransactionId("image");
                req.message = msg;
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
                msgApi.sendReq(req);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    public static void shareUrlToSession(Context context, String wechatId, String imageUrl, String url, String title, String description) {
        shareWebpageWithThumbnail(context, wechatId, SendMessageToWX.Req.WXSceneSession, imageUrl, url, title, description);
    }

    /**
     * 以图片文件方式分享到会话
     */
    public static void shareImageFileToSession(Context context, String wechatId, String title, String description,
                                               String bitmapFilePath, byte[] thumbData) {
        boolean installed = NetworkUtils.isAppInstalled("com.tencent.mm");
        if (!installed) {
            ToastUtils.showResId(ShareMessages.WECHAT_NOT_INSTALLED);
            return;
        } else {
            IWXAPI msgApi = WXAPIFactory.createWXAPI(context, wechatId, true);
            msgApi.registerApp(wechatId);
            // This session share still runs the timeline version check, so a client below
            // TIMELINE_SUPPORTED_VERSION also refuses this share.
            int wxSdkVersion = msgApi.getWXAppSupportAPI();
            if (wxSdkVersion < TIMELINE_SUPPORTED_VERSION) {
                ToastUtils.showResId(ShareMessages.WECHAT_VERSION_TOO_LOW);
                return;
            }
            try {
                WXImageObject imageObj = new WXImageObject();
                imageObj.imagePath = bitmapFilePath;
                WXMediaMessage msg = new WXMediaMessage(imageObj);
                msg.title = title;
                msg.description = description;
                // thumbData is attached exactly as the caller supplied it, with no size check
                // here.
                msg.thumbData = thumbData;
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = createTransactionId("file");
                req.message = msg;
                req.scene = SendMessageToWX.Req.WXSceneSession;
                msgApi.sendReq(req);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    static void sendWebpage(Context context, String wechatId, int scene, Bitmap shareBitmap, String url, String title, String description) {
        // This is called directly and from ThumbnailShareThread. Unlike shareWebpageAsync it
        // leaves a null url unchanged and only replaces null title and description.
        if (title == null) {
            title = "";
        }
        if (description == null) {
            description = "";
        }
        boolean installed = NetworkUtils.isAppInstalled("com.tencent.mm");
        if (!installed) {
            ToastUtils.showResId(ShareMessages.WECHAT_NOT_INSTALLED);
            return;
        }
        IWXAPI msgApi = WXAPIFactory.createWXAPI(context, wechatId, true);
        msgApi.registerApp(wechatId);
        if (scene == SendMessageToWX.Req.WXSceneTimeline) {
            // 支持朋友圈
            int wxSdkVersion = msgApi.getWXAppSupportAPI();
            if (wxSdkVersion < TIMELINE_SUPPORTED_VERSION) {
                ToastUtils.showResId(ShareMessages.WECHAT_VERSION_TOO_LOW);
                return;
            } else {
                try {
                    WXWebpageObject webpageObj = new WXWebpageObject();
                    webpageObj.webpageUrl = url;
                    WXMediaMessage msg = new WXMediaMessage(webpageObj);
                    msg.title = title;
                    msg.description = description;
                    // thumbData is taken from shareBitmap before the bitmap is recycled. The
                    // timeline branch tolerates a null bitmap at the recycle step.
                    msg.thumbData = ImageUtils.compressToBytes(shareBitmap, true);
                    if (shareBitmap != null) {
                        shareBitmap.recycle();
                    }
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = createTransactionId("webpage");
                    req.message = msg;
                    req.scene = scene;
                    msgApi.sendReq(req);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        } else {
            try {
                WXWebpageObject webpageObj = new WXWebpageObject();
                webpageObj.webpageUrl = url;
                WXMediaMessage msg = new WXMediaMessage(webpageObj);
                msg.title = title;
                msg.description = description;
                msg.thumbData = ImageUtils.compressToBytes(shareBitmap, true);
                shareBitmap.recycle();
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = createTransactionId("webpage");
                req.message = msg;
                req.scene = scene;
                msgApi.sendReq(req);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    public static void shareWebpageToTimeline(Context context, String wechatId, int logoResId,
                                              String url, String title, String description) {
        shareWebpageAsync(context, wechatId, SendMessageToWX.Req.WXSceneTimeline, logoResId, url,
                title, description);
    }

    public static void shareUrlToTimeline(Context context, String wechatId, String imageUrl, String url, String title, String description) {
        shareWebpageWithThumbnail(context, wechatId, SendMessageToWX.Req.WXSceneTimeline, imageUrl, url, title, description);
    }

    /**
     * The overloads from here on are aliases. An int argument selects the resource-logo path, and
     * a String imageUrl selects the background-thumbnail path. Friends and friend mean the session
     * scene, and shareImageToFriend maps to the image-file session share.
     */
    public static void shareToFriends(Context context, String wechatId, int logoResId, String url, String title, String description) {
        shareWebpageToSession(context, wechatId, logoResId, url, title, description);
    }

    public static void shareToFriends(Context context, String wechatId, String imageUrl, String url, String title, String description) {
        shareUrlToSession(context, wechatId, imageUrl, url, title, description);
    }

    public static void shareWebToFriend(Context context, String wechatId, String imageUrl, String url, String title, String description) {
        shareUrlToSession(context, wechatId, imageUrl, url, title, description);
    }

    public static void shareUrlToSession(Context context, String wechatId, int logoResId, String url, String title, String description) {
        shareWebpageToSession(context, wechatId, logoResId, url, title, description);
    }

    public static void shareToTimeline(Context context, String wechatId, int logoResId, String url, String title, String description) {
        shareWebpageToTimeline(context, wechatId, logoResId, url, title, description);
    }

    public static void shareToTimeline(Context context, String wechatId, String imageUrl, String url, String title, String description) {
        shareUrlToTimeline(context, wechatId, imageUrl, url, title, description);
    }

    public static void shareWebToTimeline(Context context, String wechatId, String imageUrl, String url, String title, String description) {
        shareUrlToTimeline(context, wechatId, imageUrl, url, title, description);
    }

    public static void shareUrlToTimeline(Context context, String wechatId, int logoResId, String url, String title, String description) {
        shareWebpageToTimeline(context, wechatId, logoResId, url, title, description);
    }

    public static void shareImageToFriend(Context context, String wechatId, String title, String description, String bitmapFilePath, byte[] thumbData) {
        shareImageFileToSession(context, wechatId, title, description, bitmapFilePath, thumbData);
    }
}
