/*
 * Holds board messages and chooses between two row layouts for each item. A message whose user id
 * equals the id given at construction gets the self holder, and every other message gets the
 * other-user holder. getViewTypeCount returns 2 so the list keeps separate recycling pools for the
 * two kinds of row.
 */
package com.valrabex.bt.adapter.message;

import com.rentalor.adapter.BaseListAdapter;
import com.rentalor.adapter.ViewHolder;
import com.rentalor.util.StringUtils;
import com.valrabex.bt.bean.message.board.BoardMsg;

public class MessageAdapter extends BaseListAdapter<BoardMsg> {

    private final int TYPE_OTHER = 0;//别人发的
    private final int TYPE_SELF = 1;//自己发的
    private String userId = "";

    public MessageAdapter(String userId){
        this.userId = StringUtils.filterNull(userId);
    }

    public void add(BoardMsg msg) {
        addItem(msg);
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        BoardMsg msg = getItem(position);
        // The view type is recomputed from the item each time, so it stays in step with the list
        // contents after add.
        return userId.equals(msg.getUserId()) ? TYPE_SELF : TYPE_OTHER;
    }

    @Override
    protected ViewHolder createViewHolder(int position) {
        ViewHolder holder;
        // The default branch also covers TYPE_OTHER, so any type other than TYPE_SELF gets the
        // other-user holder.
        switch (getItemViewType(position)) {
            case TYPE_SELF:
                holder = new BoardSelfViewHolder(this);
                break;
            default:
                holder = new BoardOtherViewHolder(this);
                break;
        }
        return holder;
    }
}
