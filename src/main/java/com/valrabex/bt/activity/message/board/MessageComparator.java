package com.valrabex.bt.activity.message.board;

import com.valrabex.bt.bean.message.board.BoardMsg;

import java.util.Comparator;

/**
 * Orders board messages oldest first (by id), so the newest one ends at the bottom of the list.
 */
class MessageComparator implements Comparator<BoardMsg>
{
    final MsgBoardActFra owner;

    MessageComparator(MsgBoardActFra owner)
    {
        this.owner = owner;
    }

    @Override
    public int compare(BoardMsg lhs, BoardMsg rhs)
    {
        return Integer.compare(lhs.getId(), rhs.getId());
    }
}
