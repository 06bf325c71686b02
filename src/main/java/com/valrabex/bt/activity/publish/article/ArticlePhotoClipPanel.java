/*
 * Crop panel for an article image. It shows a clip view whose height and decode bounds come from
 * the size given at construction, plus a button that rotates the shown bitmap a quarter turn
 * counter-clockwise. loadImage swaps in a newly decoded local file and recycles the old bitmap.
 * getClipBitmap returns the cropped result, and release frees the image when the panel is done.
 */
package com.valrabex.bt.activity.publish.article;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.rentalor.util.BitmapUtils;
import com.rentalor.util.EditTextUtils;
import com.rentalor.view.photoview.PhotoClipView;
import com.rentalor.widget.ExPanelWidget;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.theme.ThemeManager;

/**
 * 图片裁切功能.
 */
public class ArticlePhotoClipPanel extends ExPanelWidget {

    /**
     * 核心View.
     */
    private PhotoClipView clipView;

    /**
     * 旋转按钮.
     */
    private ImageView rotateButton;

    /**
     * 构造.
     *
     * @param styleRandomHost
     * @param slideIgnoredView
     * @param clipSize
     */
    public ArticlePhotoClipPanel(Activity styleRandomHost, View slideIgnoredView, int clipSize) {
        // clipSize is passed to the base panel, and onInitContentView reads it back as the first
        // init parameter.
        super(styleRandomHost, slideIgnoredView, clipSize);
    }

    @Override
    protected void onInitContentView(View v, Object... initParams) {
        // The field is set from the first init parameter, so loadImage can later decode to the
        // same bound.
        clipSize = (Integer) initParams[0];
        setupClipView(v, clipSize);
    }

    private int clipSize;

    private void setupClipView(View v, int clipSize) {
        clipView = (PhotoClipView) v.findViewById(ViewIds.pcvClip);
        // Only the height is fixed to clipSize pixels. The width stays as the layout defines it.
        clipView.getLayoutParams().height = clipSize;
        clipView.setClipRatio(0.55f);
        clipView.setClipBorderEnabled(true);
        clipView.setMaskColor(ThemeManager.getInstance().isNightMode() ? 0x7F000000 : 0x7FFFFFFF);
        /*
         * 按钮.
         */
        rotateButton = (ImageView) v.findViewById(ViewIds.ivRotate);
        rotateButton.setOnClickListener(new RotateButtonClickListener(this));
    }

    final void rotateImage() {
        // A new rotated bitmap is built, and the old one is recycled only after the new one is
        // shown, so the view is not left drawing a recycled bitmap. Any failure, such as running
        // out of memory, is swallowed and leaves the current image in place.
        Bitmap old = null;
        try {
            old = EditTextUtils.getImageBitmap(clipView);
            Matrix m = new Matrix();
            m.postRotate(-90);
            Bitmap res = null;
            if (old != null) {
                res = Bitmap.createBitmap(old, 0, 0, old.getWidth(), old.getHeight(), m, true);
            }
            if (res != null) {
                clipView.setImageDrawable(new BitmapDrawable(res));
                BitmapUtils.recycle(old);
            }
        } catch (Throwable e) {
        }
    }

    @Override
    public void release() {
        super.release();
        EditTextUtils.recycleImageView(clipView);
    }

    public void loadImage(String localPath) {
        // The old bitmap is detached from the view before it is recycled, so the view never draws
        // it after recycling.
        Bitmap old = EditTextUtils.getImageBitmap(clipView);
        clipView.setImageDrawable(null);
        BitmapUtils.recycle(old);

        // Decoding is bounded by clipSize in both directions. A failed decode returns null and
        // leaves the view empty.
        Bitmap bmp = BitmapUtils.decodeFile(localPath, clipSize, clipSize);
        if (bmp != null) {
            clipView.setImageDrawable(new BitmapDrawable(bmp));
        }
    }

    /**
     * The size argument is separate from the clipSize field and goes straight to the clip view.
     */
    public Bitmap getClipBitmap(int clipSize) {
        return clipView.getClipBitmap(clipSize);
    }

}
