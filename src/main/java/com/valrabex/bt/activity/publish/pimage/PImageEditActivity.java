/*
 * Edits one photo before it is posted. onCreate builds a square frame stacking the photo,
 * stickers, tags and the tag input, followed by three tabs and horizontal lists of filters and
 * sticker packages. initContentView decodes the "photoPath" extra, gives the bitmap to the photo
 * view and the filter adapter, loads the sticker packages, and opens in filter mode. selectMode
 * decides which layer takes touches and which list is shown. saveAndPublish captures the photo
 * view at OUTPUT_WIDTH, draws the stickers over it and writes a JPEG to the cache. It then passes
 * that file's path, the tags and the incoming extras to PImagePublishActivity.
 */
package com.valrabex.bt.activity.publish.pimage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.adapter.ItemClickListener;
import com.rentalor.util.DensityUtils;
import com.rentalor.util.FileUtils;
import com.rentalor.util.ImageUtils;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.activity.aframe.BtActivity;
import com.valrabex.bt.adapter.publish.effect.FilterListAdapter;
import com.valrabex.bt.adapter.publish.effect.StickerAdapter;
import com.valrabex.bt.bean.publish.pimage.PImageInfo;
import com.valrabex.bt.bean.publish.pimage.StickerInfo;
import com.valrabex.bt.bean.publish.pimage.StickerPackage;
import com.valrabex.bt.dialog.StickerDialog;
import com.valrabex.bt.dialog.StickerSelectListener;
import com.valrabex.bt.storage.PImageCache;
import com.valrabex.bt.util.PhotoEffectFactory;
import com.valrabex.bt.view.pimage.PImagePhotoView;
import com.valrabex.bt.view.pimage.StickerView;

import java.io.File;
import java.util.ArrayList;

import jp.co.cyberagent.android.gpuimage.GPUImage;

/**
 * 图片编辑: the picked photo ("photoPath") is framed in the crop band, and gets a filter, stickers
 * from the sticker packages and text tags put where the photo is touched; "下一步" saves the band
 * (with the stickers) to a cache file and goes on to the publish screen with its tags.
 */
public class PImageEditActivity extends BtActivity implements View.OnClickListener {

    /** Width in pixels of the saved photo. */
    static final int OUTPUT_WIDTH = 640;

    PImagePhotoView photoView;
    StickerView stickerView;
    PImageTagContainer tagContainer;
    PImageTagInputWidget tagInputWidget;
    FilterListAdapter filterAdapter;
    StickerAdapter stickerAdapter;
    private TextView tagTab, filterTab, stickerTab;
    RecyclerView filterList, stickerList;
    private Bitmap sourceBitmap;
    /**
     * Holds the filter item's own getIndex value, not its list position, and changes only when
     * applying a filter returns a bitmap.
     */
    int filterIndex;

    /**
     * Opens the editor on a picture cropped beforehand (the older crop screen); the picture goes
     * through a cache file, as a picked photo does. A picture that cannot be written opens nothing.
     */
    public static void start(Activity activity, Bitmap bitmap, String subjectId, String topicId, ArrayList<String> tags) {
        File file = new File(FileUtils.getCacheDir("pimage"), "clip" + System.currentTimeMillis());
        // The JPEG is saved at quality 90. If saving fails, nothing starts and the caller gets no
        // signal.
        if (ImageUtils.saveBitmapToFile(bitmap, file, 90, Bitmap.CompressFormat.JPEG)) {
            Intent intent = new Intent(activity, PImageEditActivity.class);
            intent.putExtra("photoPath", file.getAbsolutePath());
            intent.putExtra("subjectId", subjectId);
            intent.putExtra("topicId", topicId);
            intent.putStringArrayListExtra("tags", tags);
            activity.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(createContentView());
    }

    private View createContentView() {
        int width = DensityUtils.getScreenWidth();
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);

        FrameLayout photoFrame = new FrameLayout(this);
        photoView = new PImagePhotoView(this);
        // Layers are added bottom to top (photo, stickers, tags, tag input), so the tag container
        // lies above the stickers.
        photoFrame.addView(photoView, new FrameLayout.LayoutParams(-1, -1));
        stickerView = new StickerView(this);
        photoFrame.addView(stickerView, new FrameLayout.LayoutParams(-1, -1));
        tagContainer = new PImageTagContainer(this);
        photoFrame.addView(tagContainer, new FrameLayout.LayoutParams(-1, -1));
        // The input and the container refer to each other: the input is built with the container,
        // then set on it.
        tagInputWidget = new PImageTagInputWidget(this, tagContainer);
        tagContainer.setInputWidget(tagInputWidget);
        photoFrame.addView(tagInputWidget, new FrameLayout.LayoutParams(-1, -2, Gravity.BOTTOM));
        // The frame is a square as wide as the screen, the same size the photo is decoded to in
        // initContentView.
        content.addView(photoFrame, new LinearLayout.LayoutParams(width, width));

        LinearLayout tabs = new LinearLayout(this);
        tagTab = addTab(tabs, "标签");
        filterTab = addTab(tabs, "滤镜");
        stickerTab = addTab(tabs, "贴纸");
        content.addView(tabs, new LinearLayout.LayoutParams(-1, DensityUtils.dip2px(40)));

        int thumbSize = DensityUtils.dip2px(72);
        filterList = new RecyclerView(this);
        filterList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        content.addView(filterList, new LinearLayout.LayoutParams(-1, -2));
        filterAdapter = new FilterListAdapter(thumbSize);
        filterAdapter.setFilters(PhotoEffectFactory.createFilters());
        filterAdapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                applyFilter(position);
            }
        });
        filterList.setAdapter(filterAdapter);

        stickerList = new RecyclerView(this);
        stickerList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        content.addView(stickerList, new LinearLayout.LayoutParams(-1, -2));
        stickerAdapter = new StickerAdapter(thumbSize);
        stickerAdapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                showStickerDialog(stickerAdapter.getPackage(position));
            }
        });
        stickerList.setAdapter(stickerAdapter);
        return content;
    }

    private TextView addTab(LinearLayout tabs, String text) {
        TextView tab = new TextView(this);
        tab.setText(text);
        tab.setGravity(Gravity.CENTER);
        tab.setOnClickListener(this);
        tabs.addView(tab, new LinearLayout.LayoutParams(0, -1, 1f));
        return tab;
    }

    @Override
    protected void initTitleView() {
        addTitleLeftTextView("返回", this);
        addTitleMiddleTextView("编辑图片");
        addTitleRightTextView("下一步", new NextClickListener(this));
    }

    @Override
    protected void initContentView() {
        int size = DensityUtils.getScreenWidth();
        // The screen width is the target for both sides. A missing or unreadable file gives null,
        // which shows a toast and closes the screen.
        sourceBitmap = ImageUtils.decodeBitmap(getIntent().getStringExtra("photoPath"), size, size);
        if (sourceBitmap == null) {
            showToast("图片无法读取");
            finish();
            return;
        }
        photoView.setImageBitmap(sourceBitmap);
        filterAdapter.setSourceBitmap(sourceBitmap);

        PImageCache cache = new PImageCache(this);
        ArrayList<StickerPackage> packages = cache.getStickerPackages();
        // Cached packages are used when there are any. Otherwise defaults are built with the
        // user's nickname (or "" when there is no user) and cached.
        if (packages == null || packages.isEmpty()) {
            packages = PhotoEffectFactory.createStickerPackages(BtApp.getUserPrefs().getUser() == null
                    ? "" : BtApp.getUserPrefs().getUser().getNickname());
            cache.saveStickerPackages(packages);
        }
        stickerAdapter.setPackages(packages);
        selectMode(filterTab);
    }

    /** Tag mode takes touches on the photo as tag points; sticker mode moves the stickers. */
    void selectMode(View tab) {
        // An open tag input is hidden first so it does not stay up in another mode.
        tagInputWidget.hide();
        // Each switch to tag mode installs a new touch listener; the other modes remove it.
        tagContainer.setOnTouchListener(tab == tagTab ? new PImageTouchListener(this) : null);
        stickerView.setInteractive(tab == stickerTab);
        filterList.setVisibility(tab == filterTab ? View.VISIBLE : View.GONE);
        stickerList.setVisibility(tab == stickerTab ? View.VISIBLE : View.GONE);
        for (TextView t : new TextView[]{tagTab, filterTab, stickerTab}) {
            t.setTextColor(t == tab ? 0xfffd6363 : 0xff666666);
        }
    }

    void applyFilter(int position) {
        // The filter is always applied to the unchanged sourceBitmap, so switching filters never
        // stacks one on another.
        Bitmap filtered = GPUImage.a(this, PhotoEffectFactory.createFilter(this,
                filterAdapter.getFilter(position).getIndex()), sourceBitmap);
        // On a null result, filterIndex, the shown image and the list's selection all stay as they
        // were.
        if (filtered != null) {
            filterIndex = filterAdapter.getFilter(position).getIndex();
            photoView.setImageBitmap(filtered);
            // The list marks the filter applied (FilterViewHolder.bindName).
            for (int i = 0; i < filterAdapter.filterCount(); i++) {
                filterAdapter.getFilter(i).setSelected(i == position);
            }
            filterAdapter.notifyDataSetChanged();
        }
    }

    void showStickerDialog(StickerPackage stickerPackage) {
        if (stickerPackage == null) {
            return;
        }
        final StickerDialog dialog = new StickerDialog(this, stickerPackage);
        dialog.setListener(new StickerSelectListener() {
            @Override
            public void onStickerSelected(StickerInfo sticker) {
                addSticker(sticker);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    void addSticker(StickerInfo sticker) {
        String image = sticker.getImage();
        Bitmap bitmap = null;
        if (image != null && image.startsWith("resource://")) {
            bitmap = BitmapFactory.decodeResource(getResources(), Integer.parseInt(image.substring("resource://".length())));
        } else if (image != null) {
            bitmap = BitmapFactory.decodeFile(image);
        }
        // A sticker whose image cannot be decoded is skipped without notice.
        if (bitmap != null) {
            stickerView.addSticker(bitmap);
        }
    }

    /** Saves the crop band with the stickers on it, and goes on to publish it. */
    void saveAndPublish() {
        // Sticker borders are turned off before the stickers are drawn into the saved image.
        stickerView.setShowBorder(false, true);
        Bitmap band = photoView.captureBitmap(OUTPUT_WIDTH);
        // Stickers are drawn only when a band was captured and at least one sticker exists.
        if (band != null && stickerView.getStickerCount() > 0) {
            Canvas canvas = new Canvas(band);
            // Stickers are laid out in view pixels, so the canvas is scaled from view width to
            // band width. Example: a 1080px view and a 640px band give about 0.593.
            float scale = band.getWidth() / (float) photoView.getWidth();
            canvas.scale(scale, scale);
            // Shifts the view up by half the height the band leaves uncovered, which keeps the
            // band centred. Example: view height 1080 and a 640x360 band at 0.593 cover about 607
            // view pixels, so the shift is (1080 - 607) / 2, about 236 pixels up.
            canvas.translate(0, -(photoView.getHeight() - band.getHeight() / scale) / 2);
            stickerView.draw(canvas);
        }
        File file = new File(FileUtils.getCacheDir("pimage"), String.valueOf(System.currentTimeMillis()));
        // A failed capture and a failed write get the same toast and leave the screen open for
        // another try.
        if (band == null || !ImageUtils.saveBitmapToFile(band, file, 90, Bitmap.CompressFormat.JPEG)) {
            showToast("图片保存失败，请重试!");
            return;
        }
        PImageInfo info = new PImageInfo(file.getAbsolutePath(), true);
        // The tags are copied into a new list, so later changes to the container do not reach the
        // info.
        info.setTags(new ArrayList<>(tagContainer.getTags()));
        PImagePublishActivity.start(this, info, getIntent().getStringExtra("subjectId"),
                getIntent().getStringExtra("topicId"), getIntent().getStringArrayListExtra("tags"));
        // Closing the editor once the publish screen is started means back from there does not
        // return here.
        finish();
    }

    @Override
    public void onClick(View v) {
        if (v == tagTab || v == filterTab || v == stickerTab) {
            selectMode(v);
        } else {
            // The only other view using this listener is the title's "返回" text, so this closes the
            // editor.
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (filterAdapter != null) {
            filterAdapter.clearCaches();
        }
    }
}
