/*
 * Base for separator rows: initViews keeps the row's root view, and bindSplit sets that view to
 * gone.
 */
package com.valrabex.bt.adapter.topic.article.holder;

import android.view.View;

import com.rentalor.adapter.BaseViewHolder;
import com.rentalor.util.EditTextUtils;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.bean.publish.article.ArticleContentSplit;

/**文章 内容 分隔符
 * 
 * */
public abstract class ArticleSplitHolder extends BaseViewHolder
{

    private View splitView;

    @Override
    public int getLayoutId()
    {
        return LayoutIds.articleContentSplit;
    }

    @Override
    public void initViews(View contextView)
    {
        // The whole row view is kept, so bindSplit acts on the row itself rather than on a child.
        splitView = contextView;
    }

    public void bindSplit(ArticleContentSplit data)
    {
        EditTextUtils.gone(splitView);
    }
}
