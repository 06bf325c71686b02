/*
 * Checks that receivers in the manifest answer the actions their senders use. assertReached sends
 * a broadcast with the action, idles the main looper, and passes if any receiver that the shadow
 * application lists for that intent is an instance of the expected type.
 */
package com.valrabex.BanTang.receiver;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.Looper;

import com.valrabex.bt.BtApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The older receivers are declared in the manifest: a broadcast of the action their senders use
 * reaches each of them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BtApp.class)
public class ReceiversTest {

    private static void assertReached(String action, Class<? extends BroadcastReceiver> type) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(action);
        app.sendBroadcast(intent);
        // Idling the main looper delivers the broadcast before receivers are looked up.
        shadowOf(Looper.getMainLooper()).idle();
        boolean found = false;
        for (BroadcastReceiver receiver : shadowOf(app).getReceiversForIntent(intent)) {
            // Several receivers can match one action; "|=" passes if any of them has the type.
            found |= type.isInstance(receiver);
        }
        assertTrue(type.getSimpleName() + " hears " + action, found);
    }

    @Test
    public void loginAndLogoutReachUserLoginReciver() {
        assertReached("com.valrabex.bt.login", UserLoginReciver.class);
        // One receiver type must answer both the login and the logout action.
        assertReached("com.valrabex.bt.logout", UserLoginReciver.class);
    }

    @Test
    public void profileChangeReachesUserChangeInfo() {
        assertReached("com.valrabex.bt.user.change.info", UserChangeInfo.class);
    }

    @Test
    public void folderEditReachesFolderChangeReciver() {
        assertReached("com.valrabex.bt.like.update.folder", FolderChangeReciver.class);
    }

    @Test
    public void likeChangeReachesLikeChangeReciver() {
        assertReached("com.valrabex.bt.like.add", LikeChangeReciver.class);
    }

    @Test
    public void postChangeReachesDataChangeReciver() {
        assertReached("com.valrabex.bt.post.add", DataChangeReciver.class);
    }

    @Test
    public void weChatRefreshReachesAppRegister() {
        assertReached("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP", AppRegister.class);
    }
}
