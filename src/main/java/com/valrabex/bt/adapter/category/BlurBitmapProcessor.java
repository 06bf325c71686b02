/*
 * Blurs each bitmap loaded into a subclass picture, and uses the holder's container for the
 * context the blur utility needs.
 */
package com.valrabex.bt.adapter.category;

import android.graphics.Bitmap;

import com.rentalor.asyncimage.BitmapProcessor;
import com.valrabex.bt.util.BlurUtil;

class BlurBitmapProcessor extends BitmapProcessor {
    //@formatter:off
    final SubclassHolder holder;
    //@formatter:on
    
    BlurBitmapProcessor(SubclassHolder holder) {
        this.holder = holder;
    }
    
    @Override
    public Bitmap process(String uri, Bitmap bitmap) {
        // A failed load passes through as null and is never blurred.
        if (bitmap == null) {
            return null;
        }

        Bitmap bmp = BlurUtil.blurBitmap(holder.container.getContext(), bitmap, 10.0F);
        // If the blur returns null, the original bitmap is shown instead.
        return bmp == null ? bitmap : bmp;
    }
}
