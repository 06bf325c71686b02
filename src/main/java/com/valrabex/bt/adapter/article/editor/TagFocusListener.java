/*
 * Makes the tag row the adapter's focus position whenever the tag icon gains focus; losing focus
 * leaves the position unchanged.
 */
package com.valrabex.bt.adapter.article.editor;

import android.view.View;

class TagFocusListener implements View.OnFocusChangeListener {

    final TagItemHolder holder;

    TagFocusListener(TagItemHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            holder.tagAdapter.setFocusPosition(holder.position);
        }
    }
}
