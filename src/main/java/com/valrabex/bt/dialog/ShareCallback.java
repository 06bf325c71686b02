/*
 * Receives the Weibo share result. On success it shows a toast and, while the dialog's sharing
 * flag is still set, records a "weibo" share with the server. On error it only shows a failure
 * toast.
 */
package com.valrabex.bt.dialog;

import com.rentalor.util.ToastUtils;
import com.valrabex.bt.StringRes;
import com.valrabex.lib.zsns.listener.SnsShareListener;

class ShareCallback implements SnsShareListener {
    final ShareDialog owner;

    ShareCallback(ShareDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess() {
        ToastUtils.showResId(StringRes.share_success);

        if (owner.sharing) {
            owner.submitShareStat("weibo");
        }

        // Both outcomes clear the flag, so a second result cannot record the share again.
        owner.resetSharing();
    }

    @Override
    public void onError(int errorCode) {
        ToastUtils.showResId(StringRes.share_failure);
        owner.resetSharing();
    }
}
