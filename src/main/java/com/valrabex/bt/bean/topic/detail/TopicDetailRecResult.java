/*
 * Extends TopicListResult with recObjs, a list of untyped objects, so one list can mix item types.
 * The list is stored as given.
 */
package com.valrabex.bt.bean.topic.detail;

import com.valrabex.bt.bean.topic.TopicListResult;

import java.util.List;

public class TopicDetailRecResult extends TopicListResult {

    private List<Object> recObjs;

    public List<Object> getRecObjs() {
        return recObjs;
    }

    public void setRecObjs(List<Object> recObjs) {
        this.recObjs = recObjs;
    }

}
