/*
 * Drives the photo clip picker under Robolectric against a fake media store. openPicker writes a
 * 400 × 300 PNG, publishes its path through the static photoPath, registers MediaProvider, starts
 * the activity with output extras and waits for the folder list. The two tests then click a grid
 * cell, confirm the clip frame, and check the result code, the returned path and the written file.
 * findList and clickText walk the view tree; clickText, photoPath and MediaProvider are
 * package-visible and PhotoPickerActivityTest reuses them.
 */
package com.valrabex.bt.activity.album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.valrabex.bt.BtApp;
import com.valrabex.bt.ViewIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.time.Duration;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Picking and clipping the avatar (job I2): the grid shows the photo the media store holds, a tap
 * on it opens the clip frame, and confirming writes the square clip where the caller asked and
 * hands its path back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BtApp.class)
public class PhotoClipPickerActivityTest {

    /**
     * Static because Robolectric creates MediaProvider itself with no arguments, so the photo's
     * path reaches it this way; it must be set before the activity queries the store.
     */
    public static String photoPath;

    /** The device's media store, holding one photo in the folder "Camera". */
    public static class MediaProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        /**
         * Answers every query with the same single row, whatever the uri or selection.
         * MatrixCursor places the values into the requested projection by position, so the
         * activity's projection must have exactly seven columns in a matching order, or addRow
         * throws. The values 400 and 300 match the size of the bitmap openPicker writes.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{"7", "Camera", "41", photoPath, 0L, 400, 300});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        /**
         * These tests never write to the store, so insert, delete and update change nothing.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private File avatar;

    /**
     * Order matters here: the PNG and photoPath must exist before the provider is registered and
     * the activity is built, since setup starts the folder load.
     */
    private PhotoClipPickerActivity openPicker() throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getFilesDir(), "photo.png");
        Bitmap source = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.RED);
        FileOutputStream out = new FileOutputStream(photo);
        source.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        photoPath = photo.getPath();
        // MediaStore uris use the authority "media", so the activity's media queries reach
        // MediaProvider.
        Robolectric.setupContentProvider(MediaProvider.class, "media");

        avatar = new File(RuntimeEnvironment.getApplication().getCacheDir(), "avatar");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoClipPickerActivity.class);
        intent.putExtra("outputPath", avatar.getPath());
        // A clip ratio of 1 with an output width of 200 asks for a 200 × 200 square, which the
        // first test checks.
        intent.putExtra("clipRatio", 1f);
        intent.putExtra("outputWidth", 200);
        PhotoClipPickerActivity activity = Robolectric.buildActivity(PhotoClipPickerActivity.class, intent)
                .setup().get();

        // The folders load in the background.
        for (int i = 0; i < 200 && activity.dirAdapter.getCount() < 2; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The loop polls at most 200 times, 10 ms apart, which is about 2 s. Idling the main
        // looper lets results posted from the background load reach the adapter. If loading never
        // finishes, this assertion fails instead of the test hanging.
        assertEquals(2, activity.dirAdapter.getCount());
        assertEquals("全部照片", activity.titleView.getText().toString());
        return activity;
    }

    /**
     * Cell views come from getView on the photo adapter, not from the list on screen, so the test
     * does not depend on the list having laid out its rows.
     */
    @Test
    public void clipsPickedPhotoToRequestedFile() throws Exception {
        PhotoClipPickerActivity activity = openPicker();
        // Second cell of the first row: the photo (the first is the camera).
        ListView list = findList(activity.getWindow().getDecorView());
        assertNotNull(list);
        View row = activity.photoAdapter.getView(0, null, list);
        View cell = row.findViewById(ViewIds.secondPhotoCell);
        assertEquals(View.VISIBLE, cell.getVisibility());
        cell.findViewById(ViewIds.photoImage).performClick();
        // Idling for 100 ms lets the work posted after the tap run, so the clip frame and its
        // confirm label are showing before clickText looks for them.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        clickText(activity.getWindow().getDecorView(), "确定");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The returned path must be the outputPath extra unchanged, and the file there must hold
        // an image.
        assertEquals(avatar.getPath(), shadowOf(activity).getResultIntent().getStringExtra("avatarPath"));
        assertTrue(avatar.length() > 0);
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // Only the bounds are decoded, which reads the size without building the pixels; 200 × 200
        // follows from the width of 200 and the ratio of 1 given in openPicker.
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(avatar.getPath(), opts);
        assertEquals(200, opts.outWidth);
        assertEquals(200, opts.outHeight);
    }

    /**
     * The death policy is turned on through reflection. The finally block resets the VM policy to
     * LAX because StrictMode's VM policy is process-wide and would otherwise stay on for later
     * tests.
     */
    @Test
    public void cameraCellTakesAPhotoThatIsClipped() throws Exception {
        // As Android does for an app that targets 24 or later: a file: uri handed to another app
        // throws.
        StrictMode.class.getMethod("enableDeathOnFileUriExposure").invoke(null);
        try {
            PhotoClipPickerActivity activity = openPicker();
            View row = activity.photoAdapter.getView(0, null, findList(activity.getWindow().getDecorView()));
            row.findViewById(ViewIds.firstPhotoCell).findViewById(ViewIds.photoImage).performClick();
            Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
            // The output uri is read from the intent the picker actually started, so the test
            // writes through whatever kind of uri the picker chose.
            Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            // The camera app writes its photo through the uri it was given.
            Bitmap taken = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
            OutputStream out = activity.getContentResolver().openOutputStream(output);
            taken.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            // receiveResult gets the same intent, so the result carries the request code the
            // picker used when it started the camera.
            shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

            clickText(activity.getWindow().getDecorView(), "确定");
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
            // The 300 × 400 taken photo is never filled, so this test checks only the result code
            // and that the output is non-empty, not its size.
            assertTrue(avatar.length() > 0);
        } finally {
            StrictMode.setVmPolicy(StrictMode.VmPolicy.LAX);
        }
    }

    /**
     * Depth-first, pre-order search that returns the first ListView it meets, the root itself
     * included, or null when the tree has none.
     */
    private static ListView findList(View v) {
        if (v instanceof ListView) {
            return (ListView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Clicks the first view, depth first, whose text equals the given string exactly and that
     * isShown, which needs the view and every ancestor to be visible and attached, so hidden views
     * with the same label are skipped. Returns the result of performClick, which is true only when
     * a click listener ran, and returns false when nothing matches.
     */
    static boolean clickText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.isShown()) {
            return v.performClick();
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (clickText(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
