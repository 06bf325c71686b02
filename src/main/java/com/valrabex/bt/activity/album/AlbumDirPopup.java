/*
 * Shows a folder list as a popup that slides down from the top over a dimmed backdrop.
 * onCreateContentView wraps a ListView of fixed height in a clickable semi-transparent
 * FrameLayout, both starting invisible. setAdapter only stores the adapter, which show attaches
 * before fading in the backdrop and sliding in the list. dismiss plays the reverse animations;
 * show returns false if already showing, dismiss if not, and touch-to-dismiss is switched on by
 * show and off by dismiss.
 */
package com.valrabex.bt.activity.album;

import android.app.Activity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.rentalor.animation.BasePopup;
import com.rentalor.util.EditTextUtils;
import com.valrabex.bt.adapter.album.PhotoDirAdapter;
import com.valrabex.bt.core.AppConstants;
import com.valrabex.bt.util.ViewThemeHelper;

public class AlbumDirPopup extends BasePopup implements AppConstants {
    private ListView listView;
    private PhotoDirAdapter photoAdapter;

    public AlbumDirPopup(Activity context, int listHeight) {
        // The height is boxed to match the Integer cast that onCreateContentView applies to
        // args[0].
        super(context, Integer.valueOf(listHeight));
    }

    private void updateAdapter() {
        // Reattaches only when the list has no adapter or a different one, so repeated shows keep
        // the current list state.
        if (listView.getAdapter() == null || listView.getAdapter() != photoAdapter) {
            listView.setAdapter(photoAdapter);
        }
    }
    
    @Override
    protected View onCreateContentView(Activity context, Object... args) {
        int popupHeight = (Integer) args[0];
        listView = EditTextUtils.createListView(context, 0);
        ViewThemeHelper.setThemeBackground(context, listView);
        listView.setVisibility(View.INVISIBLE);

        FrameLayout flFrame = new FrameLayout(context);
        // 0xaa000000 is black at about two-thirds opacity; being clickable, the frame takes taps
        // on the backdrop itself.
        flFrame.setBackgroundColor(0xaa000000);
        flFrame.setClickable(true);
        flFrame.setVisibility(View.INVISIBLE);
        // -1 is MATCH_PARENT: the list spans the width, its height is fixed, and the rest of the
        // frame is dimmed backdrop.
        FrameLayout.LayoutParams lLayoutParams = new FrameLayout.LayoutParams(-1, popupHeight);
        flFrame.addView(listView, lLayoutParams);

        return flFrame;
    }

    /**
     * The adapter only reaches the ListView on the next show, through updateAdapter.
     */
    public void setAdapter(PhotoDirAdapter adapter) {
        photoAdapter = adapter;
    }

    @Override
    public boolean show() {
        if (isShowing()) {
            return false;
        } 
        updateAdapter();
        EditTextUtils.showView(getContentView());
        getContentView().startAnimation(fadeInAnimation());
        
        EditTextUtils.showView(listView);
        listView.startAnimation(slideInAnimation());
        
        setDismissOnTouch(getContentView(), true);
        return true;
    }

    @Override
    public boolean dismiss() {
        if (isShowing()) {
            EditTextUtils.hideView(getContentView());
            getContentView().startAnimation(fadeOutAnimation());
            EditTextUtils.hideView(listView);
            listView.startAnimation(slideOutAnimation());
            
            setDismissOnTouch(getContentView(), false);
            
            return true;
        }
        return false;
    }
    
    /**
     * Y moves from -1.0 to 0.0 of the list's own height, so a 400 px list starts at -400, fully
     * above its place, and lands at 0 over 300 ms.
     */
    public Animation slideInAnimation() {
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF , -1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        animation.setDuration(300);
        animation.setFillAfter(false);
        return animation;
    }

    /**
     * Reverse of slideInAnimation: Y goes from 0 to -1.0 of the list's height, moving it up out of
     * view.
     */
    public Animation slideOutAnimation() {
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF , 0.0f, Animation.RELATIVE_TO_SELF, -1.0f);
        animation.setDuration(300);
        animation.setFillAfter(false);
        return animation;
    }

    public Animation fadeInAnimation() {
        AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setDuration(300);
        animation.setFillAfter(false);
        return animation;
    }

    public Animation fadeOutAnimation() {
        AlphaAnimation animation = new AlphaAnimation(1.0f, 0.0f);
        animation.setDuration(300);
        animation.setFillAfter(false);
        return animation;
    }
}
