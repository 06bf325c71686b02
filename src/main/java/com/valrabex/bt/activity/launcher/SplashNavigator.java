/*
 * Moves the user off the splash screen. proceedToNext copies the online test and debug flags into
 * AppConfig, sets or clears the HTTP DNS resolver used by async images, starts the next screen and
 * finishes the splash activity. run does the same with an empty advert URL, so the navigator can
 * also serve as a plain Runnable. Once the activity is finishing, both calls do nothing.
 */
package com.valrabex.bt.activity.launcher;

import com.rentalor.asyncimage.AsyncImageView;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.activity.main.frame.MainAct;
import com.valrabex.bt.activity.personal.PersonalInterestInfoAct;
import com.valrabex.bt.activity.setting.LoginAct;
import com.valrabex.bt.dns.HttpDnsResolver;
import com.valrabex.bt.util.AppConfig;

class SplashNavigator implements Runnable {

    final SplashActivity activity;

    SplashNavigator(SplashActivity activity) {
        this.activity = activity;
    }

    /**
     * Outside test mode the main screen always opens with the URL; in test mode, logged-in debug
     * users go there too, logged-in non-debug users get the interest screen without the URL, and
     * others go to login.
     */
    private void routeToHome(String advertUrl) {
        if (AppConfig.isTestMode()) {
            if (BtApp.getAppPrefs().getUser().isLogin()) {
                if (AppConfig.isDebugMode()) {
                    MainAct.startMainActWithUrl(activity, advertUrl);
                } else {
                    PersonalInterestInfoAct.launchForwardMain(activity);
                }
            } else {
                LoginAct.startAndForward(activity);
            }
        } else {
            MainAct.startMainActWithUrl(activity, advertUrl);
        }
    }

    public void proceedToNext(String advertUrl) {
        if (activity.isFinishing()) {
            return;
        }

        // Must run before routeToHome, which branches on AppConfig's test and debug modes.
        AppConfig.setModeFlags(BtApp.getOnlineConfig().isTestModeOn(), BtApp.getOnlineConfig().isDebugModeOn());

        if (BtApp.getOnlineConfig().isHttpDnsOn()) {
            // An existing resolver is kept, so repeated calls do not replace it.
            if (!AsyncImageView.getImageConfig().hasDnsResolver()) {
                AsyncImageView.getImageConfig().setDnsResolver(new HttpDnsResolver(BtApp.getAppContext()));
            }
        } else {
            AsyncImageView.getImageConfig().setDnsResolver(null);
        }

        routeToHome(advertUrl);
        activity.finish();
    }

    @Override
    public void run() {
        proceedToNext("");
    }
}
