/*
 * Opens the profile of the user in the tapped row, taking the Author from PostLikeUserFra's
 * adapter at that position. Which child view was tapped does not change the result.
 */
package com.valrabex.bt.activity.post;

import android.view.View;

import com.rentalor.adapter.ItemClickListener;
import com.valrabex.bt.activity.personal.PersonalAct;
import com.valrabex.bt.bean.community.Author;

class PostLikeUserClickListener implements ItemClickListener {
  final PostLikeUserAct.PostLikeUserFra fragment;

  PostLikeUserClickListener(PostLikeUserAct.PostLikeUserFra fragment) {
    this.fragment = fragment;
  }

  @Override public void onItemClick(int position, View view) {
    Author author = (Author) fragment.adapter.getItem(position);
    view.getId();

    PersonalAct.start(fragment.getActivity(), author.getUser_id());
  }
}
