/*
 * Supplies the two tab pages of the originals screen, each built for the userId held by the
 * PersonalPublishAct passed in: position 0 is the article list, position 1 the post list.
 */
package com.valrabex.bt.activity.personal;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.rentalor.adapter.ExFragmentPagerStateAdapter;
import com.valrabex.bt.fragment.post.user.PostListUserSelfFra;
import com.valrabex.bt.fragment.topic.user.TopicListPublishUserSelfFra;

/**
 * Tabs of my originals: 0 my articles, 1 my posts; their titles come from setTitles.
 */
class PersonalPagerAdapter extends ExFragmentPagerStateAdapter<String> {

	/**
	 * Read in getItem, so each page is built for the user the activity holds at that moment.
	 */
	final PersonalPublishAct act;

	PersonalPagerAdapter(PersonalPublishAct act, Context context, FragmentManager fragmentManager) {
		super(context, fragmentManager);
		this.act = act;
	}

	@Override
	public Fragment getItem(int position) {
		switch (position) {
			case 0:
				return TopicListPublishUserSelfFra.newInstance(getContext(), act.userId);
			case 1:
				return PostListUserSelfFra.newInstance(getContext(), act.userId);
			default:
				// Positions past 1 have no page and yield null.
				return null;
		}
	}
}
