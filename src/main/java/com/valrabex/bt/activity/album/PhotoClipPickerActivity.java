/*
 * A single-photo variant of the album grid: a picked or newly taken photo is decoded and framed in
 * a clip panel laid over the grid, and confirming writes the clip as JPEG and ends the screen with
 * RESULT_OK. The panel is built on the first pick and reused after that; cancel or back only hide
 * it, so another photo can be chosen.
 */
package com.valrabex.bt.activity.album;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.util.DensityUtils;
import com.rentalor.util.ImageUtils;
import com.rentalor.view.photoview.PhotoClipView;
import com.valrabex.bt.bean.album.PhotoItem;

import java.io.File;

/**
 * Picks one photo and clips it with a frame of the given ratio (height / width); the clip, scaled
 * to the given width, is saved as JPEG to the given path, which the result carries under
 * "avatarPath".
 */
public class PhotoClipPickerActivity extends AlbumActivity implements View.OnClickListener {

    private String outputPath;
    private float clipRatio;
    private int outputWidth;
    private View clipPanel;
    private PhotoClipView clipView;
    private TextView cancelView;

    public static void start(Activity activity, String outputPath, int clipRatio, int outputWidth, int requestCode) {
        Intent intent = new Intent(activity, PhotoClipPickerActivity.class);
        intent.putExtra("outputPath", outputPath);
        // The ratio comes in as an int and is stored as a float extra, the type initData reads
        // back.
        intent.putExtra("clipRatio", (float) clipRatio);
        intent.putExtra("outputWidth", outputWidth);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void initData() {
        super.initData();
        outputPath = getIntent().getStringExtra("outputPath");
        // Defaults: a square frame (1) and a 200px wide output when the extras are missing.
        clipRatio = getIntent().getFloatExtra("clipRatio", 1f);
        outputWidth = getIntent().getIntExtra("outputWidth", 200);
    }

    /** The clip panel covers the grid while a picked photo is framed. */
    private View createClipPanel() {
        FrameLayout panel = new FrameLayout(this);
        panel.setBackgroundColor(0xff000000);
        // Clickable so taps on the panel do not reach the grid beneath it.
        panel.setClickable(true);
        clipView = new PhotoClipView(this);
        clipView.setClipRatio(clipRatio);
        clipView.setClipBorderEnabled(true);
        panel.addView(clipView, new FrameLayout.LayoutParams(-1, -1));

        LinearLayout bar = new LinearLayout(this);
        bar.setBackgroundColor(0x7f333333);
        cancelView = addBarButton(bar, "重选");
        addBarButton(bar, "确定");
        panel.addView(bar, new FrameLayout.LayoutParams(-1, DensityUtils.dip2px(48), Gravity.BOTTOM));
        return panel;
    }

    private TextView addBarButton(LinearLayout bar, String text) {
        TextView button = new TextView(this);
        button.setText(text);
        button.setTextColor(0xffffffff);
        button.setGravity(Gravity.CENTER);
        button.setOnClickListener(this);
        // Equal weights split the bar into two halves.
        bar.addView(button, new LinearLayout.LayoutParams(0, -1, 1f));
        return button;
    }

    @Override
    protected void onPhotoPicked(PhotoItem photo) {
        // Decoded with the screen size as the target, since the clip view only has to fill the
        // screen; an unreadable file leaves the grid on show.
        Bitmap bitmap = ImageUtils.decodeBitmap(photo.getPath(), DensityUtils.getScreenWidth(), DensityUtils.getScreenHeight());
        if (bitmap == null) {
            showToast("图片无法读取");
            return;
        }
        if (clipPanel == null) {
            // Built once and added on top of the whole content; later picks only swap the bitmap.
            clipPanel = createClipPanel();
            addContentView(clipPanel, new FrameLayout.LayoutParams(-1, -1));
        }
        clipView.setImageBitmap(bitmap);
        clipPanel.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Only the two bar buttons use this listener: "重选" hides the panel, and the other one
        // saves.
        if (v == cancelView) {
            clipPanel.setVisibility(View.GONE);
            return;
        }
        // With the default width 200 and ratio 1 a 200-pixel-wide square clip is saved.
        Bitmap clip = clipView.getClipBitmap(outputWidth);
        File output = new File(outputPath);
        // The parent folders are created so a path inside a new folder can be written.
        if (output.getParentFile() != null) {
            output.getParentFile().mkdirs();
        }
        // On failure the panel stays open, so saving can be tried again.
        if (clip == null || !ImageUtils.saveBitmapToFile(clip, output, 90, Bitmap.CompressFormat.JPEG)) {
            showToast("图片保存失败");
            return;
        }
        Intent data = new Intent();
        data.putExtra("avatarPath", outputPath);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back first closes the panel; a second back leaves the screen.
        if (clipPanel != null && clipPanel.getVisibility() == View.VISIBLE) {
            clipPanel.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }
}
