/*
 * Hosts image editing. It takes the bitmap handed over through PImageBitmapCache under the
 * "bmpKey" extra and builds a PImageEditor over the cover frame, with a PImageEditOpWidget pager
 * below it. The pager's effect fragment reports back, next and mode switches to this activity, and
 * expand/collapse broadcasts from the tag edit screen are passed to the editor. On next, the
 * edited image is written to a cache file and opened in the publish screen with the subject, topic
 * and tags extras. onDestroy releases the editor and clears the bitmap cache.
 */
package com.valrabex.BanTang.activity.pimage;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;

import com.rentalor.util.CollectionUtils;
import com.rentalor.util.FileUtils;
import com.rentalor.util.StringUtil;
import com.valrabex.BanTang.R;
import com.valrabex.BanTang.bean.pimage.PImageInfo;
import com.valrabex.BanTang.common.ActionListener;
import com.valrabex.lib.activity.JzydFragmentActivity;

import java.io.File;
import java.util.ArrayList;

/**
 * 图片编辑: 添加标签、滤镜或贴纸.
 */
public class PImageEditActivity extends JzydFragmentActivity implements ActionListener, PImageEditListener {

    PImageEditOpWidget opWidget;
    PImageEditor editor;
    private boolean hasBitmap;
    private boolean saving;
    private final int initialMode = 1;

    @Override
    protected void initData() {
    }

    @Override
    protected void initTitleView() {
    }

    @Override
    protected void initContentView() {
        // The key is missing when start could not cache the bitmap; the bitmap is then null,
        // hasBitmap ends up false and onCreate closes the screen.
        Bitmap editBitmap = PImageBitmapCache.getInstance().get(getIntent().getStringExtra("bmpKey"));
        editor = new PImageEditor(this, findViewById(R.id.flCoverDivFrame), editBitmap, screenWidth);
        editor.setMode(initialMode);
        editor.setOnCoverTouchListener(touchListener);
        opWidget = new PImageEditOpWidget(this, (ViewPager) findViewById(R.id.vpOperation));
        // The pager gets the height left below a square cover area, screenHeight minus
        // screenWidth.
        opWidget.setPagerHeight(screenHeight - screenWidth);
        opWidget.setEditListener(this);
        // The editor takes filter and sticker choices, which the effect fragment forwards to it.
        opWidget.setFilterListener(editor);
        opWidget.setEffectListener(editor);
        hasBitmap = editBitmap != null;
    }

    /**
     * Returns false, so cover touches are never consumed here.
     */
    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            return false;
        }
    };

    private BroadcastReceiver tagReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onTagEditAction(intent.getAction());
        }
    };

    @Override
    public void onEditBack() {
        finish();
    }

    @Override
    public void onEditNext() {
        saveImage();
    }


    @Override
    public void onTagModeSelected() {
        // Switching to tag or filter mode turns sticker editing off and calls applyStickers;
        // sticker mode leaves stickers editable and skips that call.
        editor.setTagEditEnabled(true);
        editor.setStickerEditEnabled(false);
        editor.applyStickers();
    }

    @Override
    public void onFilterModeSelected() {
        editor.setTagEditEnabled(false);
        editor.setStickerEditEnabled(false);
        editor.applyStickers();
    }

    @Override
    public void onStickerModeSelected() {
        editor.setTagEditEnabled(false);
        editor.setStickerEditEnabled(true);
    }

    private void onTagEditAction(String action) {
        if (PImageEditTagEditActivity.collapseAction.equals(action)) {
            editor.collapseTag();
        } else if (PImageEditTagEditActivity.expandAction.equals(action)) {
            editor.expandTag();
        }
    }

    private PImageInfo buildImageInfo(File file) {
        PImageInfo info = new PImageInfo();
        info.setImagePath(file.getAbsolutePath());
        info.setImageWidth(editor.getImageWidth());
        info.setImageHeight(editor.getImageHeight());
        info.setTagInfoList((ArrayList) editor.getTagInfoList());
        return info;
    }

    private void finishIfNoBitmap() {
        if (!hasBitmap) {
            finish();
        }
    }

    /**
     * 保存（截取）编辑好的图片
     */
    private void saveImage() {
        // Blocks repeat taps while a save is in progress; the flag is cleared at the end whether
        // the save worked or not.
        if (saving) {
            return;
        }
        // At least one tag is required before saving; otherwise the editor shows its add-tag tip
        // instead.
        if (CollectionUtils.isEmpty(editor.getTagInfoList())) {
            editor.showAddTagTip();
            return;
        }
        if (editor.hasTagOutOfScreen()) {
            showToast("标签都在屏幕里更美观哦");
            return;
        }
        saving = true;
        // Each save gets a new file under the "pimage" cache directory, named by the current time
        // in milliseconds.
        File file = new File(FileUtils.getCacheDir("pimage"),
                String.valueOf(System.currentTimeMillis()));
        if (editor.saveToFile(file)) {
            gotoPublish(buildImageInfo(file));
            // After opening the publish screen, the picker's finish broadcast is sent and then
            // this screen closes.
            PImagePickerActivity.sendFinishBroadcast(this);
            finish();
        } else {
            showToast("图片保存失败，请重试!");
        }
        saving = false;
    }

    /**
     * 跳转到发布页
     */
    private void gotoPublish(PImageInfo imageInfo) {
        PImagePublishActivity.start(this, imageInfo,
                getIntent().getStringExtra("subjectId"),
                getIntent().getStringExtra("topicId"),
                (ArrayList<String>) getIntent().getSerializableExtra("tags"));
    }

    private void registerTagReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(PImageEditTagEditActivity.expandAction);
        intentFilter.addAction(PImageEditTagEditActivity.collapseAction);
        registerReceiver(tagReceiver, intentFilter);
    }

    private void releaseResources() {
        if (editor != null) {
            editor.release();
        }
        PImageBitmapCache.clear();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 is handed to the editor; after it, tag operations are disabled once
        // the editor reports its tag limit reached.
        if (requestCode == 0x1) {
            editor.onActivityResult(requestCode, resultCode, data);
            opWidget.setOpEnabled(!editor.isTagLimitReached());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_pimage_edit);
        registerTagReceiver();
        onUmengEvent("COUNT_COMMUNITY_POST_PUBLISH_IMAGE_EDIT_OPEN");
        // Runs after the layout is set, so a screen opened without a bitmap closes at once.
        finishIfNoBitmap();
    }

    @Override
    public void onBackPressed() {
        // Back first returns the pager to page 0 and only leaves the screen from there.
        if (opWidget.isFirstPage()) {
            super.onBackPressed();
        } else {
            opWidget.showFirstPage();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver added in onCreate; releaseResources then clears the cache entry
        // that start filled.
        unregisterReceiver(tagReceiver);
        releaseResources();
    }

    public static void start(Activity activity, Bitmap bitmap, String subjectId,
                             String topicId, ArrayList<String> tags) {
        Intent intent = new Intent();
        intent.setClass(activity, PImageEditActivity.class);
        intent.putExtra("subjectId", subjectId);
        intent.putExtra("topicId", topicId);
        intent.putExtra("tags", tags);
        // put returns the lookup key; when it is empty no extra is added, and the new screen finds
        // no bitmap and closes itself.
        String bmpKey = PImageBitmapCache.getInstance().put(bitmap);
        if (!StringUtil.isEmpty((CharSequence) bmpKey)) {
            intent.putExtra("bmpKey", bmpKey);
        }
        activity.startActivity(intent);
    }
}
