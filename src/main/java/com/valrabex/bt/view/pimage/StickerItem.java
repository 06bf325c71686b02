package com.valrabex.bt.view.pimage;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;

/**
 * One sticker of a StickerView: its bitmap and the matrix that places it. originalPoints holds the
 * four corners (clockwise from top-left) and the centre in bitmap space; StickerView maps them to
 * mappedPoints on each draw.
 */
class StickerItem {

    final Bitmap bitmap;
    final Matrix matrix = new Matrix();
    final RectF srcRect;
    final RectF dstRect = new RectF();
    final float[] originalPoints;
    final float[] mappedPoints = new float[10];
    boolean removable = true;
    boolean dragging;
    boolean rotating;
    float scale = 1f;

    StickerItem(StickerView view, Bitmap bitmap) {
        this.bitmap = bitmap;
        float w = bitmap.getWidth();
        float h = bitmap.getHeight();
        srcRect = new RectF(0, 0, w, h);
        originalPoints = new float[]{0, 0, w, 0, w, h, 0, h, w / 2, h / 2};
        // A new sticker sits in the middle of the view.
        matrix.postTranslate((view.getWidth() - w) / 2, (view.getHeight() - h) / 2);
        matrix.mapPoints(mappedPoints, originalPoints);
        matrix.mapRect(dstRect, srcRect);
    }

    void onBodyTouched() {
        dragging = true;
        rotating = false;
    }

    void onRotateHandleTouched() {
        rotating = true;
        dragging = false;
    }

    /** The delete handle acts on touch up; a touch on it neither moves nor turns the sticker. */
    void onDeleteHandleTouched() {
        dragging = false;
        rotating = false;
    }

    void reset() {
        dragging = false;
        rotating = false;
    }
}
