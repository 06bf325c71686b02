/*
 * Tests three topic-list pages against the Kit server: the id list opened through SchemeLauncher's
 * "topic_list" link, the brand-product list, and the category scene page. Most tests poll until
 * the list shows the expected number of topic rows, then read the items that lie between the
 * header and footer positions. The list is located by findList, which searches the window's view
 * tree. Tests that tap rows populate the shadow list first, so the rows exist as child views.
 */
package com.valrabex.bt.activity.topic;

import static com.valrabex.bt.server.Calls.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.valrabex.bt.BtApp;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.personal.PersonalAct;
import com.valrabex.bt.bean.topic.Topic;
import com.valrabex.bt.bean.topic.detail.TopicDetailIdsParam;
import com.valrabex.bt.server.Calls;
import com.valrabex.bt.server.Kit;
import com.valrabex.bt.util.SchemeLauncher;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Topic lists (C8): one given by ids in a link shows those topics, in order, and a tap opens one;
 * a brand product's list shows the articles that carry the product; a scene's page its topics.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BtApp.class)
public class TopicListForIdsActTest {

    @Rule
    public final Kit kit = new Kit();

    @Test
    public void listShowsTheLinkedTopicsAndOpensOne() throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        SchemeLauncher.launchActivity(home, "topic_list", "2,1", "Picks");
        TopicListForIdsAct act = Robolectric.buildActivity(TopicListForIdsAct.class, shadowOf(home).getNextStartedActivity()).setup().get();
        ListView list = null;
        // Counts only topic rows by subtracting header and footer views from the adapter count,
        // and stops once two are present or after 500 passes. The list is looked up again on each
        // pass because it may not exist yet or may still lack an adapter.
        for (int i = 0; i < 500 && (list == null || list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() < 2); i++) {
            settle(1);
            list = findList(act.getWindow().getDecorView());
        }
        // Adapter positions begin with the header views, so first is the position of the first
        // topic.
        int first = list.getHeaderViewsCount();
        // The order follows the link's "2,1", not ascending id order.
        assertEquals("2", ((Topic) list.getAdapter().getItem(first)).getId());
        assertEquals("1", ((Topic) list.getAdapter().getItem(first + 1)).getId());

        // populateItems creates the row views from the adapter, so getChildAt can return a row to
        // click.
        shadowOf(list).populateItems();
        // The child index equals first because header views also come first among the list's
        // children.
        list.getChildAt(first).performClick();
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(TopicDetailAct.class.getName(), next.getComponent().getClassName());
        // The detail page receives the tapped topic as the first id of its ids parameter.
        assertEquals("2", ((TopicDetailIdsParam) next.getSerializableExtra("idsParam")).getTopicIds().get(0));
    }

    @Test
    public void authorOfARowOpensTheAuthorsPage() throws Exception {
        TopicListForIdsAct act = Calls.via(h -> SchemeLauncher.launchActivity(h, "topic_list", "4", "Picks"));
        // The link names the single topic "4", so exactly one row is expected.
        Calls.waitUntil(() -> Calls.rowCount(act.getWindow().getDecorView()) == 1);
        ListView list = findList(act.getWindow().getDecorView());
        shadowOf(list).populateItems();
        View row = list.getChildAt(list.getHeaderViewsCount());
        // Both the avatar and the author name must open the author's page; each click's intent is
        // taken and checked before the next click.
        for (int id : new int[] {ViewIds.aivAvatar, ViewIds.tvAuthorName}) {
            row.findViewById(id).performClick();
            Intent next = shadowOf(act).getNextStartedActivity();
            assertEquals(PersonalAct.class.getName(), next.getComponent().getClassName());
            assertEquals("2", next.getStringExtra("userId"));
        }
    }

    @Test
    public void brandProductListShowsTheArticlesAboutIt() throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        TopicListForBrandProductAct.launch(home, "2");
        TopicListForBrandProductAct act = Robolectric.buildActivity(TopicListForBrandProductAct.class, shadowOf(home).getNextStartedActivity()).setup().get();
        ListView list = null;
        for (int i = 0; i < 500 && (list == null || list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() < 2); i++) {
            settle(1);
            list = findList(act.getWindow().getDecorView());
        }
        java.util.Set<String> ids = new java.util.HashSet<String>();
        // Collects the ids into a set, so the check below ignores order.
        for (int p = list.getHeaderViewsCount(); p < list.getAdapter().getCount() - list.getFooterViewsCount(); p++) {
            ids.add(((Topic) list.getAdapter().getItem(p)).getId());
        }
        // The articles carrying brand product "2" are expected to be topics "1" and "4".
        assertEquals(new java.util.HashSet<String>(java.util.Arrays.asList("1", "4")), ids);
    }

    @Test
    public void scenePageListsTheScenesTopics() throws Exception {
        // Only the category id is set; the scene page loads the topics of category "2".
        com.valrabex.bt.bean.topic.TopicListCategory kitchen = new com.valrabex.bt.bean.topic.TopicListCategory();
        kitchen.setId("2");
        Intent intent = new Intent(BtApp.getAppContext(), TopicListForCategorySceneAct.class);
        intent.putExtra("category", kitchen);
        TopicListForCategorySceneAct act = Robolectric.buildActivity(TopicListForCategorySceneAct.class, intent).setup().get();
        ListView list = null;
        for (int i = 0; i < 500 && (list == null || list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() < 2); i++) {
            settle(1);
            list = findList(act.getWindow().getDecorView());
        }
        java.util.Set<String> ids = new java.util.HashSet<String>();
        for (int p = list.getHeaderViewsCount(); p < list.getAdapter().getCount() - list.getFooterViewsCount(); p++) {
            ids.add(((Topic) list.getAdapter().getItem(p)).getId());
        }
        assertEquals(new java.util.HashSet<String>(java.util.Arrays.asList("1", "3")), ids);
    }

    @Test
    public void scenePageTabsShowTheirTitlesAndTheHottestTabTurnsThePage() throws Exception {
        // No category extra is given; the tabs are checked without one.
        TopicListForCategorySceneAct act = Calls.open(TopicListForCategorySceneAct.class,
                new Intent(BtApp.getAppContext(), TopicListForCategorySceneAct.class));
        View root = act.getWindow().getDecorView();
        assertTrue(Calls.drawn(Calls.textView(root, "最新")));
        Calls.tap(Calls.textView(root, "最热"));
        // Tapping the second tab moves the pager to index 1.
        assertEquals(1, Calls.find(root, android.support.v4.view.ViewPager.class).getCurrentItem());
    }

    /**
     * Depth-first search for the first ListView that already has an adapter. A ListView without an
     * adapter is still searched through as a ViewGroup. The result is null when no such list
     * exists yet, which makes the polling loops try again.
     */
    private static ListView findList(View v) {
        if (v instanceof ListView && ((ListView) v).getAdapter() != null) {
            return (ListView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            ListView l = findList(((ViewGroup) v).getChildAt(i));
            if (l != null) {
                return l;
            }
        }
        return null;
    }
}
