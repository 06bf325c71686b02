/*
 * Binds one InterestCategory into a cell view and toggles the category's local checked state on
 * tap. InterestTripleRowHolder creates one of these per cell and calls bind with an item index on
 * each refresh. onClick reads that stored index, flips the category's checked flag, updates the
 * check mark directly and forwards the click through the adapter's dispatchItemClick.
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
class InterestCellHolder implements View.OnClickListener
{
    final InterestCategoryAdapter adapter;

    private View itemView;
    private AsyncImageView icon;
    private View checkMark;
    private TextView name;
    private TextView enName;
    private int position;

    /**
     * Registers itself as the cell's click listener. It then sizes both the icon mask and the icon
     * to a square half of adapter.cellWidth, so these sizes are fixed once, when the row view is
     * created.
     */
    protected InterestCellHolder(InterestCategoryAdapter adapter, View cell)
    {
        this.adapter = adapter;
        this.itemView = cell;
        this.itemView.setOnClickListener(this);

        FrameLayout icMask = (FrameLayout) itemView.findViewById(ViewIds.iconMask);
        ViewGroup.LayoutParams iclp = icMask.getLayoutParams();
        iclp.width = adapter.cellWidth / 2;
        iclp.height = iclp.width;

        icon = (AsyncImageView) cell.findViewById(ViewIds.icon);
        icon.setFadeIn(true);
        ViewGroup.LayoutParams lp = icon.getLayoutParams();
        lp.width = adapter.cellWidth / 2;
        lp.height = lp.width;
        checkMark = cell.findViewById(ViewIds.checkMark);
        name = (TextView) cell.findViewById(ViewIds.nameText);
        enName = (TextView) cell.findViewById(ViewIds.enNameText);
    }

    protected void bind(int position)
    {
        // Stored before the lookup so that onClick acts on the item this cell last showed.
        this.position = position;
        InterestCategory category = adapter.getItem(this.position);
        // A null item hides the whole cell and clears its image, so a reused cell does not keep
        // showing the previous category.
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
            enName.setText(category.getEn_name());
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
            // The check mark is set from the flag's old value before the flag is flipped. View and
            // data therefore agree without a rebind.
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
