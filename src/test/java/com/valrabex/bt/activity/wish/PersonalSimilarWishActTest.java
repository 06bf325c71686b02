/*
 * Likes two news pictures through the API, opens the user's collection page and follows its
 * similar-wishes row into PersonalSimilarWishAct, where the count must read two. In manage mode it
 * ticks the first listed picture, deletes it after confirming the dialog, and then checks on the
 * server that only that one like was removed.
 */
package com.valrabex.bt.activity.wish;

import static com.valrabex.bt.server.Calls.*;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.valrabex.bt.BtApp;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.personal.PersonalLikeAct;
import com.valrabex.bt.server.LoggedInCase;
import com.valrabex.bt.user.TopicApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The similar-wish folder (job L5): my liked news pictures, and removing ticked ones. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BtApp.class)
public class PersonalSimilarWishActTest extends LoggedInCase {

    @Test
    public void similarFolderListsLikedPicturesAndRemovesTickedOnes() throws Exception {
        // Two likes are made so that one of them survives the delete, which shows that only the
        // ticked picture goes.
        call(Object.class, TopicApi.likeNewsPic("3"));
        call(Object.class, TopicApi.likeNewsPic("2"));
        Intent intent = new Intent(BtApp.getAppContext(), PersonalLikeAct.class).putExtra("userId", user.getUser_id());
        Activity collection = Robolectric.buildActivity(PersonalLikeAct.class, intent).setup().get();
        assertTrue(waitUntil(() -> shows(collection.getWindow().getDecorView(), "Similar wishes")));
        tapRow(collection.getWindow().getDecorView(), "Similar wishes", false);
        Activity similar = next(collection);
        assertTrue(similar instanceof PersonalSimilarWishAct);
        // The check polls because the list fills from the server after setup, and the count text
        // names both likes.
        assertTrue(waitUntil(() -> shows(similar.getWindow().getDecorView(), "收藏 2 个单品")));

        textView(similar.getWindow().getDecorView(), "管理").performClick();
        View first = shownById(similar.getWindow().getDecorView(), ViewIds.cellLeft); // the first picture listed (topic 2)
        first.findViewById(ViewIds.ivWantCheck).performClick();
        tap(shownById(similar.getWindow().getDecorView(), ViewIds.tv_delete));
        // The delete only goes ahead once the confirm button is pressed, so the next check waits
        // on the server's record rather than on the list.
        tapInDialog("是的！");
        // The check first waits until picture 2 is no longer liked on the server, and then picture
        // 3 must still be liked.
        assertTrue(waitUntil(() -> !likesPicture("2")));
        assertTrue(likesPicture("3"));
    }
}
