/*
 * On each finger-down in PImageEditActivity's touch area, hides the tag input widget, records the
 * touch point on the tag container and opens tag input there.
 */
package com.valrabex.bt.activity.publish.pimage;

import android.view.MotionEvent;
import android.view.View;

class PImageTouchListener implements View.OnTouchListener
{
    final PImageEditActivity activity;

    PImageTouchListener(PImageEditActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        if (event.getAction() == MotionEvent.ACTION_DOWN)
        {
            activity.tagInputWidget.hide();
            activity.tagContainer.setTouchPosition((int) event.getX(), (int) event.getY());
            activity.tagContainer.showTagInput();
        }
        // Returning false leaves the event unconsumed, so other handlers still receive it.
        return false;
    }
}
