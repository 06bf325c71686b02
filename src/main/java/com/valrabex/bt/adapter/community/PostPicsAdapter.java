/*
 * Pager adapter for a post's pictures. Each page is a FrameLayout holding an image and a tag
 * overlay, built when the pager asks for it and removed from the container when destroyed. Every
 * page is firstResolvedInt wide, with its height taken from the picture's aspect ratio, or square
 * when the size is unknown. The indicator shows one pager_indicator dot per picture, and
 * POSITION_NONE makes the pager rebuild every page when the data changes.
 */
package com.valrabex.bt.adapter.community;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.rentalor.adapter.ExPagerAdapter;
import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.LogUtils;
import com.rentalor.view.pager.indicator.IndicatorPagerAdapter;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.ThemeAttrs;
import com.valrabex.bt.bean.post.PostPic;
import com.valrabex.bt.bean.post.PostPicTagInfo;
import com.valrabex.bt.core.AppConstants;
import com.valrabex.bt.theme.ThemeColors;
import com.valrabex.bt.view.pimage.TagFrameView;

import java.util.List;

public class PostPicsAdapter extends ExPagerAdapter<PostPic> implements IndicatorPagerAdapter, AppConstants {

    @Override
    public int getIndicatorResId(int position) {
        return DrawableIds.pager_indicator;
    }

    @Override
    protected View newItemView(ViewGroup container, int position) {
        PostPic postPic = getItemData(position);
        return createItemView(container.getContext(), postPic, position);
    }

    @Override
    public int getCount() {
        return super.getCount();
    }

    @Override
    public int getIndicatorCount() {
        // There is one indicator dot per page, so it uses the same count as getCount.
        return super.getCount();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The removed view is the FrameLayout created in createItemView.
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // Under the standard PagerAdapter rules this marks every page as changed, so
        // notifyDataSetChanged recreates all pages instead of keeping old ones.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewCacheEnabled() {
        return true;
    }

    /**********private method **********/

    private FrameLayout createItemView(Context context, PostPic postPic, int position) {
        FrameLayout frameLayout = new FrameLayout(context);
        // Layout params are set before the page is attached because applyImage reads and resizes
        // them, and it would find none otherwise.
        frameLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        AsyncImageView imageView = new AsyncImageView(context);
        // The tag carries the page position, so each page's image view has its own tag.
        imageView.setTag("pimage_" + position);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The fade-in is turned off for page images.
        imageView.setFadeIn(false);
        frameLayout.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TagFrameView tagFrameView = new TagFrameView(context);
        // The click listener gets the overlay it belongs to.
        tagFrameView.setOnClickListener(new TagFrameClickListener(this, tagFrameView));
        frameLayout.addView(tagFrameView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        bindItem(frameLayout, imageView, tagFrameView, postPic);

        return frameLayout;
    }

    private void bindItem(FrameLayout frameLayout, AsyncImageView imageView, TagFrameView tagFrameView, PostPic postPic) {
        // These defaults apply when postPic is null: no URL, no tags and a size of 0, which leads
        // to a square page.
        String url = null;
        List<PostPicTagInfo> tags = null;
        int width = 0;
        int height = 0;
        if (postPic != null) {
            url = postPic.getUrl();
            tags = postPic.getTagUploadInfoList();
            width = postPic.getWidth();
            height = postPic.getHeight();
        }
        if (width > 0 && height > 0) {
            //keep the picture's aspect ratio
            int w = firstResolvedInt;
            float ratio = 1.0f;
            // Starting from 1.0f makes the division use floats; for an 800x600 picture the ratio
            // is 1.333, whereas integer division would give 1.
            ratio = ratio * width / height;
            // With w = 1000 and a ratio of 1.333, h = (int) (1000 / 1.333) = 750, so the page
            // keeps the picture's 4:3 shape.
            int h = (int) (w / ratio);
            applyImage(frameLayout, imageView, tagFrameView, url, tags, w, h);
        } else {
            // A missing or non-positive width or height gives a square page of firstResolvedInt on
            // each side.
            applyImage(frameLayout, imageView, tagFrameView, url, tags, firstResolvedInt, firstResolvedInt);
        }
    }

    private void applyImage(FrameLayout frameLayout, AsyncImageView imageView, TagFrameView tagFrameView, String url,
                            List<PostPicTagInfo> tags, int w, int h) {
        if (LogUtils.isDebug()) {
            LogUtils.debug("AsyncCacheScaleImageByLp : " + url);
        }
        ViewGroup.LayoutParams lp = frameLayout.getLayoutParams();
        frameLayout.getLayoutParams();
        // The size is changed and a layout requested only when it differs, so a page already at
        // the right size is not laid out again.
        if (w != lp.width || h != lp.height) {
            lp.width = w;
            lp.height = h;
            frameLayout.requestLayout();
        }
        // The image view gets the same size as its frame, so the picture fills the page.
        lp = imageView.getLayoutParams();
        if (w != lp.width || h != lp.height) {
            lp.width = w;
            lp.height = h;
            imageView.requestLayout();
        }
        // The placeholder drawable comes from the current theme's image_placeholder attribute.
        imageView.loadImageWithDefault(url, ThemeColors.getResourceId(frameLayout.getContext().getTheme(), ThemeAttrs.image_placeholder));
        // The tag overlay shows the tags of this picture, or no tags when postPic was null.
        tagFrameView.getTagContainer().setTags(tags, true);
    }
}
