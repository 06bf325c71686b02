/*
 * Follows a photo post from the main screen to the editor. The test writes a 400x300 red PNG and
 * hands its path to PhotoClipPickerActivityTest before registering that class's MediaProvider. It
 * starts an ApiServer for the main screen and opens the community tab's second page. There it
 * clicks the title bar's clickable image and builds the picker from the started Intent. Once the
 * grid has filled, tapping the first photo cell must start PImageEditActivity with the file's
 * path.
 */
package com.valrabex.bt.activity.publish.pimage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.valrabex.bt.BtApp;
import com.valrabex.bt.Fresh;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.album.PhotoClipPickerActivityTest;
import com.valrabex.bt.activity.main.frame.MainAct;
import com.valrabex.bt.core.ApiUrls;
import com.valrabex.bt.server.ApiServer;
import com.valrabex.bt.server.Calls;
import com.rentalor.view.ExDecorView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Picking the photo of a photo post (job H1): the community tab's publish button on the posts page
 * starts the picker, and the photo tapped in the grid goes to the edit screen.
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
        // The path is set on PhotoClipPickerActivityTest before the provider is registered under
        // the "media" authority.
        PhotoClipPickerActivityTest.photoPath = photo.getPath();
        Robolectric.setupContentProvider(PhotoClipPickerActivityTest.MediaProvider.class, "media");

        ApiServer server = ApiServer.start();
        // ApiUrls must point at this server before MainAct is built.
        ApiUrls.baseUrl = server.getBaseUrl();
        MainAct main = Robolectric.buildActivity(MainAct.class, new Intent().putExtra("launcherType", 0)).setup().get();
        for (int i = 0; i < 30; i++) {
            Calls.settle();
        }
        // Drops the Intents started while the main screen came up, so the next read returns the
        // picker start.
        shadowOf(main).clearNextStartedActivities();
        main.findViewById(ViewIds.tab_community).performClick();
        Calls.settle();
        // The second community page (posts); its publish button is the title bar's action image.
        ViewPager pager = (ViewPager) main.findViewById(ViewIds.communityViewPager);
        // false switches the page at once, with no smooth scroll.
        pager.setCurrentItem(1, false);
        View decor = pager;
        // Walks up the parents to the nearest ExDecorView, whose title view holds the action
        // image.
        while (!(decor instanceof ExDecorView)) {
            decor = (View) decor.getParent();
        }
        ImageView action = null;
        for (View v : PImageEditActivityTest.findAll(((ExDecorView) decor).getTitleView(), ImageView.class)) {
            // The last clickable ImageView in pre-order wins, so the action has to be the last one
            // with a click listener.
            action = v.hasOnClickListeners() ? (ImageView) v : action;
        }
        action.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The server is stopped once the start is captured; the picker below runs without it.
        server.stop();
        assertEquals(PImagePickerActivity.class.getName(), intent.getComponent().getClassName());
        PImagePickerActivity picker = Robolectric.buildActivity(PImagePickerActivity.class, intent).setup().get();
        ListView list = (ListView) PImageEditActivityTest.find(picker.getWindow().getDecorView(), ListView.class);
        // The list's adapter wraps the grid's own adapter; unwrapping drops the header offset, so
        // position 0 is the first grid row.
        ListAdapter grid = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        View cell = null;
        // Polls up to 200 times, about 2 seconds of 10 ms sleeps plus looper idles, until row 0
        // exists and its secondPhotoCell is visible; if the grid stays empty, cell is null and the
        // click below throws.
        for (int i = 0; i < 200 && (cell == null || cell.getVisibility() != View.VISIBLE); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            // Row 0 is built again from the adapter each round, so the visibility read is current.
            cell = grid.getCount() == 0 ? null : grid.getView(0, null, list).findViewById(ViewIds.secondPhotoCell);
        }
        cell.findViewById(ViewIds.photoImage).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent edit = shadowOf(picker).getNextStartedActivity();
        assertEquals(PImageEditActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(photo.getPath(), edit.getStringExtra("photoPath"));
    }
}
