package com.valrabex.bt.activity.publish.article;

import com.valrabex.bt.dialog.BaseDialog;
import com.valrabex.bt.dialog.DialogListener;

/**
 * "是的！" in the delete confirmation: the block at position is removed; a picture also frees one
 * place of the picture limit.
 */
class DeleteConfirmListener implements DialogListener {

    final ArticlePublishFra fragment;
    final int position;
    final boolean isPic;

    DeleteConfirmListener(ArticlePublishFra fragment, int position, boolean isPic) {
        this.fragment = fragment;
        this.position = position;
        this.isPic = isPic;
    }

    @Override
    public void onDialogClick(BaseDialog dialog) {
        dialog.dismiss();
        fragment.editorAdapter.removeContent(position);
        if (isPic) {
            fragment.pictureCount -= 1;
        }
    }
}
