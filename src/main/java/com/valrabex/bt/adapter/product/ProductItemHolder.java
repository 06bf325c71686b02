/*
 * Binds one product cell inside a two-column product row: its picture, title, price, like count,
 * and like and buy buttons. The constructor sizes the cell to the owner's itemWidth with side
 * margins, makes the picture square, registers this holder on the picture, like and buy views, and
 * gives them new ids so the adapter's click listeners can tell the taps apart. bindPosition stores
 * the position later used by onClick and reads the product from the owner's data; a missing
 * product hides the cell.
 */
package com.valrabex.bt.adapter.product;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.CollectionUtils;
import com.rentalor.util.EditTextUtils;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.common.Pic;
import com.valrabex.bt.bean.product.TopicDetailProduct;

class ProductItemHolder implements View.OnClickListener {

    final ProductAdapter owner;
    private View itemView;
    private FrameLayout imageContainer;
    private AsyncImageView image;
    private TextView titleText;
    private TextView priceText;
    private TextView likeCountText;
    private FrameLayout likeButton;
    private FrameLayout buyButton;

    private int position;

    /**
     * The cell's layout params and those of the picture views must be MarginLayoutParams, or the
     * casts fail.
     */
    protected ProductItemHolder(ProductAdapter basePagerAdapter, View view) {
        this.owner = basePagerAdapter;
        this.itemView = view;
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        layoutParams.width = this.owner.itemWidth;
        layoutParams.leftMargin = owner.itemMargin;
        layoutParams.rightMargin = owner.itemMargin;

        imageContainer = (FrameLayout) view.findViewById(ViewIds.flProductPic);
        layoutParams = (ViewGroup.MarginLayoutParams) imageContainer.getLayoutParams();
        layoutParams.width = this.owner.itemWidth;
        layoutParams.height = this.owner.itemWidth;
        imageContainer.setOnClickListener(this);
        // Listeners of this adapter tell the taps by these ids (picture opens the product).
        imageContainer.setId(ViewIds.productContent);

        image = (AsyncImageView) view.findViewById(ViewIds.ivProductPic);
        layoutParams = (ViewGroup.MarginLayoutParams) image.getLayoutParams();
        layoutParams.width = this.owner.itemWidth;
        layoutParams.height = this.owner.itemWidth;
        
        titleText = (TextView) view.findViewById(ViewIds.tvName);
        priceText = (TextView) view.findViewById(ViewIds.tvPrice);

        likeCountText = (TextView) view.findViewById(ViewIds.tvLikeCount);
        likeButton = (FrameLayout) view.findViewById(ViewIds.flLike);
        likeButton.setOnClickListener(this);
        // After these id changes, a lookup by flLike or flBuy no longer finds these views.
        likeButton.setId(ViewIds.likeButton);

        buyButton = (FrameLayout) view.findViewById(ViewIds.flBuy);
        buyButton.setOnClickListener(this);
        buyButton.setId(ViewIds.buyButton);
    }

    /**
     * A position past the data, such as index 5 in a five-product list, yields null and the cell
     * is hidden with its image cleared.
     */
    protected void bindPosition(int position) {
        this.position = position;
        TopicDetailProduct product = CollectionUtils.getItem(this.owner.getData(), position);
        if (product == null) {
            EditTextUtils.hideView(itemView);
            image.clearImage(true);

        } else {
            Pic pic = CollectionUtils.getItem(product.getPics(), 0);
            // Only the first picture is shown; no pictures load a null URL.
            image.loadImage(pic == null ? null : pic.getUrl());

            titleText.setText(product.getTitle());
            priceText.setText(product.getRmbPrice());

            likeCountText.setSelected(product.islike());
            // The selected state follows islike(); a like count of exactly "0" shows the "喜欢"
            // caption instead of the number.
            likeCountText.setText("0".equals(product.getLikes()) ? "喜欢" : product.getLikes());

            EditTextUtils.showView(itemView);
        }
    }

    @Override
    public void onClick(View view) {
        // Uses the position from the last bindPosition, which is the product index, not the row
        // index.
        owner.dispatchItemClick(position, view);
    }
}
