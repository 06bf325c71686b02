/*
 * Builds and fills the product header shown above a post's details. createView inflates the layout
 * and wires its views once; bind then shows a product's first picture, names, price and liked
 * state. Taps on the product area and the two side panels each hand the tapped view to
 * onWidgetViewClick. The getters return whatever was last bound. bind writes to views that
 * initViews sets up, so it only works after createView has run.
 */
package com.valrabex.bt.adapter.post;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.CollectionUtils;
import com.rentalor.util.DensityUtils;
import com.rentalor.util.EditTextUtils;
import com.rentalor.widget.ExViewWidget;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.post.PostDetail;
import com.valrabex.bt.bean.product.BrandProductDetail;
import com.valrabex.bt.core.AppConstants;
import com.valrabex.bt.util.TypefaceManager;

/**
 * 帖子详细 头部
 */
public class PostDetailHeaderHolder extends ExViewWidget implements View.OnClickListener
{

    private FrameLayout leftLayout;
    private FrameLayout rightLayout;
    private View divider;
    private TextView likeText;

    private AsyncImageView picture;
    private TextView brandNameText;
    private TextView priceText;

    private PostDetail postDetail;
    private BrandProductDetail brandProductDetail;

    public PostDetailHeaderHolder(Activity activity)
    {
        super(activity);
    }

    private void initViews(View rootView)
    {
        rootView.findViewById(ViewIds.productArea).setOnClickListener(this);
        this.picture = (AsyncImageView)rootView.findViewById(ViewIds.productImage);
        this.brandNameText = (TextView)rootView.findViewById(ViewIds.brandNameText);
        this.priceText = (TextView)rootView.findViewById(ViewIds.priceText);
        TypefaceManager.applyBold(this.priceText);
        this.priceText.setIncludeFontPadding(false);

        // Each side panel takes half of what is left after 34dp is taken from
        // AppConstants.firstResolvedInt; with 1080 at density 3 that is (1080 - 102) / 2 = 489 px.
        int layWidth = (AppConstants.firstResolvedInt - DensityUtils.dip2px(34)) / 2;
        this.leftLayout = (FrameLayout)rootView.findViewById(ViewIds.leftLayout);
        this.leftLayout.getLayoutParams().width = layWidth;
        this.leftLayout.setOnClickListener(this);

        this.rightLayout = (FrameLayout)rootView.findViewById(ViewIds.rightLayout);
        // The right panel gets the same width plus a left margin of one panel width, so it starts
        // where a left panel of that width ends.
        this.rightLayout.getLayoutParams().width = layWidth;
        ((ViewGroup.MarginLayoutParams)this.rightLayout.getLayoutParams()).leftMargin = layWidth;
        this.rightLayout.setOnClickListener(this);

        this.likeText = (TextView)rootView.findViewById(ViewIds.likeText);

        this.divider = rootView.findViewById(ViewIds.divider);
        // The divider starts hidden, and nothing in this class shows it again.
        EditTextUtils.hideView(this.divider);
    }

    @Override
    protected View createView(Activity activity, Object... args)
    {
        // The cast requires the layout's root to be a LinearLayout.
        LinearLayout rootView = (LinearLayout)activity.getLayoutInflater().inflate(LayoutIds.postDetailHeader, null);
        initViews(rootView);
        return rootView;
    }

    /**
     * Both objects are stored for the getters even when the product is null; with a null product
     * the views keep whatever they showed before.
     */
    public void bind(PostDetail postDetail, BrandProductDetail brandProductDetail)
    {
        this.postDetail = postDetail;
        this.brandProductDetail = brandProductDetail;
        if (brandProductDetail != null)
        {
            // Only the first of the product's pictures is loaded.
            this.picture.loadImage(CollectionUtils.getItem(brandProductDetail.getPics(), 0));
            // Brand name, alias and title are joined with single spaces; by Java string
            // concatenation, a null part appears as the text null.
            this.brandNameText.setText(brandProductDetail.getBrandName() + " " + brandProductDetail.getBrandAlias() + " "
                + brandProductDetail.getTitle());
            this.priceText.setText(brandProductDetail.getRmbPrice());
            // The label text and the selected state always change together, so the two never
            // disagree after a bind.
            if (brandProductDetail.islike())
            {
                this.likeText.setText("收入心愿单");
                this.likeText.setSelected(true);
            }
            else
            {
                this.likeText.setText("喜欢");
                this.likeText.setSelected(false);
            }
        }
    }

    @Override
    @Instrumented
    public void onClick(View view)
    {
        VdsAgent.onClick(this, view);
        // Each click carries its view, so the handler can tell the product area and the two panels
        // apart.
        this.onWidgetViewClick(view);
    }

    public PostDetail getPostDetail()
    {
        return this.postDetail;
    }

    public BrandProductDetail getBrandProductDetail()
    {
        return this.brandProductDetail;
    }

}
