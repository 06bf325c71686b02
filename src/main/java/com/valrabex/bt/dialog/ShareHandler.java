/*
 * Handles the QQ share outcome on the looper of the thread that built the ShareDialog. Message 3
 * shows a success toast and, if sharing is still set, records the share as qq_friends or qq_space
 * according to isQqFriends. Message 4 shows a failure toast.
 */
package com.valrabex.bt.dialog;

import android.os.Handler;
import android.os.Message;

import com.rentalor.util.ToastUtils;
import com.valrabex.bt.StringRes;

class ShareHandler extends Handler {
    final ShareDialog owner;

    ShareHandler(ShareDialog owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // QQ share succeeded
            case 3:
                ToastUtils.showResId(StringRes.share_success);
                // Both QQ listeners send the same codes, so isQqFriends tells the targets apart;
                // it holds whichever QQ target was tapped last.
                if(owner.isQqFriends){
                    if(owner.sharing) {
                        owner.submitShareStat("qq_friends");
                    }
                }else{
                    if(owner.sharing) {
                        owner.submitShareStat("qq_space");
                    }
                }
                break;
            // QQ share failed
            case 4:
                ToastUtils.showResId(StringRes.share_failure);
                break;
            default:
                break;
        }
        // Runs for every message, including unknown codes, so sharing is always cleared.
        owner.resetSharing();
    }
}
