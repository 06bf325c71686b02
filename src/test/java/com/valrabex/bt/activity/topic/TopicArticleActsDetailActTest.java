/*
 * Opens TopicArticleActsDetailAct in two ways, through SchemeLauncher and through its own start
 * with a link, and polls the screen's list until the server's data arrives. The first test looks
 * for a listed Topic with id "2", then taps the join bar and checks that the editor's intent
 * carries the campaign id. The second creates the list's row views to reach tvSeeDetail and checks
 * that the intro screen shows the campaign's text.
 */
package com.valrabex.bt.activity.topic;

import static com.valrabex.bt.server.Calls.textView;
import static com.valrabex.bt.server.Calls.call;
import static com.valrabex.bt.server.Calls.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.valrabex.BanTang.bean.User;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.publish.article.ArticlePublishAct;
import com.valrabex.bt.bean.topic.Topic;
import com.valrabex.bt.server.Calls;
import com.valrabex.bt.server.Kit;
import com.valrabex.bt.user.UserApi;
import com.valrabex.bt.util.SchemeLauncher;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A campaign page opened from a link (C6): it lists the campaign's articles and its join bar opens
 * the article editor bound to the campaign; its "see detail" opens the campaign's full text.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BtApp.class)
public class TopicArticleActsDetailActTest {

    @Rule
    public final Kit kit = new Kit();

    @Test
    public void campaignListsItsArticlesAndJoins() throws Exception {
        // Signs in with an account the Kit server must already hold, so the join bar acts for a
        // logged-in user.
        BtApp.getAccountPrefs().saveUser(call(User.class, UserApi.loginAccount("13800000003", "secret3", "")));
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        SchemeLauncher.launchActivity(home, "topic_activity", "1", "");
        TopicArticleActsDetailAct act = Robolectric.buildActivity(TopicArticleActsDetailAct.class, shadowOf(home).getNextStartedActivity()).setup().get();
        boolean listed = false;
        // Polls up to 500 settles; each pass finds the list again and scans every adapter item for
        // a Topic with id "2". The |= keeps listed true once it is found, which ends the loop.
        for (int i = 0; i < 500 && !listed; i++) {
            settle(1);
            ListView list = (ListView) act.findViewById(ViewIds.lv_topic_acts);
            ListAdapter adapter = list == null ? null : list.getAdapter();
            for (int p = 0; adapter != null && p < adapter.getCount(); p++) {
                listed |= adapter.getItem(p) instanceof Topic && "2".equals(((Topic) adapter.getItem(p)).getId());
            }
        }
        assertTrue(listed);

        // The label may sit on a child view with no listener; climbing parents until one has click
        // listeners reaches the view that handles the tap.
        View join = textView(act.getWindow().getDecorView(), "参与活动");
        while (!join.hasOnClickListeners()) {
            join = (View) join.getParent();
        }
        join.performClick();
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(ArticlePublishAct.class.getName(), next.getComponent().getClassName());
        // The activityId extra carries the same "1" that was passed to SchemeLauncher.
        assertEquals("1", next.getStringExtra("activityId"));
    }

    @Test
    public void seeDetailOpensTheCampaignIntro() throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        TopicArticleActsDetailAct.start(home, "bantang://com.valrabex.BanTang/topic_activity/detail?id=1");
        TopicArticleActsDetailAct act = Robolectric.buildActivity(TopicArticleActsDetailAct.class, shadowOf(home).getNextStartedActivity()).setup().get();
        View seeDetail = null;
        for (int i = 0; i < 500 && seeDetail == null; i++) {
            settle(1);
            ListView list = (ListView) act.findViewById(ViewIds.lv_topic_acts);
            if (list != null && list.getAdapter() != null) {
                // Robolectric does not create list rows on its own; populateItems makes them, so
                // findViewById can reach tvSeeDetail inside a row.
                shadowOf(list).populateItems();
                seeDetail = list.findViewById(ViewIds.tvSeeDetail);
            }
        }
        seeDetail.performClick();
        Intent next = shadowOf(act).getNextStartedActivity();
        TopicArticleActsDetailIntroAct intro = Robolectric.buildActivity(TopicArticleActsDetailIntroAct.class, next).setup().get();
        // Both texts must appear somewhere in the intro screen's views.
        assertTrue(textView(intro.getWindow().getDecorView(), "Show the corner you like best.") != null);
        assertTrue(textView(intro.getWindow().getDecorView(), "One article each") != null);
    }
}
