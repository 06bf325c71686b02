/*
 * Scrolls the board to its newest message when run after a delay, unless the owner is already
 * finishing.
 */
package com.valrabex.bt.activity.message.board;

class ScrollToBottomTask implements Runnable
{
    final MsgBoardActFra owner;

    ScrollToBottomTask(MsgBoardActFra owner)
    {
        this.owner = owner;
    }

    @Override
    public void run()
    {
        if (!owner.isFinishing())
        {
            owner.scrollToBottom();
        }
    }

}
