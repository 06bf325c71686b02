/*
 * Binds a Banner row of HomeMixedAdapter. The image view spans a fixed width, and its height
 * either follows the photo's proportions or, when the banner flags its photo bounds as bad, falls
 * back to 200dp with center cropping. Taps go back to the adapter with the holder's current
 * position.
 */
package com.valrabex.bt.adapter.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.rentalor.adapter.ExViewHolder;
import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.DensityUtil;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.common.Banner;
import com.valrabex.bt.core.AppConstants;

final class BannerViewHolder extends ExViewHolder implements View.OnClickListener {

    /**
     * Set once in initConvertView to AppConstants.firstResolvedInt less 40dp, and used as the
     * width in both branches of bindConvertView.
     */
    private int maxWidth;

    private int defaultHeight;

    final   HomeMixedAdapter owner;

    private AsyncImageView photoView;

    BannerViewHolder(HomeMixedAdapter adapter) {
        this.owner = adapter;
    }

    @Override
    public int getLayoutResId() {
        return LayoutIds.item_home_banner;
    }

    @Override
    public void initConvertView(View view) {
        photoView = (AsyncImageView) view.findViewById(ViewIds.aiv_image);
        photoView.setOnClickListener(this);
        maxWidth = AppConstants.firstResolvedInt - DensityUtil.dip2px(40.0F);
        defaultHeight = DensityUtil.dip2px(200.0F);
    }

    @Override
    public void bindConvertView() {
        Banner item = (Banner)owner.getItem(position);
        int width;
        int height;
        if (item.isPhotoBoundsError()) {
            width = maxWidth;
            height = defaultHeight;
            photoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        } else {
            width = maxWidth;
            // Width stays at maxWidth and height scales by the photo's height over its width.
            height = (int) (maxWidth * (item.getPhoto_height() / item.getPhoto_width()));
            photoView.setScaleType(ImageView.ScaleType.FIT_XY);
        }

        // The cast needs the image view's parent in item_home_banner to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) photoView.getLayoutParams();
        // Params are only reassigned when the size differs, so rebinding a same-sized banner skips
        // a new layout request.
        if (layoutParams.width != width || layoutParams.height != height) {
            layoutParams.width  = width;
            layoutParams.height = height;
            photoView.setLayoutParams(layoutParams);
        }
        photoView.loadImage(item.getPhoto());
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        owner.dispatchItemClick(position, view);
    }
}
