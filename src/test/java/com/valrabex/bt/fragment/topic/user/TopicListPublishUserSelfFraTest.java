/*
 * Tests the user's own articles page, PersonalPublishAct, against the Kit server. The first test
 * publishes one article through the API and leaves a draft by backing out of the editor and
 * choosing save. It then checks that the page shows the published title and the draft, and that
 * the draft reopens in ArticlePublishAct with its title. The second test publishes with a photo
 * from the editor and checks that the row's cover comes from the server and is drawn. The third
 * checks that a user with nothing published sees the footer, and that the footer opens the editor.
 */
package com.valrabex.bt.fragment.topic.user;

import static com.valrabex.bt.activity.publish.article.ArticleSteps.*;
import static com.valrabex.bt.server.Calls.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.TextView;

import com.rentalor.asyncimage.AsyncImageView;
import com.valrabex.bt.server.Calls;
import com.valrabex.BanTang.bean.User;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.personal.PersonalPublishAct;
import com.valrabex.bt.activity.publish.article.ArticlePublishAct;
import com.valrabex.bt.activity.publish.article.ArticleSteps;
import com.valrabex.bt.article.upload.ArticleApi;
import com.valrabex.bt.server.Kit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * My originals (G5): the articles tab lists the kept draft above my published articles, the
 * draft opens in the editor, a newly published article's row shows its cover, and the footer opens the editor.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BtApp.class)
public class TopicListPublishUserSelfFraTest {

    @Rule
    public final Kit kit = new Kit();

    @Test
    public void myOriginalsListTheDraftAndTheArticlesAndOpenTheDraft() throws Exception {
        User user = login(kit.server, "13911118888");
        // This is a minimal article body: a title and one content entry that carries text.
        String content = "{\"title\":\"My desk\",\"content_list\":[{\"type\":2,\"text_content\":\"A lamp\"}]}";
        Calls.<String>call(String.class, ArticleApi.publishArticle("", content, ""));
        ArticlePublishAct editor = openEditor(openMain());
        write(editor, "Half done", "so far");
        // Backing out with unsaved text opens a dialog, and its save option keeps the draft.
        editor.onBackPressed();
        textView(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "保存文章").performClick();

        Intent intent = new Intent(BtApp.getAppContext(), PersonalPublishAct.class).putExtra("userId", user.getUser_id());
        PersonalPublishAct page = Robolectric.buildActivity(PersonalPublishAct.class, intent).setup().get();
        // The checks below read the page only once, so settle first gives it time to load.
        settle(10);
        assertNotNull(textView(page.getWindow().getDecorView(), "文章"));
        // The two ids are near-identical: tvTitle holds the published article's title and tv_title
        // holds the draft's.
        assertEquals("My desk", ((TextView) page.findViewById(ViewIds.tvTitle)).getText().toString());
        TextView draft = (TextView) page.findViewById(ViewIds.tv_title);
        assertEquals("Half done", draft.getText().toString());

        ((View) page.findViewById(ViewIds.ll_draft_content).getParent()).performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(ArticlePublishAct.class.getName(), next.getComponent().getClassName());
        ArticlePublishAct reopened = Robolectric.buildActivity(ArticlePublishAct.class, next).setup().get();
        assertEquals("Half done", ((TextView) reopened.findViewById(ViewIds.articleTitle)).getText().toString());
    }

    @Test
    public void myNewArticleShowsItsCoverInMyOriginals() throws Exception {
        com.a.a.c.n.uploadUrl = kit.server.getBaseUrl() + "upload";
        User user = login(kit.server, "13911118989");
        ArticlePublishAct editor = openEditor(openMain());
        write(editor, "My desk", "A lamp");
        addPhoto(editor);
        editor.findViewById(ViewIds.publishButton).performClick();
        // Publishing must start another activity before the articles page is opened.
        assertNotNull(waitForStart(editor));

        Intent intent = new Intent(BtApp.getAppContext(), PersonalPublishAct.class).putExtra("userId", user.getUser_id());
        PersonalPublishAct page = Robolectric.buildActivity(PersonalPublishAct.class, intent).setup().get();
        assertTrue(waitUntil(() -> page.findViewById(ViewIds.aivPic) != null));
        AsyncImageView cover = (AsyncImageView) page.findViewById(ViewIds.aivPic);
        // The cover URI doubles as the failure message, and it must point under the server's
        // "img/" path.
        assertTrue(cover.getImageUri(), String.valueOf(cover.getImageUri()).startsWith(kit.server.getBaseUrl() + "img/"));
        assertTrue(waitUntil(() -> cover.getDrawable() instanceof BitmapDrawable && drawn(cover)));
    }

    @Test
    public void shortListFooterOpensTheEditor() throws Exception {
        User user = login(kit.server, "13911117777");
        Intent intent = new Intent(BtApp.getAppContext(), PersonalPublishAct.class).putExtra("userId", user.getUser_id());
        PersonalPublishAct page = Robolectric.buildActivity(PersonalPublishAct.class, intent).setup().get();
        settle(10);
        // The footer must be drawn, and then tapping its row must start ArticlePublishAct.
        assertTrue(drawn(page.findViewById(ViewIds.fl_footer_content)));
        assertTrue(tapRow(page.getWindow().getDecorView(), "写文章", false));
        assertEquals(ArticlePublishAct.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }
}
