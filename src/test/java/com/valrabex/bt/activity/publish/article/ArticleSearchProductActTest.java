/*
 * Covers the product search screen reached from the article editor and the product score set on
 * the editor's product card. Each screen is built on its own from a captured Intent. A result is
 * handed back by hand with receiveResult against that same Intent. In one test a keyword finds a
 * brand, picking it lists its products, and the picked product returns as a card. Others type an
 * own brand and product, search a brand name with a bracket, and check that a star rating given by
 * touch reaches the server as twice the stars, on a new article and on a re-edited one.
 */
package com.valrabex.bt.activity.publish.article;

import static com.valrabex.bt.activity.publish.article.ArticleSteps.*;
import static com.valrabex.bt.server.Calls.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.article.upload.ArticleApi;
import com.valrabex.bt.bean.publish.article.ArticleContentProduct;
import com.valrabex.bt.server.Calls;
import com.valrabex.bt.server.Kit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Adding a product to an article (G2): the editor's "product" button opens the search, a brand
 * found by keyword lists its products, and the picked one comes back as a product card; or the
 * typed brand and product come back as one's own product.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BtApp.class)
public class ArticleSearchProductActTest {

    @Rule
    public final Kit kit = new Kit();

    @Test
    public void productOfTheFoundBrandJoinsTheArticle() throws Exception {
        ArticlePublishAct editor = openEditor(openMain());
        editor.findViewById(ViewIds.contentEdit).performClick();
        settle(2);
        editor.findViewById(ViewIds.addProduct).performClick();
        settle(6);
        // The editor only records the start; the search screen is built from the captured Intent
        // so that the same Intent can later be matched by receiveResult.
        Intent searchIntent = shadowOf(editor).getNextStartedActivity();
        ArticleSearchProductAct search = Robolectric.buildActivity(ArticleSearchProductAct.class, searchIntent).setup().get();
        settle(2);

        EditText brand = (EditText) search.findViewById(ViewIds.etBrand);
        brand.requestFocus();
        brand.setText("lum");
        settle(20);
        ListView list = (ListView) search.findViewById(ViewIds.lvSearchResult);
        // populateItems builds the list's row views so that findViewById can reach a brand row.
        shadowOf(list).populateItems();
        // findViewById returns the first llBrandItem in the tree, so the first row, the brand
        // "Lumo", is the one picked.
        search.findViewById(ViewIds.llBrandItem).performClick();
        settle(20);
        // Picking a brand writes its full name back into the brand field: the typed "lum" becomes
        // "Lumo".
        assertEquals("Lumo", brand.getText().toString());
        // The list now holds the brand's products, so its rows are built again before the first
        // title is read.
        shadowOf(list).populateItems();
        assertEquals("Paper lamp", ((TextView) search.findViewById(ViewIds.tvItemTitle)).getText().toString());
        search.findViewById(ViewIds.llProductItem).performClick();
        // Picking a product ends the search screen at once; its result code and Intent are then
        // read from the shadow.
        assertTrue(search.isFinishing());

        // The captured searchIntent is passed back so the editor receives the result of the
        // request it made.
        shadowOf(editor).receiveResult(searchIntent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        settle(10);
        // On the card the product name is the title and the brand is the subtitle.
        assertEquals("Paper lamp", ((TextView) editor.findViewById(ViewIds.tvContentTitle)).getText().toString());
        assertEquals("Lumo", ((TextView) editor.findViewById(ViewIds.tvContentSubtitle)).getText().toString());
    }

    @Test
    public void typedBrandAndProductCanBeAddedAsOwnProduct() throws Exception {
        ArticleSearchProductAct search = Robolectric.buildActivity(ArticleSearchProductAct.class).setup().get();
        settle(2);
        EditText brand = (EditText) search.findViewById(ViewIds.etBrand);
        EditText product = (EditText) search.findViewById(ViewIds.etProduct);
        brand.setText("Acme");
        product.requestFocus();
        product.setText("Blue vase");
        settle(10);
        TextView own = (TextView) search.findViewById(ViewIds.tvAddCustomProduct);
        // With both the brand and the product fields filled, the own-product button is visible.
        assertEquals(View.VISIBLE, own.getVisibility());
        own.performClick();

        assertTrue(search.isFinishing());
        // The result travels under "link_product", the same key the score tests use when they feed
        // a product straight to the editor.
        ArticleContentProduct picked = (ArticleContentProduct) shadowOf(search).getResultIntent().getSerializableExtra("link_product");
        // The typed brand lands in item_subtitle and the typed product in item_name.
        assertEquals("Acme", picked.getItem_subtitle());
        assertEquals("Blue vase", picked.getItem_name());
    }

    @Test
    public void brandWithABracketInItsNameIsFoundByIt() throws Exception {
        // Brand 9 is added to the kit's brand table before the screen opens; its alias is empty,
        // so a match has to come from the name.
        kit.brands().put("9", JSON.parseObject("{\"id\":\"9\",\"name\":\"Lumo (JP)\",\"alias\":\"\",\"pic\":\"img/brand2.png\"}"));
        ArticleSearchProductAct search = Robolectric.buildActivity(ArticleSearchProductAct.class).setup().get();
        settle(2);
        EditText brand = (EditText) search.findViewById(ViewIds.etBrand);
        brand.requestFocus();
        // The text ends in an unclosed bracket and must still match "Lumo (JP)", with case ignored
        // as "lum" matched "Lumo" above.
        brand.setText("lumo (");
        settle(20);
        ListView list = (ListView) search.findViewById(ViewIds.lvSearchResult);
        shadowOf(list).populateItems();
        assertEquals("Lumo (JP)", findText(list, "Lumo").getText().toString());
    }

    @Test
    public void touchOnTheStarsGivesTheScoreThePublishedArticleHolds() throws Exception {
        com.a.a.c.n.uploadUrl = kit.server.getBaseUrl() + "upload";
        login(kit.server, "13911115555");
        ArticlePublishAct editor = openEditor(openMain());
        // Title, text and a photo are filled in before the product is added, and only then is the
        // card's rating bar touched.
        write(editor, "My lamp", "It glows.");
        addPhoto(editor);
        editor.findViewById(ViewIds.addProduct).performClick();
        settle(6);
        Intent searchIntent = shadowOf(editor).getNextStartedActivity();
        ArticleContentProduct lamp = new ArticleContentProduct();
        lamp.setItem_name("Paper lamp");
        lamp.setItem_subtitle("Lumo");
        // The search screen is skipped: a hand-made product is returned under "link_product" as if
        // it had been picked from the list.
        shadowOf(editor).receiveResult(searchIntent, Activity.RESULT_OK, new Intent().putExtra("link_product", lamp));
        settle(10);

        touchFourthStarsLeftHalf(editor);
        editor.findViewById(ViewIds.publishButton).performClick();
        // 3.5 stars must be stored as exactly 7 (delta 0).
        assertEquals(7f, storedScore(waitForStart(editor).getStringExtra("articleId")), 0f);
    }

    @Test
    public void reEditedStarsAloneEnablePublishAndTheArticleHoldsTheNewScore() throws Exception {
        login(kit.server, "13911115556");
        // The stored article already rates "Paper lamp" 4, so reading 7 afterwards shows the new
        // touch replaced that score; an image item sits beside the product.
        String content = "{\"title\":\"My lamp\",\"content_list\":[{\"type\":5,\"item_name\":\"Paper lamp\",\"product_score\":4},{\"type\":1,\"image_url\":\""
                + kit.server.getBaseUrl() + "img/t1.png\",\"image_width\":40,\"image_height\":30}]}";
        String id = JSON.parseObject(Calls.<String>call(String.class, ArticleApi.publishArticle("", content, ""))).getString("id");
        Activity main = openMain();
        // The editor is asked to open the published article; the started Intent is captured from
        // main and built by hand.
        ArticlePublishAct.startForResult(main, true, id, 7);
        ArticlePublishAct editor = Robolectric.buildActivity(ArticlePublishAct.class, shadowOf(main).getNextStartedActivity()).setup().get();
        settle(10);
        View publish = editor.findViewById(ViewIds.publishButton);
        // Nothing is changed yet, so publish starts disabled; the star touch alone must enable it.
        assertFalse(publish.isEnabled());

        touchFourthStarsLeftHalf(editor);
        assertTrue(publish.isEnabled());
        publish.performClick();
        assertEquals(7f, storedScore(waitForStart(editor).getStringExtra("articleId")), 0f);
    }

    /** A finger lifted on the fourth star's left half: three and a half stars, a score of 7. */
    private static void touchFourthStarsLeftHalf(Activity editor) {
        RatingBar stars = (RatingBar) editor.findViewById(ViewIds.rbContentScore);
        // x is 62% of the bar's width and y its vertical middle; the assertion below checks that
        // this point gives 3.5 stars.
        float x = stars.getWidth() * 0.62f, y = stars.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        stars.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // UP follows DOWN 50 ms later at the same point, so the bar sees a tap with no drag.
        stars.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Checking the rating here makes a misplaced touch fail at the touch, before any score is
        // compared.
        assertEquals(3.5f, stars.getRating(), 0f);
    }

    /** The score the server holds for the article's "Paper lamp" product. */
    private static float storedScore(String id) throws InterruptedException {
        JSONArray content = JSON.parseObject(Calls.<String>call(String.class, ArticleApi.editTopic(id))).getJSONArray("content_list");
        // Stays -1 when no item is named "Paper lamp", which fails any check for 7.
        float score = -1;
        for (int i = 0; i < content.size(); i++) {
            // If several items share the name, the last one's score is returned.
            if ("Paper lamp".equals(content.getJSONObject(i).getString("item_name"))) {
                score = content.getJSONObject(i).getFloatValue("product_score");
            }
        }
        return score;
    }
}
