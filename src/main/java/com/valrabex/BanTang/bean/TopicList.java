/*
 * Extends Result with a list of TopicInfo. The setter requires an ArrayList, while the getter
 * exposes it only as a List.
 */
package com.valrabex.BanTang.bean;

import com.valrabex.bt.bean.common.Result;
import com.valrabex.bt.bean.topic.TopicInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TopicList extends Result implements Serializable {

	/**
	 * A fixed serialVersionUID keeps serialized instances readable after compatible class changes.
	 */
	private static final long serialVersionUID = 3593129711930556378L;
	private ArrayList<TopicInfo> topicList;

	public List<TopicInfo> getTopicList() {
		return topicList;
	}

	public void setTopicList(ArrayList<TopicInfo> topicList) {
		this.topicList = topicList;
	}

}
