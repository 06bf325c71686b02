/*
 * Relays QQ share outcomes for channel "qq_space" to SignInSharePage: completion reports success
 * and sends a share record, an error reports failure, and cancel reports nothing.
 */
package com.valrabex.bt.signin2;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

class QqShareListener implements IUiListener {
    final SignInSharePage page;

    QqShareListener(SignInSharePage page) {
        this.page = page;
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onComplete(Object arg0) {
        page.notifyShareResult("qq_space", true);
        page.reportShare("qq_space");
    }

    @Override
    public void onError(UiError uiError) {
        page.notifyShareResult("qq_space", false);
    }
}
