/*
 * Maps a tapped tag name back to its PostTag id by a linear scan, taking the first match when
 * names repeat. It then reports the id and name to the adapter's listener, if one is set. With no
 * match, the id keeps its starting value.
 */
package com.valrabex.bt.adapter.post;

import com.rentalor.view.OnTagClickListener;
import com.valrabex.bt.bean.post.PostTag;

import java.util.List;

class TagSelectListener implements OnTagClickListener
{
	final PostDetailItem owner;
	final List tags;
	
	TagSelectListener(PostDetailItem owner, List tags)
	{
		this.owner = owner;
		this.tags = tags;
	}
	
	@Override
	public void onTagClick(String arg) 
	{
		String tagCode = "";
		for (int i=0; i<tags.size(); i++)
		{
			PostTag tag = (PostTag) tags.get(i);
			if (arg.equals(tag.getName()))
			{
				tagCode = tag.getId();
				break;
			}
		}
		
		if (owner.postAdapter.listener != null)
		{
			owner.postAdapter.listener.onTagClick(tagCode, arg);
		}
	}
}
