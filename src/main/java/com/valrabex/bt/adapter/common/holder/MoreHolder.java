/*
 * Abstract holder for a "more" row in the common_more layout. initViews caches the text view, and
 * callers then fill it with a CMore item's message through bindMore.
 */
package com.valrabex.bt.adapter.common.holder;

import android.view.View;
import android.widget.TextView;

import com.rentalor.adapter.ItemViewHolder;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.common.CMore;

public abstract class MoreHolder extends ItemViewHolder {

    private TextView msgView;

    @Override
    public int getLayoutId() {
        return LayoutIds.common_more;
    }

    @Override
    public void initViews(View view) {
        msgView = (TextView) view.findViewById(ViewIds.text);
    }

    /**
     * Must run after initViews, since msgView is only set there.
     */
    public void bindMore(CMore cMore) {
        msgView.setText(cMore.getMsg());
    }
}
