/*
 * Drives the message board between the logged-in account and the service account, both from the
 * notice page and on its own. The first test finds the board's latest message in the notice page
 * header, taps it, and builds the board from the intent that MainAct started for a result. It
 * sends a message, checks it in the server store, and then passes the board's result back to
 * MainAct. The second test stops the server before sending, so the text stays in the input and the
 * board finishes with no result.
 */
package com.valrabex.bt.activity.message.board;

import static com.valrabex.bt.server.Calls.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.valrabex.BanTang.bean.User;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.main.frame.MainAct;
import com.valrabex.bt.server.Kit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** The message board with the service account, opened from the notice page's header (job M5). */
@RunWith(RobolectricTestRunner.class)
@Config(application = BtApp.class)
public class MsgBoardActTest {

    /**
     * Every test runs inside this rule; its server keeps the board texts checked below, and
     * stopping it is how the failure case is made.
     */
    @Rule
    public final Kit kit = new Kit();

    @Test
    public void sentMessageIsStoredAndShownOnTheNoticePage() throws Exception {
        User mia = loginAs("13800000002", "secret2");
        MainAct main = Robolectric.buildActivity(MainAct.class).setup().get();
        main.findViewById(ViewIds.tab_message).performClick();
        View root = main.getWindow().getDecorView();
        // The header text appears once the notice page has loaded the board's latest message.
        assertTrue(waitUntil(() -> findText(root, "Leave us a message") != null));
        // The header holds the board's latest message: a tap on it opens the board.
        tap(findText(root, "Leave us a message"));
        // The board is started for a result, so the request is read with its request data to be
        // answered later.
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(MsgBoardAct.class.getName(), request.intent.getComponent().getClassName());

        MsgBoardAct board = Robolectric.buildActivity(MsgBoardAct.class, request.intent).setup().get();
        MsgBoardActFra fra = (MsgBoardActFra) board.getFragment();
        // The board opens holding one message, the service account's greeting, before anything is
        // sent.
        assertTrue(waitUntil(() -> fra.adapter.getCount() == 1));
        fra.inputBar.getInputEdit().setText("Where is my order?");
        fra.inputBar.getSendButton().performClick();
        // A second row appears only after a send succeeds, so this wait is also the check that the
        // send went through.
        assertTrue(waitUntil(() -> fra.adapter.getCount() == 2));
        // The store keeps the greeting and the sent text in that order for this user.
        assertEquals(Arrays.asList("Hello! Leave us a message here.", "Where is my order?"),
                kit.server.getStore().boardTexts(mia.getUser_id()));

        board.finish();
        // Finishing the board with a message sent gives RESULT_OK and a result intent, which
        // carries the new latest message back.
        Intent result = shadowOf(board).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(board).getResultCode());
        // Giving the board's result to MainAct refreshes the header, so the sent text is shown on
        // the notice page.
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, result);
        assertNotNull(findText(root, "Where is my order?"));
    }

    @Test
    public void failedSendKeepsTheText() throws Exception {
        loginAs("13800000002", "secret2");
        MsgBoardAct board = Robolectric.buildActivity(MsgBoardAct.class).setup().get();
        MsgBoardActFra fra = (MsgBoardActFra) board.getFragment();
        assertTrue(waitUntil(() -> fra.adapter.getCount() == 1));
        // With the server stopped, the send request fails.
        kit.server.stop();
        fra.inputBar.getInputEdit().setText("Anyone there?");
        fra.inputBar.getSendButton().performClick();
        assertTrue(waitUntil(() -> "发送失败，请重试".equals(ShadowToast.getTextOfLatestToast())));
        // The failed text stays in the input so it can be sent again, and no row is added.
        assertEquals("Anyone there?", fra.inputBar.getInputEdit().getText().toString());
        assertEquals(1, fra.adapter.getCount());
        board.finish();
        // Since no message got through, the board finishes with RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(board).getResultCode());
    }
}
