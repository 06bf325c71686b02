/*
 * List adapter for post comments. Each row gets a PostCommentHolder tied to this adapter, and the
 * listener is package-visible so the holders can reach it.
 */
package com.valrabex.bt.adapter.community;

import com.rentalor.adapter.BaseListAdapter;
import com.rentalor.adapter.ViewHolder;
import com.valrabex.bt.bean.comment.PostComment;

public class PostCommentAdapter extends BaseListAdapter<PostComment> {

    /**
     * This stays null until setListener is called.
     */
    OnPostCommentClickListener listener;

    @Override
    protected ViewHolder createViewHolder(int position) {
        return new PostCommentHolder(this);
    }

    public void setListener(OnPostCommentClickListener listener) {
        this.listener = listener;
    }
}
