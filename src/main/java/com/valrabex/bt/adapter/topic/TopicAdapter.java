/*
 * Topic list adapter with one row type, which builds a TopicItemHolder for every position whatever
 * the item.
 */
package com.valrabex.bt.adapter.topic;

import com.rentalor.adapter.ViewHolder;
import com.valrabex.bt.bean.topic.Topic;
import com.valrabex.bt.core.AppConstants;

public class TopicAdapter extends BaseTopicAdapter<Topic> implements AppConstants {

    public TopicAdapter() {
        
    }

    @Override
    protected ViewHolder createViewHolder(int position) {
        return new TopicItemHolder(this);
    }

}
