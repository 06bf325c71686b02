/*
 * Click span for the reply target inside a comment line: on tap it hands the click to VdsAgent,
 * then opens the profile of the comment's at-user, casting the row's context to Activity.
 * PostDetailItem.bindComment adds it only when the at-user has a nickname.
 */
package com.valrabex.bt.adapter.post;

import android.app.Activity;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.valrabex.bt.activity.personal.PersonalAct;
import com.valrabex.bt.bean.comment.PostComment;
import com.valrabex.bt.bean.common.CUser;
import com.valrabex.bt.view.BaseClickListener;

class AtUserSpan extends BaseClickListener
{
	final PostDetailItem owner;
	final PostComment comment;
	
	AtUserSpan(PostDetailItem owner, PostComment comment) 
	{
		this.owner = owner;
		this.comment = comment;
	}
	
	@Override
	@Instrumented
	public void onClick(View widget) 
	{
		VdsAgent.onClick(this, widget);
		CUser atUser = comment.getAt_user();
		PersonalAct.start((Activity)owner.context, atUser.getUser_id());
	}
}
