package com.valrabex.bt.adapter.post;

import android.view.View;

import com.rentalor.adapter.ViewHolder;
import com.valrabex.bt.bean.post.PostBaseType;
import com.valrabex.bt.core.AppConstants;

public class PostMixedAdapter<T extends PostBaseType> extends PostDetailListAdapter<T> implements AppConstants
{

    PostActionListener listener;
    int unused = 0;
    /** The theme's avatar placeholder colour, read once by the first post row that needs it. */
    int avatarDefaultColor;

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

    /** A tap inside a post row goes to the item click listener with the tapped view. */
    public void onItemViewClick(int position, View view)
    {
        dispatchItemClick(position, view);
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
