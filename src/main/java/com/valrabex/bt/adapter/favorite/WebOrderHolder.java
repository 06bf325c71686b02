/*
 * Shows one web order as an icon and a title, and passes taps on the row to the adapter's
 * dispatchItemClick. The views are looked up once in initView and refilled in bindView for
 * whichever position the row is reused for.
 */
package com.valrabex.bt.adapter.favorite;

import android.view.View;
import android.widget.TextView;

import com.rentalor.adapter.LayoutViewHolder;
import com.rentalor.asyncimage.AsyncImageView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.launcher.WebOrder;

final class WebOrderHolder extends LayoutViewHolder implements View.OnClickListener
{
    private AsyncImageView icon;
    private TextView titleView;
    final WebOrderAdapter owner;

    WebOrderHolder(WebOrderAdapter owner)
    {
        this.owner = owner;
    }

    @Override
    public int getLayoutId()
    {
        return LayoutIds.itemWebOrder;
    }

    @Override
    public void initView(View itemLayout)
    {
        // Registering the listener on the row layout makes the whole row the tap target.
        itemLayout.setOnClickListener(this);
        icon = (AsyncImageView) itemLayout.findViewById(ViewIds.aivWebOrderIcon);
        titleView = (TextView) itemLayout.findViewById(ViewIds.tvWebOrderTitle);
    }

    @Override
    public void bindView()
    {
        // The item is used without a null check, so every bound position must hold a web order.
        WebOrder item = owner.getItem(position);
        icon.loadImage(item.getIcon());
        titleView.setText(item.getTitle());
    }

    @Override
    @Instrumented
    public void onClick(View v)
    {
        VdsAgent.onClick(this, v);
        owner.dispatchItemClick(position, v);
    }
}
