/*
 * Holds one filter thumbnail and its name, sized from the given thumb size, and forwards image
 * clicks through FilterClickListener to the stored listener. bindThumb shows a drawable and starts
 * its fade the first time it appears.
 */
package com.valrabex.bt.adapter.publish.effect;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.adapter.ItemClickListener;
import com.rentalor.util.DensityUtils;
import com.valrabex.bt.ViewIds;

public class FilterViewHolder extends RecyclerView.ViewHolder {

    private TextView nameView;
    private ImageView imageView;
    ItemClickListener clickListener;

    public FilterViewHolder(View itemView, int thumbSize, ItemClickListener clickListener) {
        super(itemView);
        // initViews runs before clickListener is set; FilterClickListener reads the field only at
        // click time.
        initViews(itemView, thumbSize);
        this.clickListener = clickListener;
    }

    /**
     * Returns the image view's context, which FilterThumbTask uses to build the filter and the
     * drawable.
     */
    public Context getContext() {
        return imageView.getContext();
    }

    public void bindName(int nameStringId, boolean isSelected) {
        nameView.setText(nameStringId);
        nameView.setSelected(isSelected);
    }

    public void initViews(View itemView, int thumbSize) {
        itemView.setPadding(DensityUtils.dip2px(5), 0, DensityUtils.dip2px(5), 0);
        itemView.findViewById(ViewIds.filterContainer).getLayoutParams().height = thumbSize;

        imageView = (ImageView) itemView.findViewById(ViewIds.thumbImage);

        LinearLayout.LayoutParams drawableParams = ((LinearLayout.LayoutParams) imageView.getLayoutParams());
        // The image side is thumb size / 1.7, e.g. 170 gives 100, inside a container as tall as
        // the full thumb size.
        int imageSize = (int) (thumbSize / 1.7f);
        drawableParams.width = imageSize;
        drawableParams.height = imageSize;
        imageView.setOnClickListener(new FilterClickListener(this));

        //name
        int textSize = DensityUtils.dip2px(thumbSize / 10);
        if (textSize > 12) {
            textSize = 12;
        }
        nameView = (TextView) itemView.findViewById(ViewIds.filterName);
        nameView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
    }

    public void bindThumb(FilterTransitionDrawable thumbDrawable) {
        imageView.setImageDrawable(thumbDrawable);

        // Null clears the image. A drawable that has already transitioned is shown as is, so
        // re-binding a cached thumbnail does not fade again.
        if (thumbDrawable != null && !thumbDrawable.isTransitioned()) {
            thumbDrawable.startTransition(200);
        }
    }
}
