/*
 * Opens the detail screen for a tapped chosen post by reading the item at that position from the
 * fragment's adapter and passing on its id and trace id.
 */
package com.valrabex.bt.activity.post.user;

import android.view.View;

import com.rentalor.adapter.ItemClickListener;
import com.valrabex.bt.activity.post.PostDetailAct;
import com.valrabex.bt.bean.post.PostDetail;

class PersonalChoicePostClickListener implements ItemClickListener 
{
	final PersonalChoicePostAct.PersonalChoicePostFra fragment; 

	PersonalChoicePostClickListener(PersonalChoicePostAct.PersonalChoicePostFra fra)
	{
		fragment = fra;
	}

	@Override
	public void onItemClick(int position, View itemView)
	{
		// The cast assumes every item in this adapter is a PostDetail.
		PostDetail p = (PostDetail) fragment.adapter.getItem(position);
		PostDetailAct.start(fragment.getActivity(), p.getId(), p.getTrace_id(), 1);
	}
}
