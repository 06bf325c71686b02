/*
 * Infers the soft keyboard's visibility on each layout pass from how much shorter the fragment's
 * frame is than the root view, more than 120dp meaning shown, and then schedules a scroll to the
 * newest message.
 */
package com.valrabex.bt.activity.message.board;

import android.view.ViewTreeObserver;

import com.rentalor.util.DisplayUtils;

class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener
{

    final MsgBoardActFra owner;

    KeyboardLayoutListener(MsgBoardActFra owner)
    {
        this.owner = owner;
    }

    @Override
    public void onGlobalLayout()
    {
        int heightDiff = owner.getFrameView().getRootView()
                .getHeight() - owner.getFrameView().getHeight();
        if (heightDiff > DisplayUtils.dipToPx(120.0F))
        {
            // Removing first keeps repeated layout passes from stacking several pending scrolls.
            owner.getListView().removeCallbacks(owner.scrollToBottomTask);
            owner.getListView().postDelayed(owner.scrollToBottomTask, 200L);
            owner.keyboardVisible = true;
        }
        else
        {
            owner.keyboardVisible = false;
        }
    }

}
