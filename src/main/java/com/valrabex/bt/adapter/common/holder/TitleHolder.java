/*
 * Abstract holder for a section title row in the common_title layout. initViews caches the text
 * view, and callers then set the CTitle's title through bindTitle.
 */
package com.valrabex.bt.adapter.common.holder;

import android.view.View;
import android.widget.TextView;

import com.rentalor.adapter.ItemViewHolder;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.common.CTitle;

public abstract class TitleHolder extends ItemViewHolder {

    private TextView titleView;

    @Override
    public int getLayoutId() {
        return LayoutIds.common_title;
    }

    @Override
    public void initViews(View view) {
        titleView = (TextView) view.findViewById(ViewIds.text);
    }

    /**
     * Must run after initViews, since titleView is only set there.
     */
    public void bindTitle(CTitle cTitle) {
        titleView.setText(cTitle.getTitle());
    }
}
