/*
 * Lists notice messages with one NoticeMsgViewHolder per row. Clicks on rows, users and action
 * links, coming from the holders and the span listeners, all go to a single optional
 * NoticeActionListener. Each dispatch method does nothing while no listener is set, so taps before
 * setListener are dropped.
 */
package com.valrabex.bt.adapter.message;

import com.rentalor.adapter.BaseListAdapter;
import com.rentalor.adapter.ViewHolder;
import com.valrabex.bt.bean.common.CUser;
import com.valrabex.bt.bean.message.NoticeMsg;
import com.valrabex.bt.bean.message.NoticeMsgType;
import com.valrabex.bt.core.AppConstants;

/**
 * 消息通知适配器
 */
public class NoticeAdapter extends BaseListAdapter<NoticeMsg> implements AppConstants,NoticeMsgType{

    private NoticeActionListener listener;

    @Override
    protected ViewHolder createViewHolder(int position) {
        return new NoticeMsgViewHolder(this);
    }

    void dispatchUserClick(int position,CUser user){
        if (null != listener){
            listener.onUserClick(position,user);
        }
    }

    final void dispatchActionClick(int position){
        if (null != listener){
            listener.onActionClick(position);
        }
    }

    final void dispatchNoticeClick(int position){
        if (null != listener){
            listener.onItemClick(position);
        }
    }

    /**
     * Passing null detaches the listener, and later taps are ignored.
     */
    public void setListener(NoticeActionListener listener) {
        this.listener = listener;
    }
}
