/*
 * Builds the pages of a banner pager, each a clickable FrameLayout wrapping an image sized
 * itemWidth by itemHeight and loaded from the banner's photo. With two or more banners, getCount
 * reports Integer.MAX_VALUE and createPageView folds each pager position back onto the real list,
 * so swiping seems endless. getRealCount gives the indicator the true banner count.
 */
package com.valrabex.bt.adapter.main;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.rentalor.adapter.ExPagerAdapter;
import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.LayoutParamsUtils;
import com.rentalor.view.pager.indicator.IndicatorPagerAdapter;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.ThemeAttrs;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.common.Banner;
import com.valrabex.bt.theme.ThemeColors;

import java.util.List;

/**
 * 功能说明:  Banner轮播页Adapter,数据多于1条时循环显示
 */
public class BannerPageAdapter extends ExPagerAdapter<Banner> implements IndicatorPagerAdapter
{

    private int itemWidth;
    private int itemHeight;


    public BannerPageAdapter(int itemWidth, int itemHeight)
    {
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
    }

    @Override
    public int getIndicatorIconRes(int pagePosition)
    {
        return DrawableIds.ic_banner_indicator;
    }


    @Override
    protected View createPageView(final ViewGroup container, final int position)
    {
        // Pager positions run far past the list, so they are folded back; with 3 banners, position
        // 7 gives 7 % 3 = 1.
        int tempPosition = position % super.getCount();
        Banner banner = getPageItem(tempPosition);
        // An empty Banner stands in when no item comes back, so getPhoto below still has an
        // object.
        banner = (null == banner ? new Banner() : banner);

        AsyncImageView photoImageView = new AsyncImageView(container.getContext());
        photoImageView.setId(ViewIds.aiv_image);
        photoImageView.setScaleType(ImageView.ScaleType.FIT_XY);

        FrameLayout userPageContainerV = new FrameLayout(container.getContext());
        // The listener gets the folded index, so click handlers receive an index into the banner
        // list.
        userPageContainerV.setOnClickListener(new BannerClickListener(this, tempPosition));

        userPageContainerV.addView(photoImageView,
                LayoutParamsUtils.newFrameParams(itemWidth, itemHeight));

        photoImageView.loadImageWithPlaceholder(banner.getPhoto(), ThemeColors.resolveAttr(userPageContainerV.getContext().getTheme(), ThemeAttrs.imagePlaceholder));

        return userPageContainerV;
    }

    public Banner getBanner(int position)
    {
        return getPageItem(position);
    }

    public List<Banner> getBanners()
    {
        return getData();
    }

    public void setBanners(List<Banner> banners)
    {
        setData(banners);
    }

    @Override
    public boolean isCircular()
    {
        return true;
    }


    @Override
    public int getCount()
    {
        // Fewer than two banners (0 or 1) report their real count, so a single banner does not
        // loop; otherwise the huge count lets the pager keep scrolling.
        if (super.getCount() < 2)
        {
            return super.getCount();
        }
        return Integer.MAX_VALUE;
    }

    @Override
    public int getRealCount()
    {
        return super.getCount();
    }

}
