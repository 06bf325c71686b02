/*
 * Extends the base topic-detail adapter with a product card row for TopicDetailProduct items,
 * shown through TopicProductViewHolder. Every other item uses the base type mapping and holders.
 * updateProduct keeps product cards in step with like changes, and updateCollectCount redraws the
 * end row when the collect count changes.
 */
package com.valrabex.bt.adapter.topic.detail;

import android.view.View;
import android.view.ViewGroup;

import com.rentalor.adapter.ViewHolder;
import com.rentalor.util.CollectionUtils;
import com.rentalor.util.StringUtils;
import com.valrabex.bt.bean.product.TopicDetailProduct;
import com.valrabex.bt.bean.topic.detail.TopicDetailAdapterContentEndItem;
import com.valrabex.bt.product.wish.ProductLikeState;

import java.util.List;

public class TopicDetailProductAdapter extends TopicDetailBaseAdapter {

    /**
     * Id 8 follows the base ids 0–7, so getViewTypeCount returns 9.
     */
    private final int productType = 8;

    public TopicDetailProductAdapter(String topicId, boolean enabled) {
        super(topicId, enabled);
    }

    @Override
    protected ViewHolder createViewHolder(int position) {
        ViewHolder holder;
        switch (getItemViewType(position)) {
            case productType:
                holder = new TopicProductViewHolder(this);
                break;
            default:
                holder = super.createViewHolder(position);
                break;
        }
        return holder;
    }


    @Override
    public int getViewTypeCount() {
        return 9;
    }

    @Override
    public int getItemViewType(int position) {
        Object item = getItem(position);
        return item instanceof TopicDetailProduct ? productType : super.getItemViewType(position);
    }

    /**
     * As in the content adapter, each produced row and its position are passed to
     * dispatchItemChildClick.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        dispatchItemChildClick(position, view);
        return view;
    }

    /**
     * Copies the liked flag and like count into each TopicDetailProduct whose id equals
     * state.getId(). The list is redrawn once, and only if something matched; a null state or an
     * empty list is ignored.
     */
    public void updateProduct(ProductLikeState state) {
        if (state == null || CollectionUtils.isEmpty(getData())) {
            return;
        }

        boolean useful = false;
        List<Object> data = getData();
        for (int i = 0; i < data.size(); i++) {
            Object item = data.get(i);

            if (item instanceof TopicDetailProduct) {
                TopicDetailProduct topicDetailProduct = (TopicDetailProduct) item;
                // All matching cards are updated, not just the first one found.
                if (topicDetailProduct.getId().equals(state.getId())) {
                    topicDetailProduct.setIslike(state.islike());
                    topicDetailProduct.setLikes(state.getLikes());
                    useful = true;
                }
            }
        }

        if (useful) {
            notifyDataSetChanged();
        }
    }

    /**
     * Same logic as the base version: the first end item gets the new count and the list redraws,
     * while an empty count changes nothing.
     */
    @Override
    public void updateCollectCount(String collectCount) {
        if (StringUtils.isEmpty(collectCount)) {
            return;
        }

        int size = CollectionUtils.size(getData());
        for (int i = 0; i < size; i++) {
            Object item = getData().get(i);
            if (item instanceof TopicDetailAdapterContentEndItem) {
                TopicDetailAdapterContentEndItem endItem = (TopicDetailAdapterContentEndItem) item;
                endItem.setCollectCount(collectCount);
                notifyDataSetChanged();
                break;
            }
        }

    }


}
