/*
 * Runs the slow part of a WeChat link share on its own thread when the thumbnail comes from an
 * image URI. It decodes the image, cuts a 150×150 thumbnail and passes it, with the stored link,
 * title and description, to WeChatShare.sendWebpage. Any exception is printed and swallowed, so a
 * failed decode sends nothing and reports nothing back to whoever started the thread.
 */
package com.rentalor.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;

import com.rentalor.util.ImageUtils;

final class ThumbnailShareThread extends Thread {
    final Context context;
    final String appId;
    final String description;
    final String imageUri;
    final int scene;
    final String title;
    final String webpageUrl;

    ThumbnailShareThread(String imageUri, Context context, String appId, int scene, String webpageUrl, String title, String description) {
        this.imageUri = imageUri;
        this.context = context;
        this.appId = appId;
        this.scene = scene;
        this.webpageUrl = webpageUrl;
        this.title = title;
        this.description = description;
    }

    @Override
    public void run() {
        try {
            Bitmap bitmapThumbnailSource = ImageUtils.decodeUri(Uri.parse(this.imageUri), 150, 150);
            // extractThumbnail scales and center-crops to exactly 150×150 whatever the aspect of
            // the decoded source. The source is recycled only after the thumbnail has been taken
            // from it.
            Bitmap bitmapThumbnail = ThumbnailUtils.extractThumbnail(bitmapThumbnailSource, 150, 150);
            ImageUtils.recycle(bitmapThumbnailSource);
            WeChatShare.sendWebpage(this.context, this.appId, this.scene, bitmapThumbnail, this.webpageUrl, this.title, this.description);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
