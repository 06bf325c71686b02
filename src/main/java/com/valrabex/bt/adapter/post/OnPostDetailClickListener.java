/*
 * Callback that receives the tapped view and the post detail it shows.
 */
package com.valrabex.bt.adapter.post;

import android.view.View;

import com.valrabex.bt.bean.post.PostDetail;

public interface OnPostDetailClickListener
{

    void onItemClick(View view, PostDetail postDetail);

}
