package com.valrabex.bt.cache;

import com.valrabex.bt.bean.topic.Topic;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The topics last loaded from the server, by id (the most recent 500). The like buttons change
 * these very objects, so a list read back from the disk cache takes their like state from here.
 */
public class TopicStateCache {

    private static final int MAX_TOPICS = 500;

    private final Map<String, Topic> topics = new LinkedHashMap<String, Topic>(64, 0.75f, true) {
        @Override
        protected boolean removeEldestEntry(Map.Entry<String, Topic> eldest) {
            return size() > MAX_TOPICS;
        }
    };

    public synchronized void putTopics(List<Topic> list) {
        if (list == null) {
            return;
        }
        for (Topic topic : list) {
            if (topic != null && topic.getId() != null) {
                topics.put(topic.getId(), topic);
            }
        }
    }

    /**
     * Copies the known like state onto topics read from the cache.
     */
    public synchronized void updateLocalState(List<Topic> list) {
        if (list == null) {
            return;
        }
        for (Topic topic : list) {
            Topic known = topic == null ? null : topics.get(topic.getId());
            if (known != null && known != topic) {
                topic.setIslike(known.islike());
                topic.setLikes(known.getLikes());
            }
        }
    }
}
