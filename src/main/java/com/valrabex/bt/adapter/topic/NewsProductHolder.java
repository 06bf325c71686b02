/*
 * Fills one product cell of a two-column grid row for ProductGridAdapter: either a product card
 * with cover, platform icon, author, title, price and time, or an add-item tile. The constructor
 * sizes the cell and its square cover from the owner's itemWidth and itemMargin and registers this
 * object as the click listener of the tappable parts. bind then loads the item at a grid index and
 * remembers that index. onClick forwards the remembered index and the tapped view to the owner's
 * dispatchItemClick, so the owner tells the tapped parts apart by view.
 */
package com.valrabex.bt.adapter.topic;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.EditTextUtils;
import com.rentalor.util.SpanUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.ThemeAttrs;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.product.NewsProduct;
import com.valrabex.bt.theme.ThemeColors;
import com.valrabex.bt.util.TypefaceManager;

class NewsProductHolder implements View.OnClickListener {

    final ProductGridAdapter owner;

    private FrameLayout imageFrame;
    private AsyncImageView coverImage;
    private View contentContainer;
    private View addItemView;

    private ImageView platformIcon;
    private TextView timeText;
    private AsyncImageView avatarImage;
    private TextView nicknameText;
    private TextView titleText;
    private TextView priceText;
    private TextView actionButton;

    private View itemView;
    /**
     * Grid index from the last bind, read by onClick; a click before any bind reports 0.
     */
    private int position;

    protected NewsProductHolder(ProductGridAdapter owner, View itemView) {
        this.owner = owner;
        this.itemView = itemView;

        // The cast requires the cell's parent to be a LinearLayout; width and both side margins
        // come from the owner.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) itemView.getLayoutParams();
        layoutParams.width = owner.itemWidth;
        layoutParams.leftMargin = owner.itemMargin;
        layoutParams.rightMargin = owner.itemMargin;

        imageFrame = (FrameLayout) itemView.findViewById(ViewIds.flImageFrame);
        // Frame and cover are both forced to an itemWidth square, so the cell's size never depends
        // on the loaded image.
        ViewGroup.LayoutParams frameParams = imageFrame.getLayoutParams();
        frameParams.width = owner.itemWidth;
        frameParams.height = owner.itemWidth;

        coverImage = (AsyncImageView) itemView.findViewById(ViewIds.aivCover);
        coverImage.setOnClickListener(this);
        ViewGroup.LayoutParams imageParams = coverImage.getLayoutParams();
        imageParams.width = owner.itemWidth;
        imageParams.height = owner.itemWidth;

        contentContainer = itemView.findViewById(ViewIds.vContent);
        addItemView = itemView.findViewById(ViewIds.vAddItem);
        addItemView.setOnClickListener(this);

        platformIcon = (ImageView) itemView.findViewById(ViewIds.ivPlatform);
        timeText = (TextView) itemView.findViewById(ViewIds.tvTime);
        avatarImage = (AsyncImageView) itemView.findViewById(ViewIds.aivAvatar);
        avatarImage.setCircle(true);
        avatarImage.setDefaultImageUri("resource://" + DrawableIds.ic_default_avatar);
        avatarImage.setOnClickListener(this);
        nicknameText = (TextView) itemView.findViewById(ViewIds.tvNickname);
        nicknameText.setOnClickListener(this);
        titleText = (TextView) itemView.findViewById(ViewIds.tvTitle);
        priceText = (TextView) itemView.findViewById(ViewIds.tvPrice);
        priceText.setTypeface(TypefaceManager.getBold());
        actionButton = (TextView) itemView.findViewById(ViewIds.tvAction);
        actionButton.setOnClickListener(this);
    }

    private void bindPlatformIcon(NewsProduct item) {
        String platform = item.getPlatform();

        // Platform codes are compared as strings: "3" and "2" get their own icons, and anything
        // else, null included, gets the default, since equals is called on the literal.
        if ("3".equals(platform)) {
            platformIcon.setImageResource(DrawableIds.ic_platform_type3);
        } else if ("2".equals(platform)) {
            platformIcon.setImageResource(DrawableIds.ic_platform_type2);
        } else {
            platformIcon.setImageResource(DrawableIds.ic_platform_default);
        }
    }

    protected void bind(int position) {
        this.position = position;

        NewsProduct item = owner.getItem(position);
        // With no item at this index the whole cell is hidden and the cover cleared, so a reused
        // cell keeps no stale image.
        if (item == null) {
            EditTextUtils.hideView(itemView);
            coverImage.clearImage(true);
        } else {
            // The add-item tile swaps the content area for the add view.
            if (item.isLocalIsAddItem()) {
                EditTextUtils.hideView(contentContainer);
                EditTextUtils.showView(addItemView);
            } else {
                coverImage.loadImage(item.getPic());
                bindPlatformIcon(item);
                avatarImage.loadImage(item.getAvater());
                nicknameText.setText(item.getNickname());
                titleText.setText(item.getTitle());
                // The price color is resolved from the text view's theme on every bind.
                int textColor = ThemeColors.resolveColor(priceText.getContext().getTheme(), ThemeAttrs.priceTextColor);
                priceText.setText(SpanUtils.createPriceText(item.getLocalPriceRmb(), textColor, 16, 18, TypefaceManager.getBold()));
                timeText.setText(item.getFormatCreateTime());

                EditTextUtils.showView(contentContainer);
                EditTextUtils.hideView(addItemView);
            }
            // Shown in both non-null cases, undoing a hide left by an earlier null bind of this
            // reused cell.
            EditTextUtils.showView(itemView);
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // The position is the one stored by the last bind, not looked up from the view.
        owner.dispatchItemClick(position, v);
    }
}
