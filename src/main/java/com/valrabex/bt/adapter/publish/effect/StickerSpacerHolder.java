/*
 * Wraps a blank view 5 dip wide and as tall as its parent, used as padding at each end of the
 * sticker strip.
 */
package com.valrabex.bt.adapter.publish.effect;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.rentalor.util.DensityUtils;

public class StickerSpacerHolder extends RecyclerView.ViewHolder {

    public StickerSpacerHolder(View itemView) {
        super(itemView);

        itemView.setLayoutParams(new ViewGroup.LayoutParams(DensityUtils.dip2px(5), ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
