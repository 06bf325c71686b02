/*
 * Base list-row holder that renders one TopicDetailProduct as a title and description, a vertical
 * stack of pictures sized to each picture's aspect ratio, a product summary with cover, title and
 * price, two equal-width buttons and a like label. initViews looks up the views, fixes widths from
 * AppConstants.firstResolvedInt and must run before bindData. Subclasses call bindData with the
 * item and a pinned flag. bindPics reuses the image views already in the picture container from
 * bind to bind, adds views only when a product has more pictures than before, and hides the
 * surplus. The footer view is kept in the protected rootView and starts hidden.
 */
package com.valrabex.bt.adapter.product.card;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.adapter.BaseHolder;
import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.CollectionUtils;
import com.rentalor.util.DensityUtils;
import com.rentalor.util.EditTextUtils;
import com.rentalor.util.LayoutParamsUtils;
import com.valrabex.bt.ColorRes;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.common.Pic;
import com.valrabex.bt.bean.product.TopicDetailProduct;
import com.valrabex.bt.core.AppConstants;
import com.valrabex.bt.util.TypefaceManager;

import java.util.List;

public abstract class ProductCardHolder extends BaseHolder implements View.OnClickListener {

    protected View rootView;
    private TextView titleView;
    private TextView descView;
    private LinearLayout picContainer;
    private AsyncImageView coverImage;
    private TextView titleText;
    private TextView priceView;
    private FrameLayout leftButton;
    private FrameLayout rightButton;
    private TextView likeView;
    /**
     * Width of every stacked picture, set in initViews to AppConstants.firstResolvedInt less 40dp;
     * bindPics and bindPic read it, so initViews must have run first.
     */
    private int imageWidth;

    /**
     * Appends a new image view at the end of parent with width imageWidth, a 10dp top margin and
     * wrap height until bindPic sets it; the new view is visible from the start, so bindPics does
     * not show it.
     */
    private AsyncImageView addPicView(LinearLayout parent) {
        AsyncImageView pic = new AsyncImageView(parent.getContext());

        LinearLayout.LayoutParams layoutParams = LayoutParamsUtils.newLinearWrapParams();
        layoutParams.width = imageWidth;
        layoutParams.topMargin = DensityUtils.dp2px(10);
        parent.addView(pic, layoutParams);

        return pic;
    }

    private void bindPics(LinearLayout parent, List<Pic> pics, boolean isPinned) {
        // Existing image views are reused; surplus ones are cleared and hidden
        int addNum = parent.getChildCount() > CollectionUtils.sizeOf(pics) ? parent.getChildCount() : CollectionUtils.sizeOf(pics);
        // addNum is the larger of the child count and the picture count, so the loop visits every
        // old view and every picture; e.g. 3 children and 1 picture gives 3 passes, 1 rebound and
        // 2 hidden. Zero happens only with no children and no pictures.
        if (addNum == 0) {
            EditTextUtils.goneView(parent);
        } else {
            for (int i = 0; i < addNum; i++) {
                // The cast requires every child of parent to be an AsyncImageView; getChildAt
                // returns null once i passes the child count, which selects the branch that
                // creates a view.
                AsyncImageView pic = (AsyncImageView) parent.getChildAt(i);
                Pic picItem = CollectionUtils.getAt(pics, i);
                if (pic != null && picItem != null) {
                    bindPic(pic, picItem, isPinned);
                    EditTextUtils.showView(pic);
                } else if (pic == null) {
                    // Reached only when i is past the child count, so addNum equals the picture
                    // count and picItem is that list's entry at i.
                    pic = addPicView(parent);
                    bindPic(pic, picItem, isPinned);
                } else {
                    // A leftover view from a longer earlier list: its image is cleared and it is
                    // gone, but it stays in the container for reuse on a later bind.
                    pic.clearImage(true);
                    EditTextUtils.goneView(pic);
                }
            }
            EditTextUtils.showView(parent);
        }
    }

    private void bindPic(AsyncImageView pic, Pic picItem, boolean isPinned) {
        // Zero or negative sizes become 1 so the ratio below never divides by zero.
        float pWidth = picItem.getWidth();
        if (pWidth <= 0) {
            pWidth = 1;
        }
        float pHeight = picItem.getHeight();
        if (pHeight <= 0) {
            pHeight = 1;
        }
        // Height keeps the picture's ratio at imageWidth; e.g. imageWidth 960 with an 800x600
        // picture gives 960 * 0.75 = 720, while unknown sizes give 1/1 and a 960 square. The int
        // cast truncates.
        int height = (int) (imageWidth * (pHeight / pWidth));
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) pic.getLayoutParams();
        // Params are only reset when the height changes, so rebinding an image of the same size
        // skips a relayout request.
        if (layoutParams.height != height) {
            layoutParams.height = height;
            pic.setLayoutParams(layoutParams);
        }
        // Without a known size the image is shown as a square crop
        if (pWidth == 1 && pHeight == 1) {
            pic.setScaleType(ImageView.ScaleType.CENTER_CROP);
        } else {
            // With a known size the box already matches the picture's ratio, so FIT_XY fills it
            // with only rounding distortion; a picture that truly measures 1x1 is treated as
            // unknown above.
            pic.setScaleType(ImageView.ScaleType.FIT_XY);
        }
        // isPinned only chooses which placeholder color shows while the image loads.
        pic.loadImageWithPlaceholder(picItem.getUrl(), isPinned ? ColorRes.placeholder_alt : ColorRes.placeholder);
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.item_topic_detail_product;
    }

    @Override
    public void initViews(View root) {
        titleView = (TextView) root.findViewById(ViewIds.tvTitle);
        descView = (TextView) root.findViewById(ViewIds.tvDesc);
        // Same base as the button width below; e.g. if firstResolvedInt is 1080 and 40dp is 120px,
        // pictures are 960px wide and each button 480px.
        imageWidth = AppConstants.firstResolvedInt - DensityUtils.dp2px(40);

        picContainer = (LinearLayout) root.findViewById(ViewIds.llPicContainer);
        // The picture container, the product block and both buttons all report clicks to this
        // holder's onClick.
        picContainer.setOnClickListener(this);

        root.findViewById(ViewIds.vProductInfo).setOnClickListener(this);

        coverImage = (AsyncImageView) root.findViewById(ViewIds.aivProductCover);
        titleText = (TextView) root.findViewById(ViewIds.tvProductTitle);
        priceView = (TextView) root.findViewById(ViewIds.tvProductPrice);
        TypefaceManager.applyBold(priceView);
        priceView.setIncludeFontPadding(false);

        int width = (AppConstants.firstResolvedInt - DensityUtils.dp2px(40)) / 2;

        leftButton = (FrameLayout) root.findViewById(ViewIds.flLeftButton);
        leftButton.getLayoutParams().width = width;
        leftButton.setOnClickListener(this);

        rightButton = (FrameLayout) root.findViewById(ViewIds.flRightButton);
        // The right button's left margin equals one button width, which offsets it so it starts
        // where the left button ends.
        rightButton.getLayoutParams().width = width;
        ((ViewGroup.MarginLayoutParams) rightButton.getLayoutParams()).leftMargin = width;
        rightButton.setOnClickListener(this);

        likeView = (TextView) root.findViewById(ViewIds.tvLike);

        // The footer is held in the protected rootView so subclasses can reveal it; it starts
        // hidden here.
        rootView = root.findViewById(ViewIds.vFooter);
        EditTextUtils.hideView(rootView);
    }

    /**
     * Must follow initViews. The picture stack and the cover both come from item.getPics(); the
     * cover uses the first picture's URL, or null when there is no first picture.
     */
    protected void bindData(TopicDetailProduct item, boolean isPinned) {
        titleView.setText(item.getTitle());
        descView.setText(item.getDesc());

        bindPics(picContainer, item.getPics(), isPinned);
        Pic pic = CollectionUtils.getAt(item.getPics(), 0);
        coverImage.loadImage(pic == null ? null : pic.getUrl());
        titleText.setText(item.getTitle());
        priceView.setText(item.getRmbPrice());
        // A liked product shows a fixed label in the selected state; otherwise the like count text
        // is shown unselected.
        if (item.islike()) {
            likeView.setText("收入心愿单");
            likeView.setSelected(true);
        } else {
            likeView.setText(item.getLikes());
            likeView.setSelected(false);
        }
    }
}
