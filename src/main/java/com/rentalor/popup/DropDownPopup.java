/*
 * Shows arbitrary content in a PopupWindow that drops down below an anchor view. The window's
 * content view is one fixed FrameLayout, so setContentView swaps children inside it while the
 * padding and size set earlier stay in place. setAnchor must run before show, because show reads
 * the anchor and offsets that setAnchor stores.
 */
package com.rentalor.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.growingio.android.sdk.agent.VdsAgent;

public class DropDownPopup {

    private PopupWindow popupWindow;

    protected View anchorView;

    private FrameLayout contentContainer;

    private int xOffset;

    private int yOffset;

    public DropDownPopup(Context context) {
        initPopup(context);
    }

    private void initPopup(Context context) {
        popupWindow = new PopupWindow(context);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // A non-null background is what lets a PopupWindow dismiss on outside touches on older
        // Android releases, and a transparent one adds no visible frame around the content.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        contentContainer = new FrameLayout(context);
        popupWindow.setContentView(contentContainer);
    }

    public void show() {
        VdsAgent.showAsDropDown(popupWindow, anchorView, xOffset, yOffset);
    }

    public void setSize(int width, int height) {
        popupWindow.setWidth(width);
        popupWindow.setHeight(height);
    }

    public void setContentPadding(int left, int top, int right, int bottom) {
        contentContainer.setPadding(left,top,right,bottom);
    }

    public void setPadding(int left, int top, int right, int bottom) {
        setContentPadding(left, top, right, bottom);
    }

    public void setContentView(View contentView) {
        // Clearing first keeps at most one child in the container, so each call replaces the
        // previous content instead of stacking views on top of it.
        if (contentContainer.getChildCount()!=0) {
            contentContainer.removeAllViews();
        }
        contentContainer.addView(contentView);
    }

    public void setAnchor(View anchor, int xOffset, int yOffset) {
        this.anchorView = anchor;
        this.xOffset = xOffset;
        this.yOffset = yOffset;
    }
}
