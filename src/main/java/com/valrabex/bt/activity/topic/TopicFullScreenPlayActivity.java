/*
 * Plays a video full screen. launch passes the URL, the player's class name, the topic id and the
 * title. onCreate sets full-screen and keep-screen-on flags, builds the player by reflection
 * through its Context constructor, and hands it the URL only through the view tag.
 */
package com.valrabex.bt.activity.topic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.valrabex.bt.activity.aframe.BtActivity;

/**
 * Plays a topic's video full screen in the player class the caller names.
 */
public class TopicFullScreenPlayActivity extends BtActivity {

    private String videoUrl;
    private View player;

    public static void launch(Activity activity, String videoUrl, Class<? extends View> playerClass, String topicId, String title) {
        Intent intent = new Intent(activity, TopicFullScreenPlayActivity.class);
        intent.putExtra("videoUrl", videoUrl);
        // The class travels as a name because intent extras hold strings. It must be a View with a
        // public constructor taking a Context, since getConstructor finds public constructors
        // only.
        intent.putExtra("playerClass", playerClass.getName());
        intent.putExtra("topicId", topicId);
        intent.putExtra("title", title);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        videoUrl = getIntent().getStringExtra("videoUrl");
        setTitle(getIntent().getStringExtra("title"));
        try {
            // A missing class, a missing constructor or a constructor that throws all end in the
            // catch below.
            player = (View) Class.forName(getIntent().getStringExtra("playerClass")).getConstructor(Context.class).newInstance(this);
        } catch (Exception e) {
            // A player that can't be made leaves nothing to show.
            finish();
            return;
        }
        // The tag is the only way the URL reaches the player.
        player.setTag(videoUrl);
        // Hides the base title bar so the player fills the screen.
        getTitleView().setVisibility(View.GONE);
        setContentView(player);
    }
}
