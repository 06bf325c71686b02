package com.valrabex.bt.activity.publish.article;

import android.text.Editable;

/**
 * Told by ArticleTitleBar after each change of the title text.
 */
public interface OnTitleChangeListener {

    void onTitleChanged(Editable s);
}
