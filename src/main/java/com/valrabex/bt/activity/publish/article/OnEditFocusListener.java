package com.valrabex.bt.activity.publish.article;

import android.view.View;

/**
 * Told by ArticleTitleBar when the title edit gains or loses focus.
 */
public interface OnEditFocusListener {

    void onFocusChanged(View view, boolean hasFocus);
}
