/*
 * Section title row: initView finds the title text view, and bindView shows the title of the
 * ItemTitle the callback returns for this position.
 */
package com.valrabex.bt.adapter.product.info;

import android.view.View;
import android.widget.TextView;

import com.rentalor.adapter.ItemViewHolder;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.adapter.product.ProductInfoListener;
import com.valrabex.bt.bean.product.Info.ItemTitle;

public final class ItemTitleItem extends ItemViewHolder
{
    private ProductInfoListener callback;
    private TextView titleView;

    public ItemTitleItem(ProductInfoListener callback)
    {
        this.callback = callback;
    }

    @Override
    public int getLayoutId()
    {
        return LayoutIds.productInfoTitle;
    }

    @Override
    public void initView(View convertView)
    {
        titleView = (TextView) convertView.findViewById(ViewIds.itemTitle);
    }

    @Override
    public void bindView()
    {
        // The cast assumes the callback returns an ItemTitle at this position; any other type
        // throws ClassCastException.
        ItemTitle title = (ItemTitle) callback.getItemData(position);
        titleView.setText(title.getTitle());
    }
}
