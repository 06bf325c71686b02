/*
 * Tests the compose screen of a photo post. withPhoto writes an 8x8 PNG to the cache dir and wraps
 * it as a PImageInfo extra. One test opens the screen with photo a, adds b through newIntent, then
 * drives the photo menu and the leave dialog while checking which files remain. The other passes
 * the tag "wood" and opens the subject screen from "自定义主题". It adds "My shelf" there both as
 * subject and as a tag, saves, and feeds the result back, so that the subject returns while the
 * tags stay "wood".
 */
package com.valrabex.bt.activity.publish.pimage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.valrabex.bt.server.Calls.settle;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;

import com.valrabex.bt.BtApp;
import com.valrabex.bt.bean.publish.pimage.PImageInfo;
import com.valrabex.bt.server.Kit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The rules of the photo post's compose screen: the photo menu sets the cover and deletes a photo
 * (with the editor's file), leaving asks first and drops the editor's files, and the custom subject
 * comes back from the subject screen without being one of the tags.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BtApp.class)
public class PImagePublishActivityTest {

    @Rule
    public final Kit kit = new Kit();

    private static Intent withPhoto(String name) throws Exception {
        // Each name gives its own file, so a.png and b.png can be checked for deletion separately.
        File file = new File(BtApp.getAppContext().getCacheDir(), name);
        FileOutputStream out = new FileOutputStream(file);
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        Intent intent = new Intent(BtApp.getAppContext(), PImagePublishActivity.class);
        intent.putExtra("imageInfo", new PImageInfo(file.getPath(), true));
        return intent;
    }

    private static void menu(PImagePublishActivity act, int index, String item) {
        // The photo views are reached by position from subjectView's parent: its child 1, then
        // that child's child 0, whose child at index is the photo at that index.
        View strip = (View) act.subjectView.getParent();
        ((android.view.ViewGroup) ((android.view.ViewGroup) ((android.view.ViewGroup) strip).getChildAt(1)).getChildAt(0))
                .getChildAt(index).performClick();
        // The photo's menu is a dialog, and the item is chosen by its label.
        Dialog dialog = ShadowDialog.getLatestDialog();
        PImageEditActivityTest.find(dialog.getWindow().getDecorView(), item).performClick();
        // Idling runs work queued by the menu choice before anything is checked.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void photoMenuAndLeaving() throws Exception {
        ActivityController<PImagePublishActivity> controller =
                Robolectric.buildActivity(PImagePublishActivity.class, withPhoto("a.png")).setup();
        PImagePublishActivity act = controller.get();
        // newIntent hands a second photo to the running screen; images then holds a at 0 and b at
        // 1.
        controller.newIntent(withPhoto("b.png"));
        settle(20);
        File a = new File(act.images.get(0).getImagePath());
        File b = new File(act.images.get(1).getImagePath());

        // Making photo 1 the cover moves it to the front: [a, b] becomes [b, a].
        menu(act, 1, "设为封面");
        assertEquals(b.getPath(), act.images.get(0).getImagePath());
        // Index 1 is now a, so deleting it removes a from the list and its file from disk.
        menu(act, 1, "删除图片");
        settle(20);
        assertEquals(1, act.images.size());
        assertFalse(a.exists());

        act.onBackPressed();
        Dialog ask = ShadowDialog.getLatestDialog();
        // The first answer closes the dialog and keeps the screen open.
        PImageEditActivityTest.find(ask.getWindow().getDecorView(), "继续编辑").performClick();
        assertFalse(ask.isShowing());
        assertFalse(act.isFinishing());
        act.onBackPressed();
        // Choosing "放弃" finishes the screen, and the remaining file b is deleted as well.
        PImageEditActivityTest.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "放弃").performClick();
        settle(20);
        assertTrue(act.isFinishing());
        assertFalse(b.exists());
    }

    @Test
    public void customSubjectComesBackWithoutBeingATag() throws Exception {
        Intent intent = withPhoto("c.png");
        intent.putStringArrayListExtra("tags", new ArrayList<String>(Arrays.asList("wood")));
        PImagePublishActivity act = Robolectric.buildActivity(PImagePublishActivity.class, intent).setup().get();
        PImageEditActivityTest.find(act.getWindow().getDecorView(), "自定义主题").performClick();
        Intent edit = shadowOf(act).getNextStartedActivity();
        assertEquals(PImageSubjectEditActivity.class.getName(), edit.getComponent().getClassName());

        PImageSubjectEditActivity subject = Robolectric.buildActivity(PImageSubjectEditActivity.class, edit).setup().get();
        subject.subjectInput.setText("My shelf");
        // The same text is entered as subject and as tag, to tell which of the two comes back.
        subject.tagInput.setText("My shelf");
        PImageEditActivityTest.find(subject.getWindow().getDecorView(), "添加").performClick();
        // The subject screen's tag picker joins its tags with commas: the passed "wood" plus the
        // added "My shelf".
        assertEquals("wood,My shelf", subject.tagPicker.getTagsText());
        PImageEditActivityTest.find(subject.getWindow().getDecorView(), "保存").performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(subject).getResultCode());

        // The result is fed back by hand against the captured edit Intent.
        shadowOf(act).receiveResult(edit, Activity.RESULT_OK, shadowOf(subject).getResultIntent());
        assertEquals("主题: My shelf", act.subjectView.getText().toString());
        // Only "wood" remains a tag; the tag added on the subject screen does not return.
        assertEquals("wood", act.tagPicker.getTagsText());
        // A view whose whole text is "My shelf" must exist besides subjectView, whose text carries
        // the "主题: " prefix.
        assertNotNull(PImageEditActivityTest.find(act.getWindow().getDecorView(), "My shelf"));
    }
}
