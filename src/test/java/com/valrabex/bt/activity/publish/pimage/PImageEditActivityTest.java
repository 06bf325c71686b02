/*
 * Drives the photo edit screen through one whole edit. The test writes a 300x200 green PNG and
 * opens PImageEditActivity on it with topic "7". It picks filter 3, adds a sticker from a
 * package's dialog, places a tag by touching the tag area and labels it, then presses "下一步". The
 * started Intent must carry the topic id and a PImageInfo whose file decodes OUTPUT_WIDTH pixels
 * wide and whose single tag sits at the touched spot, as fractions of the container. The find and
 * findAll helpers search view trees and are reused by the other photo tests.
 */
package com.valrabex.bt.activity.publish.pimage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.valrabex.bt.BtApp;
import com.valrabex.bt.Fresh;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.publish.pimage.PImageInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Editing a photo (job H2): a filter from the list, a sticker from a package's dialog and a tag put
 * where the photo is touched; "下一步" saves the photo to a file and opens the publish screen with
 * it and its tag.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BtApp.class)
public class PImageEditActivityTest {

    @Before
    public void fresh() throws Exception {
        // Runs before every test in the class.
        Fresh.reset();
    }

    @Test
    public void editedPhotoGoesToPublish() throws Exception {
        File photo = new File(BtApp.getAppContext().getFilesDir(), "picked.png");
        Bitmap source = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.GREEN);
        FileOutputStream out = new FileOutputStream(photo);
        source.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();

        Intent intent = new Intent(BtApp.getAppContext(), PImageEditActivity.class);
        intent.putExtra("photoPath", photo.getPath());
        intent.putExtra("topicId", "7");
        // visible() attaches the window so that views are measured; tagContainer's width and
        // height below come from that.
        PImageEditActivity act = Robolectric.buildActivity(PImageEditActivity.class, intent).setup().visible().get();
        View root = act.getWindow().getDecorView();

        // Filter 3 (cool) is the fourth item after the leading spacer.
        layout(act.filterList);
        // findViewHolderForAdapterPosition only finds laid-out positions, so the layout call above
        // is needed or it returns null.
        act.filterList.findViewHolderForAdapterPosition(4).itemView.findViewById(ViewIds.thumbImage).performClick();
        assertEquals(3, act.filterIndex);
        // Laid out again so the rebound holders show the new selection.
        layout(act.filterList);
        assertTrue(act.filterList.findViewHolderForAdapterPosition(4).itemView.findViewById(ViewIds.filterName).isSelected());
        // Position 1 is filter 0; it must not stay selected once filter 3 is chosen.
        assertFalse(act.filterList.findViewHolderForAdapterPosition(1).itemView.findViewById(ViewIds.filterName).isSelected());

        find(root, "贴纸").performClick();
        // Idling the main looper runs the work queued by the tab click before the sticker list is
        // laid out.
        shadowOf(Looper.getMainLooper()).idle();
        layout(act.stickerList);
        // Tapping this package opens a dialog, which is read back as the latest one shown.
        act.stickerList.findViewHolderForAdapterPosition(1).itemView.findViewById(ViewIds.thumbImage).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        ListView list = (ListView) find(dialog.getWindow().getDecorView(), ListView.class);
        // Row 1 is built straight from the adapter instead of from the screen, and its first child
        // is the sticker tapped.
        View row = list.getAdapter().getView(1, null, list);
        ((ViewGroup) row).getChildAt(0).performClick();
        assertEquals(1, act.stickerView.getStickerCount());

        find(root, "标签").performClick();
        long now = SystemClock.uptimeMillis();
        // Touching at half the width and a quarter of the height should store the tag at x 0.5 and
        // y 0.25 of the container, checked within 0.01 below.
        act.tagContainer.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN,
                act.tagContainer.getWidth() / 2f, act.tagContainer.getHeight() / 4f, 0));
        // The touch brings up tagInputWidget; the label is typed into it and confirmed with "添加".
        assertEquals(View.VISIBLE, act.tagInputWidget.getVisibility());
        act.tagInputWidget.textView.setText("desk lamp");
        find(act.tagInputWidget, "添加").performClick();

        find(root, "下一步").performClick();
        // "下一步" both starts the publish screen and finishes the edit screen, which isFinishing
        // checks at the end.
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(PImagePublishActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("7", next.getStringExtra("topicId"));
        PImageInfo info = (PImageInfo) next.getSerializableExtra("imageInfo");
        // isNeedDelete is true for the file that the edit screen wrote.
        assertTrue(info.isNeedDelete());
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // Only the bounds are decoded, enough to read the saved width without loading the pixels.
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(info.getImagePath(), opts);
        assertEquals(PImageEditActivity.OUTPUT_WIDTH, opts.outWidth);
        assertEquals(1, info.getTags().size());
        assertEquals("desk lamp", info.getTags().get(0).getText1());
        assertEquals(0.5f, info.getTags().get(0).getX(), 0.01f);
        assertEquals(0.25f, info.getTags().get(0).getY(), 0.01f);
        assertTrue(act.isFinishing());
    }

    private static void layout(View list) {
        // Exactly 2000 wide and at most 300 tall, so the horizontal lists lay out holders for
        // every position the test touches, up to 4.
        list.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 2000, list.getMeasuredHeight());
    }

    /**
     * Collects every view of the given type in pre-order, the root included; the picker test keeps
     * the last match, so it relies on this order.
     */
    static java.util.List<View> findAll(View v, Class<?> type) {
        java.util.List<View> all = new java.util.ArrayList<View>();
        if (type.isInstance(v)) {
            all.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                all.addAll(findAll(((ViewGroup) v).getChildAt(i), type));
            }
        }
        return all;
    }

    /**
     * what is either a Class, matched by type, or a String, matched against a TextView's whole
     * text; returns the first match depth-first, or null when none is found.
     */
    static View find(View v, Object what) {
        if (what instanceof Class ? ((Class<?>) what).isInstance(v)
                : v instanceof TextView && what.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), what);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
