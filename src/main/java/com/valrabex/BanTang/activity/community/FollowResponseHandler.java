package com.valrabex.BanTang.activity.community;

import android.view.View;
import android.widget.TextView;

import com.valrabex.BanTang.adapter.community.AuthorRankAdapter;
import com.valrabex.bt.bean.community.Author;
import com.valrabex.lib.httptask.BanTangJsonListener;

/**
 * Answer to following an author of the ranking: the author becomes followed (or, for
 * UnfollowResponseHandler, no longer followed) and the row's follow button shows it; a failure
 * shows the server's message.
 */
class FollowResponseHandler extends BanTangJsonListener<Object> {

	private final TopicRankListActivity activity;
	private final Author author;
	private final View view;
	private final String attentionType;

	FollowResponseHandler(TopicRankListActivity activity, Class<?> clazz, Author author, View view) {
		this(activity, clazz, author, view, "1");
	}

	FollowResponseHandler(TopicRankListActivity activity, Class<?> clazz, Author author, View view, String attentionType) {
		super(clazz);
		this.activity = activity;
		this.author = author;
		this.view = view;
		this.attentionType = attentionType;
	}

	@Override
	public void onTaskResult(Object response) {
		author.setAttention_type(attentionType);
		AuthorRankAdapter.bindFollow((TextView) view, author);
	}

	@Override
	public void onTaskFailed(int code, String msg) {
		activity.showToast(msg);
	}
}
