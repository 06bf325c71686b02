/*
 * Hosts the category pages in a ViewPager with an expanding tab strip. It logs which page the user
 * picks and cancels pending image loads whenever the page changes.
 */
package com.valrabex.BanTang.activity.search;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.view.pager.indicator.TabStripIndicator;
import com.valrabex.BanTang.R;
import com.valrabex.bt.util.TypefaceManager;
import com.valrabex.lib.activity.JzydFragment;

public class SearchMainCategoryFra extends JzydFragment implements ViewPager.OnPageChangeListener {

	private TabStripIndicator tabIndicator;
	private CategoryPagerAdapter pagerAdapter;

	@Override
	protected void initData() {
	}

	@Override
	protected void initTitleView() {
	}

	@Override
	protected void initContentView() {
		pagerAdapter = new CategoryPagerAdapter(this, getActivity(), getChildFragmentManager());
		// Pages that leave the pager are destroyed, not kept, so each return to a page builds it
		// again.
		pagerAdapter.setDestroyItemEnabled(true);
		ViewPager viewPager = (ViewPager) findViewById(R.id.vpContent);
		viewPager.setAdapter(pagerAdapter);

		tabIndicator = (TabStripIndicator) findViewById(R.id.tsiTab);
		tabIndicator.setShouldExpand(true);
		tabIndicator.setTypeface(TypefaceManager.getTypeface());
		// The pager is bound to the indicator first, and the page listener is registered on the
		// indicator, which passes page changes on to this fragment.
		tabIndicator.setViewPager(viewPager);
		tabIndicator.setOnPageChangeListener(this);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setContentView(R.layout.act_search_main_fra_category);
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		// Position 0 is logged as the product page, and any other position as the topic page.
		if (position == 0) {
			trackEvent("SEARCH_CATEGORY_PRODUCT_CHECKED_COUNT");
		}
		else {
			trackEvent("SEARCH_CATEGORY_TOPIC_CHECKED_COUNT");
		}

		// Image loads queued by the page being left are dropped, so the new page's images do not
		// wait behind them.
		AsyncImageView.cancelPendingLoads();
	}
}
