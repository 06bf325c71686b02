/*
 * Shows one product in a product list: the image, brand name and title, read from the adapter's
 * ArticleProduct at this row. Taps on the item layout go to the adapter as an item click with this
 * row's position.
 */
package com.valrabex.bt.adapter.article.editor;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.rentalor.adapter.BaseViewHolder;
import com.rentalor.asyncimage.AsyncImageView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.publish.article.ArticleProduct;

final class ProductItemHolder extends BaseViewHolder implements OnClickListener
{
    final ProductListAdapter adapter;

    private View container;
    private AsyncImageView picture;
    private TextView brandText;
    private TextView titleText;

    ProductItemHolder(ProductListAdapter adapter)
    {
        this.adapter = adapter;
    }

    @Override
    public int getLayoutId()
    {
        return LayoutIds.articleProductItem;
    }

    @Override
    public void initViews(View rootView)
    {
        container = rootView.findViewById(ViewIds.productItemLayout);
        container.setOnClickListener(this);
        picture = (AsyncImageView) rootView.findViewById(ViewIds.ivItemPic);
        // The tvItemName view carries the brand name here, not the product title.
        brandText = (TextView) rootView.findViewById(ViewIds.tvItemName);
        titleText = (TextView) rootView.findViewById(ViewIds.tvItemTitle);
    }

    @Override
    public void bindData()
    {
        ArticleProduct product = adapter.getItem(position);

        picture.loadImage(product.getPic());
        brandText.setText(product.getBrandName());
        titleText.setText(product.getTitle());
    }

    @Override
    @Instrumented
    public void onClick(View v)
    {
        VdsAgent.onClick(this, v);
        // Only the item layout has this listener, so the view passed on is always that container.
        adapter.dispatchItemClick(position, v);
    }
}
