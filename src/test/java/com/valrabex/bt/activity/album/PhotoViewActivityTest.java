/*
 * Checks the full-screen photo viewer. A PNG written to app storage is opened through
 * PhotoViewActivity.start as a file: uri, and the test waits for the image to load. It then calls
 * the viewer's tap callbacks directly and reads the title bar's translation and the finishing
 * flag.
 */
package com.valrabex.bt.activity.album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.widget.ImageView;

import com.valrabex.bt.BtApp;
import com.valrabex.bt.Fresh;
import com.valrabex.bt.ViewIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Viewing one photo full screen (job I3): an article picture opens the viewer with the photo; a tap
 * on the photo slides the title bar away and back, a tap beside it closes the viewer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BtApp.class)
public class PhotoViewActivityTest {

    @Test
    public void showsPhotoAndTogglesTitleBar() throws Exception {
        Fresh.reset();
        File photo = new File(BtApp.getAppContext().getFilesDir(), "article.png");
        Bitmap source = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.RED);
        FileOutputStream out = new FileOutputStream(photo);
        source.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();

        // The caller is a bare Activity; the intent that start sends is captured from it and used
        // to build the viewer.
        Activity article = Robolectric.buildActivity(Activity.class).setup().get();
        PhotoViewActivity.start(article, "file://" + photo.getPath());
        Intent intent = shadowOf(article).getNextStartedActivity();
        // visible() attaches the window so layout runs; without it slidingView would have a height
        // of 0 and the translation checks would prove nothing.
        PhotoViewActivity act = Robolectric.buildActivity(PhotoViewActivity.class, intent).setup().visible().get();
        ImageView photoView = (ImageView) act.findViewById(ViewIds.photoView);
        for (int i = 0; i < 200 && photoView.getDrawable() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The image loads asynchronously, so the loop waits up to 200 × 10 ms for a drawable.
        assertNotNull(photoView.getDrawable());

        int height = act.slidingView.getHeight();
        assertTrue(height > 0);
        act.onPhotoTap(photoView, 0.5f, 0.5f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // After 300 ms the slide has finished and the bar sits its full height above its place:
        // with a height of 120, for example, the translation is -120, within 0.5.
        assertEquals(-height, act.slidingView.getTranslationY(), 0.5f);
        act.onPhotoTap(photoView, 0.5f, 0.5f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(0f, act.slidingView.getTranslationY(), 0.5f);

        // A tap beside the photo finishes the viewer at once, with no looper idle needed.
        act.onViewTap(photoView, 0f, 0f);
        assertTrue(act.isFinishing());
    }
}
