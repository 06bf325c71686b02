/*
 * Builds the search head row as a single TextView, 48dp high and kept to one line. Its text is set
 * through setHintText, and its taps go to the widget click listener with this view.
 */
package com.valrabex.bt.activity.publish.article;

import android.app.Activity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.rentalor.util.DensityUtils;
import com.valrabex.bt.ThemeAttrs;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.theme.ThemeColors;
import com.rentalor.widget.ExViewWidget;

/**
 * Head row of the product search: offers the typed brand and product as a product of one's own
 * (tvAddCustomProduct); a tap goes to the widget click listener.
 */
public class SearchHintWidget extends ExViewWidget implements View.OnClickListener {

    private TextView hintText;

    public SearchHintWidget(Activity activity) {
        super(activity);
    }

    @Override
    protected View onCreateView(Activity activity, Object... args) {
        hintText = new TextView(activity);
        hintText.setId(ViewIds.tvAddCustomProduct);
        // AbsListView.LayoutParams are used because the row is placed in an AbsListView parent.
        hintText.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                DensityUtils.dp2px(48.0F)));
        hintText.setGravity(Gravity.CENTER_VERTICAL);
        int padding = DensityUtils.dp2px(16.0F);
        hintText.setPadding(padding, 0, padding, 0);
        // One line keeps a long query inside the fixed 48dp height.
        hintText.setSingleLine(true);
        hintText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        hintText.setTextColor(ThemeColors.getColor(activity.getTheme(), ThemeAttrs.primaryTextColor));
        hintText.setOnClickListener(this);
        return hintText;
    }

    /**
     * Needs onCreateView to have run, since hintText is created there. Example: text "abc" shows
     * "添加自定义商品：abc".
     */
    public void setHintText(String text) {
        hintText.setText("添加自定义商品：" + text);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        callbackWidgetViewClick(v);
    }
}
