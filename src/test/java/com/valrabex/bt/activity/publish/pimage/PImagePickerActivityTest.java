package com.valrabex.bt.activity.publish.pimage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.valrabex.bt.BtApp;
import com.valrabex.bt.Fresh;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.album.PhotoClipPickerActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

/**
 * Picking the photo of a photo post (job H1): a topic page starts the picker with its topic and
 * tags, and the photo tapped in the grid goes to the edit screen with them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BtApp.class)
public class PImagePickerActivityTest {

    @Test
    public void pickedPhotoOpensEditor() throws Exception {
        Fresh.reset();
        File photo = new File(BtApp.getAppContext().getFilesDir(), "photo.png");
        Bitmap source = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.RED);
        FileOutputStream out = new FileOutputStream(photo);
        source.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        PhotoClipPickerActivityTest.photoPath = photo.getPath();
        Robolectric.setupContentProvider(PhotoClipPickerActivityTest.MediaProvider.class, "media");

        Activity topic = Robolectric.buildActivity(Activity.class).setup().get();
        com.valrabex.bt.activity.pimage.PImagePickerActivity.startPublish(topic, "7", Arrays.asList("desk"));
        Intent intent = shadowOf(topic).getNextStartedActivity();
        PImagePickerActivity picker = Robolectric.buildActivity(PImagePickerActivity.class, intent).setup().get();
        ListView list = (ListView) PImageEditActivityTest.find(picker.getWindow().getDecorView(), ListView.class);
        ListAdapter grid = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        View cell = null;
        for (int i = 0; i < 200 && (cell == null || cell.getVisibility() != View.VISIBLE); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            cell = grid.getCount() == 0 ? null : grid.getView(0, null, list).findViewById(ViewIds.secondPhotoCell);
        }
        cell.findViewById(ViewIds.photoImage).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent edit = shadowOf(picker).getNextStartedActivity();
        assertEquals(PImageEditActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(photo.getPath(), edit.getStringExtra("photoPath"));
        assertEquals("7", edit.getStringExtra("topicId"));
        assertEquals(Arrays.asList("desk"), edit.getStringArrayListExtra("tags"));
    }
}
