/*
 * Waits for a layout pass in which the scroll view has a nonzero height, then sets the feedback
 * input's height to match and requests a new layout. It unregisters itself only after that, so
 * passes that report zero height keep it listening.
 */
package com.valrabex.bt.activity.setting;

import android.view.ViewTreeObserver;
import android.widget.ScrollView;

/**
 * Stretches the feedback input to the scroll view's height once it is laid out.
 *
 */
class ScrollHeightListener implements ViewTreeObserver.OnGlobalLayoutListener
{
    final FeedbackActivity activity;
    final ScrollView scrollView;

    ScrollHeightListener(FeedbackActivity activity, ScrollView scrollView)
    {
        this.activity = activity;
        this.scrollView = scrollView;
    }

    @Override
    public void onGlobalLayout()
    {
        if (scrollView.getHeight() != 0)
        {
            activity.contentEdit.getLayoutParams().height = scrollView.getHeight();
            activity.contentEdit.requestLayout();
            scrollView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
    }
}
