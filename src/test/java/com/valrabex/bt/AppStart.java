package com.valrabex.bt;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.valrabex.bt.activity.launcher.SplashActivity;
import com.valrabex.bt.activity.main.frame.MainAct;
import com.valrabex.bt.core.ApiUrls;
import com.valrabex.bt.server.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command: `mvn -B test -Dtest=AppStart`. Starts the API server replacement, runs the app
 * from SplashActivity through its own Application and manifest, follows it to MainAct, opens each
 * tab, prints the name of each screen it reached and writes a screenshot of it to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class AppStart {

    private static final int[] TABS = {ViewIds.tab_home, ViewIds.tab_community, ViewIds.tab_message, ViewIds.tab_personal};

    @Test
    public void start() throws Exception {
        ApiServer server = ApiServer.start();
        ApiUrls.baseUrl = server.getBaseUrl();
        com.a.a.c.n.uploadUrl = server.getBaseUrl() + "upload";
        try {
            Intent launch = BtApp.getAppContext().getPackageManager().getLaunchIntentForPackage(BtApp.getAppContext().getPackageName());
            Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
            show(splash, "splash");
            Activity activity = splash;
            for (int i = 0; i < 600 && !(activity instanceof MainAct); i++) {
                settle(10);
                Intent next = shadowOf(activity).getNextStartedActivity();
                if (next != null) {
                    activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
                    show(activity, "");
                }
            }
            for (int tab : TABS) {
                activity.findViewById(tab).performClick();
                settle(300);
                show(activity, activity.getResources().getResourceEntryName(tab));
            }
        } finally {
            server.stop();
        }
    }

    private static void settle(int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }
    }

    private static void show(Activity activity, String part) throws Exception {
        String name = activity.getClass().getSimpleName() + (part.isEmpty() ? "" : "-" + part);
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + name);
        if (System.getenv("DUMP") != null) dump(root, "");
    }

    static void dump(View v, String ind) {
        String id = "";
        try { if (v.getId() > 0) id = v.getResources().getResourceEntryName(v.getId()); } catch (Exception e) { id = "" + v.getId(); }
        String extra = v instanceof android.widget.AdapterView && ((android.widget.AdapterView) v).getAdapter() != null ? " count=" + ((android.widget.AdapterView) v).getAdapter().getCount() : "";
        if (v instanceof android.widget.ImageView) extra += " d=" + ((android.widget.ImageView) v).getDrawable();
        if (v instanceof android.widget.TextView) extra += " '" + ((android.widget.TextView) v).getText() + "'";
        System.out.println(ind + v.getClass().getSimpleName() + " " + id + " " + (v.getVisibility() == 0 ? "" : v.getVisibility() == 4 ? "INVIS " : "GONE ") + v.getWidth() + "x" + v.getHeight() + extra);
        if (v instanceof android.view.ViewGroup && v.getVisibility() == 0) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) dump(((android.view.ViewGroup) v).getChildAt(i), ind + " ");
    }
}
