/*
 * Placeholder row: it inflates the emptyItem layout, and its initView and bindView do nothing, so
 * the row shows only what that layout draws.
 */
package com.valrabex.bt.adapter.product.info;

import android.view.View;

import com.rentalor.adapter.ItemViewHolder;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.adapter.product.ProductInfoListener;

/**
 * Description:空View
 */
public final class EmptyItem extends ItemViewHolder
{
    private ProductInfoListener callback;

    public EmptyItem(ProductInfoListener callback)
    {
        this.callback = callback;
    }

    @Override
    public int getLayoutId()
    {
        return LayoutIds.emptyItem;
    }

    @Override
    public void initView(View convertView)
    {

    }

    @Override
    public void bindView()
    {

    }
}
