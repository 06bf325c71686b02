/*
 * Adapter for a mixed list of titles, personal posts, "more" rows and topics, choosing a holder by
 * the runtime class of each item. getItemViewType maps each item to one of five type codes, and
 * createViewHolder builds the matching holder. Each holder casts its item back to the type it
 * expects, so the two methods must stay in step.
 */
package com.valrabex.bt.adapter.favorite;

import com.rentalor.adapter.BaseListAdapter;
import com.rentalor.adapter.BaseViewHolder;
import com.rentalor.adapter.ViewHolder;
import com.rentalor.util.DensityUtils;
import com.valrabex.bt.adapter.common.holder.BlankHolder;
import com.valrabex.bt.bean.common.CMore;
import com.valrabex.bt.bean.common.CTitle;
import com.valrabex.bt.bean.pesonal.PersonalPosts;
import com.valrabex.bt.bean.topic.Topic;

import java.util.List;

public class PersonalPostsAdapter extends BaseListAdapter<Object>
{
    /**
     * Type codes run from 0 to 4 and getViewTypeCount returns 5, so any new type must extend both.
     */
    private final int TYPE_TITLE = 0;
    private final int TYPE_POSTS = 1;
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
                holder = new PostsTitleHolder(this);
                break;
            case TYPE_POSTS:
                holder = new PostsItemHolder(this);
                break;
            case TYPE_MORE:
                holder = new PostsMoreHolder(this);
                break;
            case TYPE_TOPIC:
                // Topic rows pass a 10dp value, converted to pixels, to TopicHolder.
                holder = new TopicHolder(this, DensityUtils.dpToPx(10.0F));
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
        // The classes are checked in this order. An item that matches none of them, including
        // null, becomes TYPE_OTHER and gets a BlankHolder.
        if (obj instanceof CTitle)
        {
            type = TYPE_TITLE;
        }
        else if (obj instanceof PersonalPosts)
        {
            type = TYPE_POSTS;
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

    /**
     * Shows these items in place of the current ones.
     */
    public void replaceData(List<Object> items)
    {
        setData(items);
    }

    @Override
    public int getViewTypeCount()
    {
        return 5;
    }
}
