package com.valrabex.bt.adapter.post;

import com.rentalor.adapter.ViewHolder;
import com.valrabex.bt.bean.post.PostBaseType;
import com.valrabex.bt.core.AppConstants;

public class PostMixedAdapter<T extends PostBaseType> extends PostDetailListAdapter<T> implements AppConstants
{

    PostActionListener listener;
    int unused = 0;

    public PostMixedAdapter()
    {
        super();
    }

    @Override
    protected ViewHolder createViewHolder(int index)
    {
        int type = this.getItemViewType(index);
        // Type 1 gets a post item, and every other type gets a subject holder.
        return type == 1 ? new PostDetailItem(this) : new PostSubjectItemHolder(this);
    }

    public void setListener(PostActionListener listener)
    {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position)
    {
        return getItem(position).getType();
    }

    @Override
    public int getViewTypeCount()
    {
        // Android requires getItemViewType to stay within 0 to 2 here, so every item's getType
        // must return 0, 1 or 2.
        return 3;
    }

}
