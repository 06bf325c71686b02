/*
 * Only dismisses the delete confirmation, so the editor's content and its picture count stay as
 * they were.
 */
package com.valrabex.bt.activity.publish.article;

import com.valrabex.bt.dialog.BaseDialog;
import com.valrabex.bt.dialog.DialogListener;

/**
 * "点错了" in the delete confirmation: the block stays.
 */
class DeleteCancelListener implements DialogListener {

    final ArticlePublishFra fragment;

    DeleteCancelListener(ArticlePublishFra fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDialogClick(BaseDialog dialog) {
        dialog.dismiss();
    }
}
