/*
 * List adapter for post orders; each row is a PostOrderItemHolder that draws its order and reports
 * taps.
 */
package com.valrabex.bt.adapter.post;

import com.rentalor.adapter.BaseListAdapter;
import com.rentalor.adapter.ViewHolder;
import com.valrabex.bt.bean.post.PostOrder;

public class PostOrderAdapter extends BaseListAdapter<PostOrder>
{

    @Override
    protected ViewHolder createViewHolder(int index)
    {
        return new PostOrderItemHolder(this);
    }

}
