/*
 * Callback that the three-per-row post grid uses to report a tapped post.
 */
package com.valrabex.bt.adapter.favorite;

import com.valrabex.bt.bean.post.PostDetail;

public interface PostDetailListener
{
    void onPostSelected(PostDetail item);
}
