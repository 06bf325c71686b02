package com.valrabex.bt.article.upload;

import com.a.a.c.m;

/**
 * Progress of one picture's upload (0..1), passed to the uploader.
 */
class UploadProgressHandler implements m {

    final ArticleUploader uploader;

    UploadProgressHandler(ArticleUploader uploader) {
        this.uploader = uploader;
    }

    @Override
    public void a(String key, double percent) {
        uploader.onPictureProgress(percent);
    }
}
