/*
 * Lays posts out three to a row. getCount reports rows, not posts, so each row holder reads the
 * real post count through getBaseCount.
 */
package com.valrabex.bt.adapter.post;

import com.rentalor.adapter.BaseListAdapter;
import com.rentalor.adapter.ViewHolder;
import com.valrabex.bt.bean.post.Post;
import com.valrabex.bt.core.AppConstants;

public class PostGridAdapter<T extends Post> extends BaseListAdapter<T> implements AppConstants
{

    @Override
    protected ViewHolder createViewHolder(int index)
    {
        return new PostGridRowHolder(this);
    }

    // 三图一行，item count = 行数。
    @Override
    public int getCount()
    {
        int count = super.getCount();
        // The row count rounds up: 7 posts give (7 + 2) / 3 = 3 rows.
        return count > 0 ? ((count + 3 - 1) / 3) : 0;
    }

    int getBaseCount()
    {
        return super.getCount();
    }

}
