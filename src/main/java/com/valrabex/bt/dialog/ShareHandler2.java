/*
 * Handles share result messages for a ShareDialog3 on the thread it was created on: success shows
 * a toast and sends a QQ stat, failure shows a toast, and any other message is ignored.
 */
package com.valrabex.bt.dialog;

import android.os.Handler;
import android.os.Message;

import com.rentalor.util.ToastUtils;
import com.valrabex.bt.StringRes;

class ShareHandler2 extends  Handler {
    final ShareDialog3 shareDialog;

    ShareHandler2(ShareDialog3 shareDialog) {
        super();
        this.shareDialog = shareDialog;
    }

    @Override
    public void handleMessage(Message msg) {
        // 3 表示分享成功，4 表示分享失败
        switch (msg.what) {
            case 3:
                ToastUtils.showResId(StringRes.share_success);
                // isQq holds the platform of the latest QQ or QQ Zone tap; after shareToQq it is
                // true, so a success is recorded as "qq_friends".
                if (shareDialog.isQq) {
                    shareDialog.sendShareStat("qq_friends");
                } else {
                    shareDialog.sendShareStat("qq_space");
                }
                break;
            case 4:
                ToastUtils.showResId(StringRes.share_failed);
                break;
        }
    }
}
