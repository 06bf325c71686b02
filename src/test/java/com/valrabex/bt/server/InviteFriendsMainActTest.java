/*
 * Drives the invite-friends screens against the API server replacement, acting as the logged-in
 * user from LoggedInCase. Each test opens InviteFriendsMainAct through Calls.via, which runs the
 * launch call from a plain host activity and opens the screen it asked for. currentAct keeps that
 * screen, so next can follow its own starts into the contacts screen, the Weibo authorization
 * screen and the friend list. Results are checked on the server side, with storedId mapping a seed
 * nickname to its user_id.
 */
package com.valrabex.bt.server;

import static com.valrabex.bt.server.Calls.*;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.valrabex.BanTang.R;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.activity.community.invite.InviteFriendsMainAct;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.webkit.WebView;

import com.valrabex.lib.zshare.activity.OauthActivity;
import com.valrabex.lib.zshare.http.SnsHtpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Invite friends (job E12), opened the way the community page does (InviteFriendsMainAct.launch):
 * the page recommends users from the server, "follow all" follows them there, and a keyword
 * search lists the matching users.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BtApp.class)
public class InviteFriendsMainActTest extends LoggedInCase {

    @Test
    public void recommendsFollowsAllAndSearches() {
        Activity act = openInviteFriends();
        View root = act.getWindow().getDecorView();

        // Both names must appear as shown text views that read exactly those names, within
        // waitUntil's roughly five seconds.
        assertTrue(waitUntil(() -> shows(root, "Mia") && shows(root, "Leo")));
        assertFalse(follows(user.getUser_id(), storedId("Mia")));

        // tap climbs from the found view to its nearest clickable ancestor before clicking.
        tap(shownById(root, R.id.llOneKeyAttention));
        assertTrue(waitUntil(() -> follows(user.getUser_id(), storedId("Mia")) && follows(user.getUser_id(), storedId("Leo"))));

        EditText box = find(root, EditText.class);
        box.setText("Leo");
        // Triggers the search the way the keyboard's search key would, with no real keyboard
        // involved.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(waitUntil(() -> shows(root, "Leo") && !shows(root, "Mia")));

        // Clearing the box must bring the recommended users back with no further editor action.
        box.setText("");
        assertTrue(waitUntil(() -> shows(root, "Mia")));
    }

    /** Contacts: Mia's number has an account (follow), the other number gets an SMS invite. */
    @Test
    public void phoneContactsSplitIntoMembersToFollowAndNumbersToInvite() {
        // Registers the fake address book under the standard contacts authority, so the contacts
        // screen's queries reach it.
        Robolectric.setupContentProvider(Contacts.class, "com.android.contacts");
        View home = openInviteFriends().getWindow().getDecorView();
        tap(shownById(home, R.id.tvPhoneNum));
        // next opens the activity that the invite screen requested, then settles for 30 rounds.
        Activity contacts = next(currentAct);
        View root = contacts.getWindow().getDecorView();

        assertTrue(waitUntil(() -> shows(root, "Mia") && shows(root, "Aunt May")));
        find(root, EditText.class).setText("Aunt");
        assertTrue(waitUntil(() -> shows(root, "Aunt May") && !shows(root, "Mia")));
        find(root, EditText.class).setText("");
        assertTrue(waitUntil(() -> shows(root, "Mia")));
        View row = textView(root, "Mia");
        // The follow button is looked up in the same parent as the name view, so it belongs to
        // that row.
        tap(((View) row.getParent()).findViewById(com.valrabex.bt.ViewIds.follow));
        assertTrue(waitUntil(() -> follows(user.getUser_id(), "2")));
    }

    /** Weibo: after authorizing, the friends with an account (Leo) come to follow. */
    @Test
    public void weiboFriendsWithAnAccountCanBeFollowed() {
        // Points the SNS library's Sina API calls at the server replacement.
        SnsHtpUtil.sinaApiUrl = server.getBaseUrl();
        // The uid of this first sign-in is linked to seed user 3 through its sns field, so that
        // user shows up as a Weibo friend with an account.
        String friendUid = server.getStore().weiboSignIn("k", "k-1").getString("uid");
        server.getStore().users.get("3").put("sns", "sina:" + friendUid);
        server.getStore().weiboSignIn("k", "k-2");
        View home = openInviteFriends().getWindow().getDecorView();
        tap(shownById(home, R.id.tvWeiboSina));
        OauthActivity oauth = (OauthActivity) next(currentAct);
        WebView web = oauth.findViewById(com.valrabex.bt.R.id.wvSnsOauth);
        // Hands the OAuth WebView client a callback URL that carries a code, as if the page had
        // redirected there after authorization.
        org.robolectric.Shadows.shadowOf(web).getWebViewClient().onPageStarted(web, "http://sns.whalecloud.com/sina2/callback?code=YOUR_SINA_APP_KEY-c1", null);
        // peekNextStartedActivity does not consume the intent, so next below can still open that
        // activity.
        assertTrue(waitUntil(() -> org.robolectric.Shadows.shadowOf(currentAct).peekNextStartedActivity() != null));
        View root = next(currentAct).getWindow().getDecorView();

        assertTrue(waitUntil(() -> shows(root, "Leo")));
        View row = textView(root, "Leo");
        tap(((View) row.getParent()).findViewById(com.valrabex.bt.ViewIds.follow));
        assertTrue(waitUntil(() -> follows(user.getUser_id(), "3")));
    }

    /**
     * Holds the last screen opened through openInviteFriends, which next reads.
     */
    private Activity currentAct;

    private Activity openInviteFriends() {
        return currentAct = via(InviteFriendsMainAct::launch);
    }

    /** The phone's address book: one number of a seed user, one of nobody. */
    public static class Contacts extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Ignores the uri, selection and sort, and returns both rows for any query. Values fill
         * columns in order, so the projection must have exactly two columns, name then number, or
         * addRow throws.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor c = new MatrixCursor(projection);
            // The numbers contain spaces and dashes, as an address book might store them.
            c.addRow(new Object[]{"Mia", "138 0000 0002"});
            c.addRow(new Object[]{"Aunt May", "139-0000-9999"});
            return c;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /**
     * Scans the stored users and returns the first user_id whose nickname matches exactly, or null
     * when none does.
     */
    private String storedId(String nickname) {
        for (com.alibaba.fastjson.JSONObject u : server.getStore().users.values()) {
            if (nickname.equals(u.getString("nickname"))) {
                return u.getString("user_id");
            }
        }
        return null;
    }
}
