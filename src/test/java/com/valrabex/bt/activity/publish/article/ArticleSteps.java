/*
 * Steps shared by the article tests. Each step clicks a view or sets input and then calls settle.
 * Screens started by a click are taken with getNextStartedActivity, since Robolectric only records
 * a start, and are built by hand from that Intent. The photo step also writes a real PNG and fakes
 * the picker's result.
 */
package com.valrabex.bt.activity.publish.article;

import static com.valrabex.bt.server.Calls.settle;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;

import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.main.frame.MainAct;
import com.valrabex.bt.bean.album.PhotoItem;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/** Steps the article publishing tests share: open the editor from the main tab, pick a photo. */
public final class ArticleSteps {

    /**
     * Private, so the class is used only through its static steps.
     */
    private ArticleSteps() {
    }

    /** The centre publish tab of the main screen opens the editor. */
    public static ArticlePublishAct openEditor(Activity main) throws InterruptedException {
        main.findViewById(ViewIds.tab_publish).performClick();
        settle(5);
        // The tab's click only records the start; the editor is built from that Intent.
        Intent next = shadowOf(main).getNextStartedActivity();
        ArticlePublishAct editor = Robolectric.buildActivity(ArticlePublishAct.class, next).setup().get();
        settle(5);
        return editor;
    }

    public static Activity openMain() throws InterruptedException {
        Activity main = Robolectric.buildActivity(MainAct.class).setup().get();
        settle(30);
        return main;
    }

    /**
     * Sets the title and body text directly, without key events, then calls settle once.
     */
    public static void write(Activity editor, String title, String text) throws InterruptedException {
        ((EditText) editor.findViewById(ViewIds.articleTitle)).setText(title);
        ((EditText) editor.findViewById(ViewIds.contentEdit)).setText(text);
        settle(2);
    }

    /** The toolbar's "picture" button opens the photo picker, which hands back one picture file. */
    public static File addPhoto(Activity editor) throws Exception {
        // The body field is clicked before the toolbar's picture button, as the product test does
        // before the product button.
        editor.findViewById(ViewIds.contentEdit).performClick();
        settle(2);
        editor.findViewById(ViewIds.addPhoto).performClick();
        settle(6);
        Intent picker = shadowOf(editor).getNextStartedActivity();
        // A real 40x30 PNG is written to the app's files dir, and the PhotoItem reports the same
        // 40 by 30 size.
        File photo = new File(editor.getFilesDir(), "desk.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        PhotoItem item = PhotoItem.newPhotoImageInstance();
        item.setPath(photo.getPath());
        item.setWidth(40);
        item.setHeight(30);
        ArrayList<PhotoItem> items = new ArrayList<PhotoItem>();
        items.add(item);
        // The picker's answer is faked: a one-item list under "photoItemList", delivered against
        // the captured picker Intent.
        shadowOf(editor).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("photoItemList", items));
        settle(2);
        return photo;
    }

    /**
     * Polls up to 300 rounds of settle(1); returns null if nothing was started, so callers fail
     * when they read the Intent.
     */
    public static Intent waitForStart(Activity activity) throws InterruptedException {
        Intent next = null;
        for (int i = 0; i < 300 && next == null; i++) {
            settle(1);
            // getNextStartedActivity removes the Intent it returns, so each start is seen once.
            next = shadowOf(activity).getNextStartedActivity();
        }
        return next;
    }
}
