/*
 * Records a link row as the adapter's focus position whenever its content area gains focus; losing
 * focus leaves the position unchanged.
 */
package com.valrabex.bt.adapter.article.editor;

import android.view.View;
import android.view.View.OnFocusChangeListener;

class LinkFocusListener implements OnFocusChangeListener
{
    final ArticleLinkHolder holder;

    LinkFocusListener(ArticleLinkHolder holder)
    {
        this.holder = holder;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus)
    {
        if (hasFocus)
            holder.adapter.setFocusPosition(holder.position);
    }
}
