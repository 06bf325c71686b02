/*
 * Tag page with two tabs, each a PostTagListPagerFra supplied by PostTagPagerAdapter. initData
 * builds the adapter on the child fragment manager, so the pages belong to this fragment.
 * initContentView needs that adapter: it attaches it to the pager, gives it the tab titles, and
 * only then links the tab strip, so the strip reads an adapter that is already filled.
 */
package com.valrabex.bt.fragment.post;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.rentalor.view.pager.indicator.TabStripIndicator;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.util.TypefaceManager;
import com.valrabex.lib.activity.JzydFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * PostTagListFra.
 * 标签列表Fragment
 */
public class PostTagListFra extends JzydFragment
{
	private PostTagPagerAdapter pagerAdapter;
	private ViewPager viewPager;
	private TabStripIndicator tabIndicator;
	
	/**
	 * One title per tab; the size of this list decides how many pages exist.
	 */
	private List<String> createTabTitles() {
		List<String> list = new ArrayList<String>(2);
		list.add("");
		list.add("");
		return list;
	}

	@Override
	protected void initData() {
		pagerAdapter = new PostTagPagerAdapter(this, getActivity(), getChildFragmentManager());
	}

	@Override
	protected void initTitleView() {
		
	}

	@Override
	protected void initContentView() {
		viewPager = (ViewPager) findViewById(ViewIds.viewPager);
		tabIndicator = (TabStripIndicator) findViewById(ViewIds.indicator);
		tabIndicator.setShouldExpand(true);
		tabIndicator.setTypeface(TypefaceManager.getRegular());
		viewPager.setAdapter(pagerAdapter);
		pagerAdapter.setData(createTabTitles());
		pagerAdapter.notifyDataSetChanged();
		tabIndicator.setViewPager(viewPager);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setContentView(LayoutIds.postTagListFragment);
	}

}
