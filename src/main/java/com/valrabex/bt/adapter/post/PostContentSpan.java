/*
 * Click span on the text of a reply comment. After VdsAgent sees the tap, it reports a detail
 * click for the post to the adapter's listener, if one is set.
 */
package com.valrabex.bt.adapter.post;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.valrabex.bt.bean.post.PostDetail;
import com.valrabex.bt.view.BaseClickListener;

class PostContentSpan extends BaseClickListener
{
	final PostDetailItem owner;
	final PostDetail detail;
	
	PostContentSpan(PostDetailItem owner, PostDetail detail) 
	{
		this.owner = owner;
		this.detail = detail;
	}
	
	@Override
	@Instrumented
	public void onClick(View widget) 
	{
		VdsAgent.onClick(this, widget);
		if (owner.postAdapter.listener != null)
		{
			owner.postAdapter.listener.onDetailClick(detail);
		}
	}
}
