package com.valrabex.bt;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.valrabex.bt.activity.launcher.SplashActivity;
import com.valrabex.bt.activity.main.frame.MainAct;
import com.valrabex.bt.core.ApiUrls;
import com.valrabex.bt.server.ApiServer;
import com.valrabex.bt.server.Calls;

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

    private static final int[] TABS = {ViewIds.tab_home, ViewIds.tab_community, ViewIds.tab_message, ViewIds.tab_personal,
            ViewIds.tab_publish};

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
                Calls.settle(10);
                Intent next = shadowOf(activity).getNextStartedActivity();
                if (next != null) {
                    activity = open(next);
                    show(activity, "");
                }
            }
            for (int tab : TABS) {
                activity.findViewById(tab).performClick();
                Intent next = shadowOf(activity).getNextStartedActivity();
                if (next != null && next.getComponent().getClassName().endsWith(".LoginAct")) {
                    // The messages and me tabs ask for an account: the login screen shows, then a
                    // phone number registers with the code the server sent.
                    show(open(next), "");
                    com.valrabex.bt.observer.account.AccountManager.getInstance().notifyUserLogin(Calls.login(server, "13900000000"));
                    activity.findViewById(tab).performClick();
                    next = null;
                }
                Calls.settle(300);
                if (next != null) {
                    // The centre tab opens its own screen, the article editor.
                    Activity screen = open(next);
                    Calls.settle(100);
                    show(screen, "");
                } else {
                    show(activity, activity.getResources().getResourceEntryName(tab));
                }
            }
        } finally {
            server.stop();
        }
    }

    private static Activity open(Intent intent) throws ClassNotFoundException {
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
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
    }
}
