/*
 * Row holder for section-title items in PostDetailAdapter. It shows a heading with the section's
 * item count, picks the post-order caption or the related-articles caption by isPost(), and
 * forwards taps on the whole row to the adapter's item-click dispatch with its position.
 */
package com.valrabex.bt.adapter.product;

import android.view.View;
import android.widget.TextView;

import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.product.BrandProductDetailItemTitle;

final class BrandTitleHolder extends com.rentalor.adapter.BaseViewHolder implements View.OnClickListener {
    final PostDetailAdapter adapter;
    private TextView titleView;

    BrandTitleHolder(PostDetailAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.itemBrandProductTitle;
    }

    @Override
    public void initViews(View view) {
        view.setOnClickListener(this);
        titleView = (TextView) view.findViewById(ViewIds.tvTitle);
    }

    @Override
    public void bindData() {
        // The cast relies on the adapter giving view type 0 only to BrandProductDetailItemTitle
        // items. Example: isPost() true and count 12 give "用户晒单  (12)".
        BrandProductDetailItemTitle item = (BrandProductDetailItemTitle) adapter.getItem(position);
        if (item.isPost()) {
            titleView.setText("用户晒单  (" + item.getCount() + ")");

        } else {
            titleView.setText("相关文章  (" + item.getCount() + ")");
        }
    }

    @Override
    public void onClick(View view) {
        adapter.dispatchItemClick(position, view);
    }
}
