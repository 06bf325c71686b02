/*
 * Logs in a seeded account, makes WeChat look installed, opens topic "4" and taps the share icon
 * in the page's title bar, then WeChat friends in the share dialog. It waits until the server
 * logged a share of object "4" on channel "weixin_friends" and an activity launch is pending, and
 * checks that launch targets WXEntryActivity.
 */
package com.valrabex.bt.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.valrabex.BanTang.bean.User;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.topic.TopicDetailAct;
import com.valrabex.bt.activity.topic.TopicDetailActTest;
import com.valrabex.bt.dialog.ShareDialog;
import com.valrabex.bt.fragment.topic.detail.TopicDetailLoaderFragment;
import com.valrabex.bt.user.UserApi;
import com.valrabex.bt.wxapi.WXEntryActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Sharing a topic from its page to WeChat friends hands it to WeChat and counts the share on the
 * server (job Q1).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BtApp.class)
public class TopicShareTest {

    @Rule
    public final Kit kit = new Kit();

    @Test
    public void sharingATopicToWechatFriendsIsCounted() throws Exception {
        // Logs in through UserApi against the kit's server and saves the user in the account
        // prefs, so the topic page sees someone logged in.
        BtApp.getAccountPrefs().saveUser(Calls.call(User.class, UserApi.loginAccount("13800000003", "secret3", "")));
        // WeChat is installed, so the share goes through the WeChat SDK stand-in.
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        // Installing a package under WeChat's package name in the shadow package manager is what
        // makes the app see WeChat as present.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        TopicDetailAct act = TopicDetailActTest.open("4");
        // The list view only exists once the page has loaded; up to 500 settle rounds are allowed.
        for (int i = 0; i < 500 && act.findViewById(ViewIds.topicDetailList) == null; i++) {
            Calls.settle(1);
        }
        // Someone else's article: the title bar's icon bar holds the comment count and the share icon.
        TopicDetailLoaderFragment page = (TopicDetailLoaderFragment) act.getSupportFragmentManager().getFragments().get(0);
        // Fixed child positions: the title view's third child holds the icon bar as its first
        // child, and the share icon is the bar's last child, so a change to that layout breaks
        // this lookup.
        ViewGroup icons = (ViewGroup) ((ViewGroup) page.getTitleView().getChildAt(2)).getChildAt(0);
        icons.getChildAt(icons.getChildCount() - 1).performClick();
        ShareDialog dialog = (ShareDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(ViewIds.tvShareWechatFriends).performClick();
        boolean logged = false;
        // Ends only when both the share log and a started activity are seen; peek leaves the
        // intent in place for getNextStartedActivity below.
        for (int i = 0; i < 500 && !(logged && shadowOf(act).peekNextStartedActivity() != null); i++) {
            Calls.settle(1);
            // The logs are copied before reading so entries the server adds meanwhile don't
            // disturb the iteration.
            for (JSONObject e : new java.util.ArrayList<JSONObject>(kit.server.getStore().logs)) {
                // |= keeps logged true once any matching entry has been seen.
                logged |= "share/add".equals(e.getString("kind")) && "4".equals(e.getString("object_id"))
                        && "weixin_friends".equals(e.getString("sns_channel"));
            }
        }
        assertTrue(logged);
        Intent sent = shadowOf(act).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), sent.getComponent().getClassName());
    }
}
