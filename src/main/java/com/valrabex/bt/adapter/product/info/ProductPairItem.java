/*
 * Shows two products side by side from one Products pair. Each side is hidden when its product is
 * null and otherwise filled with picture, title, price and like state. Both item views and both
 * like views send taps to this holder's onClick, which passes the position and tapped view to the
 * callback, so the callback must branch on the view id. Like views have auto-toggle turned off;
 * their state is set only in bind from the product data. Dividers are hidden on the list's last
 * row.
 */
package com.valrabex.bt.adapter.product.info;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.adapter.ItemViewHolder;
import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.DensityUtils;
import com.rentalor.util.EditTextUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.adapter.product.ProductInfoListener;
import com.valrabex.bt.bean.product.Info.Products;
import com.valrabex.bt.bean.product.Product;
import com.valrabex.bt.core.AppConstants;
import com.valrabex.bt.view.product.DoubleColumnListLikeView;

public final class ProductPairItem extends ItemViewHolder implements View.OnClickListener, AppConstants
{

    private ProductInfoListener callback;

    private View leftItem;
    private AsyncImageView leftImage;
    private TextView leftTitle;
    private TextView leftPrice;
    private DoubleColumnListLikeView leftLike;

    private View rightItem;
    private AsyncImageView rightImage;
    private TextView rightTitle;
    private TextView rightPrice;
    private DoubleColumnListLikeView rightLike;

    private View leftDivider;
    private View rightDivider;

    public ProductPairItem(ProductInfoListener callback)
    {
        this.callback = callback;
    }

    @Override
    public int getLayoutId()
    {
        return LayoutIds.productInfoProducts;
    }

    @Override
    public void initView(View convertView)
    {
        // The item views are bound once here, but the same holder is rebound as rows scroll, so
        // bind must set visibility on both paths.
        leftItem = convertView.findViewById(ViewIds.leftProductItem);
        rightItem = convertView.findViewById(ViewIds.rightProductItem);

        leftItem.setOnClickListener(this);
        rightItem.setOnClickListener(this);

        leftImage =  (AsyncImageView) convertView.findViewById(ViewIds.leftProductImage);
        LinearLayout.LayoutParams coverLayoutParams = (LinearLayout.LayoutParams) leftImage.getLayoutParams();
        // Two square images fill the width minus 30 dp of margins. Example: firstResolvedInt 1080
        // with 30 dp = 90 px gives (1080 - 90) / 2 = 495 px; integer division drops any odd pixel.
        coverLayoutParams.width = (firstResolvedInt - DensityUtils.dip2px(30.0F))/2;
        coverLayoutParams.height = coverLayoutParams.width;

        rightImage =  (AsyncImageView) convertView.findViewById(ViewIds.rightProductImage);
        coverLayoutParams = (LinearLayout.LayoutParams) rightImage.getLayoutParams();
        coverLayoutParams.width = (firstResolvedInt - DensityUtils.dip2px(30.0F))/2;
        coverLayoutParams.height = coverLayoutParams.width;

        leftTitle = (TextView) convertView.findViewById(ViewIds.leftProductTitle);
        leftPrice = (TextView) convertView.findViewById(ViewIds.leftProductPrice);
        leftDivider = convertView.findViewById(ViewIds.leftProductDivider);
        leftLike = (DoubleColumnListLikeView) convertView.findViewById(ViewIds.leftLikeView);
        leftLike.setOnClickListener(this);
        leftLike.setAutoToggle(false);

        rightTitle = (TextView) convertView.findViewById(ViewIds.rightProductTitle);
        rightPrice = (TextView) convertView.findViewById(ViewIds.rightProductPrice);
        rightDivider = convertView.findViewById(ViewIds.rightProductDivider);
        rightLike = (DoubleColumnListLikeView) convertView.findViewById(ViewIds.rightLikeView);
        rightLike.setOnClickListener(this);
        rightLike.setAutoToggle(false);
    }

    /**
     * A null product sets the whole left item to gone. Otherwise the item is filled and shown
     * again, because a reused holder may have hidden it before.
     */
    public void bindLeftProduct(Product lProduct,boolean isEndItem)
    {
        if (lProduct == null)
        {
            EditTextUtils.goneView(leftItem);
        }
        else
        {
            leftImage.loadImage(lProduct.getPic());
            leftTitle.setText(lProduct.getTitle());
            leftPrice.setText(lProduct.getRmbPrice());
            leftLike.setLikeState(lProduct.islike(),lProduct.getLikes());
            EditTextUtils.showView(leftItem);

            // The divider is hidden on the final row so no line appears under the last pair.
            if (isEndItem)
            {
                EditTextUtils.goneView(leftDivider);
            }
            else
            {
                EditTextUtils.showView(leftDivider);
            }
        }
    }

    @Override
    public void bindView()
    {
        Products product = (Products) callback.getItemData(position);
        // This is the last row when the position equals the callback's count minus one. For
        // example, with 5 rows, position 4 is the end.
        boolean isEndItem=(position == callback.getCount() - 1);
        bindLeftProduct(product.getlProduct(),isEndItem);
        bindRightProduct(product.getrProduct(),isEndItem);
    }

    /**
     * Mirrors bindLeftProduct for the right slot: a null product sets the item to gone; otherwise
     * it is filled, shown again, and its divider follows isEndItem.
     */
    public void bindRightProduct(Product rProduct,boolean isEndItem)
    {
        if (rProduct == null)
        {
            EditTextUtils.goneView(rightItem);
        }
        else
        {
            rightImage.loadImage(rProduct.getPic());
            rightTitle.setText(rProduct.getTitle());
            rightPrice.setText(rProduct.getRmbPrice());
            rightLike.setLikeState(rProduct.islike(),rProduct.getLikes());
            EditTextUtils.showView(rightItem);
            if (isEndItem)
            {
                EditTextUtils.goneView(rightDivider);
            }
            else
            {
                EditTextUtils.showView(rightDivider);
            }
        }
    }

    /**
     * Shared handler for the four views wired in initView; the callback tells them apart by view
     * id.
     */
    @Override
    @Instrumented
    public void onClick(View v)
    {
        VdsAgent.onClick(this, v);
        callback.onItemViewClick(position, v);
    }
}
