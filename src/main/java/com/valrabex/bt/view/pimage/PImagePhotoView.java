/*
 * Extends a photo view with a horizontal crop band, centred vertically, whose height is the width
 * times the crop ratio. onDraw covers the areas above and below the band with bars in a settable
 * color. captureBitmap renders the view and cuts out that same band, optionally resized to a
 * requested width.
 */
package com.valrabex.bt.view.pimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.rentalor.util.LogUtils;
import com.rentalor.view.photoview.PhotoView;

public class PImagePhotoView extends PhotoView {
    private Paint paint;
    public PImagePhotoView(Context context){
        super(context);
        initPaint();
    }
    public PImagePhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setColor(0xffffffff);
    }

    @Override
    public void setScale(float newScale) {
        super.setScale(newScale);
    }

    private int getScaledHeight() {
        return (int) (getWidth() * getCropRatio());
    }

    private boolean clipEnabled = true;

    /** Whether the bars over the areas outside the crop band are drawn. */
    public void setClipEnabled(boolean clipEnabled) {
        this.clipEnabled = clipEnabled;
        invalidate();
    }

    /** The crop band as a bitmap scaled to scaledWidth (the crop screen's name for captureBitmap). */
    public Bitmap getClipBitmap(int scaledWidth) {
        return captureBitmap(scaledWidth);
    }

    public void setBarColor(int color){
        paint.setColor(color);
        invalidate();
    }

    public Bitmap captureBitmap(int scaledWidth){
        Bitmap bmpFull = null;
        Bitmap bmpReal = null;
        try {
            bmpFull = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bmpFull);
            canvas.drawColor(0xFFFFFFFF);
            // The view's own drawing, bars included, goes onto white; the bars fall outside the
            // band that is cut out next.
            draw(canvas);
            int realHeight = getScaledHeight();
            // Uses the same vertical offset as the bars: a height of 1000 and a band of 600 start
            // the cut at y 200.
            bmpReal = Bitmap.createBitmap(bmpFull, 0, (getHeight() - realHeight) / 2, getWidth(), realHeight);
            if (bmpFull != null && !bmpFull.isRecycled()){
                bmpFull.recycle();
                bmpFull = null;
            }
            if (scaledWidth != bmpReal.getWidth()){
                Matrix max = new Matrix();
                // A 600 px band and a scaledWidth of 300 give a scale of 0.5 on both axes, keeping
                // the aspect ratio; the unscaled band is then recycled.
                float scale = scaledWidth / (float) bmpReal.getWidth();
                max.setScale(scale, scale);
                Bitmap scaleBmp = Bitmap.createBitmap(bmpReal, 0, 0, bmpReal.getWidth(), bmpReal.getHeight(), max, true);
                if (bmpReal != null && !bmpReal.isRecycled()){
                    bmpReal.recycle();
                }
                bmpReal = scaleBmp;
            }
        } catch (Throwable e) {
            if (LogUtils.isDebug()){
                e.printStackTrace();
            }
            System.gc();
            bmpReal = null;
        }
        return bmpReal;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // A height of 1000 and a band of 600 give a bar of 400, so the top bar covers y 0-200 and
        // the bottom one y 800-1000. A band taller than the view draws no bars.
        int bar = height - getScaledHeight();
        if (clipEnabled && bar > 0){
            canvas.drawRect(0, 0, width, bar / 2, paint);
            canvas.drawRect(0, height - bar / 2, width, height, paint);
        }
    }
}
