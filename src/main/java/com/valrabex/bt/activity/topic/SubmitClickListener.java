package com.valrabex.bt.activity.topic;

import android.view.View;

/** The title bar's send button of the comment editor. */
class SubmitClickListener implements View.OnClickListener {
    final TopicCommentEditAct activity;

    SubmitClickListener(TopicCommentEditAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitComment();
    }
}
