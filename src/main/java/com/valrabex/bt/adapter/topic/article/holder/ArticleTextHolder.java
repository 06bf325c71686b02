/*
 * Base for text rows, which show text either as a heading with an icon or as body text. Each bind
 * shows one pair of views, clears the other and hides it, because rows are reused between the two
 * styles.
 */
package com.valrabex.bt.adapter.topic.article.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentalor.adapter.BaseViewHolder;
import com.rentalor.util.EditTextUtils;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.publish.article.ArticleContentText;

/**文章 内容 文字
 * 
 * */
public abstract class ArticleTextHolder extends BaseViewHolder
{

    private ImageView iconView;
    private TextView titleView;
    private TextView contentView;

    @Override
    public int getLayoutId()
    {
        return LayoutIds.articleContentText;
    }

    @Override
    public void initViews(View contextView)
    {
        iconView = (ImageView) contextView.findViewById(ViewIds.titleIcon);
        titleView = (TextView) contextView.findViewById(ViewIds.title);
        contentView = (TextView) contextView.findViewById(ViewIds.content);
    }

    public void bindText(ArticleContentText data)
    {
        // Title style shows the icon and the heading and removes the body view; otherwise the icon
        // and heading go and the body shows the text.
        if (data.isTitleStyle())
        {
            EditTextUtils.show(iconView);
            titleView.setText(data.getText_content());
            EditTextUtils.show(titleView);

            contentView.setText("");
            EditTextUtils.gone(contentView);
        }
        else
        {
            EditTextUtils.gone(iconView);
            EditTextUtils.show(contentView);
            contentView.setText(data.getText_content());

            titleView.setText("");
            EditTextUtils.gone(titleView);
        }
        contentView.setText(data.getText_content());
    }
}
