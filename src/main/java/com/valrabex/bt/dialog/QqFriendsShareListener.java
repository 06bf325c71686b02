/*
 * Passes QQ friends share results to ShareDialog's handler: success posts message 3 and error
 * posts message 4.
 */
package com.valrabex.bt.dialog;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

class QqFriendsShareListener implements IUiListener {
    final ShareDialog owner;

    QqFriendsShareListener(ShareDialog owner) {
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
