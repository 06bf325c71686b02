/*
 * Lets the user rotate a picked image and crop it before editing. initData decodes the file named
 * by the "imagePath" extra, passing screenWidth squared as the size argument. Each rotate tap
 * shows a new rotation of the untouched source and recycles the bitmap it replaces, unless that
 * bitmap is the source itself. Next crops through the photo view and passes the crop, along with
 * the subject, topic and tags extras, to PImageEditActivity.
 */
package com.valrabex.BanTang.activity.pimage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;

import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.BitmapUtils;
import com.rentalor.util.DebugUtils;
import com.rentalor.util.DisplayInfo;
import com.rentalor.util.StringUtil;
import com.rentalor.util.ViewUtils;
import com.valrabex.BanTang.R;
import com.valrabex.BanTang.constant.ActionListener;
import com.valrabex.bt.activity.publish.pimage.PImageEditActivity;
import com.valrabex.bt.view.pimage.PImagePhotoView;
import com.valrabex.lib.activity.JzydActivity;

import java.util.ArrayList;

/**
 * 图片裁剪
 */
public class PImageClipActivity extends JzydActivity implements View.OnClickListener, ActionListener {

    private PImagePhotoView photoView;
    private Bitmap sourceBitmap;
    /**
     * Number of times rotateImage has run; the first call from initContentView makes it 1.
     */
    private int rotateCount = 0;

    /**
     * Catching Throwable also catches OutOfMemoryError, so a failed rotation returns null instead
     * of crashing.
     */
    private Bitmap rotateBitmap(float angle) {
        Bitmap newBitmap = null;
        try {
            Matrix matrix = new Matrix();
            matrix.postRotate(angle);
            newBitmap = Bitmap.createBitmap(sourceBitmap, 0, 0,
                    sourceBitmap.getWidth(), sourceBitmap.getHeight(), matrix, true);
        } catch (Throwable e) {
            if (DebugUtils.isDebug()) {
                e.printStackTrace();
            }
        }
        return newBitmap;
    }

    @Override
    protected void initData() {
        sourceBitmap = BitmapUtils.decodeFile(StringUtil.filterNull(getIntent().getStringExtra("imagePath")),
                screenWidth * screenWidth);
    }

    @Override
    protected void initTitleView() {
    }

    @Override
    protected void initContentView() {
        photoView = (PImagePhotoView) findViewById(R.id.pv);
        photoView.getLayoutParams().height = screenWidth + ONE_DP * 90;
        photoView.setClipEnabled(true);
        rotateImage();
        findViewById(R.id.tvCancel).setOnClickListener(this);
        findViewById(R.id.ivRotate).setOnClickListener(this);
        findViewById(R.id.tvNext).setOnClickListener(this);
    }

    private void rotateImage() {
        // Traced over calls: rotateCount 0 gives 0°, 1 gives 270°, 2 gives 180°, 3 gives 90°, and
        // 4 gives 0° again, so each tap turns the picture a further quarter turn counterclockwise
        // from the source.
        float angle = (4 - rotateCount % 4) * 90 % 360;
        rotateCount++;
        // The old bitmap is captured before the view is cleared, so it can be recycled once the
        // new one is in place.
        Bitmap oldCover = ViewUtils.getImageBitmap(photoView);
        photoView.setImageDrawable(null);
        if (angle == 0f) {
            photoView.setImageDrawable(new BitmapDrawable(sourceBitmap));
        } else {
            Bitmap bitmap = rotateBitmap(angle);
            photoView.setImageDrawable(new BitmapDrawable(bitmap));
        }
        // The source is never recycled, because every later rotation is built from it.
        if (oldCover != sourceBitmap) {
            BitmapUtils.recycle(oldCover);
        }
    }

    public static void start(Activity activity, String imagePath, String subjectId,
                             String topicId, ArrayList<String> tags) {
        Intent intent = new Intent();
        intent.setClass(activity, PImageClipActivity.class);
        intent.putExtra("imagePath", imagePath);
        intent.putExtra("subjectId", subjectId);
        intent.putExtra("topicId", topicId);
        intent.putExtra("tags", tags);
        activity.startActivity(intent);
    }

    private void applyClip() {
        // The crop is produced at the full screen width.
        Bitmap bitmap = photoView.getClipBitmap(DisplayInfo.getScreenWidth());
        if (bitmap == null) {
            // A null crop is treated as running out of memory: the image memory cache is emptied
            // so a retry has more room.
            AsyncImageView.clearMemoryCache();
            showToast("内存不足, 请重试!");
        } else {
            // The crop travels as a Bitmap; PImageEditActivity.start puts it in PImageBitmapCache
            // rather than in the intent.
            PImageEditActivity.start(this, bitmap, getIntent().getStringExtra("subjectId"),
                    getIntent().getStringExtra("topicId"),
                    (ArrayList<String>) getIntent().getSerializableExtra("tags"));
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvCancel:
                finish();
                break;
            case R.id.ivRotate:
                rotateImage();
                break;
            case R.id.tvNext:
                applyClip();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_pimage_clip);
        onUmengEvent("COUNT_COMMUNITY_POST_PUBLISH_IMAGE_CLIP_OPEN");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees whatever bitmap is still shown when the screen closes.
        ViewUtils.recycleImageBitmap(photoView);
    }
}
