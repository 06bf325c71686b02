/*
 * Prepares topic lists for display. buildTopicRecList marks topics as detail-page recommendations
 * and places them between a title row and split rows. The two remove methods drop newly loaded
 * topics whose ids already appear near the end of the existing list. Both edit topicList in place
 * and step the index back after each removal so the next element is not skipped.
 */
package com.valrabex.bt.util;

import com.valrabex.bt.bean.topic.Topic;
import com.valrabex.bt.bean.topic.TopicBanner;
import com.valrabex.bt.bean.topic.detail.TopicDetailAdapterRecSplit;
import com.valrabex.bt.bean.topic.detail.TopicDetailAdapterRecTitle;
import com.rentalor.util.CollectionUtils;
import com.rentalor.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * TopicListUtil
 * 品味列表
 */
public class TopicListUtil {

    public static List<Object> buildTopicRecList(List<Topic> topicList){
        List<Object> dataList = new ArrayList<Object>();
        if(!CollectionUtils.isEmpty(topicList)){
            // Flags the caller's Topic objects themselves, not copies.
            markTopicDetailRec(topicList);
            dataList.add(new TopicDetailAdapterRecTitle());
            int count = topicList.size();
            // Splits go only between topics: 3 topics give title, t0, split, t1, split, t2, which
            // is six rows.
            for(int i = 0; i < count; i++){
                dataList.add(topicList.get(i));
                if(i < (count - 1)){
                    dataList.add(new TopicDetailAdapterRecSplit());
                }
            }
        }
        return dataList;
    }

    public static void removeDuplicateTopics(List<Topic> dataList, int addToTopCount, List<Topic> topicList) {
        if(!CollectionUtils.isEmpty(dataList) && !CollectionUtils.isEmpty(topicList)){
            // Only the last addToTopCount entries are compared. For example, 20 items with
            // addToTopCount 5 check indices 15 to 19, and a count larger than the list compares
            // from index 0.
            int i = dataList.size() - addToTopCount;
            if(i < 0){
                i = 0;
            }
            Topic localTopic = null;
            for (int j = 0; j < topicList.size(); j++) {
                localTopic = topicList.get(j);
                L:if(localTopic != null){
                    for (int z = i; z < dataList.size(); z++) {
                        Topic oldTopic = CollectionUtils.getItem(dataList, z);
                        // Banner entries are never treated as duplicates.
                        if(oldTopic != null && !(oldTopic instanceof TopicBanner)) {
                            String newId = localTopic.getId();
                            String oldId = oldTopic.getId();
                            if (newId.equals(oldId)) {
                                topicList.remove(j);
                                j--;
                                // Exits the labeled if block and moves on to the next new topic.
                                break L;
                            }
                        }
                    }
                }
            }
        }
    }

    //去掉基本重复的bt
    public static void removeRecentDuplicates(List<?> dataList, List<Topic> topicList){
        if(!CollectionUtils.isEmpty(dataList) && !CollectionUtils.isEmpty(topicList)) {
            try {
                int max = dataList.size();
                // Compares against at most the last 10 items; a list of 4 uses indices 0 to 3.
                int min = max - 10;
                min = min < 0 ? 0 : min;
                int hasRemovedCount = 0;
                for (int i = 0; i < topicList.size(); i++) {
                    Topic topic = topicList.get(i);
                    L:for (int j = min; j < max; j++) {
                        Object obj = dataList.get(j);
                        // Rows in dataList that are not a Topic are ignored.
                        if (obj instanceof Topic) {
                            Topic old = (Topic) obj;
                            if (topic.getId().equals(old.getId())) {
                                topicList.remove(i);
                                i--;
                                break L;
                            }
                        }
                    }
                    // Counts every topic examined, removed or not, so at most five entries from
                    // topicList are checked per call.
                    hasRemovedCount++;
                    if(hasRemovedCount >= 5){
                        break;
                    }
                }
            } catch (Exception e) {
                // Any exception ends the pass, and removals already made stay.
                if(LogUtils.isDebug()) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static void markTopicDetailRec(List<Topic> topicList){
        if(!CollectionUtils.isEmpty(topicList)){
            int count = topicList.size();
            for(int i = 0; i < count; i++){
                topicList.get(i).setLocalIsTopicDetailRec(true);
            }
        }
    }
}
