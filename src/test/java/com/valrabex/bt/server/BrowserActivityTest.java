package com.valrabex.bt.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.valrabex.bt.BtApp;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.topic.TopicDetailAct;
import com.valrabex.bt.activity.web.BrowserActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;

/**
 * The in-app web page (jobs R3 and Q2): app links open their screens, and a page that declares
 * its share channels gets them and hears which one was used.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BtApp.class)
public class BrowserActivityTest {

    @Rule
    public final Kit kit = new Kit();

    private BrowserActivity act;
    private WebView web;

    @Before
    public void openPage() throws Exception {
        Intent intent = new Intent().putExtra("url", kit.server.getBaseUrl() + "share/topic/1");
        act = Robolectric.buildActivity(BrowserActivity.class, intent).setup().get();
        // Calls.find walks the decor view depth first, hidden views included, and returns the
        // first WebView it meets.
        web = Calls.find(act.getWindow().getDecorView(), WebView.class);
    }

    @Test
    public void appLinkInThePageOpensItsScreen() {
        assertEquals(kit.server.getBaseUrl() + "share/topic/1", shadowOf(web).getLastLoadedUrl());
        // A true result means the client took the link itself instead of loading it in the page.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "bantang://com.valrabex.BanTang/topic/detail?id=1"));
        assertEquals(TopicDetailAct.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pageShareOffersItsChannelsAndHearsTheChoice() throws Exception {
        // This is the JavaScript bridge registered as metaHandler; the test calls its
        // callbackResult by reflection, passing a list of meta entries as a page would.
        Object meta = shadowOf(web).getJavascriptInterface("metaHandler");
        Method callback = meta.getClass().getMethod("callbackResult", String.class);
        // Lets the reflective call go through even if the bridge class or method is not accessible
        // from this package.
        callback.setAccessible(true);
        callback.invoke(meta, "[{\"name\":\"can_be_share\",\"content\":\"1\"},{\"name\":\"share_title\",\"content\":\"Cups\"},"
                + "{\"name\":\"share_channel\",\"content\":\"weixin_friends,weibo\"},{\"name\":\"share_callback\",\"content\":\"onShared\"}]");
        // Calls.settle sleeps 10 ms and idles the main looper for 100 ms, so whatever the bridge
        // posted runs before the share link is sent.
        Calls.settle();

        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "bantang://com.valrabex.BanTang/share"));
        ListView channels = (ListView) ShadowDialog.getLatestDialog().findViewById(ViewIds.shareChannelList);
        shadowOf(channels).populateItems();
        // One row of four places holds both channels.
        assertEquals(1, channels.getAdapter().getCount());
        // tv_channel1 is the first of the row's four places, and it holds the first declared
        // channel.
        assertEquals("微信好友", ((android.widget.TextView) channels.getChildAt(0).findViewById(ViewIds.tv_channel1)).getText().toString());
        // The third place has no channel to show, so the test accepts either way of hiding it.
        assertEquals(View.INVISIBLE == channels.getChildAt(0).findViewById(ViewIds.tv_channel3).getVisibility()
                || View.GONE == channels.getChildAt(0).findViewById(ViewIds.tv_channel3).getVisibility(), true);
        channels.getChildAt(0).findViewById(ViewIds.tv_channel1).performClick();
        // The click answers the page by loading the declared share_callback function, called with
        // the chosen channel's name.
        assertEquals("javascript: onShared('weixin_friends');", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void loginLinkAsksALoggedOutUserAndALoggedInPageGetsTheAccountCookie() throws Exception {
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "bantang://com.valrabex.BanTang/login"));
        // With no saved account, the login link starts LoginAct.
        assertEquals(com.valrabex.bt.activity.setting.LoginAct.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());

        // Calls.login registers the phone with the server's SMS code and saves the user as the
        // app's account.
        com.valrabex.BanTang.bean.User user = Calls.login(kit.server, "13911110000");
        // Opens a fresh BrowserActivity so that its page setup runs with the account that is now
        // saved.
        Robolectric.buildActivity(BrowserActivity.class, new Intent().putExtra("url", kit.server.getBaseUrl() + "share/topic/1")).setup();
        String cookie = android.webkit.CookieManager.getInstance().getCookie("m.shop-one.example");
        // On failure the message shows the whole cookie that was found.
        assertTrue(cookie, cookie.contains("access_token=" + user.getAccess_token()));
    }
}
