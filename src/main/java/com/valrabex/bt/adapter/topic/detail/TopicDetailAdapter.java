/*
 * Extends the base topic-detail adapter so that each row is built or reused by the base class
 * first, and only then gets dispatchItemChildClick with its position.
 */
package com.valrabex.bt.adapter.topic.detail;

import android.view.View;
import android.view.ViewGroup;

public class TopicDetailAdapter extends TopicDetailBaseAdapter
{

	public TopicDetailAdapter(String topicId, boolean hasCommentList) {
		super(topicId, hasCommentList);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View result = super.getView(position, convertView, parent);
		dispatchItemChildClick(position, result);
		return result;
	}

}
