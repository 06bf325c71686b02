/*
 * Lists topics two per row through PairRowHolder.
 */
package com.valrabex.bt.adapter.article.editor;

import com.rentalor.adapter.BaseListAdapter;
import com.rentalor.adapter.ViewHolder;
import com.valrabex.bt.bean.topic.Topic;
import com.valrabex.bt.core.AppConstants;

public class TopicPairAdapter extends BaseListAdapter<Topic> implements AppConstants{

    @Override
    protected ViewHolder createViewHolder(int i) {
        return new PairRowHolder(this);
    }

    // each row shows two topics
    @Override
    public int getCount() {
        // Rounds up so an odd count still gets a last row, e.g. 5 topics give (5+1)/2 = 3 rows.
        return (super.getCount()+1) / 2;
    }
}
