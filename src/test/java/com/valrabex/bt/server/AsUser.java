package com.valrabex.bt.server;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentalor.http.request.HttpRequest;
import com.valrabex.BanTang.bean.User;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.user.UserApi;

import java.util.function.BooleanSupplier;

/** Test support: calls the server through the app's own request builders and waits on the main looper. */
public final class AsUser {

    private AsUser() {
    }

    /** Logs a seed user in through the app's login call and keeps the session as the app does. */
    public static User login(String phone, String password) throws InterruptedException {
        User user = call(User.class, UserApi.loginAccount(phone, password, ""));
        BtApp.getAccountPrefs().saveUser(user);
        return user;
    }

    public static <T> T call(Class<?> bean, HttpRequest request) throws InterruptedException {
        return com.valrabex.bt.server.Calls.call(bean, request);
    }

    /** Runs the main looper until the condition holds (at most about five seconds). */
    public static boolean waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        }
        return condition.getAsBoolean();
    }

    /** The first shown TextView under root whose text contains the given part, or null. */
    public static TextView findText(View root, String part) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(part)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView t = findText(((ViewGroup) root).getChildAt(i), part);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** The first ImageView under v showing the drawable resource resId, or null. */
    public static ImageView findImage(View v, int resId) {
        if (v instanceof ImageView && ((ImageView) v).getDrawable() != null
                && shadowOf(((ImageView) v).getDrawable()).getCreatedFromResId() == resId) {
            return (ImageView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ImageView found = findImage(((ViewGroup) v).getChildAt(i), resId);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
