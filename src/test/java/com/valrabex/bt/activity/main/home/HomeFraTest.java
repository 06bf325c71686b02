/*
 * Drives the home tab of the main screen under Robolectric and checks it against the test server:
 * the category pager, the first topic feed, the banner, and the category tip rule. The three
 * screen tests start MainAct and poll until the view tree settles, each round calling settle. Each
 * round's search for the feed is done by feed, which walks the view tree for the visible list that
 * holds topic rows. A tap on a row, or on a banner, is then read back as the next started activity
 * and its extras. The video test also uses findPlayer to reach the player inside the full screen
 * page and check which URL it was given.
 */
package com.valrabex.bt.activity.main.home;

import static com.valrabex.bt.server.Calls.settle;
import static com.valrabex.bt.server.Calls.textView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import com.valrabex.bt.BtApp;
import com.valrabex.bt.activity.main.frame.MainAct;
import com.valrabex.bt.activity.topic.TopicDetailAct;
import com.valrabex.bt.activity.topic.TopicFullScreenPlayActivity;
import com.valrabex.bt.adapter.topic.MixedTopicAdapter;
import com.valrabex.bt.bean.main.HomeResult;
import com.valrabex.bt.bean.topic.TopicListCategory;
import com.valrabex.bt.bean.topic.detail.TopicDetailIdsParam;
import com.valrabex.bt.server.Kit;
import com.valrabex.bt.util.HomeTopicMerger;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The home tab (jobs B1, B2): banners and category tabs from the server, the first category's
 * topic feed, and a tap on a topic opening the detail page with the feed's ids to swipe through;
 * a video topic plays full screen after the network tip (B5).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BtApp.class)
public class HomeFraTest {

    /**
     * Every test runs inside this rule, and the screens below load their banners, tabs and topics
     * from what it serves.
     */
    @Rule
    public final Kit kit = new Kit();

    @Test
    public void feedShowsTopicsAndOpensOneWithItsNeighbours() throws Exception {
        // setup() takes the activity through create, start and resume, so the home fragment is
        // attached before polling begins.
        MainAct act = Robolectric.buildActivity(MainAct.class, new Intent(BtApp.getAppContext(), MainAct.class)).setup().get();
        ListView list = null;
        // The feed loads asynchronously, so the search repeats for at most 600 settle rounds and
        // stops at the first list found; if none appears, list stays null and the assertion below
        // fails.
        for (int i = 0; i < 600 && list == null; i++) {
            settle();
            list = feed(act.getWindow().getDecorView());
        }
        assertNotNull(list);
        android.support.v4.view.ViewPager tabs = (android.support.v4.view.ViewPager) act.findViewById(com.valrabex.bt.ViewIds.vp_topic);
        // The server's category list yields four pages in the topic pager, one per category.
        assertEquals(4, tabs.getAdapter().getCount());
        // The list's adapter is a HeaderViewListAdapter around the topic adapter, so it is
        // unwrapped to index topics without counting the header rows.
        MixedTopicAdapter adapter = (MixedTopicAdapter) ((android.widget.HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        // At least two topics are needed so the detail page receives a neighbour to swipe to,
        // which the size check at the end relies on.
        assertTrue(adapter.getCount() >= 2);
        // Robolectric does no real layout pass, so rows must be populated before getChildAt can
        // return them.
        shadowOf(list).populateItems();
        // Header rows come first in the list's children, so the child at the header count is topic
        // 0; with one header this is child 1.
        View row = list.getChildAt(list.getHeaderViewsCount());
        row.performClick();
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(TopicDetailAct.class.getName(), next.getComponent().getClassName());
        // The detail page gets the feed's ids under "idsParam"; the tapped topic comes first,
        // followed by its neighbours.
        TopicDetailIdsParam param = (TopicDetailIdsParam) next.getSerializableExtra("idsParam");
        assertEquals(adapter.getItem(0).getId(), param.getTopicIds().get(0));
        assertTrue(param.getTopicIds().size() > 1);
    }

    @Test
    public void categoryTipStaysWhenOnlyALongerIdWasShown() {
        // A category with id "2" that asks for its tip icon, checked against a shown-id list
        // "12,30" which contains the character 2 but not the id 2.
        TopicListCategory category = new TopicListCategory();
        category.setId("2");
        category.setIs_show_icon(1);
        List<TopicListCategory> categories = new ArrayList<TopicListCategory>();
        categories.add(category);
        HomeResult home = new HomeResult();
        home.setCategory_element(categories);
        // The tip stays only if the shown ids are compared whole: "12" and "30" are not "2",
        // whereas a substring match would find "2" inside "12".
        HomeTopicMerger.markShownCategories(home, "12,30");
        assertTrue(category.isShowTipIcon());
    }

    @Test
    public void videoTopicPlaysFullScreenAfterTheTip() throws Exception {
        // A connected mobile network is made the active one, so tapping a video topic shows the
        // network tip dialog before it plays.
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) BtApp.getAppContext().getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.CONNECTED,
                android.net.ConnectivityManager.TYPE_MOBILE, 0, true, android.net.NetworkInfo.State.CONNECTED));
        MainAct act = Robolectric.buildActivity(MainAct.class, new Intent(BtApp.getAppContext(), MainAct.class)).setup().get();
        ListView list = null;
        for (int i = 0; i < 600 && list == null; i++) {
            settle();
            list = feed(act.getWindow().getDecorView());
        }
        MixedTopicAdapter adapter = (MixedTopicAdapter) ((android.widget.HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        // This scan finds the first video topic in the adapter; it stops only on a video item, so
        // the feed must hold at least one.
        int video = 0;
        while (!adapter.getItem(video).isVideoType()) {
            video++;
        }
        shadowOf(list).populateItems();
        // The header count is added because adapter index video is child header-count + video
        // among the list's views.
        list.getChildAt(list.getHeaderViewsCount() + video).performClick();
        // The latest dialog is the network tip shown by the tap; only its 播放 button starts the
        // full screen player.
        android.app.Dialog tip = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        textView(tip.getWindow().getDecorView(), "播放").performClick();
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(TopicFullScreenPlayActivity.class.getName(), next.getComponent().getClassName());
        // The page is built from the exact intent that was started, so its extras are what the
        // player reads.
        TopicFullScreenPlayActivity play = Robolectric.buildActivity(TopicFullScreenPlayActivity.class, next).setup().get();
        // The player inside the page carries the topic's video URL as its tag, which ties the
        // played video to the tapped row.
        assertEquals(adapter.getItem(video).getVideoUrl(), findPlayer(play.getWindow().getDecorView()).getTag());
    }

    @Test
    public void bannerOpensItsTopic() throws Exception {
        MainAct act = Robolectric.buildActivity(MainAct.class, new Intent(BtApp.getAppContext(), MainAct.class)).setup().get();
        // The banner pager fills after the home data arrives, so the loop below waits, for at most
        // 600 rounds, until it has a child page.
        ViewGroup pager = (ViewGroup) act.findViewById(com.valrabex.bt.ViewIds.banner_pager);
        for (int i = 0; i < 600 && pager.getChildCount() == 0; i++) {
            settle();
        }
        // The first banner page is tapped; its topic target is shown only by the detail page being
        // started.
        pager.getChildAt(0).performClick();
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(TopicDetailAct.class.getName(), next.getComponent().getClassName());
    }

    /**
     * Depth-first search that returns the first JCVideoPlayer in the tree, or null; the loop
     * condition also stops the descent at views that are not groups.
     */
    private static View findPlayer(View v) {
        if (v instanceof fm.jiecao.jcvideoplayer_lib.JCVideoPlayer) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View p = findPlayer(((ViewGroup) v).getChildAt(i));
            if (p != null) {
                return p;
            }
        }
        return null;
    }

    /**
     * Returns the first list, depth first, that is on screen, wraps the topic adapter, and holds
     * more items than its headers and footers; for example, one header and no footers needs a
     * count of two or more. This skips lists of off-screen category pages and lists that have not
     * loaded yet.
     */
    private static ListView feed(View v) {
        if (v instanceof ListView && v.isShown() && v.getGlobalVisibleRect(new android.graphics.Rect()) && ((ListView) v).getAdapter() instanceof android.widget.HeaderViewListAdapter
                && ((android.widget.HeaderViewListAdapter) ((ListView) v).getAdapter()).getWrappedAdapter() instanceof MixedTopicAdapter
                && ((ListView) v).getAdapter().getCount() > ((ListView) v).getHeaderViewsCount() + ((ListView) v).getFooterViewsCount()) {
            return (ListView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ListView l = feed(((ViewGroup) v).getChildAt(i));
                if (l != null) {
                    return l;
                }
            }
        }
        return null;
    }
}
