package com.valrabex.bt.adapter.product;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.rentalor.adapter.BaseListAdapter;
import com.rentalor.adapter.ItemClickListener;
import com.rentalor.adapter.ViewHolder;
import com.rentalor.util.DensityUtils;
import com.valrabex.bt.bean.product.ProductBuyChannel;
import com.valrabex.bt.view.BantangFontText;

/**
 * The shops a brand product can be bought in, one row each: the shop's name and its price. A tap
 * reports the row's position.
 */
public class PurchaseWayAdapter extends BaseListAdapter<ProductBuyChannel> {

    public void setItemClickListener(ItemClickListener listener) {
        setOnItemClickListener(listener);
    }

    /** Rows are plain text views built in getView, so no holder is made. */
    @Override
    protected ViewHolder createViewHolder(int position) {
        return null;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        TextView row = convertView instanceof TextView ? (TextView) convertView : new BantangFontText(parent.getContext());
        int pad = DensityUtils.dp2px(12.0F);
        row.setPadding(pad, pad, pad, pad);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        row.setTextColor(com.valrabex.bt.theme.ThemeColors.getColor(parent.getContext().getTheme(), com.valrabex.bt.ThemeAttrs.titleTextColor));
        ProductBuyChannel channel = getItem(position);
        row.setText(channel == null ? "" : channel.getName() + "  ¥" + channel.getPrice());
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                dispatchItemClick(position, v);
            }
        });
        return row;
    }
}
