/*
 * Fills one category cell with its icon, name and English name. Taps on the cell go to the
 * adapter's dispatchItemClick with the position the cell was last bound to.
 */
package com.valrabex.bt.adapter.favorite;

import android.view.View;
import android.widget.TextView;

import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.EditTextUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.product.ProductCategoryGroup;

final class ProductCategoryHolder implements View.OnClickListener
{
    private View itemView;
    private AsyncImageView icon;
    private TextView nameView;
    private TextView enNameView;
    private int position;
    final ProductCategoryAdapter owner;

    public ProductCategoryHolder(ProductCategoryAdapter owner, View itemView)
    {
        this.owner = owner;
        this.itemView = itemView;
        this.itemView.setOnClickListener(this);

        icon = (AsyncImageView) itemView.findViewById(ViewIds.aivCategoryIcon);
        nameView = (TextView) itemView.findViewById(ViewIds.tvName);
        enNameView = (TextView) itemView.findViewById(ViewIds.tvEnName);
    }

    public void bindData(int index)
    {
        position = index;

        ProductCategoryGroup item = owner.getItem(index);

        // When there is no group at this index, as in the empty right cell of an odd count, the
        // cell is hidden rather than left with old content.
        if (item == null)
        {
            EditTextUtils.hideView(itemView);
        }
        else
        {
            icon.loadImage(item.getIcon());
            nameView.setText(item.getName());
            enNameView.setText(item.getEn_name());
            // The cell is shown again after filling, because a reused view may have been hidden
            // for an earlier index.
            EditTextUtils.showView(itemView);
        }
    }

    @Override
    @Instrumented
    public void onClick(View v)
    {
        VdsAgent.onClick(this, v);
        // Uses the position stored by the last bindData, not a fresh lookup.
        owner.dispatchItemClick(position, v);
    }
}
