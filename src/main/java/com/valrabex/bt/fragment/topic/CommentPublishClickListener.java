/*
 * Click handler for the comment bar in TopicCommentListFragment. A logged-in user gets the comment
 * publish screen for the fragment's topicId, read at click time. Anyone else is sent to login.
 */
package com.valrabex.bt.fragment.topic;

import android.view.View;

import com.rentalor.animation.OnFocusChangeListener;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.activity.setting.LoginAct;
import com.valrabex.bt.activity.topic.TopicCommentPublishAct;

class CommentPublishClickListener implements OnFocusChangeListener {
    final TopicCommentListFragment fragment;

    CommentPublishClickListener(TopicCommentListFragment fra) {
        fragment = fra;
    }

    @Override
    public void onWidgetViewClick(View view) {
        if (BtApp.getInstance().getUserInfo().isLogin()) {
            TopicCommentPublishAct.launch(fragment.getActivity(), fragment.topicId, false);
        } else {
            LoginAct.start(fragment.getActivity());
        }

    }
}
