/*
 * Lays out categories six to a page in a non-circular pager. Page p shows items 6p to 6p+5 in six
 * fixed image slots, each tagged with its absolute item index so that one shared onClick can
 * report which category was tapped. getCount and getRealCount both give the number of pages,
 * rounded up, and a slot with no category is hidden. Tile size comes from the AppConstants value
 * and the compact flag.
 */
package com.valrabex.bt.adapter.main;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rentalor.adapter.ExPagerAdapter;
import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.EditTextUtils;
import com.rentalor.view.pager.indicator.IndicatorPagerAdapter;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.common.Category;
import com.valrabex.bt.core.AppConstants;

/**
 * 功能说明:  圈子导航分类Adapter
 */
public class CommunityCategoryAdapter extends ExPagerAdapter<Category> implements View.OnClickListener, IndicatorPagerAdapter, AppConstants
{

    /** Compact pages show the category pictures in a low strip instead of square tiles. */
    private boolean compactMode;

    /**
     * Read only in createPageView, so pages already built keep their old tile height.
     */
    public void setCompactMode(boolean compactMode)
    {
        this.compactMode = compactMode;
    }

    @Override
    public int getIndicatorIconRes(int position)
    {
        return DrawableIds.ic_category_indicator;
    }

    @Override
    protected View createPageView(ViewGroup container, int position)
    {
        View topicListNavigateV = LayoutInflater.from(container.getContext()).inflate(LayoutIds.page_community_category, null);

        // Each tile gets half of what is left after 30dp; with firstResolvedInt 1080 and 30dp as
        // 90px, (1080 - 90) / 2 = 495.
        int picWidth = (firstResolvedInt - DensityUtil.dip2px(30.0F)) / 2;
        // Compact tiles are 86dp high; otherwise they are square.
        int picHeight = compactMode ? DensityUtil.dip2px(86.0F) : picWidth;

        // Index of the first slot on this page; page 2 starts at item 12 and its slots cover 12 to
        // 17.
        int categoryPosition = 6 * position;
        AsyncImageView categoryIm = (AsyncImageView) topicListNavigateV.findViewById(ViewIds.aiv_category1);
        categoryIm.setRoundCorner(true);
        // The tag carries the absolute item index that onClick reads back.
        categoryIm.setTag(Integer.valueOf(categoryPosition));
        categoryIm.setOnClickListener(this);
        bindCategory(getPageItem(categoryPosition), categoryIm, picWidth, picHeight);

        categoryIm = (AsyncImageView) topicListNavigateV.findViewById(ViewIds.aiv_category2);
        categoryIm.setRoundCorner(true);
        // Each following slot advances the index by one, then tags and binds in the same steps as
        // the first.
        categoryPosition++;
        categoryIm.setTag(Integer.valueOf(categoryPosition));
        categoryIm.setOnClickListener(this);
        bindCategory(getPageItem(categoryPosition), categoryIm, picWidth, picHeight);

        categoryIm = (AsyncImageView) topicListNavigateV.findViewById(ViewIds.aiv_category3);
        categoryIm.setRoundCorner(true);
        categoryPosition++;
        categoryIm.setTag(Integer.valueOf(categoryPosition));
        categoryIm.setOnClickListener(this);
        bindCategory(getPageItem(categoryPosition), categoryIm, picWidth, picHeight);

        categoryIm = (AsyncImageView) topicListNavigateV.findViewById(ViewIds.aiv_category4);
        categoryIm.setRoundCorner(true);
        categoryPosition++;
        categoryIm.setTag(Integer.valueOf(categoryPosition));
        categoryIm.setOnClickListener(this);
        bindCategory(getPageItem(categoryPosition), categoryIm, picWidth, picHeight);

        categoryIm = (AsyncImageView) topicListNavigateV.findViewById(ViewIds.aiv_category5);
        categoryIm.setRoundCorner(true);
        categoryPosition++;
        categoryIm.setTag(Integer.valueOf(categoryPosition));
        categoryIm.setOnClickListener(this);
        bindCategory(getPageItem(categoryPosition), categoryIm, picWidth, picHeight);

        categoryIm = (AsyncImageView) topicListNavigateV.findViewById(ViewIds.aiv_category6);
        categoryIm.setRoundCorner(true);
        categoryPosition++;
        categoryIm.setTag(Integer.valueOf(categoryPosition));
        categoryIm.setOnClickListener(this);
        bindCategory(getPageItem(categoryPosition), categoryIm, picWidth, picHeight);

        return topicListNavigateV;
    }

    @Override
    public boolean isCircular()
    {
        return false;
    }

    // 每页显示6个分类
    @Override
    public int getCount()
    {
        int count = super.getCount();
        // Pages round up: 13 categories give (13 + 5) / 6 = 3 pages, the last holding one; an
        // empty list gives 0.
        return count > 0 ? (count + 6 - 1) / 6 : 0;
    }

    @Override
    public int getRealCount()
    {
        // Returns pages, not categories, so the indicator shows one mark per page.
        return getCount();
    }

    @Override
    @Instrumented
    public void onClick(View v)
    {
        VdsAgent.onClick(this, v);
        notifyItemClick(((Integer) v.getTag()).intValue(), v);
    }

    private void bindCategory(Category category, AsyncImageView categoryIm, int picWidth, int picHeight)
    {
        // When a slot has no category, the tile is hidden rather than loaded; its tag and listener
        // stay set.
        if (null == category) // 占位
        {
            EditTextUtils.hideView((View) categoryIm);
        }
        else
        {
            categoryIm.loadResizedImage(category.getPic(), picWidth, picHeight);
        }
    }

}
