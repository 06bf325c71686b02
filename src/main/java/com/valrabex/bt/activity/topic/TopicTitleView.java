package com.valrabex.bt.activity.topic;

import android.view.View;
import android.widget.ImageView;

import com.valrabex.bt.DrawableIds;

/**
 * The title bar of the topic detail screen as the older detail pages drive it: its background
 * fades in as the page scrolls, and its like button follows the topic's like state.
 */
class TopicTitleView {

    private final View titleView;
    private final ImageView likeButton;

    TopicTitleView(View titleView, ImageView likeButton) {
        this.titleView = titleView;
        this.likeButton = likeButton;
    }

    /** 0 (clear) to 255 (opaque); values outside are clamped. */
    void setBackgroundAlpha(int alpha) {
        if (titleView.getBackground() != null) {
            titleView.getBackground().mutate().setAlpha(Math.max(0, Math.min(255, alpha)));
        }
    }

    void setLiked(boolean liked) {
        likeButton.setImageResource(liked ? DrawableIds.ic_liked : DrawableIds.ic_like);
    }
}
