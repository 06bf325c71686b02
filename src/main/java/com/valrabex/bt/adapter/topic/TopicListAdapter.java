/*
 * Topic adapter whose rows are TopicListHolders; each holder reads showFooter on every bind.
 */
package com.valrabex.bt.adapter.topic;

import com.rentalor.adapter.ViewHolder;
import com.valrabex.bt.bean.topic.Topic;

public class TopicListAdapter extends BaseTopicAdapter<Topic> {

    boolean showFooter;


    @Override
    protected ViewHolder createViewHolder(int position) {
        return new TopicListHolder(this);
    }
}
