/*
 * List adapter over plain Objects: each item's runtime class picks one of four view types and the
 * holder built for it. Titles, post orders and topics each get their own holder, and anything else
 * gets a blank holder. Holders receive this adapter so they can read their item and pass clicks to
 * dispatchItemClick.
 */
package com.valrabex.bt.adapter.product;

import com.rentalor.adapter.BaseListAdapter;
import com.rentalor.adapter.BaseViewHolder;
import com.rentalor.adapter.ViewHolder;
import com.valrabex.bt.adapter.common.holder.BlankHolder;
import com.valrabex.bt.bean.post.PostOrder;
import com.valrabex.bt.bean.product.BrandProductDetailItemTitle;
import com.valrabex.bt.bean.topic.Topic;

public class PostDetailAdapter extends BaseListAdapter<Object> {
    /**
     * Must match the number of distinct values getItemViewType can return, 0 to 3.
     */
    @Override
    public int getViewTypeCount() {
        return 4;
    }

    @Override
    public int getItemViewType(int position) {
        // Checked in this order; an item of any other class, or null, falls through to type 3.
        Object data = getItem(position);
        if (data instanceof BrandProductDetailItemTitle) {
            return 0;

        } else if (data instanceof PostOrder) {
            return 1;
        } else if (data instanceof Topic) {
            return 2;
        } else {
            return 3;
        }
    }

    @Override
    protected ViewHolder createViewHolder(int position) {
        BaseViewHolder holder;

        // Each case must agree with getItemViewType, because the holders cast getItem(position) to
        // the class that chose the type.
        switch (getItemViewType(position)) {
            case 0:
                holder = new BrandTitleHolder(this);
                break;
            case 1:
                holder = new PostOrderItemHolder(this);
                break;
            case 2:
                holder = new TopicItemHolder(this);
                break;
            default:
                holder = new BlankHolder();
                break;
        }

        return holder;
    }
}
