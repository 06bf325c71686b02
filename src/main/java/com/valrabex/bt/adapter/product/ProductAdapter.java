package com.valrabex.bt.adapter.product;

import com.rentalor.adapter.BaseListAdapter;
import com.rentalor.adapter.ViewHolder;
import com.valrabex.bt.bean.product.TopicDetailProduct;
import com.valrabex.bt.core.AppConstants;
import com.valrabex.bt.product.wish.ProductLikeState;

import java.util.ArrayList;
import java.util.List;

/**
 * The products of a topic as a grid, two cards a row (the only style its callers ask for). The data holds the products themselves, so
 * getItem takes the product position that the cards report with their clicks.
 */
public class ProductAdapter extends BaseListAdapter<TopicDetailProduct> implements AppConstants {

    /** Width of one card and the gap around it, read by the card holders. */
    final int itemWidth;
    final int itemMargin;

    public ProductAdapter(int style, int itemMargin) {
        this.itemMargin = itemMargin;
        // A row is padded by one margin on each side and each card has a margin on each side.
        this.itemWidth = (firstResolvedInt - itemMargin * 6) / 2;
    }

    public void setProductList(List<TopicDetailProduct> products) {
        setData(products == null ? new ArrayList<TopicDetailProduct>() : products);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Two products a row: 5 products make 3 rows.
        return (super.getCount() + 1) / 2;
    }

    @Override
    protected ViewHolder createViewHolder(int position) {
        return new ProductPairRowHolder(this);
    }

    /**
     * Copies a like change onto the card of the same product and redraws.
     */
    public void updateProduct(ProductLikeState likeState) {
        List<TopicDetailProduct> data = getData();
        if (likeState == null || data == null) {
            return;
        }
        for (TopicDetailProduct product : data) {
            if (product != likeState && product.getId().equals(likeState.getId())) {
                product.setIslike(likeState.islike());
                product.setLikes(likeState.getLikes());
            }
        }
        notifyDataSetChanged();
    }
}
