package com.valrabex.bt.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.valrabex.bt.BtApp;
import com.valrabex.bt.activity.aframe.TestActivity;
import com.valrabex.bt.util.SchemeLauncher;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * Server type/extend pairs (banners, pushes, notices) route to screens of the app, and each opens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BtApp.class)
public class SchemeRoutesTest {

    /**
     * Each type here goes through launchActivityForType; the web-like ones get a share URL on the
     * test server, and the rest get the id "1".
     */
    private static final String[] TYPES = {"webview", "topic_list", "topic_detail", "topic_post_collection", "product_list",
            "product_detail", "brand_product_detail", "post_detail", "subject_detail", "users_detail", "notice_list", "signin",
            "appview_share", "scheme_url", "search", "post_list_element", "post_list_tag", "post_group_list",
            "post_group_detail", "kol_list", "topic_news_detail", "topic_activity"};

    @Rule
    public final Kit kit = new Kit();

    @Before
    public void start() throws Exception {
        // Runs before each test, so every route opens with an account logged in on the test
        // server.
        Calls.login(kit.server, "13911117777");
    }

    private static final String[] SCHEMES = {"topic/list?id=1,2", "topic/detail?id=1", "topic_news/detail?id=1",
            "product/list?id=1", "product/detail?id=1", "brand_product/detail?id=1", "post/detail?id=1", "subject/detail?id=1",
            "users/detail?id=1", "notice/list?type=1", "signin", "search?keyword=cups", "post/list/element?id=1",
            "post/list/tag?id=1", "post/group/list?id=1", "post/group/detail?id=1", "kol/list?id=1", "article/publish",
            "news_pic/detail?id=1", "topic_activity/detail?id=1"};

    /** Opens the screen the host started and lets it load; returns the failure, if any. */
    private static String open(Activity host, String route) throws InterruptedException {
        // getNextStartedActivity removes the intent from the queue, so each route sees only what
        // it launched itself; a null means the route started nothing.
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertNotNull(route, intent);
        // A null result means no activity in the app's manifest matches the intent.
        assertNotNull(route, BtApp.getAppContext().getPackageManager().resolveActivity(intent, 0));
        try {
            // An intent with no component fails here and is reported like any other throwable; the
            // twenty settles let the screen's loading calls come back inside the try.
            Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
            for (int i = 0; i < 20; i++) {
                Calls.settle();
            }
        } catch (Throwable e) {
            e.printStackTrace();
            return route + ": " + e;
        }
        return null;
    }

    @Test
    public void everyServerTypeOpensAScreenOfTheApp() throws Exception {
        Activity host = Robolectric.buildActivity(TestActivity.class).setup().get();
        List<String> failed = new ArrayList<String>();
        for (String type : TYPES) {
            // For example, "webview", "appview_share" and "scheme_url" get the server's share page
            // for topic 1, while "topic_list" gets "1".
            String value = type.startsWith("webview") || type.endsWith("share") || type.equals("scheme_url") ? kit.server.getBaseUrl() + "share/topic/1" : "1";
            SchemeLauncher.launchActivityForType(host, type, value, "Title", "");
            String failure = open(host, type);
            if (failure != null) {
                failed.add(failure);
            }
        }
        assertEquals("[]", failed.toString());
    }

    @Test
    public void everyAppSchemeOpensAScreenOfTheApp() throws Exception {
        Activity host = Robolectric.buildActivity(TestActivity.class).setup().get();
        List<String> failed = new ArrayList<String>();
        for (String path : SCHEMES) {
            String scheme = "bantang://com.valrabex.BanTang/" + path;
            // handleScheme must claim every path; a false return stops the test at once, with the
            // scheme as the message.
            assertTrue(scheme, SchemeLauncher.handleScheme(host, scheme));
            String failure = open(host, path);
            if (failure != null) {
                failed.add(failure);
            }
        }
        assertEquals("[]", failed.toString());
    }
}
