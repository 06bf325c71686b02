/*
 * Builds and drives the home banner strip: a cyclic, auto-scrolling pager with an icon indicator,
 * inside a container. The container's height switches between the title-bar height when collapsed
 * and a banner height derived from the screen width. Callers pass results through bindResult,
 * which replaces the adapter's banners only when their count, ids or extend values differ, then
 * restarts scrolling and resizes the container. Auto-scroll runs only while the adapter holds more
 * than one page, both on start and after each rebind. Clicks and banner lookups go straight to the
 * adapter, so onCreateView must have run before any other method.
 */
package com.valrabex.bt.activity.main.home;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.rentalor.adapter.ItemClickListener;
import com.rentalor.util.CollectionUtils;
import com.rentalor.util.DensityUtils;
import com.rentalor.util.EditTextUtils;
import com.rentalor.view.pager.autoscroll.AutoScrollViewPager;
import com.rentalor.view.pager.indicator.IconPageIndicator;
import com.rentalor.widget.ExViewWidget;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ThemeAttrs;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.adapter.main.BannerPageAdapter;
import com.valrabex.bt.bean.common.Banner;
import com.valrabex.bt.bean.main.HomeResult;
import com.valrabex.bt.core.AppConstants;
import com.valrabex.bt.ui.GuideBuilder;

import java.util.List;

public class BannerHolder extends ExViewWidget implements AppConstants
{
    private FrameLayout bannerContainer;
    private AutoScrollViewPager bannerPager;
    private BannerPageAdapter bannerAdapter;
    private IconPageIndicator pageIndicator;
    private int bannerHeight;

    public BannerHolder(Activity activity)
    {
        super(activity);
    }

    @Override
    protected View onCreateView(Activity activity, Object... params)
    {
        View view = activity.getLayoutInflater().inflate(LayoutIds.page_home_banner, null);
        initViews(view);
        return view;
    }

    private void initViews(View view)
    {
        // Banner height is 48% of the screen width; for a 1080-pixel-wide screen, (int) (1080 *
        // 0.48f) gives 518 pixels.
        bannerHeight = (int) (SCREEN_WIDTH * 0.48f);
        bannerContainer = (FrameLayout) view.findViewById(ViewIds.banner_container);
        // The container starts collapsed to the title-bar height and is expanded only once
        // updateBanners sees a non-empty banner list.
        bannerContainer.getLayoutParams().height = TITLE_BAR_HEIGHT;

        bannerPager = (AutoScrollViewPager) view.findViewById(ViewIds.banner_pager);
        // Each page transition takes 800 ms and a new page is shown every 3000 ms; a touch stops
        // the scrolling, and cycle mode wraps from the last page back to the first.
        EditTextUtils.setScrollDuration(bannerPager, 800);
        bannerPager.setInterval(3000L);
        bannerPager.setStopScrollWhenTouch(true);
        bannerPager.setCycle(true);
        // The adapter gets the same width and height that the container takes when expanded, so
        // pages match the banner area.
        bannerAdapter = new BannerPageAdapter(SCREEN_WIDTH, bannerHeight);
        bannerPager.setAdapter(bannerAdapter);

        pageIndicator = (IconPageIndicator) view.findViewById(ViewIds.banner_indicator);
        // Indicator icons are spaced 3 dp apart, converted to pixels, and follow the pager's page
        // changes.
        pageIndicator.setIconSpacing(DensityUtils.dip2px(3f));
        pageIndicator.setViewPager(bannerPager);
    }

    public Banner getBanner(int position)
    {
        // Reads from the adapter's current list, which updateBanners replaces whenever the banners
        // change.
        return bannerAdapter.getBanner(position);
    }

    public void setOnBannerClickListener(ItemClickListener clickListener)
    {
        bannerAdapter.setOnItemViewClickListener(clickListener);
    }

    public void bindResult(HomeResult result)
    {
        updateBanners(result);
    }

    public void showGuide(int position)
    {
        new GuideBuilder(getActivity()).addTarget(bannerPager, ViewIds.guide_content, ThemeAttrs.home_banner_guide).build().show(position);
    }

    public void startAutoScroll()
    {
        // A single banner or an empty list never auto-scrolls; updateBanners applies the same
        // check after a rebind.
        if (bannerAdapter.getCount() > 1)
        {
            bannerPager.startAutoScroll();
        }
    }

    public void stopAutoScroll()
    {
        bannerPager.stopAutoScroll();
    }

    /**
     * Reports whether the new list differs from the adapter's list: the same instance means no
     * change, a different size means change, and otherwise items are compared index by index on id
     * and extend. Pairs where either item is null are skipped, so [A, null] against [A, B] counts
     * as unchanged.
     */
    private boolean hasBannersChanged(List<Banner> newBanners)
    {
        List<Banner> oldBanners = bannerAdapter.getBanners();
        if (oldBanners == newBanners)
        {
            return false;
        }
        if (CollectionUtils.size(oldBanners) != CollectionUtils.size(newBanners))
        {
            return true;
        }

        for (int i = 0; i < CollectionUtils.size(oldBanners); i++)
        {
            Banner oldBanner = CollectionUtils.get(oldBanners, i);
            Banner newBanner = CollectionUtils.get(newBanners, i);
            if (oldBanner != null && newBanner != null
                    && !(oldBanner.getId().equals(newBanner.getId()) && oldBanner.getExtend().equals(newBanner.getExtend())))
            {
                return true;
            }
        }
        return false;
    }

    private void updateBanners(HomeResult result)
    {
        List<Banner> banners = result == null ? null : result.getBanner();
        // When the banners match, nothing is rebuilt, so binding the same content again keeps the
        // current page and scroll state.
        if (hasBannersChanged(banners))
        {
            // Scrolling is stopped before the data swap and restarted below only when there is
            // more than one page.
            bannerPager.stopAutoScroll();
            bannerAdapter.setBanners(result != null ? result.getBanner() : null);
            // Setting the adapter again makes the pager rebuild its pages from the new list; the
            // indicator is then told to redraw its icons.
            bannerPager.setAdapter(bannerAdapter);
            bannerAdapter.notifyDataSetChanged();

            pageIndicator.notifyDataSetChanged();
            if (bannerAdapter.getCount() > 1)
            {
                pageIndicator.setCurrentItem(0);
                bannerPager.startAutoScroll();
            }

            // A non-empty list expands the container to bannerHeight and shows the indicator only
            // for two or more banners; a null result or an empty list collapses the container to
            // the title-bar height.
            if (result != null && !CollectionUtils.isEmpty(result.getBanner()))
            {
                bannerContainer.getLayoutParams().height = bannerHeight;
                bannerContainer.requestLayout();
                if (CollectionUtils.size(result.getBanner()) > 1)
                {
                    EditTextUtils.showView(pageIndicator);
                }
                else
                {
                    EditTextUtils.hideView(pageIndicator);
                }
            }
            else
            {
                bannerContainer.getLayoutParams().height = TITLE_BAR_HEIGHT;
                bannerContainer.requestLayout();
            }
        }
    }
}
