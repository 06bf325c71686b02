/*
 * Opens a topic's comment list. start packs both ids into the intent, and onCreate sets a
 * back-titled header before adding the fragment by class name.
 */
package com.valrabex.bt.activity.topic;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.valrabex.bt.activity.aframe.BtFragmentActivity;
import com.valrabex.bt.fragment.topic.TopicCommentListFragment;

/**
 * All comments of a topic: hosts TopicCommentListFragment with "topicId" and "authorId".
 */
public class TopicCommentListActivity extends BtFragmentActivity {

    public static void start(Activity activity, String topicId, String authorId) {
        Intent intent = new Intent(activity, TopicCommentListActivity.class);
        intent.putExtra("topicId", topicId);
        intent.putExtra("authorId", authorId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addTitleMiddleTextViewWithBack("评论");
        addFragment(TopicCommentListFragment.class.getName());
    }
}
