package com.valrabex.bt.activity.main.community;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.adapter.ItemClickListener;
import com.rentalor.animation.ExWidget;
import com.rentalor.util.CollectionUtils;
import com.rentalor.util.DensityUtils;
import com.rentalor.util.EditTextUtils;
import com.rentalor.view.pager.autoscroll.AutoScrollViewPager;
import com.rentalor.view.pager.indicator.IconPageIndicator;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ThemeAttrs;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.adapter.main.BannerPageAdapter;
import com.valrabex.bt.adapter.main.CommunityCategoryAdapter;
import com.valrabex.bt.bean.common.Banner;
import com.valrabex.bt.bean.common.Category;
import com.valrabex.bt.bean.main.CommunityPostPageOpResult;
import com.valrabex.bt.core.AppConstants;
import com.valrabex.bt.theme.GuideBuilder;
import com.valrabex.bt.theme.ThemeColors;

import java.util.Collection;
import java.util.List;

/**
 * 晒单页header
 */
public class CommunityHeaderView extends ExWidget implements AppConstants {

    // 头部banner
    private FrameLayout bannerContainer;
    private AutoScrollViewPager bannerPager;
    private IconPageIndicator bannerIndicator;
    private BannerPageAdapter bannerAdapter;// 头部Banner广告的pageradapter

    // 晒单分类
    private LinearLayout categoryContainer;
    private TextView categoryTitle;
    private ViewPager categoryPager;
    private IconPageIndicator categoryIndicator;
    private CommunityCategoryAdapter categoryAdapter;// 晒单分类

    // 顶部的标题
    private TextView titleView;

    public CommunityHeaderView(Activity ctx) {
        super(ctx);
    }

    /**
     * Auto-scroll is stopped before the data swap. Setting the adapter again makes the pager
     * rebuild its pages.
     */
    private void showBanners(List<Banner> banners) {
        bannerPager.stopAutoScroll();
        bannerAdapter.setData(banners);
        bannerPager.setAdapter(bannerAdapter);
        bannerAdapter.notifyDataSetChanged();

        bannerIndicator.notifyDataSetChanged();
        // Scrolling restarts only when there is more than one page.
        if (bannerAdapter.getCount() > 1) {
            bannerIndicator.setCurrentItem(0);
            bannerPager.startAutoScroll();
        }

        // A null or empty list hides the whole banner area. A single banner keeps the indicator's
        // space but makes it invisible.
        if (CollectionUtils.isEmpty((Collection) banners)) {
            EditTextUtils.goneView(bannerContainer);
        } else {
            EditTextUtils.showView(bannerContainer);
            if (CollectionUtils.size(banners) > 1) {
                EditTextUtils.showView(bannerIndicator);
            } else {
                EditTextUtils.invisibleView(bannerIndicator);
            }
        }
    }

    private void showCategories(List<Category> category) {
        // An empty or null list hides the category section.
        categoryAdapter.setData(category);
        categoryAdapter.notifyDataSetChanged();
        // With several pages, the pager jumps back to the first one without animation.
        if (categoryAdapter.getCount() > 1) {
            categoryPager.setCurrentItem(0, false);
        }
        categoryIndicator.notifyDataSetChanged();
        if (CollectionUtils.isEmpty((Collection) category)) {
            EditTextUtils.goneView(categoryContainer);
        } else {
            EditTextUtils.showView(categoryContainer);
        }
    }

    private void initBanner(View vRoot) {
        // Banner height is firstResolvedInt × 0.47777778, truncated; for example, 720 gives 344.
        int bannerH = (int) (firstResolvedInt * 0.47777778f);

        bannerContainer = (FrameLayout) vRoot.findViewById(ViewIds.bannerContainer);
        bannerContainer.getLayoutParams().height = bannerH;
        // Stays hidden until bindPageData supplies banners.
        EditTextUtils.goneView(bannerContainer);

        // 头部Banner轮播的Pager广告
        bannerPager = (AutoScrollViewPager) vRoot.findViewById(ViewIds.bannerPager);
        EditTextUtils.setScrollDuration(bannerPager, 800);// 滚动时间间隔为3s, 800 滚动时间
        bannerPager.setInterval(3000L);
        // Looping and stopping on touch both apply to auto-scroll, which showBanners starts only
        // with two or more banners.
        bannerPager.setLoopEnabled(true);
        bannerPager.setStopOnTouch(true);
        // The same sizes are given to the adapter, so its pages match the container.
        bannerAdapter = new BannerPageAdapter(firstResolvedInt, bannerH);
        bannerPager.setAdapter(bannerAdapter);

        bannerIndicator = (IconPageIndicator) vRoot.findViewById(ViewIds.bannerIndicator);
        bannerIndicator.setIconSpacing(DensityUtils.dip2px(3f));
        bannerIndicator.setViewPager(bannerPager);
    }

    private void initCategory(View vRoot) {
        categoryContainer = (LinearLayout) vRoot.findViewById(ViewIds.categoryContainer);
        // Stays hidden until categories arrive.
        EditTextUtils.goneView(categoryContainer);
        categoryTitle = (TextView) categoryContainer.findViewById(ViewIds.categoryTitle);
        categoryAdapter = new CommunityCategoryAdapter();// 晒单分类adapter
        categoryAdapter.setCompactMode(true);
        categoryPager = (ViewPager) categoryContainer.findViewById(ViewIds.categoryPager);
        categoryPager.setAdapter(categoryAdapter);
        categoryIndicator = (IconPageIndicator) categoryContainer.findViewById(ViewIds.categoryIndicator);
        categoryIndicator.setIconSpacing(DensityUtils.dip2px(3f));
        categoryIndicator.setViewPager(categoryPager);
    }

    private void initTitle(View vRoot) {
        titleView = (TextView) vRoot.findViewById(ViewIds.headerTitle);
    }

    @Override
    protected View onCreateView(Activity ctx, Object... params) {
        // Inflated without a parent, so the root's own layout params are not applied here.
        View vRoot = ctx.getLayoutInflater().inflate(LayoutIds.communityPostHeader, null);

        initBanner(vRoot);
        initCategory(vRoot);
        initTitle(vRoot);

        return vRoot;
    }

    public Banner getBanner(int position) {
        return bannerAdapter.getDataItem(position);
    }

    public void setBannerClickListener(ItemClickListener listener) {
        bannerAdapter.setOnItemClickListener(listener);
    }

    public void bindPageData(CommunityPostPageOpResult data) {
        // Null data hides both the banner and category sections.
        showBanners(data == null ? null : data.getBanner());
        showCategories(data != null ? data.getCategory_list() : null);
    }

    public void setTitleVisible(boolean visible) {
        if (visible) {
            EditTextUtils.showView((View) titleView);
        } else {
            EditTextUtils.goneView((View) titleView);
        }
    }

    /**
     * 获取当前点击的晒单分类
     */
    public Category getCategory(int position) {
        return categoryAdapter.getDataItem(position);
    }

    /**
     * 晒单分类的点击事件监听器
     */
    public void setCategoryClickListener(ItemClickListener listener) {
        categoryAdapter.setOnItemClickListener(listener);
    }

    /**
     * 主题色变换
     */
    public void applyTheme(int mode) {
        // Colours are read from the activity's current theme on each call, so calling this after a
        // theme switch picks up the new values.
        int bgColor = ThemeColors.getColor(getActivity().getTheme(), ThemeAttrs.cardBackground);
        getContentView().setBackgroundColor(bgColor);
        int resId = ThemeColors.getResId(getActivity().getTheme(), ThemeAttrs.categoryTitleIcon);
        EditTextUtils.setDrawableLeft(categoryTitle, resId);
        int color = ThemeColors.getColor(getActivity().getTheme(), ThemeAttrs.titleTextColor);
        categoryTitle.setTextColor(color);
        categoryContainer.findViewById(ViewIds.floorDivider).setBackgroundColor(ThemeColors.getColor(getActivity().getTheme(), ThemeAttrs.lineColor));
        titleView.setTextColor(color);
        // Recolours the banner indicator and the six category icons and their backgrounds inside
        // the pagers.
        new GuideBuilder(getActivity())
                .imageResource(bannerPager, ViewIds.indicatorIcon, ThemeAttrs.indicatorDrawable)//viewpage indicator
                .imageResource(categoryPager, ViewIds.categoryIcon1, ThemeAttrs.indicatorDrawable).imageResource(categoryPager, ViewIds.categoryIcon2, ThemeAttrs.indicatorDrawable)
                .imageResource(categoryPager, ViewIds.categoryIcon3, ThemeAttrs.indicatorDrawable).imageResource(categoryPager, ViewIds.categoryIcon4, ThemeAttrs.indicatorDrawable)
                .imageResource(categoryPager, ViewIds.categoryIcon5, ThemeAttrs.indicatorDrawable).imageResource(categoryPager, ViewIds.categoryIcon6, ThemeAttrs.indicatorDrawable)
                .imageResource(categoryPager, ViewIds.categoryIconBg1, ThemeAttrs.categoryIconBackground).imageResource(categoryPager, ViewIds.categoryIconBg2, ThemeAttrs.categoryIconBackground)
                .imageResource(categoryPager, ViewIds.categoryIconBg3, ThemeAttrs.categoryIconBackground).imageResource(categoryPager, ViewIds.categoryIconBg4, ThemeAttrs.categoryIconBackground)
                .imageResource(categoryPager, ViewIds.categoryIconBg5, ThemeAttrs.categoryIconBackground).imageResource(categoryPager, ViewIds.categoryIconBg6, ThemeAttrs.categoryIconBackground)
                .backgroundColor((ViewGroup) getContentView(), ViewIds.floorDivider, ThemeAttrs.lineColor)//楼层间的分隔线
                .build().applyTheme(mode);
    }

    public void startBannerAutoScroll() {
        // Matches showBanners: a single banner is never auto-scrolled.
        if (bannerAdapter.getCount() > 1) {
            bannerPager.startAutoScroll();
        }
    }

    public void stopBannerAutoScroll() {
        bannerPager.stopAutoScroll();
    }
}
