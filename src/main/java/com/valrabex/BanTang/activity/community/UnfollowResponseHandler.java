package com.valrabex.BanTang.activity.community;

import android.view.View;

import com.valrabex.bt.bean.community.Author;

/**
 * Answer to unfollowing an author of the ranking: the author is no longer followed.
 */
class UnfollowResponseHandler extends FollowResponseHandler {

	UnfollowResponseHandler(TopicRankListActivity activity, Class<?> clazz, Author author, View view) {
		super(activity, clazz, author, view, "0");
	}
}
