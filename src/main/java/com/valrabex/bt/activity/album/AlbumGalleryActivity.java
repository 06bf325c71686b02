/*
 * Full-screen pager over the photos of a folder, opened for a result with a param handed through a
 * static field instead of the Intent. Page changes drive showPage, which keeps the page counter,
 * the select toggle and the confirm count in step with the param's selection, while toggleSelect
 * edits that selection within the param's maximum. A tap on a photo slides the bars with an
 * animator, and confirm or back finish with RESULT_OK or RESULT_CANCELED.
 */
package com.valrabex.bt.activity.album;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nineoldandroids.animation.ValueAnimator;
import com.rentalor.adapter.ItemClickListener;
import com.rentalor.util.DensityUtils;
import com.valrabex.bt.activity.aframe.BtActivity;
import com.valrabex.bt.adapter.album.AlbumGalleryAdapter;
import com.valrabex.bt.bean.album.AlbumGalleryParam;
import com.valrabex.bt.bean.album.PhotoItem;

/**
 * Full-screen preview of the photos of a folder: swipe between them, toggle the current one in the
 * selection, confirm. A tap slides the bars out of the way. The selection list of the param is the
 * picker's own, so changes show there when this screen closes.
 */
public class AlbumGalleryActivity extends BtActivity implements ViewPager.OnPageChangeListener, ItemClickListener {

    /** Handed over in memory: the photo lists are too large for an Intent. */
    private static AlbumGalleryParam pendingParam;

    /**
     * Null only when onCreate found no pending param, and the screen then finishes at once.
     */
    private AlbumGalleryParam param;
    private ViewPager pager;
    private AlbumGalleryAdapter adapter;
    View bottomBar;
    View maskView;
    private TextView selectView;
    private TextView confirmView;
    private ValueAnimator slideAnimator;
    /**
     * Whether the title and bottom bar are on screen; onItemClick flips it each time it starts a
     * slide.
     */
    private boolean barsVisible = true;

    public static void start(Activity activity, AlbumGalleryParam param, int requestCode) {
        // Overwritten by each call; the activity being started takes it up in onCreate.
        pendingParam = param;
        activity.startActivityForResult(new Intent(activity, AlbumGalleryActivity.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Taken and cleared before anything else, so a later start never finds a stale param. It
        // is null when the screen is created without start having just run, and the screen then
        // finishes.
        param = pendingParam;
        pendingParam = null;
        super.onCreate(savedInstanceState);
        if (param == null) {
            finish();
            return;
        }
        setContentViewWithFloatTitle(createContentView());
    }

    private View createContentView() {
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(0xff000000);
        pager = new ViewPager(this);
        root.addView(pager, new FrameLayout.LayoutParams(-1, -1));

        // A half-transparent strip behind the top 48dp; it is hidden while the bars are slid away.
        maskView = new View(this);
        maskView.setBackgroundColor(0x7f000000);
        root.addView(maskView, new FrameLayout.LayoutParams(-1, DensityUtils.dip2px(48), Gravity.TOP));

        LinearLayout bar = new LinearLayout(this);
        bar.setBackgroundColor(0x7f333333);
        bar.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        int pad = DensityUtils.dip2px(12);
        bar.setPadding(pad, 0, pad, 0);
        selectView = new TextView(this);
        selectView.setTextColor(0xffffffff);
        // The toggle is the bar's only child, and the bar's right gravity puts it at the right
        // end.
        selectView.setOnClickListener(new GalleryToggleClickListener(this));
        bar.addView(selectView);
        bottomBar = bar;
        root.addView(bar, new FrameLayout.LayoutParams(-1, DensityUtils.dip2px(48), Gravity.BOTTOM));
        return root;
    }

    @Override
    protected void initTitleView() {
        // Skipped when onCreate found no param and is finishing.
        if (param == null) {
            return;
        }
        addTitleLeftBackView(new GalleryBackClickListener(this));
        getTitleView().setBackgroundColor(0xe6f4f4f4);
        confirmView = addTitleRightTextView("完成", new GalleryConfirmClickListener(this));
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initContentView() {
        if (param == null) {
            return;
        }
        adapter = new AlbumGalleryAdapter();
        adapter.setData(param.getPhotoItems());
        adapter.setOnItemClickListener(this);
        pager.setAdapter(adapter);
        pager.addOnPageChangeListener(this);
        // Without a smooth scroll the pager lands straight on the tapped photo; showPage fills the
        // bars for this first page here, and later pages reach it through onPageSelected.
        pager.setCurrentItem(param.getPosition(), false);
        showPage(param.getPosition());
    }

    private PhotoItem currentPhoto() {
        return adapter.getItem(pager.getCurrentItem());
    }

    private void showPage(int position) {
        // Example: position 2 of 10 photos shows "3/10"; an empty selection leaves confirm as
        // plain "完成", and 4 selected shows "完成(4)".
        setTitleMiddleText((position + 1) + "/" + adapter.getCount());
        PhotoItem item = adapter.getItem(position);
        selectView.setSelected(item != null && item.isLocalSelected());
        selectView.setText(selectView.isSelected() ? "✓ 已选" : "选择");
        confirmView.setText(param.getSelectPhotoSize() == 0 ? "完成" : "完成(" + param.getSelectPhotoSize() + ")");
    }

    /** Adds the current photo to the selection or takes it out, within the maximum count. */
    void toggleSelect(boolean showLimitToast) {
        PhotoItem item = currentPhoto();
        if (item == null) {
            return;
        }
        // The photo's flag and the param's list change together so the two agree.
        if (item.isLocalSelected()) {
            item.setLocalSelected(false);
            param.removeSelectPhoto(item);
        } else if (param.getSelectPhotoSize() >= param.getMaxCount()) {
            if (showLimitToast) {
                showToast("最多只能选择" + param.getMaxCount() + "张图片");
            }
        } else {
            item.setLocalSelected(true);
            param.addSelectPhoto(item);
        }
        // Redraws the counter and toggle for the current page.
        showPage(pager.getCurrentItem());
    }

    /** RESULT_OK confirms the selection, RESULT_CANCELED only goes back to the grid. */
    void finishWithResult(int resultCode) {
        setResult(resultCode);
        finish();
    }

    void confirm() {
        // Confirming with nothing picked takes the photo on show.
        if (param.getSelectPhotoSize() == 0) {
            // No toast here: if the maximum is zero the toggle is refused and the result below is
            // RESULT_CANCELED.
            toggleSelect(false);
        }
        finishWithResult(param.getSelectPhotoSize() > 0 ? RESULT_OK : RESULT_CANCELED);
    }

    @Override
    public void onItemClick(int position, View v) {
        View title = getTitleView();
        // Both bars slide by the taller one's height so each leaves the screen fully; before
        // layout both heights are 0 and the tap does nothing.
        int distance = Math.max(title.getHeight(), bottomBar.getHeight());
        if (distance == 0) {
            return;
        }
        // A slide still running is cancelled so two animators never drive the bars at once.
        if (slideAnimator != null && slideAnimator.isRunning()) {
            slideAnimator.cancel();
        }
        slideAnimator = new ValueAnimator();
        slideAnimator.setDuration(200);
        // Example with a 144px title: hiding runs 0 to -144 over 200 ms, showing runs -144 back to
        // 0; the update listener gets these offsets.
        slideAnimator.setIntValues(barsVisible ? 0 : -distance, barsVisible ? -distance : 0);
        slideAnimator.addUpdateListener(new GalleryTitleSlideListener(this));
        slideAnimator.start();
        // The mask switches at once, not along with the slide.
        maskView.setVisibility(barsVisible ? View.INVISIBLE : View.VISIBLE);
        barsVisible = !barsVisible;
    }

    @Override
    public void onBackPressed() {
        // Back never confirms; the picker still refreshes its grid and count on any result code.
        finishWithResult(RESULT_CANCELED);
    }

    @Override
    public void onPageSelected(int position) {
        showPage(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
