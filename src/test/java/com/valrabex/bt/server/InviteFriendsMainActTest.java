package com.valrabex.bt.server;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.valrabex.BanTang.R;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.activity.community.invite.InviteFriendsMainAct;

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
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        InviteFriendsMainAct.launch(host);
        Activity act = next(host);
        View root = act.getWindow().getDecorView();

        assertTrue(waitUntil(() -> shows(root, "Mia") && shows(root, "Leo")));
        assertFalse(follows(user.getUser_id(), storedId("Mia")));

        tap(shownById(root, R.id.llOneKeyAttention));
        assertTrue(waitUntil(() -> follows(user.getUser_id(), storedId("Mia")) && follows(user.getUser_id(), storedId("Leo"))));

        EditText box = find(root, EditText.class);
        box.setText("Leo");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(waitUntil(() -> shows(root, "Leo") && !shows(root, "Mia")));
    }

    private String storedId(String nickname) {
        for (com.alibaba.fastjson.JSONObject u : server.getStore().users.values()) {
            if (nickname.equals(u.getString("nickname"))) {
                return u.getString("user_id");
            }
        }
        return null;
    }
}
