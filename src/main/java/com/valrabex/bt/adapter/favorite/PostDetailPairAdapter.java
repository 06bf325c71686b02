/*
 * Adapter that shows PostDetail items two per row through PostDetailPairRowHolder, so getCount
 * reports rows.
 */
package com.valrabex.bt.adapter.favorite;

import com.rentalor.adapter.BaseListAdapter;
import com.rentalor.adapter.ViewHolder;
import com.valrabex.bt.bean.post.PostDetail;
import com.valrabex.bt.core.AppConstants;

public class PostDetailPairAdapter extends BaseListAdapter<PostDetail> implements AppConstants
{
    @Override
    protected ViewHolder createViewHolder(int position)
    {
        return new PostDetailPairRowHolder(this);
    }

    @Override
    public int getCount()
    {
        // Rounds up. For example, 5 posts give 3 rows and 0 posts give 0.
        return (super.getCount() + 1) / 2;
    }

}
