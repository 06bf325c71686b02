/*
 * Toggles one post's product list between collapsed and expanded. It reads the PostDetail at the
 * row's current position, then switches the toggle label, icon and product rows to the opposite
 * state. It stores the new flag on the item, so bindProducts restores that state when the row is
 * rebound.
 */
package com.valrabex.bt.adapter.post;

import android.view.View;

import com.rentalor.util.EditTextUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.valrabex.bt.bean.post.PostDetail;
import com.valrabex.bt.DrawableIds;

class ShowAllProductClickListener implements View.OnClickListener
{
	final PostDetailItem owner;
	
	ShowAllProductClickListener(PostDetailItem owner)
	{
		this.owner = owner;
	}
	
	@Override
	@Instrumented
	public void onClick(View v) 
	{
		VdsAgent.onClick(this, v);
		PostDetail postDetail = (PostDetail) owner.postAdapter.getItem(owner.position);
		
		if (postDetail.isLocalShowAllProduct()) 
		{
			owner.showAllText.setText("查看更多购买链接");
			
			EditTextUtils.setDrawableRight(owner.showAllText, DrawableIds.ic_show_more);
			
			owner.collapseProducts();
			
			// 把展开的状态置为不展开
			postDetail.setLocalShowAllProduct(false);
		} 
		else 
		{
			owner.showAllText.setText("收起");
			
			EditTextUtils.setDrawableEnd(owner.showAllText, DrawableIds.ic_show_less);
			
			owner.showAllProducts();
			
			// 把展开的状态置为展开
			postDetail.setLocalShowAllProduct(true);
		}
	}
}
