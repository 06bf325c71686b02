package com.valrabex.bt.activity.product;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rentalor.http.request.HttpRequest;
import com.valrabex.BanTang.bean.User;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.server.ApiServer;
import com.valrabex.bt.user.UserApi;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.concurrent.Callable;

/** Shared steps of the product tests: calls through the app's own request builders, waits, finds views. */
public final class Kit {

    private Kit() {
    }

    public static <T> T call(Class<?> bean, HttpRequest request) throws Exception {
        return com.valrabex.bt.server.Calls.call(bean, request);
    }

    /** Registers and signs in a new user through the app's own account calls. */
    public static User login(ApiServer server, String phone) throws Exception {
        call(String.class, UserApi.sendSmsCode(phone));
        User user = call(User.class, UserApi.registerAccountByPhone(phone, server.getSmsCode(phone, "1"), ""));
        BtApp.getAccountPrefs().saveUser(user);
        return user;
    }

    /** Runs the main looper (and background requests) until the condition holds or 5 s pass. */
    public static boolean until(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500; i++) {
            if (condition.call()) {
                return true;
            }
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        return condition.call();
    }

    /** Runs the main looper and background requests for a while. */
    public static void idle(int rounds) throws Exception {
        for (int i = 0; i < rounds; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /** Builds the activity that {@code from} started last. */
    @SuppressWarnings("unchecked")
    public static <A extends Activity> A next(Activity from) throws Exception {
        Intent next = shadowOf(from).getNextStartedActivity();
        return (A) Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
    }

    /** Builds the activity of an intent that a screen handed on. */
    @SuppressWarnings("unchecked")
    public static <A extends Activity> A next(Activity unused, Intent next) throws Exception {
        return (A) Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
    }

    public static Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The first view under root whose text equals text, or null. */
    public static View withText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View v = withText(g.getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    public static <V extends View> V find(View root, Class<V> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                V v = find(g.getChildAt(i), type);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }
}
