package com.valrabex.bt.activity.topic;

import android.view.View;

/** The title bar's back button of the comment editor: leaves as the back key does. */
class BackClickListener implements View.OnClickListener {
    final TopicCommentEditAct activity;

    BackClickListener(TopicCommentEditAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
