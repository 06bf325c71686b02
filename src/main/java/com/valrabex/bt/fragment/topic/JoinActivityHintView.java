/*
 * Builds the bottom join bar that TopicArticleActsDetailFra shows: a FrameLayout filled with a
 * fixed opaque color, holding one centered white 13dp label with an icon beside it. The widget
 * only creates the view. The fragment that adds it sets its placement, height and click handler.
 */
package com.valrabex.bt.fragment.topic;

import android.app.Activity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.rentalor.animation.ExViewWidget;
import com.rentalor.util.DensityUtils;
import com.rentalor.util.EditTextUtils;
import com.rentalor.util.LayoutParamsUtils;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.view.BantangFontText;

public class JoinActivityHintView extends ExViewWidget {

    public JoinActivityHintView(Activity activity) {
        super(activity);
    }

    @Override
    protected View onCreateView(Activity activity, Object... params) {
        FrameLayout container = new FrameLayout(activity);
        container.setBackgroundColor(0xFFFE9E01);

        BantangFontText textView = new BantangFontText(activity);
        textView.setTextColor(0xFFFFFFFF);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f);
        textView.setText("参与活动");
        textView.setGravity(Gravity.CENTER);
        textView.setCompoundDrawablePadding(DensityUtils.dip2px(6));
        // The icon goes in the first drawable slot with zeros in the others, and sits 6dp from the
        // text as set on the line above.
        EditTextUtils.setDrawables(textView, DrawableIds.ic_join_activity, 0, 0, 0);
        container.addView(textView, LayoutParamsUtils.newFrameGravityParams(LayoutParamsUtils.wrapContent, LayoutParamsUtils.wrapContent, Gravity.CENTER));

        return container;
    }
}
