/*
 * Lists web orders one per row. Each row is a WebOrderHolder that reads its item and reports
 * clicks back through this adapter.
 */
package com.valrabex.bt.adapter.favorite;

import com.rentalor.adapter.BaseListAdapter;
import com.rentalor.adapter.ViewHolder;
import com.valrabex.bt.bean.launcher.WebOrder;

public class WebOrderAdapter extends BaseListAdapter<WebOrder>
{
    @Override
    protected ViewHolder createViewHolder(int position)
    {
        return new WebOrderHolder(this);
    }
}
