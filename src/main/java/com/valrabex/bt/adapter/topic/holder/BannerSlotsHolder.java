/*
 * Renders up to four banner images in a two-by-two grid inside a list row and passes taps to a
 * subclass. initConvertView sizes every slot once and registers this holder as each slot's click
 * listener. bindBanners stores each banner as its slot's tag, and onClick reads that tag back, so
 * only filled slots react.
 */
package com.valrabex.bt.adapter.topic.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.rentalor.adapter.AdapterViewHolder;
import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.CollectionUtils;
import com.rentalor.util.DisplayUtils;
import com.rentalor.util.EditTextUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.common.Banner;
import com.valrabex.bt.core.AppConstants;

import java.util.List;

public abstract class BannerSlotsHolder extends AdapterViewHolder implements View.OnClickListener, AppConstants {

    /**
     * Wraps the third and fourth slots; hidden as a whole when at most two banners are bound.
     */
    private LinearLayout container;
    private FrameLayout firstLayout;
    private AsyncImageView firstImage;
    private FrameLayout secondLayout;
    private AsyncImageView secondImage;
    private FrameLayout thirdLayout;
    private AsyncImageView thirdImage;
    private FrameLayout fourthLayout;
    private AsyncImageView fourthImage;

    /**
     * Computed in initConvertView and reused by bindSlot as the target size for image loading.
     */
    private int slotWidth;
    private int slotHeight;

    @Override
    public int getConvertViewLayoutId() {
        return LayoutIds.item_topic_banner_slots;
    }

    @Override
    public void initConvertView(View convertView) {
        // Two columns share the screen width minus 38dp of spacing, and the height keeps a fixed
        // ratio to the width. For example, with SCREEN_WIDTH 1080 and dp(38) returning 114, each
        // slot is (1080 - 114) / 2 = 483 wide and (int)(483 * 0.51497006) = 248 high.
        slotWidth = (SCREEN_WIDTH - DisplayUtils.dp(38.0F)) / 2;
        slotHeight = (int) (slotWidth * 0.51497006F);

        container = (LinearLayout) convertView.findViewById(ViewIds.ll_second_row);

        firstLayout = (FrameLayout) convertView.findViewById(ViewIds.fl_banner_first);
        firstLayout.setOnClickListener(this);
        // The slot's existing LayoutParams are edited in place to the computed size; the same
        // steps repeat for each of the four slots.
        ViewGroup.LayoutParams firstParam = firstLayout.getLayoutParams();
        firstParam.width = slotWidth;
        firstParam.height = slotHeight;
        firstImage = (AsyncImageView) convertView.findViewById(ViewIds.aiv_banner_first);

        secondLayout = (FrameLayout) convertView.findViewById(ViewIds.fl_banner_second);
        secondLayout.setOnClickListener(this);
        ViewGroup.LayoutParams secondParam = secondLayout.getLayoutParams();
        secondParam.width = slotWidth;
        secondParam.height = slotHeight;
        secondImage = (AsyncImageView) convertView.findViewById(ViewIds.aiv_banner_second);

        thirdLayout = (FrameLayout) convertView.findViewById(ViewIds.fl_banner_third);
        thirdLayout.setOnClickListener(this);
        ViewGroup.LayoutParams thirdParam = thirdLayout.getLayoutParams();
        thirdParam.width = slotWidth;
        thirdParam.height = slotHeight;
        thirdImage = (AsyncImageView) convertView.findViewById(ViewIds.aiv_banner_third);

        fourthLayout = (FrameLayout) convertView.findViewById(ViewIds.fl_banner_fourth);
        fourthLayout.setOnClickListener(this);
        ViewGroup.LayoutParams fourthParam = fourthLayout.getLayoutParams();
        fourthParam.width = slotWidth;
        fourthParam.height = slotHeight;
        fourthImage = (AsyncImageView) convertView.findViewById(ViewIds.aiv_banner_fourth);
    }

    private void bindSlot(FrameLayout layout, AsyncImageView image, Banner banner) {
        // An empty slot drops its tag so onClick ignores it, and its old image is cleared so a
        // recycled row does not show an earlier banner.
        if (banner == null) {
            layout.setTag(null);
            image.clearImage(true);
            EditTextUtils.hide(image);
        } else {
            layout.setTag(banner);
            image.loadResizedImage(banner == null ? null : banner.getPhoto(), slotWidth, slotHeight);
            EditTextUtils.show(image);
        }
    }

    public void bindBanners(List<Banner> banners) {
        // Slots are filled by index 0 to 3, so banners past the fourth are not shown; a null from
        // CollectionUtils.get leaves that slot empty.
        bindSlot(firstLayout, firstImage, CollectionUtils.get(banners, 0));
        bindSlot(secondLayout, secondImage, CollectionUtils.get(banners, 1));
        bindSlot(thirdLayout, thirdImage, CollectionUtils.get(banners, 2));
        bindSlot(fourthLayout, fourthImage, CollectionUtils.get(banners, 3));

        // The second row is only shown when there are more than two banners
        if (CollectionUtils.size(banners) > 2) {
            EditTextUtils.show(container);
        } else {
            EditTextUtils.gone(container);
        }
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // VdsAgent is told of the click first; the tap then reaches onBannerClick only when the
        // slot's tag is a Banner.
        if (view.getTag() instanceof Banner) {
            onBannerClick((Banner) view.getTag());
        }
    }

    /**
     * Does nothing by default; subclasses override it to handle the tapped banner.
     */
    protected void onBannerClick(Banner banner) {

    }

}
