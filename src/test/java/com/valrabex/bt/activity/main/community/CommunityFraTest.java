package com.valrabex.bt.activity.main.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.valrabex.bt.BtApp;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.main.frame.MainAct;
import com.valrabex.bt.server.Kit;
import com.rentalor.view.pager.indicator.TabStripIndicator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The community tab (E1) with its articles page (E3) and posts page (E2). */
@RunWith(RobolectricTestRunner.class)
@Config(application = BtApp.class)
public class CommunityFraTest {

    private Kit kit;
    private MainAct main;
    private ViewPager pager;
    private com.valrabex.BanTang.bean.User me;

    @Before
    public void start() throws Exception {
        kit = new Kit();
        me = kit.login("13911112222");
        main = Kit.open(MainAct.class, new Intent(BtApp.getAppContext(), MainAct.class));
        main.findViewById(ViewIds.tab_community).performClick();
        Kit.settle(100);
        pager = (ViewPager) main.findViewById(ViewIds.communityViewPager);
    }

    @After
    public void stop() {
        kit.stop();
    }

    private ListView page(int i) throws InterruptedException {
        pager.setCurrentItem(i);
        Kit.settle(20);
        return Kit.find(pager.getChildAt(i), ListView.class, new java.util.ArrayList<ListView>()).get(0);
    }

    @Test
    public void publishButtonOpensTheArticleEditorOrThePhotoPicker() throws Exception {
        ViewGroup title = (ViewGroup) Kit.find(main, TabStripIndicator.class).get(0).getParent().getParent();
        ImageView action = Kit.find(title, ImageView.class, new java.util.ArrayList<ImageView>()).get(0);
        action.performClick();
        assertEquals("ArticlePublishAct", Kit.next(main).getClass().getSimpleName());
        pager.setCurrentItem(1);
        action.performClick();
        assertEquals("PImagePickerActivity", Kit.next(main).getClass().getSimpleName());
    }

    @Test
    public void articlesPageListsFollowedArticlesAndOpensTheNewest() throws Exception {
        ListView list = page(0);
        assertNotNull(Kit.row(list, "My desk in six pictures"));
        Kit.click(main.findViewById(ViewIds.articleNewestEntry));
        assertEquals("TopicArticleNewestActivity", Kit.next(main).getClass().getSimpleName());
    }

    @Test
    public void postsPageShowsCategoriesAndOpensAHotPost() throws Exception {
        ListView list = page(1);
        View hotRow = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        hotRow.findViewById(ViewIds.firstImage).performClick();
        android.app.Activity rec = Kit.next(main);
        assertEquals("HotRecPostListAct", rec.getClass().getSimpleName());
        assertNotNull(Kit.waitText(rec, "New lamp on my desk."));
    }

    @Test
    public void postsPageBannerOpensItsSubject() throws Exception {
        ListView list = page(1);
        Kit.click(list.findViewById(ViewIds.aiv_image));
        android.app.Activity subject = Kit.next(main);
        assertEquals("SubjectDetailAct", subject.getClass().getSimpleName());
        assertNotNull(Kit.waitText(subject, "Show your desk"));
    }

    @Test
    public void timelineEntryOpensPostsOfFollowedUsers() throws Exception {
        kit.call(Object.class, com.valrabex.bt.user.CommunityApi.addFollow("2"));
        page(0);
        Kit.click(main.findViewById(ViewIds.attentionEntry));
        android.app.Activity timeline = Kit.next(main);
        assertEquals("UserAttentionActivity", timeline.getClass().getSimpleName());
        assertNotNull(Kit.waitText(timeline, "New lamp on my desk."));
    }

    @Test
    public void unreadHintShowsOnTheTimelineEntryUntilOpened() throws Exception {
        // Mia, whom the user now follows, has posts the user has not seen.
        kit.call(Object.class, com.valrabex.bt.user.CommunityApi.addFollow("2"));
        main.findViewById(ViewIds.tab_home).performClick();
        Kit.settle(20);
        main.findViewById(ViewIds.tab_community).performClick();
        Kit.settle(50);
        page(0);
        assertEquals(View.VISIBLE, main.findViewById(ViewIds.unreadAvatarContainer).getVisibility());
        Kit.click(main.findViewById(ViewIds.attentionEntry));
        assertEquals(View.INVISIBLE, main.findViewById(ViewIds.unreadAvatarContainer).getVisibility());
    }
}
