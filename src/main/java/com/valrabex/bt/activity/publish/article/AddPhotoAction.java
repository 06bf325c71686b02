package com.valrabex.bt.activity.publish.article;

import com.valrabex.bt.activity.album.PhotoPickerActivity;

/**
 * Runs once the keyboard is down: opens the photo picker for as many photos as the article can
 * still take (request code 2).
 */
class AddPhotoAction implements Runnable {

    final ArticlePublishFra fragment;

    AddPhotoAction(ArticlePublishFra fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        PhotoPickerActivity.start(fragment, fragment.maxPictureCount - fragment.pictureCount, 2);
    }
}
