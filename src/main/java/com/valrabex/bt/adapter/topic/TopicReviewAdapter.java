/*
 * Topic adapter whose every row, whatever the position, is a TopicReviewHolder bound back to this
 * adapter.
 */
package com.valrabex.bt.adapter.topic;

import com.rentalor.adapter.ViewHolder;
import com.valrabex.bt.core.AppConstants;
import com.valrabex.bt.bean.topic.Topic;

public class TopicReviewAdapter extends BaseTopicAdapter<Topic> implements AppConstants {

    @Override
    protected ViewHolder createViewHolder(int position) {
        return new TopicReviewHolder(this);
    }
}
