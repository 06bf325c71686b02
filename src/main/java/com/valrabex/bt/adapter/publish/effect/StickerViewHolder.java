/*
 * Holds one sticker package icon. The container's height is the full thumb size, while the frame
 * and the image both get a square side of thumb size / 1.7. Clicks on the image go through
 * StickerClickListener to the stored listener.
 */
package com.valrabex.bt.adapter.publish.effect;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.rentalor.adapter.ItemClickListener;
import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.DensityUtils;
import com.valrabex.bt.ViewIds;

public class StickerViewHolder extends RecyclerView.ViewHolder {

    private AsyncImageView thumb;
    private View frame;
    ItemClickListener itemClickListener;

    public StickerViewHolder(View itemView, int thumbSize, ItemClickListener itemClickListener) {
        super(itemView);
        initViews(itemView, thumbSize);
        this.itemClickListener = itemClickListener;
    }

    public void initViews(View itemView, int thumbSize) {
        itemView.setPadding(DensityUtils.dip2px(5), 0, DensityUtils.dip2px(5), 0);
        itemView.findViewById(ViewIds.stickerContainer).getLayoutParams().height = thumbSize;

        // For example, thumb size 170 gives an icon side of 100 for both frame and image.
        int iconSize = (int) (thumbSize / 1.7f);
        frame = itemView.findViewById(ViewIds.stickerFrame);
        ViewGroup.LayoutParams frameParams = frame.getLayoutParams();
        frameParams.width = iconSize;
        frameParams.height = iconSize;

        thumb = (AsyncImageView) itemView.findViewById(ViewIds.thumbImage);
        thumb.setFadeInEnabled(false);
        thumb.setDefaultImageEnabled(false);
        ViewGroup.LayoutParams thumbParams = thumb.getLayoutParams();
        thumbParams.width = iconSize;
        thumbParams.height = iconSize;
        thumb.setOnClickListener(new StickerClickListener(this));
    }

    /**
     * Loads the package icon from the given URL on each bind.
     */
    public void setIconUrl(String url) {
        thumb.loadImage(url);
    }
}
