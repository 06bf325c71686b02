package com.valrabex.bt.article.upload;

import com.a.a.b.m;
import com.rentalor.util.LogUtils;
import com.valrabex.bt.bean.publish.article.ArticleContentPicture;

import org.json.JSONObject;

/**
 * End of one picture's upload: on success the picture gets its address on the server, and the
 * uploader goes on with the next picture; otherwise the publish fails.
 */
class UploadCompleteHandler implements com.a.a.c.l {

    final ArticleUploader uploader;
    final ArticleContentPicture picture;

    UploadCompleteHandler(ArticleUploader uploader, ArticleContentPicture picture) {
        this.uploader = uploader;
        this.picture = picture;
    }

    @Override
    public void a(String key, m uploadInfo, JSONObject response) {
        if (LogUtils.isDebug()) {
            LogUtils.d("qiniu", key + "  info : " + uploadInfo);
        }
        if (uploadInfo != null && uploadInfo.error == null) {
            uploader.onPictureUploaded(picture, key);
        } else {
            uploader.onPictureFailed();
        }
    }
}
