/*
 * Routes a tap on one row of the post comment list by the id of the tapped view. Depending on that
 * id, it opens a user's profile, opens a product page, or shows the comment menu. It reads the
 * comment from the fragment's adapter at the given position, so the adapter must still hold the
 * list the row was built from.
 */
package com.valrabex.bt.activity.post;

import android.view.View;

import com.rentalor.adapter.ItemClickListener;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.personal.PersonalAct;
import com.valrabex.bt.activity.post.PostCommentListAct.PostCommentFra;
import com.valrabex.bt.bean.comment.PostComment;
import com.valrabex.bt.util.AliBaichuanUtil;

class PostCommentClickListener implements ItemClickListener
{
    final PostCommentFra fragment;

    PostCommentClickListener(PostCommentFra fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position, View view)
    {
        PostComment postComment = (PostComment) fragment.adapter.getItem(position);
        // If the position yields no item, the tap is ignored.
        if(postComment != null) {
            if (view.getId() == ViewIds.ip || view.getId() == ViewIds.c)
            {
                PersonalAct.start(fragment.getActivity(), postComment.getUser_id());
            }
            else if (view.getId() == ViewIds.hf)
            {
                // Unlike the first branch, this opens the profile of the user returned by
                // getAt_user(), not the comment's own author.
                PersonalAct.start(fragment.getActivity(), postComment.getAt_user().getUser_id());
            }
            else if (view.getId() == ViewIds.fp)
            {
                fragment.trackEvent("CLICK_COMMUNITY_POST_DETAIL_COMMENT_PRODUCT");
                // The event is reported before the product page opens.
                AliBaichuanUtil.showProductInfo(fragment.getActivity(), postComment.getProduct());
            }
            else
            {
                // Any other view id, including the row itself, goes to the menu-or-report path,
                // which PostCommentItemListener also uses.
                fragment.showCommentMenuOrReport(position, postComment);
            }
        }
    }
}
