/*
 * Shows a product block. refresh loads the image with a theme-based placeholder, fills in the
 * name, subtitle and score, and shows the product ID tag only when the product has no ID. The
 * rating bar is the one editable part: it writes the score back into the ArticleContentProduct and
 * reports a content change. All clicks go to the adapter's item click dispatch.
 */
package com.valrabex.bt.adapter.article.editor;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RatingBar.OnRatingBarChangeListener;
import android.widget.TextView;

import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.DensityUtils;
import com.rentalor.util.EditTextUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.valrabex.bt.ThemeAttrs;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.publish.article.ArticleContentProduct;
import com.valrabex.bt.theme.ThemeColors;
import com.valrabex.bt.util.TypefaceManager;

/**
 * text product holder
 */
public final class ArticleProductHolder extends BaseArticleHolder implements OnClickListener, OnRatingBarChangeListener
{
    private ArticleContentAdapter adapter;
    // 删除
    private ImageView removeButton;
    // 图片
    private AsyncImageView picture;
    // 商品描述
    private TextView titleText;
    // 评分
    private RatingBar ratingBar;
    private TextView scoreText;
    // 子标题
    private TextView subtitleText;
    // 无商品ID时显示的标签
    private TextView productIdTag;

    public ArticleProductHolder(View view, ArticleContentAdapter adapter)
    {
        super(view);
        this.adapter = adapter;
    }

    @Override
    public void refresh()
    {
        ArticleContentProduct contentProduct = (ArticleContentProduct) adapter.getDataItem(position);

        picture.loadImageWithPlaceholder(contentProduct.getPic(), ThemeColors.getResourceId(picture.getContext().getTheme(), ThemeAttrs.imagePlaceholder));

        titleText.setText(contentProduct.getItem_name());
        subtitleText.setText(contentProduct.getItem_subtitle());

        // The bar shows half the score, so a score of 7.0 sets 3.5 stars.
        scoreText.setText(String.valueOf(contentProduct.getProduct_score()));
        ratingBar.setRating(contentProduct.getProduct_score() / 2.0F);

        if (contentProduct.hasProductId())
            EditTextUtils.invisibleView(productIdTag);
        else
            EditTextUtils.showView(productIdTag);
    }

    @Override
    public void initViews(View view)
    {
        // 外抛，阻断
        view.setOnClickListener(this);

        picture = (AsyncImageView) view.findViewById(ViewIds.ivContentCover);
        titleText = (TextView) view.findViewById(ViewIds.tvContentTitle);
        subtitleText = (TextView) view.findViewById(ViewIds.tvContentSubtitle);
        ratingBar = (RatingBar) view.findViewById(ViewIds.rbContentScore);
        ratingBar.setOnRatingBarChangeListener(this);
        scoreText = (TextView) view.findViewById(ViewIds.tvContentScore);
        scoreText.setTypeface(TypefaceManager.getBold());

        // 删除
        removeButton = (ImageView) view.findViewById(ViewIds.ivContentDelete);
        removeButton.setOnClickListener(this);

        productIdTag = (TextView) view.findViewById(ViewIds.tvProductIdTag);
        // The tag's background is a rounded rectangle with a 26dp radius in the theme's product
        // tag color.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(ThemeColors.getColor(productIdTag.getContext().getTheme(), ThemeAttrs.productTagColor));
        drawable.setCornerRadius(DensityUtils.dip2px(26.0F));
        EditTextUtils.setBackground(productIdTag, drawable);
    }

    @Override
    @Instrumented
    public void onClick(View v)
    {
        VdsAgent.onClick(this, v);
        // The root view and the remove button both land here, so the adapter tells them apart by
        // the view passed in.
        adapter.dispatchItemViewClick(position, v);
    }

    @Override
    @Instrumented
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser)
    {
        VdsAgent.onRatingChanged(this, ratingBar, rating, fromUser);
        // setRating in refresh also calls this listener, with fromUser false; this check keeps a
        // rebind from writing back. A user choice of 4.5 stars stores and shows a score of 9.0.
        if (this.ratingBar == ratingBar && fromUser)
        {
            float score = rating * 2;

            ArticleContentProduct contentProduct = (ArticleContentProduct) adapter.getDataItem(position);

            scoreText.setText(String.valueOf(score));
            contentProduct.setProduct_score(score);
            adapter.notifyContentChanged();
        }
    }
}
