/*
 * Base for link rows: initViews finds the image, title, source and price views, and bindLink
 * copies a link's fields into them. Subclasses supply bindData and the click handling, and this
 * holder listens only on the link container.
 */
package com.valrabex.bt.adapter.topic.article.holder;

import android.view.View;
import android.widget.TextView;

import com.rentalor.adapter.BaseViewHolder;
import com.rentalor.asyncimage.AsyncImageView;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.publish.article.ArticleContentLink;

/**文章 内容 链接
 * 
 * */
public abstract class ArticleLinkHolder extends BaseViewHolder implements View.OnClickListener
{

    private AsyncImageView productImageView;
    private TextView productTitleView;
    private TextView priceView;
    private TextView sourceView;

    @Override
    public int getLayoutId()
    {
        return LayoutIds.articleContentLink;
    }

    @Override
    public void initViews(View contextView)
    {
        // Only the container gets a listener, so a tap anywhere on the link reaches the subclass's
        // onClick.
        contextView.findViewById(ViewIds.linkContainer).setOnClickListener(this);
        productImageView = (AsyncImageView) contextView.findViewById(ViewIds.linkImage);
        productTitleView = (TextView) contextView.findViewById(ViewIds.linkTitle);
        sourceView = (TextView) contextView.findViewById(ViewIds.linkSource);
        priceView = (TextView) contextView.findViewById(ViewIds.price);
    }

    /**
     * Expects initViews to have run first and data to be non-null. Each field goes straight to its
     * view, so a null image URL is left to loadImage.
     */
    public void bindLink(ArticleContentLink data)
    {
        productImageView.loadImage(data.getProduct_image_url());
        productTitleView.setText(data.getProduct_title());
        sourceView.setText(data.getComefrom());
        priceView.setText(data.getPrice());
    }
}
