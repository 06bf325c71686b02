package com.valrabex.bt.dialog;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

/**
 * Passes the result of a Qzone share made by a ShareDialog3 to its ShareHandler2:
 * 3 on success, 4 on failure. A cancel sends nothing.
 */
class QzoneShareListener implements IUiListener {

    final ShareDialog3 shareDialog;

    QzoneShareListener(ShareDialog3 shareDialog) {
        this.shareDialog = shareDialog;
    }

    @Override
    public void onComplete(Object response) {
        shareDialog.shareHandler.sendEmptyMessage(3);
    }

    @Override
    public void onError(UiError error) {
        shareDialog.shareHandler.sendEmptyMessage(4);
    }

    @Override
    public void onCancel() {
    }
}
