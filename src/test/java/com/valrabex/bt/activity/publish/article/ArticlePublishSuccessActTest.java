package com.valrabex.bt.activity.publish.article;

import static com.valrabex.bt.activity.publish.article.ArticleSteps.*;
import static com.valrabex.bt.server.Calls.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.valrabex.bt.server.Calls;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.personal.PersonalPublishAct;
import com.valrabex.bt.article.upload.ArticleApi;
import com.valrabex.bt.server.Kit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The page after publishing (G4): it offers the open campaigns; the checked one takes the article
 * and "I know" goes on to my originals.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BtApp.class)
public class ArticlePublishSuccessActTest {

    @Rule
    public final Kit kit = new Kit();

    @Test
    public void checkedCampaignTakesTheArticleAndMyOriginalsOpen() throws Exception {
        login(kit.server, "13911117777");
        String content = "{\"title\":\"My desk\",\"content_list\":[{\"type\":2,\"text_content\":\"A lamp\"}]}";
        // The publish response is JSON whose "id" field names the new article; the same id feeds
        // the page's "articleId" extra and the later editTopic read.
        String id = JSON.parseObject(Calls.<String>call(String.class, ArticleApi.publishArticle("", content, ""))).getString("id");
        Intent intent = new Intent(BtApp.getAppContext(), ArticlePublishSuccessAct.class).putExtra("articleId", id);
        ArticlePublishSuccessAct page = Robolectric.buildActivity(ArticlePublishSuccessAct.class, intent).setup().get();
        settle(10);

        assertEquals("My desk", ((TextView) page.findViewById(ViewIds.topicTitle)).getText().toString());
        // The campaign is found by its visible text anywhere in the window, so the click depends
        // on the campaign's shown name.
        textView(page.getWindow().getDecorView(), "Cosy corners").performClick();
        page.findViewById(ViewIds.btnIKnow).performClick();
        // waitForStart polls for the next start; if none comes it returns null and getComponent
        // below throws.
        Intent next = waitForStart(page);
        assertEquals(PersonalPublishAct.class.getName(), next.getComponent().getClassName());
        assertTrue(page.isFinishing());
        // Reading the article back from the server shows the checked campaign was stored, not only
        // marked on screen.
        JSONObject article = JSON.parseObject(Calls.<String>call(String.class, ArticleApi.editTopic(id)));
        assertEquals("1", article.getString("activity_id"));
    }
}
