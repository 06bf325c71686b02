/*
 * Opens the detail screen of the post tapped in the fragment's list, passing that post's id and
 * trace id to PostDetailAct.
 */
package com.valrabex.bt.activity.personal;

import android.view.View;

import com.rentalor.adapter.ItemClickListener;
import com.valrabex.bt.activity.post.PostDetailAct;
import com.valrabex.bt.bean.post.PostDetail;

/** Opens the tapped post of PersonalChoicePostFra's list. */
class PostItemListener implements ItemClickListener {

    final PersonalChoicePostAct$PersonalChoicePostFra fragment;

    PostItemListener(PersonalChoicePostAct$PersonalChoicePostFra fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position, View view) {
        // The cast assumes every item of this adapter is a PostDetail; the last argument 1 is
        // passed to PostDetailAct as it stands.
        PostDetail p = (PostDetail) fragment.adapter.getItem(position);
        PostDetailAct.start(fragment.getActivity(), p.getId(), p.getTrace_id(), 1);
    }
}
