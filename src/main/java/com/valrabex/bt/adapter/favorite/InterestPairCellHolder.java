/*
 * Binds one InterestCategory into a cell of a two-per-row list and toggles its local checked state
 * on tap. InterestPairRowHolder creates two of these per row and calls bind with the item index on
 * each refresh. onClick uses the stored index to flip the category's checked flag, update the
 * check mark and pass the click on through dispatchItemClick.
 */
package com.valrabex.bt.adapter.favorite;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.EditTextUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.pesonal.InterestCategory;

/**
 * 兴趣分类小菜单
 *
 */
class InterestPairCellHolder implements View.OnClickListener
{
    final InterestCategoryAdapter2 adapter;

    private View itemView;
    private AsyncImageView icon;
    private View checkMark;
    private TextView name;
    private int position;

    /**
     * The icon mask and the icon become squares of adapter.halfWidth / 2, which is a quarter of
     * AppConstants.firstResolvedInt. The icon is also drawn as a circle and fades in.
     */
    protected InterestPairCellHolder(InterestCategoryAdapter2 adapter, View cell)
    {
        this.adapter = adapter;
        this.itemView = cell;
        this.itemView.setOnClickListener(this);

        FrameLayout icMask = (FrameLayout) itemView.findViewById(ViewIds.iconMask);
        ViewGroup.LayoutParams iclp = icMask.getLayoutParams();
        iclp.width = adapter.halfWidth / 2;
        iclp.height = iclp.width;

        icon = (AsyncImageView) cell.findViewById(ViewIds.icon);
        icon.setCircle(true);
        icon.setFadeIn(true);
        ViewGroup.LayoutParams lp = icon.getLayoutParams();
        lp.width = adapter.halfWidth / 2;
        lp.height = lp.width;
        checkMark = cell.findViewById(ViewIds.checkMark);
        name = (TextView) cell.findViewById(ViewIds.nameText);
    }

    protected void bind(int position)
    {
        this.position = position;
        InterestCategory category = adapter.getItem(this.position);
        // A null item hides the cell and clears its image, so a recycled cell shows nothing stale.
        if (category == null)
        {
            EditTextUtils.hide(itemView);
            icon.clearImage(true);
        }
        else
        {
            EditTextUtils.show(itemView);
            icon.loadImage(category.getIcon());
            name.setText(category.getName());
            if (category.isLocalChecked())
            {
                EditTextUtils.show(checkMark);
            }
            else
            {
                EditTextUtils.hide(checkMark);
            }
        }
    }

    @Override
    @Instrumented
    public void onClick(View v)
    {
        VdsAgent.onClick(this, v);
        InterestCategory category = adapter.getItem(position);
        if (category != null)
        {
            // Shows or hides the check mark from the flag's old value, then flips the flag, so
            // view and data agree without a rebind.
            if (category.isLocalChecked())
            {
                EditTextUtils.hide(checkMark);
            }
            else
            {
                EditTextUtils.show(checkMark);
            }
            category.setLocalChecked(!category.isLocalChecked());
            adapter.dispatchItemClick(position, v);
        }
    }
}
