/*
 * Topic adapter whose every row is a TopicPlainHolder bound back to this adapter.
 */
package com.valrabex.bt.adapter.topic;

import com.rentalor.adapter.ViewHolder;
import com.valrabex.bt.bean.topic.Topic;

public class TopicPlainAdapter extends BaseTopicAdapter<Topic> {

    @Override
    protected ViewHolder createViewHolder(int position) {
        return new TopicPlainHolder(this);
    }
}
