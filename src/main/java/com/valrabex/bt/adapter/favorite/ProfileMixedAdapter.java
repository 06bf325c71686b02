/*
 * Adapter for a profile list that mixes titles, liked-product rows, "more" rows and topics,
 * choosing a holder by each item's runtime class. getItemViewType maps an item to one of five type
 * codes, and createViewHolder builds the matching holder from this package. Each holder casts its
 * item back to the expected class, so both methods must change together.
 */
package com.valrabex.bt.adapter.favorite;

import com.rentalor.adapter.BaseListAdapter;
import com.rentalor.adapter.BaseViewHolder;
import com.rentalor.adapter.ViewHolder;
import com.valrabex.bt.adapter.common.holder.BlankHolder;
import com.valrabex.bt.bean.common.CMore;
import com.valrabex.bt.bean.common.CTitle;
import com.valrabex.bt.bean.pesonal.PersonalLikeProducts;
import com.valrabex.bt.bean.topic.Topic;

public class ProfileMixedAdapter extends BaseListAdapter<Object>
{
    /**
     * Type codes run from 0 to 4 and getViewTypeCount returns 5, so any new type must extend both.
     */
    private final int TYPE_TITLE = 0;
    private final int TYPE_PRODUCTS = 1;
    private final int TYPE_MORE = 2;
    private final int TYPE_TOPIC = 3;
    private final int TYPE_OTHER = 4;

    @Override
    protected ViewHolder createViewHolder(int position)
    {
        BaseViewHolder holder;
        switch (getItemViewType(position))
        {
            case TYPE_TITLE:
                holder = new TitleItemHolder(this);
                break;
            case TYPE_PRODUCTS:
                holder = new LikeProductsHolder(this);
                break;
            case TYPE_MORE:
                holder = new ProductsMoreHolder(this);
                break;
            case TYPE_TOPIC:
                holder = new TopicItemHolder(this);
                break;
            default:
                holder = new BlankHolder();
                break;
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position)
    {
        int type;
        Object obj = getItem(position);
        // The classes are checked in this order. Anything else, including a null item, becomes
        // TYPE_OTHER and gets a BlankHolder.
        if (obj instanceof CTitle)
        {
            type = TYPE_TITLE;
        }
        else if (obj instanceof PersonalLikeProducts)
        {
            type = TYPE_PRODUCTS;
        }
        else if (obj instanceof CMore)
        {
            type = TYPE_MORE;
        }
        else if (obj instanceof Topic)
        {
            type = TYPE_TOPIC;
        }
        else
        {
            type = TYPE_OTHER;
        }
        return type;
    }

    @Override
    public int getViewTypeCount()
    {
        return 5;
    }
}
