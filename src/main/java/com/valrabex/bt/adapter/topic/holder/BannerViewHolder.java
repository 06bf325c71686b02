/*
 * Shows a single full-width banner image in a list row. Taps anywhere on the row go to the
 * subclass's onClick, and bindBanner only loads the photo.
 */
package com.valrabex.bt.adapter.topic.holder;

import android.view.View;
import android.view.ViewGroup;

import com.rentalor.adapter.AdapterViewHolder;
import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.DisplayUtils;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.common.Banner;
import com.valrabex.bt.core.AppConstants;

public abstract class BannerViewHolder extends AdapterViewHolder implements View.OnClickListener, AppConstants {

    private AsyncImageView imageView;

    @Override
    public int getConvertViewLayoutId() {
        return LayoutIds.item_topic_banner;
    }

    @Override
    public void initConvertView(View convertView) {
        convertView.setOnClickListener(this);
        imageView = (AsyncImageView) convertView.findViewById(ViewIds.aiv_cover);

        // The image spans the screen minus a 14dp margin on each side, with its height at a fixed
        // ratio to its width. For example, if SCREEN_WIDTH is 1080 and dp(14) is 42, the width is
        // 996 and the height is (int)(996 * 0.5325) = 530.
        int bound = DisplayUtils.dp(14.0F);
        int imageW = SCREEN_WIDTH - bound * 2;
        int imageH = (int) (imageW * 0.532500f);

        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) imageView.getLayoutParams();
        layoutParams.width = imageW;
        layoutParams.height = imageH;
        layoutParams.setMargins(bound, bound, bound, bound);
    }

    public void bindBanner(Banner banner) {
        imageView.loadImage(banner == null ? null : banner.getPhoto());
    }

}
