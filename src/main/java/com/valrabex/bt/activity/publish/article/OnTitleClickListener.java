package com.valrabex.bt.activity.publish.article;

/**
 * Told by ArticleTitleBar when the title is tapped, and when the keyboard's "next" action leaves
 * the title for the body.
 */
public interface OnTitleClickListener {

    void onTitleClick();

    void onTitleNextAction();
}
