/*
 * Click listener for one liker's avatar in the picture view. It reports the click to the GrowingIO
 * agent, then opens the personal page for the captured author's user id in the picture view's
 * activity.
 */
package com.valrabex.bt.activity.topic;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.valrabex.bt.activity.personal.PersonalAct;
import com.valrabex.bt.bean.community.Author;

class AuthorAvatarClickListener implements View.OnClickListener {
    final TopicNewsPicView picView;
    final Author author;

    AuthorAvatarClickListener(TopicNewsPicView picView, Author author) {
        this.picView = picView;
        this.author = author;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        PersonalAct.start(picView.getActivity(), author.getUser_id());
    }
}
