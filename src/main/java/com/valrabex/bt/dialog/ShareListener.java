/*
 * Weibo share callback for ShareDialog3: each outcome shows a toast, and only success sends the
 * "weibo" share stat; the error code is not used.
 */
package com.valrabex.bt.dialog;

import com.rentalor.util.ToastUtils;
import com.valrabex.bt.StringRes;
import com.valrabex.lib.zsns.listener.SnsShareListener;

class ShareListener implements SnsShareListener {
    final ShareDialog3 owner;

    ShareListener(ShareDialog3 shareDialog) {
        this.owner = shareDialog;
    }

    @Override
    public void onShareSuccess() {
        ToastUtils.showResId(StringRes.share_success);
        this.owner.sendShareStat("weibo");
    }

    @Override
    public void onShareFailed(int errorCode) {
        ToastUtils.showResId(StringRes.share_failed);
    }
}
