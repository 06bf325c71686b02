/*
 * Hides the soft keyboard when a touch starts on the message list while the keyboard is shown;
 * returning false lets the list still scroll and handle the touch.
 */
package com.valrabex.bt.activity.message.board;

import android.view.MotionEvent;
import android.view.View;

class InputTouchListener implements View.OnTouchListener
{

    final MsgBoardActFra owner;

    InputTouchListener(MsgBoardActFra owner)
    {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        if (event.getAction() == MotionEvent.ACTION_DOWN)
        {
            if (owner.keyboardVisible)
            {
                owner.messageSender.hideKeyboard(owner.inputBar.getInputEdit());
            }
        }
        return false;
    }
}
