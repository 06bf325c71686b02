/*
 * Shows a content view in a PopupWindow centred above an anchor and returns the window so the
 * caller can dismiss it; the content is measured first because an unshown popup has no laid-out
 * size.
 */
package com.valrabex.bt.util;

import android.graphics.drawable.ColorDrawable;
import android.support.v4.widget.PopupWindowCompat;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import com.rentalor.util.DensityUtil;
import com.rentalor.util.LayoutParamsUtils;
import com.rentalor.util.LogUtils;

public class PopupHelper
{

    public static PopupWindow showAnchoredPopup( View contentView, View anchor )
    {
        PopupWindow popupWindow = new PopupWindow( contentView, LayoutParamsUtils.wrapContent,
                LayoutParamsUtils.wrapContent );
        popupWindow.setBackgroundDrawable( new ColorDrawable( 0x00000000 ) );
        popupWindow.setAnimationStyle( android.R.style.Animation_Dialog );
        // Neither focusable nor outside-touchable, so outside touches and the back key do not
        // close it; closing is left to the caller.
        popupWindow.setFocusable( false );
        popupWindow.setOutsideTouchable( false );

        View view = popupWindow.getContentView();
        // Spec 0 is MeasureSpec.UNSPECIFIED, letting the content report its natural size.
        view.measure( 0, 0 );
        // For a 200 by 80 popup over a 100 by 40 anchor, x is -(200 - 100) / 2 = -50 and y is -80
        // - 40 - 14dp, lifting it from below the anchor to 14dp above its top.
        int w = view.getMeasuredWidth();
        int h = view.getMeasuredHeight();
        LogUtils.log( "window view " + w + " - " + h );


        LogUtils.log( "anchor view " + anchor.getMeasuredWidth() + " - " + anchor.getMeasuredHeight() + " : " + anchor.getWidth() + " - " + anchor.getHeight() );
        LogUtils.log( "popup view " + contentView.getMeasuredWidth() + " - " + contentView.getMeasuredHeight() + " : " + contentView.getWidth() + " - " + contentView.getHeight() );

        // centred horizontally on the anchor and shown above it with a 14dp gap
        PopupWindowCompat.showAsDropDown( popupWindow, anchor, -( w - anchor.getMeasuredWidth() ) / 2, -h - anchor.getHeight() - DensityUtil.dpToPx( 14.0F ), Gravity.BOTTOM );

        return popupWindow;
    }


}
