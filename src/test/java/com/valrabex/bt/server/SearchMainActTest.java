/*
 * Drives the search flow against the test server. It covers opening search from the home header,
 * history and hot tags, and the four result tabs. A ViewPager inside the fmtResult fragment holds
 * those tabs at indexes 0 to 3: products, topics, posts and users. Helpers find views by exact
 * text, tap the nearest ancestor with a click listener, take the first row below a list's headers
 * and switch pager pages. search types a keyword on a fresh screen and returns the wanted tab.
 * Likes, follows and pingback logs are checked in the server's store, with Calls.settle run
 * between steps.
 */
package com.valrabex.bt.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.valrabex.BanTang.activity.search.SearchMainCategoryProductListAct;
import com.valrabex.BanTang.bean.User;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.R;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.main.frame.MainAct;
import com.valrabex.bt.activity.search.SearchMainAct;
import com.valrabex.bt.activity.search.result.BaseResultPageFra;
import com.valrabex.bt.activity.search.result.PostResultPageFra;
import com.valrabex.bt.activity.search.result.ProductResultPageFra;
import com.valrabex.bt.activity.search.result.TopicResultPageFra;
import com.valrabex.bt.activity.search.result.UserResultPageFra;
import com.valrabex.bt.adapter.user.PostListAdapter;
import com.valrabex.bt.api.PostApi;
import com.valrabex.bt.storage.AppSettings;
import com.valrabex.bt.user.ProductApi;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/**
 * Search (jobs J1-J5): the screen opened from the home header, its history and hot tags, and the
 * result tabs for products, topics, posts and users.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BtApp.class)
public class SearchMainActTest {

    /**
     * Each test gets its own rule instance, whose server holds the products, users and logs
     * asserted on below.
     */
    @Rule
    public final Kit kit = new Kit();

    /**
     * Depth-first; returns the first TextView whose text equals the string exactly, or null.
     * Buttons and edit texts match too, since they are TextViews.
     */
    static View findText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = findText(g.getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    @Test
    public void homeSearchOpensHistoryAndHotTagsAndEnterKeepsTheKeyword() throws Exception {
        // Seeds one history entry so the history panel has something to show.
        AppSettings.getInstance(BtApp.getAppContext()).setSearchHistory(new java.util.ArrayList<>(Arrays.asList("old lamp")));
        MainAct main = Robolectric.buildActivity(MainAct.class, new Intent().putExtra("launcherType", 0)).setup().get();
        // Thirty settle rounds let the home screen finish loading before its header is searched.
        Calls.settle(30);
        // Drops whatever the home screen started while loading, so the next started activity is
        // the one the tap opens.
        shadowOf(main).clearNextStartedActivities();
        // The header is two levels above the hint text; the first child of its second child is the
        // view tapped to open search.
        View header = (View) findText(main.getWindow().getDecorView(), "搜索值得买的好物").getParent().getParent();
        ((ViewGroup) ((ViewGroup) header).getChildAt(1)).getChildAt(0).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchMainAct.class.getName(), opened.getComponent().getClassName());

        SearchMainAct search = Robolectric.buildActivity(SearchMainAct.class, opened).setup().get();
        Calls.settle(20);
        View root = search.getWindow().getDecorView();
        EditText input = (EditText) search.findViewById(ViewIds.searchInput);
        // Clicking the input shows the history and hot-tag panel, with the seeded entry and the
        // hot tag mug both visible.
        input.performClick();
        Calls.settle(10);
        assertTrue(findText(root, "old lamp").isShown());
        assertTrue(findText(root, "mug").isShown());

        input.setText("desk");
        // Enter submits; the new keyword goes to the front of the stored history, ahead of the
        // older entry.
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        Calls.settle(20);
        assertEquals(Arrays.asList("desk", "old lamp"), AppSettings.getInstance(search).getSearchHistory());
    }

    /** Opens the search screen and types the keyword; returns the result tab of the given type. */
    private <T extends BaseResultPageFra> T search(String keyword, Class<T> tab, int index) throws Exception {
        // A fresh screen for each call; setting the text alone, without Enter, is expected to
        // bring up the results.
        SearchMainAct act = Robolectric.buildActivity(SearchMainAct.class).setup().get();
        Calls.settle(10);
        ((EditText) act.findViewById(ViewIds.searchInput)).setText(keyword);
        Calls.settle(10);
        return showTab(act, tab, index);
    }

    private static <T extends BaseResultPageFra> T showTab(SearchMainAct act, Class<T> tab, int index) throws Exception {
        // The page is switched without animation. The tab is then looked up by class among the
        // result fragment's child fragments, because the pager may have rebuilt it. An
        // AssertionError is thrown when no child fragment has that class.
        Fragment result = act.getSupportFragmentManager().findFragmentById(R.id.fmtResult);
        ((android.support.v4.view.ViewPager) result.getView().findViewById(R.id.viewPager)).setCurrentItem(index, false);
        Calls.settle(20);
        for (Fragment f : result.getChildFragmentManager().getFragments()) {
            if (tab.isInstance(f)) {
                return tab.cast(f);
            }
        }
        throw new AssertionError("no tab " + tab);
    }

    @Test
    public void productTabSortsByLikesAndLikesFromTheGrid() throws Exception {
        // Product 3 is liked first, giving the likes sort something to order by.
        User me = Calls.login(kit.server, "13911117777");
        Calls.call(Object.class, ProductApi.likeProduct("3", "", ""));
        ProductResultPageFra tab = search("a", ProductResultPageFra.class, 0);
        View root = tab.getView();
        assertTrue(findText(root, "Enamel cup").isShown());

        // tab_two switches the grid to the likes order; afterwards the first row's left cell must
        // show Paper lamp.
        root.findViewById(ViewIds.tab_two).performClick();
        Calls.settle(20);
        ListView list = (ListView) tab.getListView();
        shadowOf(list).populateItems();
        // Rows after the header views are product rows, each holding a left and a right item.
        View firstRow = list.getChildAt(list.getHeaderViewsCount());
        assertEquals("Paper lamp", ((TextView) firstRow.findViewById(ViewIds.llLeftItem).findViewById(ViewIds.tvName)).getText().toString());

        // Liking the right cell of the first row must store a like of product 1 for this user.
        firstRow.findViewById(ViewIds.llRightItem).findViewById(ViewIds.likeButton).performClick();
        Calls.settle(20);
        assertTrue(kit.server.getStore().likeOf(me.getUser_id(), "1") != null);
    }

    @Test
    public void priceSortKeptWhenComingBackToTheTabFlipsOnTheNextTap() throws Exception {
        ProductResultPageFra tab = search("a", ProductResultPageFra.class, 0);
        // One tap on the price toggle leaves sort mode 3; after a visit to the user tab the
        // product tab still reports 3, and the next tap moves it to 4.
        tab.getView().findViewById(ViewIds.toggle_area).performClick();
        Calls.settle(20);
        SearchMainAct act = (SearchMainAct) tab.getActivity();
        showTab(act, UserResultPageFra.class, 3);
        ProductResultPageFra back = showTab(act, ProductResultPageFra.class, 0);
        assertEquals(3, back.getSortMode());
        back.getView().findViewById(ViewIds.toggle_area).performClick();
        assertEquals(4, back.getSortMode());
    }

    /** The first list row after the headers, laid out. */
    private static View firstRow(BaseResultPageFra tab) {
        // Skipping the header count gives the first data row, or null when the list has no rows.
        ListView list = (ListView) tab.getListView();
        shadowOf(list).populateItems();
        return list.getChildAt(list.getHeaderViewsCount());
    }

    /** Taps the view or, when it has no listener, its nearest ancestor that has one. */
    private static void tap(View v) {
        // Climbs parent by parent until one has a click listener, so tapping a label reaches the
        // row or button that handles the click.
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    @Test
    public void topicTabOpensAFoundTopicAndReportsIt() throws Exception {
        TopicResultPageFra tab = search("cups", TopicResultPageFra.class, 1);
        tap(findText(firstRow(tab), "Five cups for cold mornings"));
        Calls.settle(10);
        // Only checks that some screen was started; the pingback is then searched for in all logs.
        assertTrue(shadowOf(tab.getActivity()).getNextStartedActivity() != null);
        boolean reported = false;
        for (JSONObject log : kit.server.getStore().logs) {
            // A match needs the kind app/searchPingback, content_type "1", keyword cups and ids
            // "1"; |= keeps the flag true once any log matches.
            reported |= "app/searchPingback".equals(log.getString("kind")) && "1".equals(log.getString("content_type"))
                    && "cups".equals(log.getString("keyword")) && "1".equals(log.getString("ids"));
        }
        assertTrue(reported);
    }

    /** Posts show as a picture grid; the first post of the list the grid shows. */
    private static com.valrabex.bt.bean.post.Post firstPost(PostResultPageFra tab) {
        // The list's adapter is a HeaderViewListAdapter, so it is unwrapped to the PostListAdapter
        // to read item 0.
        android.widget.HeaderViewListAdapter a = (android.widget.HeaderViewListAdapter) tab.getListView().getAdapter();
        return ((PostListAdapter) a.getWrappedAdapter()).getItem(0);
    }

    @Test
    public void postTabSortsByLikes() throws Exception {
        // Before sorting, post 1 leads; after the likes sort is tapped, post 3, the one liked
        // here, must lead.
        Calls.login(kit.server, "13911118888");
        Calls.call(Object.class, PostApi.addLike("3", "", ""));
        PostResultPageFra tab = search("e", PostResultPageFra.class, 2);
        assertEquals("1", firstPost(tab).getId());
        View likes = findText(tab.getView(), "最多喜欢");
        // The sort label must pass Calls.drawn before it is tapped.
        assertTrue(Calls.drawn(likes));
        likes.performClick();
        Calls.settle(20);
        assertEquals("3", firstPost(tab).getId());
    }

    @Test
    public void userTabFollowsAFoundUser() throws Exception {
        // A follow must store the entry "<my id>|2", so the Mia row found here belongs to user 2;
        // the button's image must then switch to ic_bt_card_status_1.
        User me = Calls.login(kit.server, "13911119999");
        UserResultPageFra tab = search("Mia", UserResultPageFra.class, 3);
        View row = firstRow(tab);
        assertEquals("Mia", ((TextView) row.findViewById(ViewIds.tv_nickname)).getText().toString());
        row.findViewById(ViewIds.followButton).performClick();
        Calls.settle(20);
        assertTrue(kit.server.getStore().follows.contains(me.getUser_id() + "|2"));
        assertTrue(Calls.findImage(row, com.valrabex.bt.DrawableIds.ic_bt_card_status_1) != null);
    }

    @Test
    public void hotTagSearchesAndHistoryKeepsTenNewestWithoutRepeats() throws Exception {
        // Ten entries, h0 to h9, fill the history.
        java.util.ArrayList<String> history = new java.util.ArrayList<>();
        for (int i = 0; i < 10; i++) {
            history.add("h" + i);
        }
        AppSettings.getInstance(BtApp.getAppContext()).setSearchHistory(history);
        SearchMainAct act = Robolectric.buildActivity(SearchMainAct.class).setup().get();
        Calls.settle(10);
        act.findViewById(ViewIds.searchInput).performClick();
        // lamp is a hot tag; tapping it fills the input with that word and searches.
        tap(findText(act.getWindow().getDecorView(), "lamp"));
        Calls.settle(10);
        assertEquals("lamp", ((EditText) act.findViewById(ViewIds.searchInput)).getText().toString());
        assertTrue(findText(showTab(act, ProductResultPageFra.class, 0).getView(), "Paper lamp").isShown());
        // Tapping the history entry h5 moves it to the front.
        tap(findText(act.getWindow().getDecorView(), "h5"));
        Calls.settle(10);
        // Trace: lamp goes to the front of h0 to h9, and the list trims back to ten, dropping h9;
        // h5 then moves to the front without a repeat, giving h5, lamp, h0 to h4, h6 to h8.
        assertEquals(Arrays.asList("h5", "lamp", "h0", "h1", "h2", "h3", "h4", "h6", "h7", "h8"),
                AppSettings.getInstance(act).getSearchHistory());
    }

    @Test
    public void blankTextBringsBackTheCategoryPage() throws Exception {
        SearchMainAct act = Robolectric.buildActivity(SearchMainAct.class).setup().get();
        Calls.settle(10);
        EditText input = (EditText) act.findViewById(ViewIds.searchInput);
        input.setText("mug");
        Calls.settle(10);
        assertTrue(act.findViewById(R.id.fmtResult).isShown());
        // Spaces alone count as blank, so the category page returns and the results hide.
        input.setText("   ");
        Calls.settle(10);
        assertTrue(act.findViewById(R.id.fmtCategory).isShown());
        assertTrue(!act.findViewById(R.id.fmtResult).isShown());
    }

    @Test
    public void opensOnTheCategoryPageAndAProductCategoryOpensItsList() throws Exception {
        SearchMainAct act = Robolectric.buildActivity(SearchMainAct.class).setup().get();
        Calls.settle(20);
        // A fresh screen opens on the category page with the history hidden.
        assertTrue(act.findViewById(R.id.fmtCategory).isShown());
        assertTrue(!act.findViewById(R.id.fmtHistory).isShown());
        tap(findText(act.getWindow().getDecorView(), "Cups"));
        Intent opened = shadowOf(act).getNextStartedActivity();
        assertEquals(SearchMainCategoryProductListAct.class.getName(), opened.getComponent().getClassName());

        View list = Robolectric.buildActivity(SearchMainCategoryProductListAct.class, opened).setup().get().getWindow().getDecorView();
        Calls.settle(20);
        for (JSONObject p : kit.server.getStore().products.values()) {
            // Every stored product with subclass "11" must be listed, and every other product must
            // be absent.
            assertEquals("11".equals(p.getString("subclass")), findText(list, p.getString("title")) != null);
        }
    }

    @Test
    public void topicCategoryRowsShowTheirIcons() throws Exception {
        SearchMainAct act = Robolectric.buildActivity(SearchMainAct.class).setup().get();
        Calls.settle(20);
        // This label switches to the topic categories, where each row has an icon.
        tap(findText(act.getWindow().getDecorView(), "清单"));
        Calls.settle(20);
        View row = (View) findText(act.getWindow().getDecorView(), "Bedroom").getParent();
        String icon = ((com.rentalor.asyncimage.AsyncImageView) row.findViewById(R.id.aivCategoryIcon)).getImageUri();
        // String.valueOf turns a null URI into "null", so the assertion fails and prints the value
        // instead of throwing.
        assertTrue(icon, String.valueOf(icon).startsWith(kit.server.getBaseUrl() + "img/scene1"));
    }

    @Test
    public void searchLinkWithTwoWordsFindsItsProduct() throws Exception {
        android.app.Activity from = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        // %20 decodes to a space, so the keyword is the two words wall mug, which must find
        // Double-wall mug.
        com.valrabex.bt.util.SchemeLauncher.handleScheme(from, "bantang://com.valrabex.BanTang/search?keyword=wall%20mug");
        SearchMainAct act = Robolectric.buildActivity(SearchMainAct.class, shadowOf(from).getNextStartedActivity()).setup().get();
        Calls.settle(20);
        assertTrue(findText(showTab(act, ProductResultPageFra.class, 0).getView(), "Double-wall mug").isShown());
    }

    @Test
    public void loggedOutLikeAsksToLogIn() throws Exception {
        // No account is logged in, so the like must open LoginAct and store no like.
        ProductResultPageFra tab = search("mug", ProductResultPageFra.class, 0);
        firstRow(tab).findViewById(ViewIds.llLeftItem).findViewById(ViewIds.likeButton).performClick();
        Calls.settle(10);
        assertEquals(com.valrabex.bt.activity.setting.LoginAct.class.getName(),
                shadowOf(tab.getActivity()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(kit.server.getStore().productLikes.isEmpty());
    }

    @Test
    public void rebuiltTabKeepsItsListAndSort() throws Exception {
        Calls.login(kit.server, "13911110000");
        Calls.call(Object.class, ProductApi.likeProduct("3", "", ""));
        ProductResultPageFra tab = search("a", ProductResultPageFra.class, 0);
        tab.getView().findViewById(ViewIds.tab_two).performClick();
        Calls.settle(20);
        SearchMainAct act = (SearchMainAct) tab.getActivity();
        showTab(act, UserResultPageFra.class, 3);
        // Coming back from the user tab yields a new fragment instance, yet it must keep tab_two
        // selected and Paper lamp first.
        ProductResultPageFra rebuilt = showTab(act, ProductResultPageFra.class, 0);
        assertTrue(rebuilt != tab);
        assertTrue(rebuilt.getView().findViewById(ViewIds.tab_two).isSelected());
        assertEquals("Paper lamp", ((TextView) firstRow(rebuilt).findViewById(ViewIds.llLeftItem).findViewById(ViewIds.tvName)).getText().toString());
    }

    @Test
    public void refusedFollowTurnsTheRowBack() throws Exception {
        // The server answers "2" for the viewer's own row and refuses a follow of oneself.
        User me = Calls.login(kit.server, "13911111212");
        UserResultPageFra tab = search("user1212", UserResultPageFra.class, 3);
        // After the refused follow, the adapter's first item must read "2" again, and no follow of
        // the user by themselves is stored.
        firstRow(tab).findViewById(ViewIds.followButton).performClick();
        Calls.settle(20);
        android.widget.HeaderViewListAdapter a = (android.widget.HeaderViewListAdapter) tab.getListView().getAdapter();
        assertEquals("2", ((com.valrabex.bt.adapter.user.UserListAdapter) a.getWrappedAdapter()).getItem(0).getAttention_type());
        assertTrue(!kit.server.getStore().follows.contains(me.getUser_id() + "|" + me.getUser_id()));
    }
}
