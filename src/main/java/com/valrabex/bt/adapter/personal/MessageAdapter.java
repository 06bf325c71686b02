package com.valrabex.bt.adapter.personal;

import com.rentalor.adapter.BaseListAdapter;
import com.rentalor.adapter.ViewHolder;
import com.valrabex.bt.bean.pesonal.Message;

/**
 * Rows of the older message list; taps on a row's avatar, name, link or body go to the child click
 * listener.
 */
public class MessageAdapter extends BaseListAdapter<Message> {

    @Override
    protected ViewHolder createViewHolder(int position) {
        return new MessageViewHolder(this);
    }
}
