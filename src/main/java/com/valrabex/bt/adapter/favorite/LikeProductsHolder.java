/*
 * Shows a PersonalLikeProducts item in ProfileMixedAdapter. It reuses PersonalProductsHolder's
 * binding and reports taps back to the adapter as item clicks at this row's position.
 */
package com.valrabex.bt.adapter.favorite;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.valrabex.bt.adapter.personal.grid.PersonalProductsHolder;
import com.valrabex.bt.bean.pesonal.PersonalLikeProducts;

public class LikeProductsHolder extends PersonalProductsHolder
{
    final ProfileMixedAdapter adapter;

    public LikeProductsHolder(ProfileMixedAdapter adapter)
    {
        super();
        this.adapter = adapter;
    }

    @Override
    public void bindData()
    {
        // The cast relies on the adapter creating this holder only for PersonalLikeProducts items.
        bindProducts((PersonalLikeProducts) adapter.getItem(position));
    }

    @Override
    @Instrumented
    public void onClick(View view)
    {
        VdsAgent.onClick(this, view);
        adapter.dispatchItemClick(position, view);
    }
}
