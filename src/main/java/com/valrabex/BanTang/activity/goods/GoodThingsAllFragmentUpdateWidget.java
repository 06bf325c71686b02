/*
 * Controls a hidden TextView banner that announces how many items were picked. animShow sets the
 * text, slides the banner down into place and schedules a slide back up 1.5 seconds later, after
 * which the view is hidden again. The pending hide is a Runnable posted on the view, so showing
 * again cancels and restarts that timer. clearAnim cancels both the animation and the pending
 * hide.
 */
package com.valrabex.BanTang.activity.goods;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.rentalor.util.ViewUtil;
import com.rentalor.widget.ExViewWidget;

public class GoodThingsAllFragmentUpdateWidget extends ExViewWidget {

    private TextView mTvUpdate;

    public GoodThingsAllFragmentUpdateWidget(Activity activity, View view) {
        super(activity, view);
    }

    @Override
    protected void onInitView(View viewInflated, Object... args) {
        // The passed view must itself be the TextView; it starts hidden until animShow.
        mTvUpdate = (TextView) viewInflated;
        ViewUtil.hideView(viewInflated);
    }

    public void animHide() {
        getContentView().startAnimation(getTransOutAnimation());
        // Runs from the timer or when called directly; removing the pending hide keeps a later
        // timer from starting the out animation a second time.
        removeAnimHideMsg();
    }

    private void removeAnimHideMsg() {
        getContentView().removeCallbacks(mTipRunnable);
    }

    private void sendAnimHideMsg() {
        getContentView().postDelayed(mTipRunnable, 1500);
    }

    private Runnable mTipRunnable = new Runnable() {

        @Override
        public void run() {
            // Skips the hide animation once the activity is finishing.
            if (!isActivityFinishing()) {
                animHide();
            }
        }
    };

    public void animShow(long totalCount) {
        // For totalCount 12 the text reads "为你精选了12件好物".
        mTvUpdate.setText("为你精选了" + totalCount + "件好物");
        show();
        getContentView().startAnimation(getTransInAnimation());
        // Any earlier hide is dropped first, so for two calls 1 second apart the banner hides 1.5
        // seconds after the second one.
        removeAnimHideMsg();
        sendAnimHideMsg();
    }

    public void clearAnim() {
        getContentView().clearAnimation();
        removeAnimHideMsg();
    }

    public Animation getTransInAnimation() {
        // Slides from one full view height above its place (-1) down to 0 over 300ms; fillAfter
        // keeps the end position.
        TranslateAnimation transAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                        Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF, 0f);
        transAnim.setDuration(300);
        transAnim.setFillAfter(true);
        return transAnim;
    }

    public Animation getTransOutAnimation() {
        TranslateAnimation transAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                        Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1f);
        transAnim.setDuration(300);
        transAnim.setFillAfter(true);
        transAnim.setAnimationListener(new AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The view is hidden only once the upward slide ends; fillAfter holds it at the
                // raised position until then.
                ViewUtil.hideView(getContentView());
            }
        });
        return transAnim;
    }

}
