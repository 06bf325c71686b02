/*
 * Turns a tap on a sticker item into a selection: it fetches the sticker at the tapped position
 * and passes it to the dialog's listener, skipping the call when either the sticker or the
 * listener is null.
 */
package com.valrabex.bt.dialog;

import android.view.View;

import com.rentalor.adapter.ItemClickListener;
import com.valrabex.bt.adapter.publish.effect.StickerAdapter2;
import com.valrabex.bt.bean.publish.pimage.StickerInfo;

class StickerItemClickListener implements ItemClickListener {
    final StickerDialog owner;
    final StickerAdapter2 adapter;

    StickerItemClickListener(StickerDialog dialog, StickerAdapter2 adapter) {
        this.owner = dialog;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(int pos, View view) {
        StickerInfo info = adapter.getItem(pos);
        if (info != null && owner.listener != null) {
            owner.listener.onStickerSelected(info);
        }
    }
}
