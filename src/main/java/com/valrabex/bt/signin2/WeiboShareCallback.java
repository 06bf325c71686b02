/*
 * Relays Weibo share outcomes for channel "weibo" to SignInSharePage: success reports true and
 * sends a share record, and an error code reports false.
 */
package com.valrabex.bt.signin2;

import com.valrabex.lib.zsns.callback.SnsShareListener;

class WeiboShareCallback implements SnsShareListener {
    final SignInSharePage page;

    WeiboShareCallback(SignInSharePage page) {
        this.page = page;
    }

    @Override
    public void onShareSuccess() {
        page.notifyShareResult("weibo", true);
        page.reportShare("weibo");
    }

    @Override
    public void onShareError(int errorCode) {
        page.notifyShareResult("weibo", false);
    }
}
