/*
 * State pager adapter behind PostTagListFra. It builds a new PostTagListPagerFra for each
 * position, passing the host fragment's tagId argument, and uses its data list of tab titles as
 * the page titles.
 */
package com.valrabex.bt.fragment.post;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.ViewGroup;

import com.rentalor.adapter.ExFragmentPagerStateAdapter;

final class PostTagPagerAdapter extends ExFragmentPagerStateAdapter<String> {

	final PostTagListFra host;
	
	public PostTagPagerAdapter(PostTagListFra fra, Context context, FragmentManager fm) {
		super(context, fm);
		host = fra;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		super.destroyItem(container, position, object);
	}
	
	@Override
	public Fragment getItem(int position) {
		// host is kept only so the tag id can be read from its arguments each time a page is
		// built.
		return PostTagListPagerFra.newInstance(getContext(), position, host.getArgString("tagId"));
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// Titles are the strings set through setData, one per page.
		return getDataItem(position);
	}
}
