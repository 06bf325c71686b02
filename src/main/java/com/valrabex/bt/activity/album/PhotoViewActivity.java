/*
 * Full-screen viewer for one photo whose address arrives in the "photoUrl" extra set by start.
 * initContentView loads it into an AsyncPhotoView and registers this activity for its taps:
 * onPhotoTap toggles the title bar, onViewTap finishes the activity. The title bar, captured in
 * initTitleView, is slid by a 200 ms ValueAnimator whose listeners write its Y translation, and
 * barsVisible records where the last started slide ends.
 */
package com.valrabex.bt.activity.album;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.asyncimage.AsyncPhotoView;
import com.rentalor.view.photoview.OnPhotoTapListener;
import com.rentalor.view.photoview.OnViewTapListener;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.aframe.BtActivity;
import com.valrabex.bt.core.AppConstants;
import com.valrabex.bt.theme.ThemeManager;
import com.nineoldandroids.animation.ValueAnimator;

/**
 * 查看单张图片，图片地址通过 Intent 的 "photoUrl" 传入。
 */
public class PhotoViewActivity extends BtActivity implements OnPhotoTapListener, OnViewTapListener, AppConstants {

    /**
     * Only one slide runs at a time: showBars and hideBars cancel a running one before replacing
     * it.
     */
    private ValueAnimator slideAnimator;
    private boolean barsVisible = true;
    /**
     * Package-visible so the slide listeners can move it; it is the title bar, assigned in
     * initTitleView.
     */
    View slidingView;

    private void toggleBars() {
        if(barsVisible) {
            hideBars();
        } else {
            showBars();
        }
    }

    public static void start(Activity activity, String photoUrl) {
        Intent intent = new Intent();
        intent.setClass(activity, PhotoViewActivity.class);
        intent.putExtra("photoUrl", photoUrl);
        activity.startActivity(intent);
    }

    private void showBars() {
        // A zero height means the bar is not laid out yet, so the tap is ignored and barsVisible
        // keeps its value.
        if (slidingView.getHeight() != 0) {
            cancelSlide();
            slideAnimator = new ValueAnimator();
            slideAnimator.setDuration(200);
            // PhotoViewSlideInListener applies the value as is, so a 120 px bar moves from -120,
            // hidden above, back to 0.
            slideAnimator.setIntValues(- slidingView.getHeight() , 0);
            slideAnimator.addUpdateListener(new PhotoViewSlideInListener(this));
            slideAnimator.start();
            barsVisible = true;
        }
    }

    private void hideBars() {
        if (slidingView.getHeight() != 0) {
            cancelSlide();
            slideAnimator = new ValueAnimator();
            slideAnimator.setDuration(200);
            // PhotoViewSlideOutListener negates the value, so a 120 px bar moves from 0 to -120,
            // just above its resting place.
            slideAnimator.setIntValues(0,slidingView.getHeight());
            slideAnimator.addUpdateListener(new PhotoViewSlideOutListener(this));
            slideAnimator.start();
            barsVisible = false;
        }
    }
    
    private void cancelSlide() {
        if(slideAnimator != null && slideAnimator.isRunning())
            slideAnimator.cancel();
    }

    /*
     * 点击
     */
    @Override
    public void onPhotoTap(View view, float x, float y) {
        toggleBars();//点击单个点事件，隐藏/显示title view
    }
    
    @Override
    public void onViewTap(View view, float x, float y) {
        finish();//关闭当前界面
    }

    @Override
    protected void initContentView() {
        AsyncPhotoView photoView = (AsyncPhotoView) findViewById(ViewIds.photoView);
        photoView.setOption(AsyncImageView.getDefaultOption());
        photoView.setOnPhotoTapListener((OnPhotoTapListener) this);
        photoView.setOnViewTapListener((OnViewTapListener) this);
        String photoUrl = getIntent().getStringExtra("photoUrl");
        photoView.loadImage(photoUrl, firstResolvedInt, secondResolvedInt);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initTitleView() {
        addTitleLeftBackView();
        slidingView = this.getExDecorView().getTitleBarView();
        // 0x7F333333 is dark grey at about half opacity.
        slidingView.setBackgroundColor(0x7F333333);
    }
    
    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(LayoutIds.act_photo_view);
    }
    
    @Override
    protected void onCreateInitNmTheme() {
        ThemeManager.getInstance().applyTheme(this);
    }

}
