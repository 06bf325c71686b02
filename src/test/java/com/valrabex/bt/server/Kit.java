package com.valrabex.bt.server;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.rentalor.http.request.HttpRequest;
import com.valrabex.BanTang.bean.User;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.core.ApiUrls;
import com.valrabex.bt.user.UserApi;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/** Test kit for screen tests: the server in this JVM, a logged-in user, looper waits, view look-ups, store reads. */
public class Kit {

    public final ApiServer server;

    public Kit() throws Exception {
        com.valrabex.bt.Fresh.reset();
        server = ApiServer.start();
        ApiUrls.baseUrl = server.getBaseUrl();
    }

    public void stop() {
        server.stop();
    }

    /** Registers a user by phone through the app's own UserApi and saves it as the app's account. */
    public User login(String phone) throws Exception {
        call(String.class, UserApi.sendSmsCode(phone));
        User user = call(User.class, UserApi.registerAccountByPhone(phone, server.getSmsCode(phone, "1"), ""));
        BtApp.getAccountPrefs().saveUser(user);
        return user;
    }

    /** Logs a seeded user in through the app's own UserApi and saves it as the app's account. */
    public User loginAs(String username, String password) throws Exception {
        User user = call(User.class, UserApi.loginAccount(username, password, ""));
        BtApp.getAccountPrefs().saveUser(user);
        return user;
    }

    public <T> T call(Class<?> bean, HttpRequest request) throws InterruptedException {
        return com.valrabex.bt.server.Calls.call(bean, request);
    }

    public static void settle(int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        }
    }

    /** Waits until a view showing the text appears under the activity's window. */
    public static View waitText(Activity a, String text) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            View v = findText(a.getWindow().getDecorView(), text);
            if (v != null) {
                return v;
            }
            settle(1);
        }
        return null;
    }

    public static View findText(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = findText(g.getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /** Views of the type under v, visible subtrees only. */
    public static <T extends View> List<T> find(View v, Class<T> type, List<T> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (type.isInstance(v)) {
            out.add(type.cast(v));
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                find(g.getChildAt(i), type, out);
            }
        }
        return out;
    }

    public static <T extends View> List<T> find(Activity a, Class<T> type) {
        return find(a.getWindow().getDecorView(), type, new ArrayList<T>());
    }

    /** Clicks the view or its nearest clickable parent. */
    public static void click(View v) {
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    /** Starts the activity the given one asked for, as the system would. */
    public static Activity next(Activity from) throws Exception {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            return null;
        }
        Activity a = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        settle(30);
        return a;
    }

    /** Runs the app's own start call from a plain host screen and opens the screen it asked for. */
    public static Activity via(java.util.function.Consumer<Activity> starter) throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        starter.accept(host);
        return next(host);
    }

    public static <T extends Activity> T open(Class<T> type, Intent intent) throws Exception {
        T a = Robolectric.buildActivity(type, intent).setup().get();
        settle(30);
        return a;
    }

    /** Row views of a list's adapter, as the list would make them (headers included). */
    public static List<View> rows(android.widget.AdapterView<?> list) {
        List<View> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            out.add(((android.widget.Adapter) list.getAdapter()).getView(i, null, list));
        }
        return out;
    }

    /** The first row of the list that shows the text, or null. */
    public static View row(android.widget.AdapterView<?> list, String text) {
        for (View v : rows(list)) {
            if (v != null && findText(v, text) != null) {
                return v;
            }
        }
        return null;
    }

    /** Prints the view tree (for writing a test). */
    public static void dump(View v, String ind) {
        String id = "";
        try { if (v.getId() > 0) id = v.getResources().getResourceEntryName(v.getId()); } catch (Exception e) { id = "" + v.getId(); }
        String extra = v instanceof android.widget.AdapterView && ((android.widget.AdapterView<?>) v).getAdapter() != null ? " count=" + ((android.widget.AdapterView<?>) v).getAdapter().getCount() : "";
        if (v instanceof TextView) extra += " '" + ((TextView) v).getText() + "'";
        System.out.println(ind + v.getClass().getSimpleName() + " " + id + (v.getVisibility() == 0 ? "" : " HIDDEN") + (v.hasOnClickListeners() ? " CLICK" : "") + extra);
        if (v instanceof ViewGroup && v.getVisibility() == 0) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + " ");
        if (v instanceof android.widget.ListView) for (View r : rows((android.widget.ListView) v)) dump(r, ind + " ROW ");
    }

    // ---- store reads

    public JSONObject post(String id) {
        return server.getStore().posts.get(id);
    }

    public boolean likesPost(String uid, String postId) {
        return server.getStore().postLikes.contains(uid + "|" + postId);
    }

    public boolean member(String uid, String groupId) {
        return server.getStore().members.contains(uid + "|" + groupId);
    }

    public List<JSONObject> postComments(String postId) {
        return server.getStore().commentsOn("4", postId);
    }

    public List<JSONObject> logs() {
        return server.getStore().logs;
    }
}
