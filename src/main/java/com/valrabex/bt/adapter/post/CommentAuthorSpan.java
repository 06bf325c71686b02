/*
 * Click span on the commenter name in a comment without a reply target. After VdsAgent sees the
 * click, it opens the commenter's profile by the comment's user id, casting the row's context to
 * Activity.
 */
package com.valrabex.bt.adapter.post;

import android.app.Activity;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.valrabex.bt.activity.personal.PersonalAct;
import com.valrabex.bt.bean.comment.PostComment;
import com.valrabex.bt.view.BaseClickListener;

class CommentAuthorSpan extends BaseClickListener
{
	final PostDetailItem owner;
	final PostComment comment;
	
	CommentAuthorSpan(PostDetailItem owner, PostComment comment)
	{
		this.owner = owner;
		this.comment = comment;
	}
	
	@Override
	@Instrumented
	public void onClick(View widget) 
	{
		VdsAgent.onClick(this, widget);
		PersonalAct.start((Activity)owner.context, comment.getUser_id());
	}
}
