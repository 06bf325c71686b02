/*
 * Seeds the logged-in account with a wish folder and a collected article through the API. It then
 * reaches the collection screen the way a user does, from the me tab of the main activity. The
 * pager's first page must list the folder and its second page the article, and each is checked by
 * waiting for its text to appear.
 */
package com.valrabex.bt.activity.personal;

import static com.valrabex.bt.server.Calls.*;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;

import com.valrabex.bt.BtApp;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.main.frame.MainAct;
import com.valrabex.bt.server.LoggedInCase;
import com.valrabex.bt.user.TopicApi;
import com.valrabex.bt.user.UserApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** My collection (job K9) from the me tab: wish folders tab and collected articles tab. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BtApp.class)
public class PersonalLikeActTest extends LoggedInCase {

    @Test
    public void collectionShowsMyFoldersAndCollectedArticles() throws Exception {
        call(Object.class, UserApi.editBoxInfo("Kitchen", "pots and cups", ""));
        call(Object.class, TopicApi.collectTopic("5", ""));
        MainAct main = Robolectric.buildActivity(MainAct.class).setup().get();
        main.findViewById(ViewIds.tab_personal).performClick();
        // The profile header has to show the account's name before the collection entry is tapped.
        assertTrue(waitUntil(() -> shows(main.getWindow().getDecorView(), "user6666")));
        main.findViewById(ViewIds.likeEntry).performClick();
        // Takes the activity that the entry tap started, so its views can be searched.
        Activity collection = next(main);
        assertTrue(collection instanceof PersonalLikeAct);
        assertTrue(waitUntil(() -> shows(collection.getWindow().getDecorView(), "Kitchen")));
        ((ViewPager) collection.findViewById(ViewIds.view_pager)).setCurrentItem(1);
        assertTrue(waitUntil(() -> shows(collection.getWindow().getDecorView(), "How to fold a throw")));
    }
}
