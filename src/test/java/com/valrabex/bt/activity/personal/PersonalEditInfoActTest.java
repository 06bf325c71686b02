/*
 * Edits the logged-in user's nickname and signature through the me tab's action sheet. The edit
 * page is reached by tapping the nickname and choosing the edit entry. After saving, the test
 * waits for the server record, then for the page to finish. It then passes the page's result back
 * to MainAct, which must show the new nickname and store it on the app's user.
 */
package com.valrabex.bt.activity.personal;

import static com.valrabex.bt.server.Calls.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.valrabex.bt.BtApp;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.main.frame.MainAct;
import com.valrabex.bt.server.LoggedInCase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Editing my nickname and signature (job K3) from the me tab's action sheet. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BtApp.class)
public class PersonalEditInfoActTest extends LoggedInCase {

    @Test
    public void savedNicknameReachesServerAndMeTab() throws Exception {
        MainAct main = Robolectric.buildActivity(MainAct.class).setup().get();
        main.findViewById(ViewIds.tab_personal).performClick();
        // The nickname text view is found by its text, so the tab has to have loaded the profile
        // first.
        assertTrue(waitUntil(() -> shows(main.getWindow().getDecorView(), "user6666")));
        TextView nickname = textView(main.getWindow().getDecorView(), "user6666");
        nickname.performClick();
        tapInDialog("修改昵称和个性签名");

        Activity edit = next(main);
        assertTrue(edit instanceof PersonalEditInfoAct);
        ((EditText) edit.findViewById(ViewIds.etNickname)).setText("Maple");
        ((EditText) edit.findViewById(ViewIds.etSign)).setText("tea first");
        textView(edit.getWindow().getDecorView(), "保存").performClick();
        // Both fields are saved by the same save, so once the nickname reaches the server the
        // signature can be checked without waiting.
        assertTrue(waitUntil(() -> "Maple".equals(storedUser(user.getUser_id()).getString("nickname"))));
        assertEquals("tea first", storedUser(user.getUser_id()).getString("user_sign"));

        // The edit page finishes itself after a save; its result is ready only then.
        assertTrue(waitUntil(edit::isFinishing));
        // The result is handed to MainAct as the reply to the edit page's own intent, which is how
        // the me tab takes the new nickname.
        shadowOf(main).receiveResult(edit.getIntent(), shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        assertEquals("Maple", nickname.getText().toString());
        // The app's in-memory user takes the new nickname as well as the screen.
        assertEquals("Maple", BtApp.getInstance().getUser().getNickname());
    }
}
