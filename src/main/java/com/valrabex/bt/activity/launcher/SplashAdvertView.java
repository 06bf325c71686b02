/*
 * Drives the splash advert overlay: an asynchronously loaded image and a skip label showing the
 * remaining seconds. setAdvert either hides the overlay or starts the image load, whose listener
 * records success in advertShown; isAdvertReady combines that with the advert's show flag.
 * showAdvertAnimated fades the overlay in over one second and, when the fade ends, starts a
 * Handler countdown that ticks once a second and calls onSplashFinished at zero. Taps on the image
 * or label go to the SplashCallback, and a true answer removes the pending countdown messages.
 */
package com.valrabex.bt.activity.launcher;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import com.rentalor.anim.SimpleAnimationListener;
import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.asyncimage.ImageLoadListenerAdapter;
import com.rentalor.util.EditTextUtils;
import com.rentalor.widget.ExViewWidget;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.launcher.Advert;
import com.valrabex.bt.core.AppConstants;
import com.valrabex.bt.util.DrawableFactory;
import com.valrabex.lib.stat.StatAgent;

public class SplashAdvertView extends ExViewWidget implements View.OnClickListener {

    private final int initialValue = 1;
    /**
     * Null means no advert; the getters below then fall back to defaults.
     */
    private Advert advert;
    TextView skipText;
    private AsyncImageView advertImage;
    SplashCallback callback;
    /**
     * Set only by the image load listener; true only if the last load succeeded.
     */
    boolean advertShown;
    // Counts the remaining advert time down in one-second steps.
    private Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Clamping means an ad_time of 0 or less shows 0 and finishes on the first tick.
            if (msg.arg1 < 0) {
                msg.arg1 = 0;
            }

            updateSkipText(msg.arg1);

            if (msg.arg1 == 0) {
                if (callback != null) {
                    callback.onSplashFinished();
                }
            } else {
                sendCountdown(msg.arg1 - 1000);
            }
        }
    };

    /**
     * The argument is the remaining time carried in arg1, not the delay; every tick is delayed a
     * fixed second and uses what 1, which cancelCountdown removes.
     */
    private void sendCountdown(int delayMillis) {
        Message message = countdownHandler.obtainMessage();
        message.what = 1;
        message.arg1 = delayMillis;
        countdownHandler.sendMessageDelayed(message, 1000);
    }

    private void updateSkipText(long adTimeMillis) {
        // Integer division drops the remainder, so 2000 shows 2.
        skipText.setText("跳过 " + adTimeMillis / 1000);
    }

    final boolean isSkipShown() {
        return advert == null ? false : advert.isSkip_show();
    }

    final long getAdTimeMillis() {
        // Without an advert the countdown uses 2000 ms; otherwise ad_time is treated as seconds.
        return advert == null ? 2000 : advert.getAd_time() * 1000L;
    }

    private void cancelCountdown() {
        countdownHandler.removeMessages(1);
    }

    public SplashAdvertView(Activity activity, View views) {
        super(activity, views);
    }

    @Override
    protected void onInitView(View views, Object... objects) {
        skipText = (TextView) views.findViewById(ViewIds.skipText);
        EditTextUtils.setTextStyle(skipText, DrawableFactory.createDefault());
        skipText.setOnClickListener(this);

        advertImage = (AsyncImageView) views.findViewById(ViewIds.advertImage);
        // The overlay's own alpha animation handles fading, so the image appears without a second
        // fade.
        advertImage.setFadeInEnabled(false);
        advertImage.setOnClickListener(this);
        advertImage.setImageLoadListener(new ImageLoadListenerAdapter() {
            @Override
            public void onLoadComplete(String url, boolean success) {
                super.onLoadComplete(url, success);
                advertShown = success;
            }
        });
        // Starts hidden with no image until a real advert is set.
        setAdvert(null);
    }

    public void setCallback(SplashCallback callback) {
        this.callback = callback;
    }

    public void setAdvert(Advert advert) {
        this.advert = advert;
        // An advert with is_show false is handled like no advert at all.
        if (this.advert == null || !this.advert.is_show()) {
            hideContentView();
            advertImage.clearImage(true);
        } else {
            this.advertImage.loadImage(advert.getPic(), AppConstants.firstResolvedInt, AppConstants.secondResolvedInt);
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // Reports the click to the GrowingIO agent before handling it.
        VdsAgent.onClick(this, v);
        // Without a callback, taps do nothing and the countdown keeps running.
        if (callback == null) {
            return;
        }

        if (v.getId() == ViewIds.advertImage) {
            if (callback.onAdvertClicked()) {
                cancelCountdown();
            }
        } else if (v.getId() == ViewIds.skipText) {
            if (callback.onAdvertSkipped()) {
                cancelCountdown();
            }
        }
    }

    public boolean isAdvertReady() {
        return advert != null && advert.is_show() && advertShown;
    }

    public void showAdvertAnimated() {
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setInterpolator(new LinearInterpolator());
        alphaAnimation.setDuration(1000);
        // fillAfter keeps the overlay fully visible after the fade ends.
        alphaAnimation.setFillAfter(true);
        alphaAnimation.setAnimationListener(new SimpleAnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                // Starts one second below the full time, because the first tick is delivered a
                // second later.
                sendCountdown((int) (getAdTimeMillis() - 1000));
            }

            @Override
            public void onAnimationStart(Animation animation) {
                // The label shows the full seconds at fade start when skipping is allowed;
                // otherwise it stays hidden for the whole advert.
                if (isSkipShown()) {
                    updateSkipText(getAdTimeMillis());
                } else {
                    EditTextUtils.hideView((View) skipText);
                }
                EditTextUtils.showView(getContentView());
            }
        });
        getContentView().startAnimation(alphaAnimation);
        StatAgent.onEvent(getActivity(), "CLICK_SPLASH_ADVERT_SHOW");
    }

    public String getAdUrl() {
        // An empty string signals no link; SplashActivity then ignores advert taps.
        return advert == null ? "" : advert.getAd_url();
    }

}
