/*
 * Keeps a list of topics in step with changes made elsewhere. Each update method finds the first
 * item whose id equals the given topic's id, copies one piece of state or removes the item, and
 * calls notifyDataSetChanged so the rows rebind. A null topic or an empty list turns every update
 * into a no-op. getLastUpdateTime reads the list from its end to find a usable update time.
 */
package com.valrabex.bt.adapter.topic;

import com.rentalor.adapter.BaseListAdapter;
import com.rentalor.util.CollectionUtils;
import com.valrabex.bt.bean.topic.Topic;

import java.util.Collection;
import java.util.List;

public abstract class BaseTopicAdapter<T extends Topic> extends BaseListAdapter<T> {

    public BaseTopicAdapter() {

    }

    public void updateTopic(Topic topic) {
        if (topic == null || CollectionUtils.isEmpty((Collection)getData()))
            return;

        List<T> list = getData();
        for (int i = 0; i < list.size(); i++) {
            T one = list.get(i);
            if (one.getId().equals(topic.getId())) {
                one.setLocalRead(topic.isLocalRead());
                notifyDataSetChanged();
                break;
            }
        }
    }

    public void updateLike(Topic topic) {
        if (topic == null || CollectionUtils.isEmpty((Collection)getData()))
            return;

        List<T> list = getData();
        for (int i = 0; i < list.size(); i++) {
            T one = list.get(i);
            if (one.getId().equals(topic.getId())) {
                one.setIslike(topic.islike());
                notifyDataSetChanged();
                break;
            }
        }
    }

    public long getLastUpdateTime() {
        List<T> list = getData();

        if (CollectionUtils.isEmpty((Collection)list))
            return 0l;

        // Scans backwards and skips null, home-recommended and zero-time entries. For example,
        // with A=100, B=200 (home rec) and C=0 it skips C and B and returns 100; it returns 0 if
        // nothing qualifies.
        for (int i = list.size() - 1; i >= 0; i--) {
            Topic topic = list.get(i);

            if (topic != null && !topic.isLocalIsHomeRec() && topic.getUpdate_time() > 0l) {
                return topic.getUpdate_time();
            }
        }

        return 0l;
    }

    /** A detail page's change: its read flag and like state. */
    public void updateTopicDetail(Topic topic) {
        updateTopic(topic);
        updateLike(topic);
    }

    public void removeItem(Topic topic) {
        removeTopic(topic);
    }

    public void removeTopic(Topic topic) {
        if (topic == null || CollectionUtils.isEmpty((Collection)getData()))
            return;

        List<T> list = getData();
        for (int i = 0; i < list.size(); i++) {
            Topic one = list.get(i);
            if (one.getId().equals(topic.getId())) {
                // Breaking right after the removal stops the loop from reading shifted indices,
                // and only the first matching id is removed.
                list.remove(i);
                notifyDataSetChanged();
                break;
            }
        }
    }
}
