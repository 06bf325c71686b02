/*
 * Publishes a photo post through PImagePublishActivity against the Kit server, then checks the
 * store. Each test writes a JPEG to the cache dir and wraps it in a PImageInfo passed as the
 * "imageInfo" extra. It finds views by their text through Calls and pumps with Calls.settle until
 * the activity finishes or a toast appears. The first test checks the post's author, text,
 * subject, picture size, tag and upload key, and that the temporary file is deleted afterwards.
 * The second test moves the file away to make the upload fail, then moves it back and retries.
 */
package com.valrabex.bt.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.activity.publish.pimage.PImagePublishActivity;
import com.valrabex.bt.bean.post.PostPicTagInfo;
import com.valrabex.bt.bean.publish.pimage.PImageInfo;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Composing and submitting a photo post (job H3): the subjects come from the server, the picked
 * subject, the text and the edited photo (uploaded, with its tag) make the post in the store, and
 * the editor's temporary file is gone afterwards.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BtApp.class)
public class PImagePublishActivityTest {

    @Rule
    public final Kit kit = new Kit();

    @Before
    public void start() throws Exception {
        // JUnit runs the Kit rule's before() ahead of @Before methods, so kit.server already
        // exists when the upload URL is built from its base.
        com.a.a.c.n.uploadUrl = kit.server.getBaseUrl() + "upload";
    }

    @Test
    public void submitsPhotoPostWithSubject() throws Exception {
        String me = Calls.login(kit.server, "13911115555").getUser_id();
        File photo = new File(BtApp.getAppContext().getCacheDir(), "edited.jpg");
        // The bitmap is 64 px square, so the stored picture width is expected to be 64.
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        FileOutputStream out = new FileOutputStream(photo);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        PImageInfo info = new PImageInfo(photo.getPath(), true);
        PostPicTagInfo tag = new PostPicTagInfo();
        // The tag is placed at half the width and a quarter of the height, and later checked
        // through its text1 in the stored post.
        tag.setX(0.5f);
        tag.setY(0.25f);
        tag.setText1("desk lamp");
        info.getTags().add(tag);

        Intent intent = new Intent(BtApp.getAppContext(), PImagePublishActivity.class);
        intent.putExtra("imageInfo", info);
        PImagePublishActivity act = Robolectric.buildActivity(PImagePublishActivity.class, intent).setup().get();
        View root = act.getWindow().getDecorView();
        // The subjects arrive from the server, so the loop settles up to 300 times until "Show
        // your desk" appears as a text view.
        for (int i = 0; i < 300 && Calls.textView(root, "Show your desk") == null; i++) {
            Calls.settle();
        }
        Calls.textView(root, "Show your desk").performClick();
        // The prefixed label shows that the tap picked the subject.
        assertTrue(Calls.textView(root, "主题: Show your desk") != null);
        Calls.find(root, EditText.class).setText("my desk today");

        // Counting before submit lets the test check that exactly one post was added.
        int before = kit.server.getStore().posts.size();
        Calls.textView(root, "发布").performClick();
        for (int i = 0; i < 300 && !act.isFinishing(); i++) {
            Calls.settle();
        }
        assertTrue(act.isFinishing());
        assertEquals(before + 1, kit.server.getStore().posts.size());
        JSONObject post = null;
        // The last value the map iterates over is taken as the new post.
        for (JSONObject p : kit.server.getStore().posts.values()) {
            post = p;
        }
        assertEquals(me, post.getString("user_id"));
        assertEquals("my desk today", post.getString("content"));
        // The picked subject's id as stored on the post.
        assertEquals("1", post.getString("subject_id"));
        JSONArray pics = post.getJSONArray("pics");
        assertEquals(1, pics.size());
        assertEquals(64, pics.getJSONObject(0).getIntValue("width"));
        assertEquals("desk lamp", pics.getJSONObject(0).getJSONArray("tags").getJSONObject(0).getString("text1"));
        String url = pics.getJSONObject(0).getString("url");
        // The stored URL ends with the key the upload was saved under, so the text after the last
        // '/' must be a key in the store's uploads.
        assertTrue(kit.server.getStore().uploads.containsKey(url.substring(url.lastIndexOf('/') + 1)));
        // The file is deleted after finishing, so the loop keeps settling until it is gone.
        for (int i = 0; i < 100 && photo.exists(); i++) {
            Calls.settle();
        }
        assertFalse(photo.exists());
    }

    @Test
    public void failedUploadKeepsThePostForRetry() throws Exception {
        Calls.login(kit.server, "13911116666");
        File photo = new File(BtApp.getAppContext().getCacheDir(), "retry.jpg");
        FileOutputStream out = new FileOutputStream(photo);
        Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        Intent intent = new Intent(BtApp.getAppContext(), PImagePublishActivity.class);
        intent.putExtra("imageInfo", new PImageInfo(photo.getPath(), true));
        PImagePublishActivity act = Robolectric.buildActivity(PImagePublishActivity.class, intent).setup().get();
        View root = act.getWindow().getDecorView();
        int before = kit.server.getStore().posts.size();

        // The photo's file is gone when the upload starts.
        File moved = new File(photo.getPath() + ".away");
        // With the file renamed away, reading it for the upload fails, so no post can be created.
        assertTrue(photo.renameTo(moved));
        Calls.textView(root, "发布").performClick();
        // Settles until the latest toast is the failure message, at most 300 rounds.
        for (int i = 0; i < 300 && !"发布失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()); i++) {
            Calls.settle();
        }
        assertEquals("发布失败，请稍后重试", ShadowToast.getTextOfLatestToast());
        // On failure the activity stays open with its content, which lets a second submit retry.
        assertFalse(act.isFinishing());
        assertEquals(before, kit.server.getStore().posts.size());

        // Putting the file back lets the same screen submit again and add one post.
        assertTrue(moved.renameTo(photo));
        Calls.textView(root, "发布").performClick();
        for (int i = 0; i < 300 && !act.isFinishing(); i++) {
            Calls.settle();
        }
        assertEquals(before + 1, kit.server.getStore().posts.size());
    }
}
