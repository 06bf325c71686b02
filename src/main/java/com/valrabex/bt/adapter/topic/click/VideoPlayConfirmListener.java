/*
 * Carries one video's URL, topic id and title from TopicClickHelper's mobile-data tip dialog to
 * full-screen playback once the user confirms.
 */
package com.valrabex.bt.adapter.topic.click;

import android.app.Activity;

import com.valrabex.bt.BtApp;
import com.valrabex.bt.activity.topic.TopicFullScreenPlayActivity;
import com.valrabex.bt.dialog.BaseDialog;
import com.valrabex.bt.dialog.DialogListener;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

/**
 * Every field is fixed at construction, so one instance serves one dialog for one video.
 */
final class VideoPlayConfirmListener implements DialogListener {
    final Activity activity;
    final String videoUrl;
    final String topicId;
    final String title;

    VideoPlayConfirmListener(Activity activity, String videoUrl, String topicId, String title) {
        this.activity = activity;
        this.videoUrl = videoUrl;
        this.topicId = topicId;
        this.title = title;
    }

    @Override
    public void onConfirm(BaseDialog dialog) {
        TopicFullScreenPlayActivity.launch(activity,
                videoUrl, JCVideoPlayerStandard.class, topicId, title);
        // Turns the tip off in BtApp; playVideo checks needVideoPlayTip before it shows this
        // dialog again.
        BtApp.getInstance().disableVideoPlayTip();
        dialog.dismiss();
    }

}
