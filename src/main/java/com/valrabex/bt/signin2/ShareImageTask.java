/*
 * Receives the composed share image path for SignInSharePage: a non-empty path is shared on the
 * channel given by the anchor button's id, and an empty one shows a retry toast.
 */
package com.valrabex.bt.signin2;

import android.view.View;

import com.rentalor.util.StringUtils;
import com.rentalor.util.ToastUtils;
import com.valrabex.bt.task.ImageComposeTask;

class ShareImageTask extends ImageComposeTask {
    final SignInSharePage page;
    final View anchorView;

    ShareImageTask(SignInSharePage page, View anchorView) {
        this.page = page;
        this.anchorView = anchorView;
    }

    protected void onImageReady(String imgPath) {
        if (StringUtils.isEmpty(imgPath)) {
            ToastUtils.showMessage("图片生成失败，请重试");
        } else {
            page.shareByChannel(anchorView.getId(), imgPath, page.shareTitle);
        }
        // Cleared on both outcomes so that the next click can start a new task.
        page.imageTask = null;
    }

    @Override
    protected void onPostExecute(Object result) {
        onImageReady((String) result);
    }
}
