/*
 * Drives the splash screen under Robolectric against the in-JVM server that the Kit rule starts
 * before each test. Tests first seed the server store's "config" or "start_ad" object, because the
 * splash reads them as it starts. The helpers then pump the main looper with short real sleeps, so
 * that answers from server threads get posted and run. Each test checks the intent the splash
 * starts next, the app prefs, or what the server logged. launch, awaitStarted and showAdvert all
 * use that pumping pattern, differing only in when they stop and whether they move the clock.
 */
package com.valrabex.bt.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.valrabex.bt.BtApp;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.launcher.SplashActivity;
import com.valrabex.bt.activity.main.frame.MainAct;
import com.valrabex.bt.activity.setting.LoginAct;
import com.valrabex.bt.activity.web.BrowserActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Launch (jobs A1–A4): the splash records the launch, activates the device once, stores the
 * launcher config, shows the start advert and routes to home, or to login in test mode.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BtApp.class)
public class LaunchTest {

    @Rule
    public final Kit kit = new Kit();

    /** Runs a splash until it starts its next screen, and returns that intent. */
    private static Intent launch() throws InterruptedException {
        // setup() takes the activity through create, start and resume, so the splash has already
        // sent its requests when the loop below begins.
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The clock is held while the server answers, so the splash routes with its answers in.
        for (int i = 0; i < 500 && (i < 30 || !BtApp.getAppPrefs().isDeviceActivated()); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return awaitStarted(splash);
    }

    /**
     * Each round moves the clock 100 ms, so up to 100 rounds give the splash 10 s of simulated
     * time to route. Null comes back if nothing started, and the callers then fail on
     * getComponent().
     */
    static Intent awaitStarted(Activity activity) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
        }
        return null;
    }

    /** Starts a splash and waits, with the clock held, for the advert picture, then lets it fade in. */
    private static SplashActivity showAdvert() throws InterruptedException {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The advert counts as loaded only once its drawable is a BitmapDrawable, which happens
        // when the picture has arrived. Before then the drawable may be null or another type.
        android.widget.ImageView advert = (android.widget.ImageView) splash.findViewById(ViewIds.advertImage);
        for (int i = 0; i < 500 && !(advert.getDrawable() instanceof android.graphics.drawable.BitmapDrawable); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Up to 30 steps of 100 ms, or 3 s of simulated time, for the fade-in to make the image
        // visible.
        for (int i = 0; i < 30 && !advert.isShown(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }
        return splash;
    }

    @Test
    public void splashRecordsTheLaunchAndOpensHome() throws Exception {
        Intent next = launch();
        assertEquals(MainAct.class.getName(), next.getComponent().getClassName());
        assertEquals("", next.getStringExtra("url"));
        assertTrue(BtApp.getAppPrefs().getFirstLaunchTime() > 0);
        assertEquals(1, BtApp.getAppPrefs().getAppOpenCount());
    }

    @Test
    public void testModeSendsALoggedOutUserToLogin() throws Exception {
        // Set on the seed before launch so the launcher config the splash fetches carries it. No
        // user is logged in, so routing goes to login.
        kit.server.getStore().seed.getJSONObject("config").put("init_user_type", "1");
        Intent next = launch();
        assertEquals(LoginAct.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void deviceIsActivatedOnce() throws Exception {
        launch();
        launch();
        assertTrue(BtApp.getAppPrefs().isDeviceActivated());
        int activations = 0;
        for (com.alibaba.fastjson.JSONObject log : kit.server.getStore().logs) {
            activations += "device".equals(log.getString("kind")) ? 1 : 0;
        }
        assertEquals(1, activations);
    }

    @Test
    public void launcherConfigIsStored() throws Exception {
        // The mall URL is built on the test server's base so the assertion can compare it with the
        // value stored in the online config.
        kit.server.getStore().seed.getJSONObject("config").put("credit_mall_url", kit.server.getBaseUrl() + "mall");
        launch();
        assertEquals(kit.server.getBaseUrl() + "mall", BtApp.getOnlineConfig().getPointStoreUrl());
    }

    @Test
    public void tappedAdvertOpensItsPageOverHome() throws Exception {
        com.alibaba.fastjson.JSONObject ad = kit.server.getStore().seed.getJSONObject("start_ad");
        ad.put("is_show", "1");
        ad.put("ad_time", "3");
        ad.put("ad_url", kit.server.getBaseUrl() + "share/topic/1");
        SplashActivity splash = showAdvert();
        splash.findViewById(ViewIds.advertImage).performClick();
        Intent home = shadowOf(splash).getNextStartedActivity();
        // Home receives the advert's page as its "url" extra. Building MainAct with that same
        // intent then has it start the browser on its own.
        assertEquals(ad.getString("ad_url"), home.getStringExtra("url"));

        MainAct main = Robolectric.buildActivity(MainAct.class, home).setup().get();
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), page.getComponent().getClassName());
    }

    @Test
    public void advertWhosePictureFailsToLoadIsNotShown() throws Exception {
        kit.server.getStore().seed.getJSONObject("start_ad").put("is_show", "1");
        kit.server.getStore().seed.getJSONObject("start_ad").put("ad_time", "5");
        // Port 1 on the loopback host refuses connections, so the picture load fails quickly.
        kit.server.getStore().seed.getJSONObject("start_ad").put("pic", "http://127.0.0.1:1/ad.png");
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The clock is held while the picture load fails.
        for (int i = 0; i < 100; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Intent home = awaitStarted(splash);
        assertEquals(MainAct.class.getName(), home.getComponent().getClassName());
        assertFalse(splash.findViewById(ViewIds.advertImage).isShown());
    }

    @Test
    public void skippedAdvertGoesHomeWithoutItsPage() throws Exception {
        kit.server.getStore().seed.getJSONObject("start_ad").put("is_show", "1");
        kit.server.getStore().seed.getJSONObject("start_ad").put("ad_time", "5");
        SplashActivity splash = showAdvert();
        splash.findViewById(ViewIds.skipText).performClick();
        Intent home = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainAct.class.getName(), home.getComponent().getClassName());
        assertEquals("", home.getStringExtra("url"));
    }
}
