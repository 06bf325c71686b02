package com.valrabex.BanTang.activity.community;

import android.view.View;
import android.widget.TextView;

import com.valrabex.BanTang.adapter.community.AuthorRankAdapter;
import com.valrabex.bt.bean.community.Author;
import com.valrabex.lib.httptask.BanTangJsonListener;

/**
 * Answer to unfollowing an author of the ranking: the author is no longer followed and the row's follow
 * button shows it; a failure shows the server's message.
 */
class UnfollowResponseHandler extends BanTangJsonListener<Object> {

	private final TopicRankListActivity activity;
	private final Author author;
	private final View view;

	UnfollowResponseHandler(TopicRankListActivity activity, Class<?> clazz, Author author, View view) {
		super(clazz);
		this.activity = activity;
		this.author = author;
		this.view = view;
	}

	@Override
	public void onTaskResult(Object response) {
		author.setAttention_type("0");
		AuthorRankAdapter.bindFollow((TextView) view, author);
	}

	@Override
	public void onTaskFailed(int code, String msg) {
		activity.showToast(msg);
	}
}
