/*
 * Pages through a post's pictures, creating one image view per page that loads the picture's url
 * at a fixed square size with the theme's placeholder. imageSize is fixed at construction.
 * setCenterCrop decides whether views created afterwards crop to fill. The adapter adds no extra
 * pages, reports itself as not loadable, and gives the pager indicator one icon id.
 */
package com.valrabex.bt.adapter.post;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.rentalor.adapter.ExPagerAdapter;
import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.view.pager.indicator.IndicatorIconAdapter;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.ThemeAttrs;
import com.valrabex.bt.bean.post.PostPic;
import com.valrabex.bt.theme.ThemeColors;

/**
 * 帖子详细 图片 Adapter。
 */
public class PostDetailShowImageAdapter extends ExPagerAdapter<PostPic> implements IndicatorIconAdapter
{

    private int imageSize;

    private boolean centerCrop;

    public PostDetailShowImageAdapter(int imageSize)
    {
        super();
        this.imageSize = imageSize;
    }

    public void setCenterCrop(boolean centerCrop)
    {
        this.centerCrop = centerCrop;
    }

    @Override
    public int getItemLayoutId(int index)
    {
        return DrawableIds.indicatorIcon;
    }

    @Override
    protected View createItemView(ViewGroup vg, int index)
    {
        PostPic pic = getItem(index);
        AsyncImageView imageView = new AsyncImageView(vg.getContext());
        // Without center crop, the view keeps its default scale type.
        if (centerCrop)
        {
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        imageView.loadSizedImage(pic.getUrl(), imageSize, imageSize, ThemeColors.resolveAttr(vg.getContext().getTheme(), ThemeAttrs.imagePlaceholder));
        return imageView;
    }

    @Override
    public int getExtraCount()
    {
        return 0;
    }

    @Override
    public boolean isLoadable()
    {
        return false;
    }
}
