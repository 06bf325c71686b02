/*
 * Goes through the article editor with the ArticleSteps helpers: it logs in, opens the editor from
 * main, writes a title and body, adds a photo, and opens the preview. The preview must show the
 * written title and body. Publishing from the preview finishes it, and its result, handed back to
 * the editor, makes the editor start the success page. The stored article is then fetched by the
 * id that the success page received.
 */
package com.valrabex.bt.activity.topic.article;

import static com.valrabex.bt.activity.publish.article.ArticleSteps.*;
import static com.valrabex.bt.server.Calls.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.valrabex.bt.server.Calls;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import com.valrabex.bt.BtApp;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.publish.article.ArticlePublishAct;
import com.valrabex.bt.activity.publish.article.ArticlePublishSuccessAct;
import com.valrabex.bt.activity.publish.article.ArticleSteps;
import com.valrabex.bt.article.upload.ArticleApi;
import com.valrabex.bt.server.Kit;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Previewing an article from the editor and publishing it from the preview (G3): the editor then
 * opens the success page for the stored article.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BtApp.class)
public class TopicArticlePreviewActTest {

    @Rule
    public final Kit kit = new Kit();

    @Before
    public void start() throws Exception {
        // Before each test, points the upload address at the Kit server's "upload" path, so the
        // photo upload goes to the test server.
        com.a.a.c.n.uploadUrl = kit.server.getBaseUrl() + "upload";
    }

    @Test
    public void previewShowsTheArticleAndPublishesIt() throws Exception {
        login(kit.server, "13911116666");
        ArticlePublishAct editor = openEditor(openMain());
        write(editor, "My desk", "A lamp and a plant.");
        addPhoto(editor);
        // Tapping the editor's preview label starts the preview page; its intent is kept so the
        // result can be handed back later.
        textView(editor.getWindow().getDecorView(), "预览").performClick();
        settle(3);
        Intent previewIntent = shadowOf(editor).getNextStartedActivity();
        TopicArticlePreviewAct preview = Robolectric.buildActivity(TopicArticlePreviewAct.class, previewIntent).setup().get();
        settle(3);
        assertEquals("My desk", ((TextView) preview.findViewById(ViewIds.tvTitle)).getText().toString());
        assertEquals("A lamp and a plant.", ((TextView) preview.findViewById(ViewIds.content)).getText().toString());

        textView(preview.getWindow().getDecorView(), "发布").performClick();
        // Polls up to 300 passes for the preview to finish after publishing.
        for (int i = 0; i < 300 && !preview.isFinishing(); i++) {
            settle(1);
        }
        assertTrue(preview.isFinishing());
        // The editor and preview are built separately, so the preview's result code and intent are
        // passed to the editor by hand.
        shadowOf(editor).receiveResult(previewIntent, shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());
        Intent success = shadowOf(editor).getNextStartedActivity();
        assertEquals(ArticlePublishSuccessAct.class.getName(), success.getComponent().getClassName());
        // Fetches the stored article as raw JSON by the id the success page was given.
        JSONObject article = JSON.parseObject(Calls.<String>call(String.class, ArticleApi.editTopic(success.getStringExtra("articleId"))));
        assertEquals("My desk", article.getString("title"));
        // The cover URL must lie under the server's "img/" path, which shows that the added photo
        // was uploaded and kept as the cover.
        assertTrue(article.getString("cover_url").startsWith(kit.server.getBaseUrl() + "img/"));
    }
}
