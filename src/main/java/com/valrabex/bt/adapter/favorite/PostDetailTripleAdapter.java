/*
 * Adapter that shows PostDetail images three per row through PostDetailTripleRowHolder. It also
 * keeps an optional PostDetailListener for taps, which each image's click handler reads.
 */
package com.valrabex.bt.adapter.favorite;

import com.rentalor.adapter.BaseListAdapter;
import com.rentalor.adapter.ViewHolder;
import com.valrabex.bt.bean.post.PostDetail;
import com.valrabex.bt.core.AppConstants;

public class PostDetailTripleAdapter extends BaseListAdapter<PostDetail> implements AppConstants
{
    PostDetailListener listener;

    @Override
    protected ViewHolder createViewHolder(int position)
    {
        return new PostDetailTripleRowHolder(this);
    }

    public void setListener(PostDetailListener listener)
    {
        this.listener = listener;
    }

    @Override
    public int getCount()
    {
        // Rounds up. For example, 7 posts give (7+2)/3 = 3 rows.
        return (super.getCount() + 2) / 3;
    }
}
