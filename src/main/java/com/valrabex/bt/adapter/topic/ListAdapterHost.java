package com.valrabex.bt.adapter.topic;

import android.view.View;

import com.rentalor.adapter.ViewHolder;
import com.valrabex.bt.adapter.topic.holder.TopicCompactHolder;
import com.valrabex.bt.bean.topic.Topic;
import com.valrabex.bt.bean.topic.TopicInfo;

import java.util.List;

/**
 * The topic list of an older cover list page: a compact row per topic; a click on a row reaches
 * the page's item-child listener. Like changes heard by the page are copied into the listed topic
 * of the same id.
 */
public class ListAdapterHost<T> extends AdapterHost<T> {

    /** A cover list has no title of its own. */
    @Override
    public String getTitle() {
        return "";
    }

    @Override
    public void onTopicAdded(TopicInfo topicInfo) {
        onTopicLikeChanged(topicInfo);
    }

    @Override
    public void onTopicLikeChanged(TopicInfo topicInfo) {
        List<T> items = getData();
        if (items == null) {
            return;
        }
        for (T item : items) {
            if (item instanceof Topic && topicInfo.getId().equals(((Topic) item).getId())) {
                ((Topic) item).setIslike(topicInfo.islike());
                ((Topic) item).setLikes(topicInfo.getLikes());
                notifyDataSetChanged();
            }
        }
    }

    @Override
    protected ViewHolder createViewHolder(int position) {
        return new TopicCompactHolder() {
            @Override
            public void bindData() {
                bindTopic((Topic) getItem(position));
            }

            @Override
            public void onClick(View v) {
                dispatchItemChildClick(position, v);
            }
        };
    }
}
