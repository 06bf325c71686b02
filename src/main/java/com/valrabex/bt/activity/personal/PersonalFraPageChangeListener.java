package com.valrabex.bt.activity.personal;

import android.support.v4.view.ViewPager;

/**
 * Keeps the profile's scroll container on the list of the tab that is shown.
 */
class PersonalFraPageChangeListener implements ViewPager.OnPageChangeListener {

	final PersonalFra fra;

	PersonalFraPageChangeListener(PersonalFra fra) {
		this.fra = fra;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		fra.scrollLayout.getHelper().setCurrentScrollableContainer(fra.pagerAdapter.getTabContent(fra.viewPager, position));
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
