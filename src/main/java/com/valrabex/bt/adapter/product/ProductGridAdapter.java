/*
 * Lays out a product list two cards to a row. Each RowHolder turns its row index into the product
 * indices row*2 and row*2+1 and hands them to its two Cell objects, which fill a card or hide it
 * when getItem finds nothing there. A Cell keeps the product index it last bound and reports taps
 * through dispatchItemClick with that index, so clicks name products rather than rows.
 * updateLikeState writes a like change into the held products and redraws.
 */
package com.valrabex.bt.adapter.product;

import com.valrabex.bt.adapter.product.like.ProductLikeAdapter;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.adapter.BaseListAdapter;
import com.rentalor.adapter.BaseViewHolder;
import com.rentalor.adapter.ViewHolder;
import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.CollectionUtils;
import com.rentalor.util.EditTextUtils;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.product.Product;
import com.valrabex.bt.core.AppConstants;
import com.valrabex.bt.product.wish.ProductLikeState;

import java.util.List;

/**
 * Products two to a row (the item_product_pair layout); getCount is the number of rows. Taps on a
 * card or its like button reach the item click listener with the product's index.
 */
public class ProductGridAdapter<T extends Product> extends ProductLikeAdapter<T> implements AppConstants {
    final int itemWidth;
    final int itemMargin;

    public ProductGridAdapter(int itemSpace) {
        // Two cards and the margins of a row share the screen width.
        itemMargin = itemSpace / 2;
        // A row spends three itemSpace on gaps: its padding (itemMargin on each side) plus each
        // card's two margins make six half-spaces. If firstResolvedInt were 1080 and itemSpace 20,
        // the margin is 10 and each card is (1080 - 60) / 2 = 510 wide.
        itemWidth = (firstResolvedInt - itemSpace * 3) / 2;
    }

    @Override
    protected ViewHolder createViewHolder(int position) {
        return new RowHolder<T>(this);
    }

    @Override
    public int getCount() {
        int count = super.getCount();
        // Counts rows, not products: 5 products give 3 rows with one card in the last, and an
        // empty list gives 0.
        return count > 0 ? (count + 1) / 2 : 0;
    }

    @Override
    public T getItem(int position) {
        // Indexes the product list directly, so callers pass product indices such as the ones Cell
        // reports, not row numbers.
        return CollectionUtils.getItem(getData(), position);
    }

    /**
     * The product with the state's id takes its like flag and count; the list redraws only on a
     * match.
     */
    public void updateLikeState(ProductLikeState state) {
        List<T> list = getData();
        if (state == null || state.getId() == null || CollectionUtils.isEmpty(list)) {
            return;
        }
        boolean changed = false;
        // Every product carrying the id is updated, so a product listed twice shows the same like
        // state on both cards.
        for (T product : list) {
            if (state.getId().equals(product.getId())) {
                product.setIslike(state.islike());
                product.setLikes(state.getLikes());
                changed = true;
            }
        }
        if (changed) {
            notifyDataSetChanged();
        }
    }

    static final class RowHolder<T extends Product> extends BaseViewHolder {
        final ProductGridAdapter<T> owner;
        private Cell<T> left;
        private Cell<T> right;

        RowHolder(ProductGridAdapter<T> owner) {
            this.owner = owner;
        }

        @Override
        public int getLayoutId() {
            return LayoutIds.itemProductPair;
        }

        @Override
        public void initViews(View rootView) {
            // The padding goes on the row root once, when its views are made, and a recycled row
            // keeps it on rebinding.
            rootView.setPadding(owner.itemMargin, owner.itemMargin, owner.itemMargin, owner.itemMargin);
            left = new Cell<T>(owner, rootView.findViewById(ViewIds.llLeftItem));
            right = new Cell<T>(owner, rootView.findViewById(ViewIds.llRightItem));
        }

        @Override
        public void bindData() {
            left.bind(position * 2);
            right.bind(position * 2 + 1);
        }
    }

    static final class Cell<T extends Product> implements View.OnClickListener {
        final ProductGridAdapter<T> owner;
        final View itemView;
        final AsyncImageView image;
        final TextView titleText;
        final TextView priceText;
        final TextView likeCountText;
        int position;

        Cell(ProductGridAdapter<T> owner, View view) {
            this.owner = owner;
            this.itemView = view;
            // Expects the card to sit in a LinearLayout; its width and side margins come from the
            // adapter so both cards match the sizes worked out in the constructor.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
            params.width = owner.itemWidth;
            params.leftMargin = owner.itemMargin;
            params.rightMargin = owner.itemMargin;
            FrameLayout picFrame = (FrameLayout) view.findViewById(ViewIds.flProductPic);
            // The picture frame is as tall as the card is wide, so the picture is square.
            picFrame.getLayoutParams().height = owner.itemWidth;
            image = (AsyncImageView) view.findViewById(ViewIds.ivProductPic);
            titleText = (TextView) view.findViewById(ViewIds.tvName);
            priceText = (TextView) view.findViewById(ViewIds.tvPrice);
            likeCountText = (TextView) view.findViewById(ViewIds.tvLikeCount);
            view.setOnClickListener(this);
            // Listeners of this adapter tell a like tap by ViewIds.likeButton.
            View likeView = view.findViewById(ViewIds.flLike);
            likeView.setId(ViewIds.likeButton);
            likeView.setOnClickListener(this);
        }

        /** An index past the list (the right card of an odd last row) hides the card. */
        void bind(int position) {
            // Stored so onClick reports the product this card shows now, not one it showed before
            // the row was recycled.
            this.position = position;
            T product = owner.getItem(position);
            if (product == null) {
                EditTextUtils.hideView(itemView);
                // Clearing the picture keeps a hidden recycled card from holding the previous
                // product's image.
                image.clearImage(true);
                return;
            }
            image.loadImage(product.getPic());
            titleText.setText(product.getTitle());
            priceText.setText(product.getRmbPrice());
            likeCountText.setSelected(product.islike());
            likeCountText.setText(product.getLikes());
            EditTextUtils.showView(itemView);
        }

        @Override
        public void onClick(View view) {
            owner.dispatchItemClick(position, view);
        }
    }
}
