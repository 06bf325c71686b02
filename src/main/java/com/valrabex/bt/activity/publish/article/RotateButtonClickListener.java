package com.valrabex.bt.activity.publish.article;

import android.view.View;

/**
 * The rotate button of the photo clip panel: turns the picture a quarter.
 */
class RotateButtonClickListener implements View.OnClickListener {

    final ArticlePhotoClipPanel panel;

    RotateButtonClickListener(ArticlePhotoClipPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        panel.rotateImage();
    }
}
