/*
 * Passes QQ Zone share results to ShareDialog's handler, using the same message codes as the
 * friends listener.
 */
package com.valrabex.bt.dialog;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

class QqZoneShareListener implements IUiListener {
    final ShareDialog owner;

    QqZoneShareListener(ShareDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete(Object o) {
        owner.handler.sendEmptyMessage(3);
    }

    @Override
    public void onError(UiError uiError) {
        owner.handler.sendEmptyMessage(4);
    }

    @Override
    public void onCancel() {
    }
}
