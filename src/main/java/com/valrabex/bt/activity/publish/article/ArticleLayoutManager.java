package com.valrabex.bt.activity.publish.article;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * Layout manager of the article content list: a linear list.
 */
public class ArticleLayoutManager extends LinearLayoutManager {

    public ArticleLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
