/*
 * Shows a link block in the article editor: refresh reads the ArticleContentLink at this row and
 * fills in the image, title, source and price. A click on the content area makes this row the
 * adapter's focus and rebinds the list. Other clicks, from the root view or the remove button, go
 * to the adapter's item click dispatch.
 */
package com.valrabex.bt.adapter.article.editor;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentalor.asyncimage.AsyncImageView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.valrabex.bt.ColorRes;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.publish.article.ArticleContentLink;

/**
 * text link holder
 */
public final class ArticleLinkHolder extends BaseArticleHolder implements OnClickListener
{
    /**
     * Package-visible so LinkFocusListener can set the focus position through it.
     */
    ArticleContentAdapter adapter;

    private ImageView removeButton;
    private View focusView;
    private AsyncImageView picture;
    private TextView titleText;
    private TextView sourceText;
    private TextView priceText;

    public ArticleLinkHolder(View view, ArticleContentAdapter adapter)
    {
        super(view);
        this.adapter = adapter;
    }

    @Override
    public void refresh()
    {
        ArticleContentLink content = (ArticleContentLink) adapter.getDataItem(position);

        picture.loadImageWithPlaceholder(content.getProduct_image_url(), ColorRes.imagePlaceholder);
        titleText.setText(content.getProduct_title());
        sourceText.setText(content.getComefrom());
        priceText.setText(content.getPrice());
    }


    @Override
    public void initViews(View view)
    {
        // 外抛，阻断
        view.setOnClickListener(this);
        // 焦点阻断
        focusView = view.findViewById(ViewIds.contentLayout);
        focusView.setOnClickListener(this);
        // LinkFocusListener also records this row as focused whenever the content area gains focus
        // without a click.
        focusView.setOnFocusChangeListener(new LinkFocusListener(this));

        picture = (AsyncImageView) view.findViewById(ViewIds.ivContentCover);
        titleText = (TextView) view.findViewById(ViewIds.tvContentTitle);
        sourceText = (TextView) view.findViewById(ViewIds.tvContentSource);
        priceText = (TextView) view.findViewById(ViewIds.tvContentPrice);

        // 删除
        removeButton = (ImageView) view.findViewById(ViewIds.ivContentDelete);
        removeButton.setOnClickListener(this);
    }

    @Override
    @Instrumented
    public void onClick(View v)
    {
        VdsAgent.onClick(this, v);
        if (v == focusView)
        {
            // 设置当前焦点
            adapter.setFocusPosition(position);
            // 触发焦点变化
            focusView.requestFocus();
            // Rebinding every row lets picture holders clear their own focus now that the
            // adapter's focus points here.
            adapter.notifyDataSetChanged();
        } else
        {
            adapter.dispatchItemViewClick(position, v);
        }
    }
}
