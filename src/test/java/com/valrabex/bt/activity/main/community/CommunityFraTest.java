/*
 * Exercises the community tab of MainAct against the Kit test server. Before each test a user logs
 * in, the main screen opens, the community tab is tapped and its ViewPager is kept. page switches
 * the pager and returns that page's ListView, page 0 for articles and page 1 for posts. The tests
 * tap entries and check which activity opens next, and they also check the unread hint and the
 * night-mode text colours.
 */
package com.valrabex.bt.activity.main.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.valrabex.bt.BtApp;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.main.frame.MainAct;
import com.valrabex.bt.server.Calls;
import com.valrabex.bt.server.Kit;
import com.rentalor.view.pager.indicator.TabStripIndicator;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The community tab (E1) with its articles page (E3) and posts page (E2). */
@RunWith(RobolectricTestRunner.class)
@Config(application = BtApp.class)
public class CommunityFraTest {

    @Rule
    public final Kit kit = new Kit();
    private MainAct main;
    private ViewPager pager;
    private com.valrabex.BanTang.bean.User me;

    @Before
    public void start() throws Exception {
        me = Calls.login(kit.server, "13911112222");
        main = Calls.open(MainAct.class, new Intent(BtApp.getAppContext(), MainAct.class));
        main.findViewById(ViewIds.tab_community).performClick();
        Calls.settle(100);
        pager = (ViewPager) main.findViewById(ViewIds.communityViewPager);
    }

    /**
     * Takes the pager's i-th child as page i and returns the first ListView inside it; settling
     * after setCurrentItem lets the page lay out before the search.
     */
    private ListView page(int i) throws InterruptedException {
        pager.setCurrentItem(i);
        Calls.settle(20);
        return Calls.findAll(pager.getChildAt(i), ListView.class, new java.util.ArrayList<ListView>()).get(0);
    }

    @Test
    public void publishButtonOpensTheArticleEditorOrThePhotoPicker() throws Exception {
        // The title bar is the grandparent of the tab strip, and its first ImageView is the
        // publish action; the same button opens a different screen on each page.
        ViewGroup title = (ViewGroup) Calls.findAll(main, TabStripIndicator.class).get(0).getParent().getParent();
        ImageView action = Calls.findAll(title, ImageView.class, new java.util.ArrayList<ImageView>()).get(0);
        action.performClick();
        assertEquals("ArticlePublishAct", Calls.next(main).getClass().getSimpleName());
        pager.setCurrentItem(1);
        action.performClick();
        assertEquals("PImagePickerActivity", Calls.next(main).getClass().getSimpleName());
    }

    @Test
    public void articlesPageListsFollowedArticlesAndOpensTheNewest() throws Exception {
        ListView list = page(0);
        assertNotNull(Calls.row(list, "My desk in six pictures"));
        Calls.tap(main.findViewById(ViewIds.articleNewestEntry));
        assertEquals("TopicArticleNewestActivity", Calls.next(main).getClass().getSimpleName());
    }

    @Test
    public void postsPageShowsCategoriesAndOpensAHotPost() throws Exception {
        ListView list = page(1);
        // When a list has header views, its adapter counts them first, so position
        // getHeaderViewsCount() is the first data row, here the row of hot posts.
        View hotRow = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        hotRow.findViewById(ViewIds.firstImage).performClick();
        android.app.Activity rec = Calls.next(main);
        assertEquals("HotRecPostListAct", rec.getClass().getSimpleName());
        assertNotNull(Calls.waitText(rec, "New lamp on my desk."));
    }

    @Test
    public void postsPageBannerOpensItsSubject() throws Exception {
        ListView list = page(1);
        Calls.tap(list.findViewById(ViewIds.aiv_image));
        android.app.Activity subject = Calls.next(main);
        assertEquals("SubjectDetailAct", subject.getClass().getSimpleName());
        assertNotNull(Calls.waitText(subject, "Show your desk"));
    }

    @Test
    public void timelineEntryOpensPostsOfFollowedUsers() throws Exception {
        // Following user 2 through the API first gives the timeline posts to show.
        Calls.call(Object.class, com.valrabex.bt.user.CommunityApi.addFollow("2"));
        page(0);
        Calls.tap(main.findViewById(ViewIds.attentionEntry));
        android.app.Activity timeline = Calls.next(main);
        assertEquals("UserAttentionActivity", timeline.getClass().getSimpleName());
        assertNotNull(Calls.waitText(timeline, "New lamp on my desk."));
    }

    @Test
    public void unreadHintShowsOnTheTimelineEntryUntilOpened() throws Exception {
        // Mia, whom the user now follows, has posts the user has not seen.
        Calls.call(Object.class, com.valrabex.bt.user.CommunityApi.addFollow("2"));
        // Switching to the home tab and back gives the community tab a fresh visit after the
        // follow was made.
        main.findViewById(ViewIds.tab_home).performClick();
        Calls.settle(20);
        main.findViewById(ViewIds.tab_community).performClick();
        Calls.settle(50);
        page(0);
        assertEquals(View.VISIBLE, main.findViewById(ViewIds.unreadAvatarContainer).getVisibility());
        assertTrue(Calls.drawn(main.findViewById(ViewIds.secondAvatar)));
        Calls.tap(main.findViewById(ViewIds.attentionEntry));
        // Opening the timeline hides the hint as INVISIBLE, not GONE, so the entry keeps its
        // space.
        assertEquals(View.INVISIBLE, main.findViewById(ViewIds.unreadAvatarContainer).getVisibility());
    }

    @Test
    public void nightModeRepaintsTheArticleRowsReadably() throws Exception {
        ListView list = page(0);
        // Scrolling to the first data row makes sure an article row is laid out and bound before
        // its colours are read.
        list.setSelection(list.getHeaderViewsCount());
        Calls.settle(5);
        com.valrabex.bt.theme.ThemeManager.getInstance().setNightMode(true);
        int text = com.valrabex.bt.theme.ThemeColors.getColor(main.getTheme(), com.valrabex.bt.ThemeAttrs.titleTextColor);
        int title = Calls.textView(list, "My desk in six pictures").getCurrentTextColor();
        int author = Calls.textView(list, "Mia").getCurrentTextColor();
        // Night mode is switched off before the asserts, so a failing assert does not leave the
        // shared theme in night mode for later tests.
        com.valrabex.bt.theme.ThemeManager.getInstance().setNightMode(false);
        assertEquals(text, title);
        // The author colour only has to differ from the opaque 0xff333333; it is not matched
        // against a theme value.
        assertTrue(author != 0xff333333);
    }

    @Test
    public void openedAtNightTheHeaderAndArticleRowsTakeTheNightTextColour() throws Exception {
        com.valrabex.bt.theme.ThemeManager.getInstance().setNightMode(true);
        // A new MainAct is opened after night mode is on, so its views are built in night mode and
        // not repainted afterwards.
        MainAct night = Calls.open(MainAct.class, new Intent(BtApp.getAppContext(), MainAct.class));
        night.findViewById(ViewIds.tab_community).performClick();
        Calls.settle(100);
        int text = com.valrabex.bt.theme.ThemeColors.getColor(night.getTheme(), com.valrabex.bt.ThemeAttrs.titleTextColor);
        int header = Calls.textView(night.getWindow().getDecorView(), "最新文章").getCurrentTextColor();
        // The articles ListView is found three levels above the header label, which sits in a
        // header view of that list.
        ListView list = (ListView) Calls.textView(night.getWindow().getDecorView(), "最新文章").getParent().getParent().getParent();
        list.setSelection(list.getHeaderViewsCount());
        Calls.settle(5);
        int row = Calls.textView(list, "My desk in six pictures").getCurrentTextColor();
        com.valrabex.bt.theme.ThemeManager.getInstance().setNightMode(false);
        assertEquals(text, header);
        assertEquals(text, row);
    }
}
