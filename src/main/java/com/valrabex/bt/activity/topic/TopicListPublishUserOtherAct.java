/*
 * Shows one user's published articles under a fixed title. start puts the user id in the "userId"
 * extra, and onCreate passes it to TopicListPublishUserOtherFra.newInstance. A missing extra gives
 * a null id.
 */
package com.valrabex.bt.activity.topic;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.valrabex.bt.activity.aframe.BtFragmentActivity;
import com.valrabex.bt.fragment.topic.user.TopicListPublishUserOtherFra;

/**
 * The articles another user has published, from the "查看更多" row of a profile's publish tab.
 */
public class TopicListPublishUserOtherAct extends BtFragmentActivity {

    public static void start(Activity activity, String userId) {
        Intent intent = new Intent(activity, TopicListPublishUserOtherAct.class);
        intent.putExtra("userId", userId);
        activity.startActivity(intent);
    }

    @Override
    protected void initTitleView() {
        addTitleMiddleTextViewWithBack("文章");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment is built with the id directly rather than added by class name, unlike the
        // campaign list screens.
        addFragment(TopicListPublishUserOtherFra.newInstance(this, getIntent().getStringExtra("userId")));
    }
}
