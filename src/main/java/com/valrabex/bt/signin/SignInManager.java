/*
 * Sends one sign-in request through HttpTask and reports it to a SignInListener: onStart at once,
 * then a single onFinish, unless cancel comes first. busy blocks a second signIn until finish or
 * cancel clears it. When the server counts the sign-in, all three reward backgrounds are non-empty
 * and waitForImages is set, the result is parked in pendingResult and an ImagePreloader fetches
 * the images. This class is the preloader's listener, so onImagesLoaded ends the flow, with the
 * fetch outcome as hasReward.
 */
package com.valrabex.bt.signin;

import com.rentalor.http.task.HttpTask;
import com.valrabex.bt.bean.pesonal.signin.SignInResult;
import com.valrabex.bt.user.UserApi;
import com.valrabex.lib.httptask.BanTangJsonListener;

/**
 * One daily sign-in (account/signin/add). When the answer brings reward images, they can be
 * fetched first, so the reward dialog opens with them in place.
 */
public class SignInManager implements ImagesLoadedListener {

    private SignInListener listener;

    private boolean waitForImages;

    /**
     * Set while the request is in flight, so cancel can abort it.
     */
    private HttpTask task;

    private ImagePreloader preloader;

    /**
     * Held only while the reward images load.
     */
    private SignInResult pendingResult;

    private boolean busy;

    public void setListener(SignInListener listener) {
        this.listener = listener;
    }

    public void setWaitForImages(boolean waitForImages) {
        this.waitForImages = waitForImages;
    }

    public boolean isBusy() {
        return busy;
    }

    public void signIn() {
        if (busy) {
            return;
        }
        // Set before onStart, so a listener calling signIn from onStart is ignored.
        busy = true;
        if (listener != null) {
            listener.onStart();
        }
        task = new HttpTask();
        task.setRequest(UserApi.addSignin(false));
        task.setListener(new BanTangJsonListener<SignInResult>(SignInResult.class) {
            @Override
            public void onTaskResult(SignInResult result) {
                task = null;
                onSignedIn(result);
            }

            @Override
            public void onTaskFailed(int code, String msg) {
                task = null;
                // A failed request gives a null result, not counted and no reward.
                finish(null, false, false);
            }
        });
        task.execute();
    }

    /**
     * Stops the request and any image fetch; the listener hears nothing more.
     */
    public void cancel() {
        if (task != null) {
            task.abort();
            task = null;
        }
        if (preloader != null) {
            preloader.cancel();
            preloader = null;
        }
        // Cleared so signIn can run again.
        busy = false;
    }

    private static boolean hasRewardImages(SignInResult result) {
        // All three backgrounds must be non-empty; one missing means no reward.
        return notEmpty(result.getSignin_bg_3()) && notEmpty(result.getSignin_bg_4()) && notEmpty(result.getSignin_bg_5());
    }

    private static boolean notEmpty(String s) {
        return s != null && s.length() > 0;
    }

    void onSignedIn(SignInResult result) {
        // Example: result true but bg_4 empty gives hasReward false, so finish runs at once with
        // no image fetch.
        boolean hasReward = result.isResult() && hasRewardImages(result);
        if (hasReward && waitForImages) {
            pendingResult = result;
            preloader = new ImagePreloader();
            // The images are fetched in this order (4, 5, 3); only the overall success comes back.
            preloader.setUrls(result.getSignin_bg_4(), result.getSignin_bg_5(), result.getSignin_bg_3());
            preloader.setListener(this);
            preloader.start();
        } else {
            finish(result, result.isResult(), hasReward);
        }
    }

    @Override
    public void onImagesLoaded(boolean success, String imageUrl, String itemId, String itemType) {
        preloader = null;
        SignInResult result = pendingResult;
        pendingResult = null;
        // The fetch outcome replaces hasReward: if any image failed, the listener hears no reward
        // even though the sign-in was counted.
        finish(result, result.isResult(), success);
    }

    private void finish(SignInResult result, boolean counted, boolean hasReward) {
        // busy is cleared before the listener runs, so onFinish may start another sign-in.
        busy = false;
        if (listener != null) {
            listener.onFinish(result, counted, hasReward);
        }
    }
}
