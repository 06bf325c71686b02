package com.valrabex.bt.server;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentalor.http.request.HttpRequest;
import com.rentalor.http.task.HttpTask;
import com.valrabex.BanTang.bean.User;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.user.UserApi;
import com.valrabex.lib.httptask.BanTangJsonListener;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Shared steps of the tests that run screens against the API server replacement. */
public final class Calls {

    private Calls() {
    }

    /** Sends one request through the app's HTTP layer and returns the parsed answer (null on failure). */
    public static <T> T call(Class<?> bean, HttpRequest request) throws InterruptedException {
        final Object[] answer = new Object[1];
        final boolean[] done = new boolean[1];
        HttpTask task = new HttpTask(request);
        task.setListener(new BanTangJsonListener<T>(bean) {
            @Override
            public void onTaskResult(T response) {
                answer[0] = response;
                done[0] = true;
            }

            @Override
            public void onTaskFailed(int code, String msg) {
                done[0] = true;
            }
        });
        task.execute();
        for (int i = 0; i < 500 && !done[0]; i++) {
            settle();
        }
        @SuppressWarnings("unchecked")
        T t = (T) answer[0];
        return t;
    }

    /** Lets the server answer and the main looper run what it posted. */
    public static void settle() throws InterruptedException {
        Thread.sleep(10);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    public static void settle(int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            settle();
        }
    }

    /** Idles the main looper until the condition holds (or about five seconds pass). */
    public static boolean waitUntil(BooleanSupplier condition) {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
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

    /** Waits until a shown view containing the text appears under the activity's window. */
    public static View waitText(Activity a, String text) {
        waitUntil(() -> findText(a.getWindow().getDecorView(), text) != null);
        return findText(a.getWindow().getDecorView(), text);
    }

    /** Registers the phone with the code the server sent and saves the user as the app's account. */
    public static User login(ApiServer server, String phone) throws InterruptedException {
        return register(server, phone, null);
    }

    /** Registers the phone with the SMS code the server sent (and the password, if any) and logs in. */
    public static User register(ApiServer server, String phone, String password) throws InterruptedException {
        call(String.class, UserApi.sendSmsCode(phone));
        String code = server.getSmsCode(phone, "1");
        User user = call(User.class, password == null ? UserApi.registerAccountByPhone(phone, code, "")
                : UserApi.registerAccount(phone, password, "", code));
        BtApp.getAccountPrefs().saveUser(user);
        return user;
    }

    /** Logs a seed user (seed.json) in through the app's login call and keeps the session as the app does. */
    public static User loginAs(String phone, String password) throws InterruptedException {
        User user = call(User.class, UserApi.loginAccount(phone, password, ""));
        BtApp.getAccountPrefs().saveUser(user);
        return user;
    }

    /** A plain screen to run the app's own start calls from. */
    public static Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Starts the activity the given one asked for last, as the system would, and lets it load (null if none). */
    public static <A extends Activity> A next(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            return null;
        }
        try {
            return open(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    /** Runs the app's own start call from a plain host screen and opens the screen it asked for. */
    public static <A extends Activity> A via(java.util.function.Consumer<Activity> starter) {
        Activity host = host();
        starter.accept(host);
        return next(host);
    }

    @SuppressWarnings("unchecked")
    public static <A extends Activity> A open(Class<? extends Activity> type, Intent intent) {
        A a = (A) Robolectric.buildActivity(type, intent).setup().get();
        try {
            settle(30);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        return a;
    }

    /** The first view of the type under root (hidden ones included), or null. */
    public static <V extends View> V find(View root, Class<V> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            V v = find(((ViewGroup) root).getChildAt(i), type);
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    public static <V extends View> List<V> findAll(Activity a, Class<V> type) {
        return findAll(a.getWindow().getDecorView(), type, new ArrayList<V>());
    }

    /** Views of the type under v, in shown subtrees only, depth first. */
    public static <V extends View> List<V> findAll(View v, Class<V> type, List<V> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (type.isInstance(v)) {
            out.add(type.cast(v));
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            findAll(((ViewGroup) v).getChildAt(i), type, out);
        }
        return out;
    }

    /** The first shown text view under root whose text contains the given part, or null. */
    public static TextView findText(View root, String part) {
        for (TextView t : findAll(root, TextView.class, new ArrayList<TextView>())) {
            if (t.getText().toString().contains(part)) {
                return t;
            }
        }
        return null;
    }

    /** The first shown text view under root that reads the given text, or null. */
    public static TextView textView(View root, String text) {
        for (TextView t : findAll(root, TextView.class, new ArrayList<TextView>())) {
            if (text.contentEquals(t.getText())) {
                return t;
            }
        }
        return null;
    }

    /** Whether a shown text view under root reads the given text. */
    public static boolean shows(View root, String text) {
        return textView(root, text) != null;
    }

    /** The first shown view under root with the given id, or null. */
    public static View shownById(View root, int id) {
        for (View v : findAll(root, View.class, new ArrayList<View>())) {
            if (v.getId() == id) {
                return v;
            }
        }
        return null;
    }

    /** Whether the view is on screen: shown, not clipped away, and neither it nor a view around it faded out. */
    public static boolean drawn(View v) {
        for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            if (p.getAlpha() == 0) {
                return false;
            }
        }
        return v.isShown() && v.getGlobalVisibleRect(new android.graphics.Rect());
    }

    /** The first ImageView under root showing the drawable resource resId, or null. */
    public static ImageView findImage(View root, int resId) {
        for (ImageView v : findAll(root, ImageView.class, new ArrayList<ImageView>())) {
            if (v.getDrawable() != null && shadowOf(v.getDrawable()).getCreatedFromResId() == resId) {
                return v;
            }
        }
        return null;
    }

    /** Taps the view or its nearest ancestor that takes the touch. */
    public static void tap(View v) {
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps (or long-presses) the row holding the shown text: its nearest ancestor that takes the touch. */
    public static boolean tapRow(View root, String text, boolean longPress) {
        View v = textView(root, text);
        while (v != null && !(longPress ? v.isLongClickable() : v.isClickable())) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        boolean handled = v != null && (longPress ? v.performLongClick() : v.performClick());
        shadowOf(Looper.getMainLooper()).idle();
        return handled;
    }

    /** Taps the shown text view that reads the given text in the latest dialog. */
    public static void tapInDialog(String text) {
        textView(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The number of rows of the first shown list under root, without its header and footer views. */
    public static int rowCount(View root) {
        List<android.widget.ListView> lists = findAll(root, android.widget.ListView.class, new ArrayList<>());
        android.widget.ListView list = lists.isEmpty() ? null : lists.get(0);
        if (list == null || list.getAdapter() == null) {
            return -1;
        }
        android.widget.ListAdapter a = list.getAdapter();
        if (a instanceof android.widget.HeaderViewListAdapter) {
            a = ((android.widget.HeaderViewListAdapter) a).getWrappedAdapter();
        }
        return a == null ? -1 : a.getCount();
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
}
