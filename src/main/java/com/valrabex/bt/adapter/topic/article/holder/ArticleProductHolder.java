/*
 * Base for product rows: initViews styles the price and sets two equal-width frames side by side,
 * and bindProduct fills the image, title, price and a likes label that changes with the liked
 * state. Subclasses supply bindData, and the container and both frames route clicks to them.
 */
package com.valrabex.bt.adapter.topic.article.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.rentalor.adapter.BaseViewHolder;
import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.DensityUtils;
import com.rentalor.util.EditTextUtils;
import com.rentalor.util.StringUtils;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.publish.article.ArticleContentProduct;
import com.valrabex.bt.core.AppConstants;
import com.valrabex.bt.util.TypefaceManager;

/**文章 内容 商品
 * 
 * */
public abstract class ArticleProductHolder extends BaseViewHolder implements View.OnClickListener
{

    private AsyncImageView productImageView;
    private TextView titleView;
    private TextView priceView;
    private TextView likesView;
    private FrameLayout leftFrame;
    private FrameLayout rightFrame;
    private View dividerView;

    @Override
    public int getLayoutId()
    {
        return LayoutIds.articleContentProduct;
    }

    @Override
    public void initViews(View contextView)
    {
        contextView.findViewById(ViewIds.productContainer).setOnClickListener(this);
        productImageView = (AsyncImageView) contextView.findViewById(ViewIds.productImage);
        titleView = (TextView) contextView.findViewById(ViewIds.productTitle);
        priceView = (TextView) contextView.findViewById(ViewIds.price);
        // Bold type and no font padding are set once when the views are created, not on each bind.
        TypefaceManager.applyBold(priceView);
        priceView.setIncludeFontPadding(false);
        // Each frame gets half of what is left of firstResolvedInt after dipToPx(40); for example
        // 1080 minus 120 gives 480 each.
        final int itemWidth = (AppConstants.firstResolvedInt - DensityUtils.dipToPx(20 + 20)) / 2;
        leftFrame = (FrameLayout) contextView.findViewById(ViewIds.leftFrame);
        leftFrame.getLayoutParams().width = itemWidth;
        leftFrame.setOnClickListener(this);
        rightFrame = (FrameLayout) contextView.findViewById(ViewIds.rightFrame);
        rightFrame.getLayoutParams().width = itemWidth;
        ((ViewGroup.MarginLayoutParams) rightFrame.getLayoutParams()).leftMargin = itemWidth;
        rightFrame.setOnClickListener(this);
        likesView = (TextView) contextView.findViewById(ViewIds.likes);
        dividerView = contextView.findViewById(ViewIds.divider);
        EditTextUtils.hide(dividerView);
    }

    public void bindProduct(ArticleContentProduct data)
    {
        productImageView.loadImage(data.getPic());
        titleView.setText(data.getItem_subtitle() + " " + data.getItem_name());
        // An empty RMB price hides the price view, and a price shows it again, which undoes a hide
        // left by an earlier item in a reused row.
        if (StringUtils.isEmpty((CharSequence) data.getRmbPrice()))
        {
            EditTextUtils.hide(priceView);
        }
        else
        {
            EditTextUtils.show(priceView);
            priceView.setText(data.getRmbPrice());
        }
        likesView.setText(data.getLikes());
        // A liked item shows a fixed label in the selected state, and an unliked one shows its
        // likes value unselected. The selected state lets the view's drawables or colors follow
        // the liked state.
        if (data.islike())
        {
            likesView.setText("收入心愿单");
            likesView.setSelected(true);
        }
        else
        {
            likesView.setText(data.getLikes());
            likesView.setSelected(false);
        }
    }
}
