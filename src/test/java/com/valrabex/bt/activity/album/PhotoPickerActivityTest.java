/*
 * Runs the multi-photo picker against the fake media store of PhotoClipPickerActivityTest. The
 * test resets singletons, writes a PNG and publishes its path, starts the picker with a limit of
 * three, and taps the photo cell. It then builds the gallery the picker launches, drives it by
 * hand, and feeds the gallery's result back to the picker to check the list the picker returns.
 */
package com.valrabex.bt.activity.album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.valrabex.bt.BtApp;
import com.valrabex.bt.Fresh;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.album.PhotoItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * Picking photos from the device albums (job I1): a tap on a photo opens the gallery preview, where
 * it is selected and confirmed; the picker then hands the selection back to the article editor.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BtApp.class)
public class PhotoPickerActivityTest {

    @Test
    public void photoSelectedInGalleryIsReturned() throws Exception {
        // Reset first, so no singleton still holds preferences from an earlier test's application.
        Fresh.reset();
        File photo = new File(BtApp.getAppContext().getFilesDir(), "photo.png");
        Bitmap source = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.RED);
        FileOutputStream out = new FileOutputStream(photo);
        source.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        // The static path must be set before the provider is registered, since MediaProvider reads
        // it on each query.
        PhotoClipPickerActivityTest.photoPath = photo.getPath();
        Robolectric.setupContentProvider(PhotoClipPickerActivityTest.MediaProvider.class, "media");

        Intent intent = new Intent(BtApp.getAppContext(), PhotoPickerActivity.class);
        intent.putExtra("maxCount", 3);
        PhotoPickerActivity picker = Robolectric.buildActivity(PhotoPickerActivity.class, intent).setup().get();
        for (int i = 0; i < 200 && picker.dirAdapter.getCount() < 2; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A bare ListView serves only as the parent for getView; the row need not be on screen for
        // its click to reach the picker.
        View row = picker.photoAdapter.getView(0, null, new ListView(picker));
        row.findViewById(ViewIds.secondPhotoCell).findViewById(ViewIds.photoImage).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent galleryIntent = shadowOf(picker).getNextStartedActivity();
        assertEquals(AlbumGalleryActivity.class.getName(), galleryIntent.getComponent().getClassName());
        // Robolectric does not start the captured activity, so the gallery is built from the exact
        // intent the picker sent.
        AlbumGalleryActivity gallery = Robolectric.buildActivity(AlbumGalleryActivity.class, galleryIntent).setup().get();
        View root = gallery.getWindow().getDecorView();
        // The selection click is not checked on its own; the next assertion needs a view labelled
        // exactly "完成(1)" to be showing and clickable.
        PhotoClipPickerActivityTest.clickText(root, "选择");
        assertTrue(PhotoClipPickerActivityTest.clickText(root, "完成(1)"));
        assertEquals(Activity.RESULT_OK, shadowOf(gallery).getResultCode());

        // The data passed back is null, so the list the picker returns cannot come from the
        // gallery's result intent; the picker must also finish after handling this result.
        shadowOf(picker).receiveResult(galleryIntent, Activity.RESULT_OK, null);
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        List<PhotoItem> photos = (List<PhotoItem>) shadowOf(picker).getResultIntent().getSerializableExtra("photoItemList");
        assertEquals(1, photos.size());
        // The returned path is the one MediaProvider reported, which is the file written above.
        assertEquals(photo.getPath(), photos.get(0).getPath());
    }
}
