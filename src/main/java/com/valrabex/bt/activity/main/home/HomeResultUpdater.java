/*
 * Runnable that applies a stored HomeResult to the home fragment: banners, then category tabs and
 * page info for the topic pager, then resets the pager, the tab indicator and the scroll source to
 * the first tab. setResult must be called before run; run does nothing while the fragment is
 * finishing or no result is set.
 */
package com.valrabex.bt.activity.main.home;

import com.rentalor.util.CollectionUtils;
import com.valrabex.bt.bean.main.HomeResult;

final class HomeResultUpdater implements Runnable
{
    final HomeFra fragment;
    private HomeResult pendingResult;

    HomeResultUpdater(final HomeFra fragment)
    {
        this.fragment = fragment;
    }

    public void setResult(HomeResult result)
    {
        pendingResult = result;
    }

    @Override
    public void run()
    {
        if (fragment.isFinishing() || pendingResult == null)
        {
            return;
        }

        fragment.bannerView.bindResult(pendingResult);
        if (CollectionUtils.isEmpty(pendingResult.getBanner()))
        {
            fragment.headerView.setAlphaPercent(1.0F);
        }
        fragment.topicAdapter.setCategories(pendingResult.getCategory_element());
        fragment.topicAdapter.setPageInfoMap(pendingResult.getLocalPageInfoMap());
        fragment.topicAdapter.notifyDataSetChanged();
        // The pager moves to the first page without animation before the indicator is redrawn and
        // scrolled back to its start.
        fragment.topicPager.setCurrentItem(0, false);
        fragment.tabIndicator.setCurrentTab(0);
        fragment.tabIndicator.notifyDataSetChanged();
        fragment.tabIndicator.scrollTo(0, 0);
        // 滚动布局跟随第一页
        fragment.scrollLayout.getScrollHelper().setScrollSource(fragment.topicAdapter.getPage(fragment.topicPager, 0));
    }
}
