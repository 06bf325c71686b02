/*
 * Holds and binds one subclass tile in CategoryAdapter's RecyclerView: a blurred picture, a name,
 * a toggle button and a checked mark. Views are found and configured once in the constructor, and
 * bind refreshes them from a Subclass, with edge margins chosen by position. CategoryAdapter,
 * SubclassCheckListener and BlurBitmapProcessor read the package-private fields directly.
 */
package com.valrabex.bt.adapter.category;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.EditTextUtils;
import com.valrabex.bt.ColorRes;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.community.category.Subclass;

public class SubclassHolder extends RecyclerView.ViewHolder {

    //@formatter:off
    final CategoryAdapter adapter;
    FrameLayout container;
    private AsyncImageView picView;
    private TextView nameView;
    ToggleButton checkBox;
    View checkedMark;
    //@formatter:on
    public SubclassHolder(CategoryAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        bindViews(itemView);
    }
    
    public void bindViews(View itemView) {
        container = (FrameLayout) itemView.findViewById(ViewIds.subclassContainer);
        picView = (AsyncImageView) itemView.findViewById(ViewIds.subclassPic);
        nameView = (TextView) itemView.findViewById(ViewIds.subclassName);
        checkBox = (ToggleButton) itemView.findViewById(ViewIds.subclassToggle);
        checkedMark = itemView.findViewById(ViewIds.subclassCheckedMark);

        // Fading is turned off and a solid background color is set for the picture.
        picView.setFadeEnabled(false);
        picView.setBackgroundColor(0xFFFFFF00);
        // Every loaded picture goes through the blur processor before it is shown.
        picView.setBitmapProcessor(new BlurBitmapProcessor(this));
        // Clicking the picture toggles the subclass, because the click listener is attached to the
        // picture view.
        picView.setOnClickListener(new SubclassCheckListener(this));
    }
    
    public void bind(Subclass subclass, int position) {
        // A null subclass loads an empty path, so the placeholder color is shown.
        String s = subclass == null ? "" : subclass.getPic(); 
        picView.loadImageWithDefault(s, ColorRes.placeholder);
        nameView.setText(subclass.getName());
        // The toggle and the checked mark are restored from the model flag, so a recycled tile
        // does not keep another item's state.
        checkBox.setChecked(subclass.isLocalIsChecked());

        if (checkBox.isChecked()) {
            EditTextUtils.show(checkedMark);
        } else {
            EditTextUtils.hide(checkedMark);
        }

        // The first tile gets 15dp on the left and 5dp on the right, the last tile the reverse,
        // and the others 5dp on each side, so the list edges get 15dp and adjacent tiles sit 10dp
        // apart. A single-item list takes the first branch.
        if (position == 0) {
            ((ViewGroup.MarginLayoutParams) container.getLayoutParams()).leftMargin = DensityUtil.dip2px(15.0F);
            ((ViewGroup.MarginLayoutParams) container.getLayoutParams()).rightMargin = DensityUtil.dip2px(5.0F);
        } else if (position + 1 == adapter.getItemCount()) {
            ((ViewGroup.MarginLayoutParams) container.getLayoutParams()).leftMargin = DensityUtil.dip2px(5.0F);
            ((ViewGroup.MarginLayoutParams) container.getLayoutParams()).rightMargin = DensityUtil.dip2px(15.0F);
        } else {
            ((ViewGroup.MarginLayoutParams) container.getLayoutParams()).leftMargin = DensityUtil.dip2px(5.0F);
            ((ViewGroup.MarginLayoutParams) container.getLayoutParams()).rightMargin = DensityUtil.dip2px(5.0F);
        }
    }
}
