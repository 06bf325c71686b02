/*
 * Robolectric tests of the article editor, using ArticleSteps helpers to open the main screen and
 * editor, write text and add a photo. Before each test the static uploadUrl is pointed at the Kit
 * server, and the publish tests then expect picture URLs under that server's img/ path. The tests
 * cover keeping a draft in the topic article DAO and loading it back, publishing with an uploaded
 * picture, editing a published article under its id, the checks publish makes before it runs, a
 * failed upload, campaign articles, and the picture delete and caption controls. Published
 * articles are read back as JSON through ArticleApi.editTopic.
 */
package com.valrabex.bt.activity.publish.article;

import static com.valrabex.bt.activity.publish.article.ArticleSteps.*;
import static com.valrabex.bt.server.Calls.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.valrabex.bt.server.Calls;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.setting.LoginAct;
import com.valrabex.bt.activity.topic.TopicArticleActsDetailAct;
import com.valrabex.bt.article.upload.ArticleApi;
import com.valrabex.bt.server.Kit;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;

/**
 * Writing an article from the centre publish tab (G1): keeping it as a draft in common.db,
 * publishing it with its picture uploaded (G3), editing a published article again, and writing one
 * for a campaign.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BtApp.class)
public class ArticlePublishActTest {

    @Rule
    public final Kit kit = new Kit();

    @Before
    public void start() throws Exception {
        // The static uploadUrl is set to the server's upload path before any editor opens, so each
        // test starts with the same upload target.
        com.a.a.c.n.uploadUrl = kit.server.getBaseUrl() + "upload";
    }

    @Test
    public void keptDraftComesBackInTheEditor() throws Exception {
        Activity main = openMain();
        ArticlePublishAct editor = openEditor(main);
        write(editor, "My desk", "A lamp and a plant.");
        // Pressing back on a written article shows a sheet, and 保存文章 keeps the draft and finishes
        // the editor.
        editor.onBackPressed();
        Dialog sheet = ShadowDialog.getLatestDialog();
        textView(sheet.getWindow().getDecorView(), "保存文章").performClick();
        settle(2);
        assertTrue(editor.isFinishing());
        // The kept draft is a JSON struct in the topic article DAO; its title key holds the title
        // written above.
        JSONObject draft = JSON.parseObject(BtApp.getTopicArticleDao().getTopicArticle().getStruct());
        assertEquals("My desk", draft.getString("title"));

        // A second editor opened from the same main screen loads that draft back into the title
        // and body fields.
        ArticlePublishAct again = openEditor(main);
        assertEquals("My desk", ((TextView) again.findViewById(ViewIds.articleTitle)).getText().toString());
        assertEquals("A lamp and a plant.", ((TextView) again.findViewById(ViewIds.contentEdit)).getText().toString());
    }

    @Test
    public void publishedArticleCarriesItsUploadedPicture() throws Exception {
        login(kit.server, "13911115555");
        Activity main = openMain();
        ArticlePublishAct editor = openEditor(main);
        write(editor, "My desk", "A lamp and a plant.");
        addPhoto(editor);
        editor.findViewById(ViewIds.publishButton).performClick();

        // waitForStart returns the intent the editor starts once publishing is done, here the
        // success page.
        Intent success = waitForStart(editor);
        assertEquals(ArticlePublishSuccessAct.class.getName(), success.getComponent().getClassName());
        assertTrue(editor.isFinishing());
        String id = success.getStringExtra("articleId");
        // The success intent carries the new article id, and editTopic fetches the stored article
        // as JSON for checking.
        JSONObject article = JSON.parseObject(Calls.<String>call(String.class, ArticleApi.editTopic(id)));
        assertEquals("My desk", article.getString("title"));
        JSONArray content = article.getJSONArray("content_list");
        String pictureUrl = null;
        // Scans content_list and keeps the last entry with image_url; the text entries have no
        // such key.
        for (int i = 0; i < content.size(); i++) {
            if (content.getJSONObject(i).containsKey("image_url")) {
                pictureUrl = content.getJSONObject(i).getString("image_url");
            }
        }
        // The picture URL must point at the test server's img/ path, and reading its first byte
        // checks that the URL serves the uploaded file's content.
        assertTrue(pictureUrl, pictureUrl.startsWith(kit.server.getBaseUrl() + "img/"));
        try (InputStream in = new URL(pictureUrl).openStream()) {
            assertEquals(0x89, in.read());
        }
        // Publishing clears the kept draft struct in the DAO.
        assertEquals("", BtApp.getTopicArticleDao().getTopicArticle().getStruct());
    }

    @Test
    public void editedArticleIsStoredAgainUnderItsId() throws Exception {
        login(kit.server, "13911119999");
        // A picture entry and a text entry are published through the API first, so the editor has
        // a stored article to load.
        String content = "{\"title\":\"My desk\",\"content_list\":[{\"type\":1,\"image_url\":\"" + kit.server.getBaseUrl()
                + "img/t1.png\",\"image_width\":40,\"image_height\":30},{\"type\":2,\"text_content\":\"A lamp\"}]}";
        String id = JSON.parseObject(Calls.<String>call(String.class, ArticleApi.publishArticle("", content, ""))).getString("id");
        Activity main = openMain();
        ArticlePublishAct.startForResult(main, true, id, 7);
        // The editor is built from the intent that startForResult, given true, the article id and
        // request code 7, made main start.
        ArticlePublishAct editor = Robolectric.buildActivity(ArticlePublishAct.class, shadowOf(main).getNextStartedActivity()).setup().get();
        settle(10);
        TextView title = (TextView) editor.findViewById(ViewIds.articleTitle);
        assertEquals("My desk", title.getText().toString());
        // Right after loading the unchanged article, publish is disabled.
        assertFalse(editor.findViewById(ViewIds.publishButton).isEnabled());

        title.setText("My new desk");
        editor.findViewById(ViewIds.publishButton).performClick();
        Intent success = waitForStart(editor);
        // Republishing keeps the same article id and sets RESULT_OK for the caller.
        assertEquals(id, success.getStringExtra("articleId"));
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        JSONObject article = JSON.parseObject(Calls.<String>call(String.class, ArticleApi.editTopic(id)));
        assertEquals("My new desk", article.getString("title"));
        // The stored title changes, and cover_url is the article's one picture URL.
        assertEquals(kit.server.getBaseUrl() + "img/t1.png", article.getString("cover_url"));
    }

    @Test
    public void publishAsksForTextThenAPictureThenSignIn() throws Exception {
        // With no user stored, publish stays disabled on an empty body; then a tap without a
        // picture shows a toast, and a tap with a picture starts LoginAct while the editor stays
        // open.
        BtApp.getAccountPrefs().clearUser();
        ArticlePublishAct editor = openEditor(openMain());
        View publish = editor.findViewById(ViewIds.publishButton);
        write(editor, "My desk", "");
        assertFalse(publish.isEnabled());
        write(editor, "My desk", "A lamp and a plant.");
        assertTrue(publish.isEnabled());
        publish.performClick();
        assertEquals("请至少添加一张图片", ShadowToast.getTextOfLatestToast());
        addPhoto(editor);
        publish.performClick();
        assertEquals(LoginAct.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        assertFalse(editor.isFinishing());
    }

    @Test
    public void pictureGoneBeforeUploadKeepsTheArticleInTheEditor() throws Exception {
        login(kit.server, "13911115656");
        ArticlePublishAct editor = openEditor(openMain());
        write(editor, "My desk", "A lamp and a plant.");
        // addPhoto returns the picture file; deleting it before publish makes the upload fail.
        assertTrue(addPhoto(editor).delete());
        editor.findViewById(ViewIds.publishButton).performClick();
        // Polls up to 300 settle rounds for the first toast, so a failure reported late is still
        // caught.
        for (int i = 0; i < 300 && ShadowToast.getTextOfLatestToast() == null; i++) {
            settle(1);
        }
        // The failure toast shows, the editor stays open, and no success page is started.
        assertEquals("发布失败,稍后重试", ShadowToast.getTextOfLatestToast());
        assertFalse(editor.isFinishing());
        assertNull(shadowOf(editor).getNextStartedActivity());
    }

    @Test
    public void articleWrittenFromACampaignJoinsIt() throws Exception {
        login(kit.server, "13911115757");
        Activity main = openMain();
        TopicArticleActsDetailAct.start(main, "1");
        // The campaign page for id 1 is built from the intent main started; its 参与活动 row's parent
        // starts the editor.
        Activity campaign = Robolectric.buildActivity(TopicArticleActsDetailAct.class, shadowOf(main).getNextStartedActivity()).setup().get();
        settle(10);
        ((View) textView(campaign.getWindow().getDecorView(), "参与活动").getParent()).performClick();
        ArticlePublishAct editor = Robolectric.buildActivity(ArticlePublishAct.class, shadowOf(campaign).getNextStartedActivity()).setup().get();
        settle(2);
        write(editor, "My corner", "A chair by the window.");
        addPhoto(editor);
        editor.findViewById(ViewIds.publishButton).performClick();

        Intent success = waitForStart(editor);
        // The success intent carries the campaign id, and the stored article's activity_id matches
        // it.
        assertEquals("1", success.getStringExtra("activityId"));
        JSONObject article = JSON.parseObject(Calls.<String>call(String.class, ArticleApi.editTopic(success.getStringExtra("articleId"))));
        assertEquals("1", article.getString("activity_id"));
    }

    @Test
    public void pictureGoesOnlyAfterTheDeleteIsConfirmed() throws Exception {
        ArticlePublishAct editor = openEditor(openMain());
        write(editor, "My desk", "A lamp and a plant.");
        addPhoto(editor);
        // Delete asks first: 点错了 keeps the picture, while 是的！ removes its view from the editor.
        editor.findViewById(ViewIds.ivContentDelete).performClick();
        textView(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "点错了").performClick();
        settle(2);
        assertNotNull(editor.findViewById(ViewIds.ivContentPicture));

        editor.findViewById(ViewIds.ivContentDelete).performClick();
        textView(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "是的！").performClick();
        settle(2);
        assertNull(editor.findViewById(ViewIds.ivContentPicture));
    }

    @Test
    public void pictureCaptionFieldShowsWhenTapped() throws Exception {
        ArticlePublishAct editor = openEditor(openMain());
        addPhoto(editor);
        // Tapping the 添加图片描述 text focuses the caption field and makes it drawn.
        tap(textView(editor.getWindow().getDecorView(), "添加图片描述"));
        View caption = editor.findViewById(ViewIds.etContentDesc);
        assertTrue(caption.isFocused() && drawn(caption));
    }
}
