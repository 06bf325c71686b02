package com.valrabex.bt.server;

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
import com.valrabex.bt.core.ApiUrls;
import com.valrabex.bt.user.UserApi;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;

import java.util.function.BooleanSupplier;

/**
 * Base of the tests that need the server replacement and a user logged in through the app's own
 * UserApi (the way ProductWishDialogActTest does it).
 */
public abstract class LoggedInCase {

    protected ApiServer server;
    protected User user;

    @Before
    public void startServerAndLogIn() throws Exception {
        com.valrabex.bt.Fresh.reset();
        server = ApiServer.start();
        ApiUrls.baseUrl = server.getBaseUrl();
        com.a.a.c.n.uploadUrl = server.getBaseUrl() + "upload";
        user = register("13911116666");
        BtApp.getAccountPrefs().saveUser(user);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The server's record of a user. */
    protected com.alibaba.fastjson.JSONObject storedUser(String id) {
        return server.getStore().users.get(id);
    }

    /** The server's record of a wish folder, or null. */
    protected com.alibaba.fastjson.JSONObject storedFolder(String boxId) {
        return server.getStore().boxes.get(boxId);
    }

    /** The folder the server keeps the user's like of the product in, or null if not liked. */
    protected String folderOfLike(String productId) {
        com.alibaba.fastjson.JSONObject like = server.getStore().likeOf(user.getUser_id(), productId);
        return like == null ? null : like.getString("box_id");
    }

    /** Whether the server holds that the user likes the news picture. */
    protected boolean likesPicture(String topicId) {
        return server.getStore().picLikes.contains(user.getUser_id() + "|" + topicId);
    }

    /** Whether the server holds that user a follows user b. */
    protected boolean follows(String a, String b) {
        return server.getStore().follows.contains(a + "|" + b);
    }

    /** The bytes the server holds for an uploaded picture, by the key it was uploaded under. */
    protected byte[] uploaded(String key) {
        return server.getStore().image(key);
    }

    /** Logs in as one of the seed users (seed.json) instead of the fresh one. */
    protected User logInAs(String phone, String password) throws InterruptedException {
        user = call(User.class, UserApi.loginAccount(phone, password, ""));
        BtApp.getAccountPrefs().saveUser(user);
        return user;
    }

    protected User register(String phone) throws InterruptedException {
        call(String.class, UserApi.sendSmsCode(phone));
        return call(User.class, UserApi.registerAccountByPhone(phone, server.getSmsCode(phone, "1"), ""));
    }

    protected <T> T call(Class<?> bean, HttpRequest request) throws InterruptedException {
        return com.valrabex.bt.server.Calls.call(bean, request);
    }

    /** Idles the main looper until the condition holds (or about five seconds pass). */
    protected static boolean waitUntil(BooleanSupplier condition) {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        return false;
    }

    /** Starts the activity that the given one asked for last, the way the system would. */
    protected static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            return null;
        }
        try {
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    /** The first view under root that is of the given type (depth first), or null. */
    protected static <V extends View> V find(View root, Class<V> type) {
        if (type.isInstance(root) && root.isShown()) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                V v = find(((ViewGroup) root).getChildAt(i), type);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** The number of rows of the first shown list under root, without its header and footer views. */
    protected static int rows(View root) {
        android.widget.ListView list = find(root, android.widget.ListView.class);
        if (list == null || list.getAdapter() == null) {
            return -1;
        }
        android.widget.ListAdapter a = list.getAdapter();
        if (a instanceof android.widget.HeaderViewListAdapter) {
            a = ((android.widget.HeaderViewListAdapter) a).getWrappedAdapter();
        }
        return a == null ? -1 : a.getCount();
    }

    /** Whether a shown text view under root reads the given text. */
    protected static boolean shows(View root, String text) {
        return textView(root, text) != null;
    }

    /** The shown text view under root that reads the given text, or null. */
    protected static TextView textView(View root, String text) {
        if (root instanceof TextView && root.isShown() && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView v = textView(((ViewGroup) root).getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** The first shown view under root with the given id, or null. */
    protected static View shownById(View root, int id) {
        if (root.getId() == id && root.isShown()) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = shownById(((ViewGroup) root).getChildAt(i), id);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** Taps the view or its nearest ancestor that takes the touch. */
    protected static void tap(View v) {
        while (v != null && !v.isClickable()) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps (or long-presses) the row holding the shown text: its nearest ancestor that takes the touch. */
    protected static boolean tapRow(View root, String text, boolean longPress) {
        View v = textView(root, text);
        while (v != null && !(longPress ? v.isLongClickable() : v.isClickable())) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        boolean handled = v != null && (longPress ? v.performLongClick() : v.performClick());
        shadowOf(Looper.getMainLooper()).idle();
        return handled;
    }

    /** Taps the shown text view that reads the given text in the latest dialog. */
    protected static void tapInDialog(String text) {
        textView(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
