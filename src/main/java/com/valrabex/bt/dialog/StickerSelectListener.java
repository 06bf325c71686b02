package com.valrabex.bt.dialog;

import com.valrabex.bt.bean.publish.pimage.StickerInfo;

/**
 * Told which sticker was tapped in a StickerDialog.
 */
public interface StickerSelectListener {

    void onStickerSelected(StickerInfo sticker);
}
