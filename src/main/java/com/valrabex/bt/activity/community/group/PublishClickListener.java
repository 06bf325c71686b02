/*
 * Handles the group screen's publish button by checking sign-in on every tap. A signed-in user
 * gets the image picker, and anyone else gets the login screen. Both are started from the
 * fragment's current activity.
 */
package com.valrabex.bt.activity.community.group;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.valrabex.bt.activity.publish.pimage.PImagePickerActivity;
import com.valrabex.bt.activity.setting.LoginAct;
import com.valrabex.bt.util.AuthorUtils;

/**
 * The floating publish button: a signed-in user starts a photo post, anyone else signs in first.
 */
class PublishClickListener implements View.OnClickListener {

    final GroupDetailActFra fragment;

    PublishClickListener(GroupDetailActFra fragment) {
        this.fragment = fragment;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Because the check runs on each tap, once the user has signed in a later tap reaches the
        // picker.
        if (AuthorUtils.isLogin2()) {
            PImagePickerActivity.start(fragment.getActivity());
        } else {
            LoginAct.start(fragment.getActivity());
        }
    }
}
