/*
 * Base for picture rows: the image gets a fixed width and a height taken from the item's scale,
 * and a description line with its icon appears only when there is text. Subclasses supply bindData
 * and handle taps on the image.
 */
package com.valrabex.bt.adapter.topic.article.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentalor.adapter.BaseViewHolder;
import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.DensityUtils;
import com.rentalor.util.EditTextUtils;
import com.rentalor.util.StringUtils;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.publish.article.ArticleContentPicture;
import com.valrabex.bt.core.AppConstants;

/**文章 内容 图片
 * 
 * */
public abstract class ArticlePictureHolder extends BaseViewHolder implements View.OnClickListener, AppConstants
{

    private AsyncImageView pictureView;
    private TextView descriptionView;
    private ImageView iconView;

    @Override
    public int getLayoutId()
    {
        return LayoutIds.articleContentPicture;
    }

    @Override
    public void initViews(View contextView)
    {
        pictureView = (AsyncImageView) contextView.findViewById(ViewIds.pictureImage);
        pictureView.setOnClickListener(this);
        descriptionView = (TextView) contextView.findViewById(ViewIds.pictureDesc);
        iconView = (ImageView) contextView.findViewById(ViewIds.pictureIcon);
    }

    public void bindPicture(ArticleContentPicture data)
    {
        final ViewGroup.LayoutParams params = pictureView.getLayoutParams();
        // The width is firstResolvedInt minus dipToPx(40). The height is the width times getScale,
        // cast down to an int; for example 1000 pixels wide at scale 0.75 gives 750.
        params.width = firstResolvedInt - DensityUtils.dipToPx(40.0F);
        params.height = (int) (params.width * data.getScale());
        pictureView.setLayoutParams(params);
        pictureView.loadImage(data.getImage_url());
        // A blank description removes both the text and its icon from the layout; otherwise both
        // are shown again, because a reused row may have hidden them.
        if (StringUtils.isBlank(data.getImage_desc()))
        {
            EditTextUtils.gone(descriptionView);
            EditTextUtils.gone(iconView);
        }
        else
        {
            iconView.setImageResource(DrawableIds.pictureDescIcon);
            descriptionView.setText(data.getImage_desc());
            EditTextUtils.show(descriptionView);
            EditTextUtils.show(iconView);
        }
    }
}
