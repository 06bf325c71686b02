package com.valrabex.bt.activity.personal;

import android.content.Context;
import android.content.Intent;

import com.valrabex.BanTang.receiver.LikeChangeReciver;

/**
 * A folder changed in the folder editor: the liked-products page shows its new title, description
 * and cover.
 */
class LikeReceiver extends LikeChangeReciver {

    final ProductLikesFragment fragment;

    LikeReceiver(ProductLikesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (fragment.isFinishing() || intent.getSerializableExtra("folder") == null) {
            return;
        }
        fragment.onFolderUpdated(intent);
    }
}
