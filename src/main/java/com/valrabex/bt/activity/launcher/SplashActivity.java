/*
 * Runs the launch screen: it shows a splash image chosen by channel, may overlay an advert, and
 * then hands off to SplashNavigator to leave for the next screen. onCreate inflates the layout
 * through the overridden setContentView, which turns on immersive mode first. It then schedules a
 * one-second advert check and starts the startup work: fetching the advert, updating the online
 * config, activating the device if needed and cleaning caches in the background. SplashAdvertView
 * reports countdown end, clicks and skips through the SplashCallback methods. Each of those checks
 * isFinishing before navigating, so a trigger after the activity starts finishing does not
 * navigate again.
 */
package com.valrabex.bt.activity.launcher;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.rentalor.util.AppInfoUtils;
import com.rentalor.util.FileUtils;
import com.rentalor.util.LogUtils;
import com.rentalor.util.SdkUtils;
import com.rentalor.util.StorageUtils;
import com.rentalor.util.StringUtils;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.aframe.BtActivity;
import com.valrabex.bt.bean.launcher.Advert;
import com.valrabex.bt.core.AppConstants;
import com.valrabex.bt.user.SystemApi;
import com.valrabex.bt.util.AppConfig;
import com.valrabex.lib.http.JsonHttpListener;
import com.valrabex.lib.stat.StatAgent;

import java.io.File;

public class SplashActivity extends BtActivity implements SplashCallback, AppConstants {

    private final int firstValue = 1;
    private final int secondValue = 2;
    /**
     * Read by the delayed advert check and filled by the advert request, so it must exist before
     * either runs.
     */
    SplashAdvertView advertView;
    /**
     * Created in initData and used by all three SplashCallback methods to leave the screen.
     */
    SplashNavigator navigator;

    private void initAdvertView() {
        // Registering this activity as the callback routes countdown end, advert clicks and skips
        // back to the methods below.
        advertView = new SplashAdvertView(this, findViewById(ViewIds.splashAdvertRoot));
        advertView.setCallback(this);
    }

    private void initSplashImage() {
        ImageView ivSplash = (ImageView) findViewById(ViewIds.splashImage);
        String channelId = BtApp.getChannel();
        // Calling equalsIgnoreCase on the literals lets a null channel fall through to the default
        // image instead of throwing.
        if ("huawei".equalsIgnoreCase(channelId)) {
            ivSplash.setImageResource(DrawableIds.splashHuawei);
        } else if ("ppzhushuo".equalsIgnoreCase(channelId)) {
            ivSplash.setImageResource(DrawableIds.splashPpzhushuo);
        } else {
            ivSplash.setImageResource(DrawableIds.splashDefault);
        }
    }

    private void scheduleAdvertShow() {
        // Waits until the advert image has loaded before fading it in.
        advertView.getContentView().postDelayed(new Runnable() {
            @Override
            public void run() {
                // If the user or the countdown has already left the screen, no advert is shown.
                if (isFinishing()) {
                    return;
                }

                // Ready means the advert data arrived, it is marked to show, and its image
                // finished loading successfully; otherwise AdvertRetryRunnable is posted one more
                // second later.
                if (advertView.isAdvertReady()) {
                    advertView.showAdvertAnimated();
                } else {
                    advertView.getContentView().postDelayed(new AdvertRetryRunnable(SplashActivity.this), 1000);
                }
            }
        }, 1000);
    }

    private void enableFullscreen() {
        // The immersive sticky flag exists only from KitKat on, so older devices keep the normal
        // window.
        if (SdkUtils.hasKitkat()) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    }

    /**
     * Starts four independent tasks; none waits for another, and the advert may arrive before or
     * after the one-second check.
     */
    private void initAppState() {
        requestAdvert();
        BtApp.getOnlineConfig().update();
        requestConfig();
        clearCacheAsync();
    }

    private void recordLaunchState() {
        int newVersionCode = AppInfoUtils.getVersionCode();

        // Example: stored 41, installed 42, so 42 is stored, the update time is stamped and the
        // new-version flag is cleared; on later launches of 42 this block is skipped.
        if (BtApp.getAppPrefs().getVersionCode() != newVersionCode) {
            BtApp.getAppPrefs().setVersionCode(newVersionCode);
            BtApp.getAppPrefs().setVersionUpdateTime(System.currentTimeMillis());
            BtApp.getAppPrefs().setNewVersionFlag(false);
        }

        // Only an unset (zero or negative) first-launch time is written, so the very first launch
        // time is kept afterwards.
        if (BtApp.getAppPrefs().getFirstLaunchTime() <= 0) {
            BtApp.getAppPrefs().setFirstLaunchTime(System.currentTimeMillis());
        }

        BtApp.getAppPrefs().recordLaunch();
    }

    private void requestAdvert() {
        // Task id 2; a failure is ignored, leaving the overlay hidden as set when the advert view
        // was initialised.
        executeHttpTask(2, SystemApi.fetchStartAd(), new JsonHttpListener(Advert.class) {
            @Override
            public void onTaskFailed(int taskId, String errorMessage) {

            }

            public void onAdvertLoaded(Advert advert) {
                if (advert != null) {
                    advertView.setAdvert(advert);
                }
            }

            @Override
            public void onTaskResult(Object result) {
                onAdvertLoaded((Advert) result);
            }
        });
    }

    private void requestConfig() {
        // Once activation has succeeded, later launches skip the request entirely.
        if (BtApp.getAppPrefs().isDeviceActivated()) {
            return;
        }

        executeHttpTask(1, SystemApi.activateDevice(), new JsonHttpListener(String.class) {
            @Override
            public void onTaskFailed(int taskId, String errorMessage) {
                // Only failure code -11 is escalated; other failures leave the flag unset, so
                // activation is tried again on the next launch.
                if (taskId == -11) {
                    BtApp.handleActivateError();
                }
            }

            public void onConfigLoaded(String success) {
                BtApp.getAppPrefs().setDeviceActivated(true);
            }

            @Override
            public void onTaskResult(Object result) {
                onConfigLoaded((String) result);
            }
        });
    }

    private void clearCacheAsync() {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                try {
                    BtApp.getCacheManager().clean();

                    File schemeDir = StorageUtils.getStorageFile(AppConfig.getSchemeName());
                    if (schemeDir.exists()) {
                        FileUtils.delete(schemeDir);
                    }
                } catch (Throwable throwable) {
                    if (LogUtils.isDebug()) {
                        throwable.printStackTrace();
                    }
                }
                return null;
            }
        }.execute();
    }

    @Override
    public void onSplashFinished() {
        if (!isFinishing()) {
            navigator.run();
        }
    }

    @Override
    public boolean onAdvertClicked() {
        if (isFinishing()) {
            // Returning true here still stops the countdown while the activity finishes.
            return true;
        }
        if (StringUtils.isEmpty((CharSequence) advertView.getAdUrl())) {
            return false;
        }
        // Passes the advert URL on so the next screen can open it.
        navigator.proceedToNext(advertView.getAdUrl());
        StatAgent.onEvent(this, "CLICK_SPLASH_ADVERT_CLICK");
        return true;
    }

    @Override
    public boolean onAdvertSkipped() {
        if (!isFinishing()) {
            navigator.run();
            StatAgent.onEvent(this, "CLICK_SPLASH_ADVERT_SKIP");
        }
        // Always true, so the countdown is cancelled even when the activity is already finishing.
        return true;
    }

    @Override
    protected void initTitleView() {

    }

    @Override
    protected void initContentView() {
        initAdvertView();
        initSplashImage();
    }

    @Override
    protected void initData() {
        navigator = new SplashNavigator(this);
        recordLaunchState();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activitySplash);

        scheduleAdvertShow();
        initAppState();
    }

    @Override
    public void setContentView(int layoutResID) {
        // Applied before the layout is inflated, so the content is laid out with the navigation
        // bar already hidden.
        enableFullscreen();
        super.setContentView(layoutResID);
    }

}
