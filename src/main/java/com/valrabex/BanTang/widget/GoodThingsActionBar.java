package com.valrabex.BanTang.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;

import com.rentalor.asyncimage.AsyncImageView;
import com.valrabex.BanTang.constant.ActionListener;

/**
 * The bar over the goods tabs. A like shows the liked product's picture in it with a short pulse.
 */
public class GoodThingsActionBar implements ActionListener {
    private final FrameLayout contentView;
    private final AsyncImageView likeImage;

    public GoodThingsActionBar(Context context) {
        contentView = new FrameLayout(context);
        likeImage = new AsyncImageView(context);
        likeImage.setVisibility(View.INVISIBLE);
        contentView.addView(likeImage, new FrameLayout.LayoutParams(36 * ONE_DP, 36 * ONE_DP, Gravity.CENTER));
    }

    public View getContentView() {
        return contentView;
    }

    /** Shows the picture and pulses it the given number of times. */
    public void showLikeAnim(String pic, int repeat) {
        stopAnim();
        likeImage.loadImage(pic);
        likeImage.setVisibility(View.VISIBLE);
        ScaleAnimation anim = new ScaleAnimation(1f, 1.3f, 1f, 1.3f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setDuration(300);
        anim.setRepeatMode(Animation.REVERSE);
        anim.setRepeatCount(repeat * 2 - 1);
        likeImage.startAnimation(anim);
    }

    public void stopAnim() {
        likeImage.clearAnimation();
        likeImage.setVisibility(View.INVISIBLE);
    }
}
