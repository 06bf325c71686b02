/*
 * Waits until the holder's web view is laid out at least AppConstants.secondResolvedInt tall, then
 * fixes the holder's height and notifies its listener a single time.
 */
package com.valrabex.bt.fragment.topic.detail;

import android.view.ViewTreeObserver;

import com.rentalor.util.EditTextUtils;
import com.valrabex.bt.core.AppConstants;

class TopicDetailUILayoutListener implements ViewTreeObserver.OnGlobalLayoutListener
{
    final TopicDetailUIWebHolder owner;

    TopicDetailUILayoutListener(TopicDetailUIWebHolder __owner)
    {
        owner = __owner;
    }

    @Override
    public void onGlobalLayout()
    {
        if (owner.webView.getHeight() < AppConstants.secondResolvedInt)
        {
            return;
        }

        // The listener removes itself first, which makes it one-shot: later layout passes do not
        // repeat the adjustment or the callback.
        EditTextUtils.removeGlobalLayoutListener(owner.webView, this);
        owner.adjustHeight();
        if (owner.listener != null)
        {
            owner.listener.onHeightReady();
        }
    }
}
