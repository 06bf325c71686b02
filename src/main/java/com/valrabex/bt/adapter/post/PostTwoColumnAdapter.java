/*
 * Adapter for a two-column post list. Each row holder shows two consecutive items, sized to the
 * itemWidth computed here, and taps go to the OnPostDetailClickListener.
 */
package com.valrabex.bt.adapter.post;

import com.rentalor.adapter.ViewHolder;
import com.rentalor.util.DensityUtils;
import com.valrabex.bt.bean.post.PostBaseType;
import com.valrabex.bt.core.AppConstants;

/**
 * 左右两列。
 */
public class PostTwoColumnAdapter extends PostDetailListAdapter<PostBaseType> implements AppConstants
{

    OnPostDetailClickListener listener;
    int itemWidth;

    public PostTwoColumnAdapter()
    {
        super();
        // Each column gets half of firstResolvedInt less 30dp.
        this.itemWidth = (firstResolvedInt - DensityUtils.dip2px(30)) / 2;
    }

    @Override
    protected ViewHolder createViewHolder(int position)
    {
        PostBaseType item = this.getItem(position);
        return item.getType() == 1 ? new PostRowHolder(this) : null;
    }

    public void setListener(OnPostDetailClickListener listener)
    {
        this.listener = listener;
    }

    @Override
    public int getCount()
    {
        int count = super.getCount();
        // The row count rounds up: 5 items give (5 + 1) / 2 = 3 rows.
        return (count + 1) / 2;
    }

}
