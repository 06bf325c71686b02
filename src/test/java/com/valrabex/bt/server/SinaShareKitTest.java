/*
 * Runs the share kit's Sina and Qzone authorization flows under Robolectric, with a fresh
 * ApiServer per test standing in for the Sina API base URL. The Sina test authorizes by handing
 * the OAuth page's WebViewClient a callback URL with a code, waits for the listener, then opens
 * the edit screen, presses send and checks the status the server kept. The Qzone test checks that
 * the token in a redirect's fragment alone marks the account authorized, with no waiting.
 */
package com.valrabex.bt.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.webkit.WebView;

import com.valrabex.bt.BtApp;
import com.valrabex.lib.R;
import com.valrabex.lib.zshare.activity.EditActivity;
import com.valrabex.lib.zshare.activity.OauthActivity;
import com.valrabex.lib.zshare.activity.ShareManager;
import com.valrabex.lib.zshare.http.SnsHtpUtil;
import com.valrabex.lib.zshare.listener.OauthListener;
import com.valrabex.lib.zshare.listener.SinaShareListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Legacy share kit (job Q3): authorize Sina through the web OAuth page, then post a status. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BtApp.class)
public class SinaShareKitTest {

    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        // Reset before the server starts so singleton state left by an earlier test in this JVM
        // doesn't reach this one.
        com.valrabex.bt.Fresh.reset();
        server = ApiServer.start();
        // sinaApiUrl is static, so it must point at this server before any share call or the kit
        // would call elsewhere.
        SnsHtpUtil.sinaApiUrl = server.getBaseUrl();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void authorizedAccountPostsTheEditedStatus() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // results[0] counts successes across both flows (1 after authorizing, 2 after sharing);
        // results[1] keeps a failure code, 0 meaning none yet; an array because the anonymous
        // listeners can only capture effectively final locals.
        final int[] results = new int[2];
        ShareManager.oauthSina(host, "3344", "sec", "http://cb.test/sina", new OauthListener() {
            @Override public void onSuccess() { results[0]++; }
            @Override public void onFailed(int code) { results[1] = code; }
        });
        // oauthSina only records an intent on the host; the test builds OauthActivity from that
        // intent itself.
        OauthActivity oauth = Robolectric.buildActivity(OauthActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        WebView web = oauth.findViewById(R.id.wvSnsOauth);
        // Acts as the web page redirecting to the callback given to oauthSina, with a code query
        // parameter, as after the user grants access.
        shadowOf(web).getWebViewClient().onPageStarted(web, "http://cb.test/sina?code=3344-c1", null);
        // Polls at most 500 times with 10 ms sleeps (about 5 s), idling the main looper so posted
        // callbacks run; stops on the first success or any failure.
        for (int i = 0; i < 500 && results[0] == 0 && results[1] == 0; i++) { Thread.sleep(10); shadowOf(Looper.getMainLooper()).idle(); }
        assertEquals(1, results[0]);
        assertTrue(ShareManager.isAuthorizedSina());

        ShareManager.shareSina(host, "3344", "sec", "http://cb.test/sina", "Hello from the kit", new SinaShareListener() {
            @Override public void onSuccess() { results[0]++; }
            @Override public void onFailed(int code) { results[1] = code; }
        });
        EditActivity edit = Robolectric.buildActivity(EditActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // The send button is found by its label text in the view tree.
        Calls.textView(edit.getWindow().getDecorView(), edit.getString(R.string.gwx_lib_send)).performClick();
        // Now waits for the second success, results[0] reaching 2.
        for (int i = 0; i < 500 && results[0] < 2 && results[1] == 0; i++) { Thread.sleep(10); shadowOf(Looper.getMainLooper()).idle(); }
        assertEquals(2, results[0]);
        assertEquals(1, server.getStore().weiboStatuses.size());
        assertEquals("Hello from the kit", server.getStore().weiboStatuses.get(0).getString("text"));
    }

    @Test
    public void qzoneAuthorizationKeepsTheTokenOfTheRedirect() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ShareManager.oauthQzone(host, "5566", "sec", "cb.test/qzone", null);
        OauthActivity oauth = Robolectric.buildActivity(OauthActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        WebView web = oauth.findViewById(R.id.wvSnsOauth);
        assertTrue(!ShareManager.isAuthorizedQzone());
        // The token comes in the fragment after '#', not as a query, and is taken without any
        // server round trip.
        shadowOf(web).getWebViewClient().onPageStarted(web, "http://cb.test/qzone#access_token=t1&expires_in=7776000&openid=o1", null);
        assertTrue(ShareManager.isAuthorizedQzone());
    }
}
