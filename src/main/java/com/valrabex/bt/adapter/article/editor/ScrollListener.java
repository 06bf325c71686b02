/*
 * Host callback that scrollTo uses to scroll the article list.
 */
package com.valrabex.bt.adapter.article.editor;

public interface ScrollListener
{
    void scrollToPosition(int position, boolean animation);
}
