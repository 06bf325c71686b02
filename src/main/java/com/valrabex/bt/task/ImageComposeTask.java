/*
 * Takes four positional params in fixed order and type: target File, picture File, thumb File and
 * the overlay drawable id as an Integer; another order or type fails with a ClassCastException.
 * The picture is decoded into a mutable copy, the overlay fills its bottom quarter, the thumb is
 * scaled into a square in the bottom-right corner and the result is saved as JPEG at quality 90.
 */
package com.valrabex.bt.task;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;

import com.valrabex.bt.BtApp;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Composes a share picture in the background: execute(target, picture, thumb, overlayDrawableId)
 * draws the picture, lays the overlay drawable over its lower part with the thumb at the
 * bottom right, writes it to target and hands the path (or "" on failure) to onPostExecute.
 */
public class ImageComposeTask extends AsyncTask<Object, Void, Object> {

    @Override
    protected Object doInBackground(Object... params) {
        File target = (File) params[0];
        File picture = (File) params[1];
        File thumb = (File) params[2];
        int overlayId = (Integer) params[3];
        // A null picture, or a file that does not decode, ends the task with "".
        Bitmap source = picture == null ? null : BitmapFactory.decodeFile(picture.getAbsolutePath());
        if (source == null) {
            return "";
        }
        // Drawing needs a mutable bitmap, so the decoded one is copied and then recycled.
        Bitmap result = source.copy(Bitmap.Config.ARGB_8888, true);
        source.recycle();
        Canvas canvas = new Canvas(result);
        int width = result.getWidth();
        int height = result.getHeight();
        try {
            Drawable overlay = BtApp.getAppContext().getResources().getDrawable(overlayId);
            // Example: height 1000 puts the overlay from 750 to 1000, across the full width.
            overlay.setBounds(0, height * 3 / 4, width, height);
            overlay.draw(canvas);
        } catch (Exception e) {
            // no overlay
        }
        Bitmap thumbBitmap = thumb == null ? null : BitmapFactory.decodeFile(thumb.getAbsolutePath());
        if (thumbBitmap != null) {
            // Example: width 600, height 800 gives size 120 and margin 20, so the thumb fills
            // (460, 660)–(580, 780).
            int size = width / 5;
            int margin = width / 30;
            canvas.drawBitmap(thumbBitmap, null,
                    new Rect(width - margin - size, height - margin - size, width - margin, height - margin), null);
            thumbBitmap.recycle();
        }
        FileOutputStream out = null;
        try {
            target.getParentFile().mkdirs();
            out = new FileOutputStream(target);
            result.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return target.getAbsolutePath();
        } catch (Exception e) {
            // Removes a partly written file so no broken image is left.
            target.delete();
            return "";
        } finally {
            // Recycled on success and failure alike, after compress has finished.
            result.recycle();
            if (out != null) {
                try {
                    out.close();
                } catch (Exception e) {
                }
            }
        }
    }
}
