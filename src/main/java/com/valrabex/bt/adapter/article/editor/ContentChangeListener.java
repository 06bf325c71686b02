/*
 * Callback that notifyContentChanged fires after article content is edited.
 */
package com.valrabex.bt.adapter.article.editor;

public interface ContentChangeListener
{
    void onContentChanged();
}
