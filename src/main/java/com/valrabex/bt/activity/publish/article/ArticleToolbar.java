/*
 * Builds the toolbar as a vertical LinearLayout on the card background: a 1px divider on top, then
 * a row of two equal-width text buttons with the ids addPhoto and addProduct. Every tap is passed
 * to the widget click listener with the tapped view, and its id tells the caller which button was
 * used.
 */
package com.valrabex.bt.activity.publish.article;

import android.app.Activity;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.rentalor.util.DensityUtils;
import com.rentalor.widget.ExViewWidget;
import com.valrabex.bt.ThemeAttrs;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.theme.ThemeColors;

/**
 * The 48dp bar above the keyboard while a text block is edited: "图片" (addPhoto) and "商品"
 * (addProduct); taps go to the widget click listener.
 */
public class ArticleToolbar extends ExViewWidget implements View.OnClickListener {

    public ArticleToolbar(Activity activity) {
        super(activity);
    }

    @Override
    protected View onCreateView(Activity activity, Object... args) {
        Resources.Theme theme = activity.getTheme();
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(ThemeColors.getColor(theme, ThemeAttrs.cardBackground));

        View divider = new View(activity);
        divider.setBackgroundColor(ThemeColors.getColor(theme, ThemeAttrs.dividerColor));
        layout.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout buttons = new LinearLayout(activity);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        // Width 0 with weight 1 for both buttons splits the row into two equal halves.
        buttons.addView(createButton(activity, ViewIds.addPhoto, "图片"),
                new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        buttons.addView(createButton(activity, ViewIds.addProduct, "商品"),
                new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        // The row is 48dp minus the 1px divider, so divider and row together are exactly 48dp
        // high.
        layout.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtils.dp2px(48.0F) - 1));
        return layout;
    }

    /**
     * Both buttons share this widget as their click listener, so only the view's id set here tells
     * them apart.
     */
    private TextView createButton(Activity activity, int id, String text) {
        TextView button = new TextView(activity);
        button.setId(id);
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        button.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        button.setTextColor(ThemeColors.getColor(activity.getTheme(), ThemeAttrs.primaryTextColor));
        button.setOnClickListener(this);
        return button;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // VdsAgent.onClick records the click first; then the view goes to the widget click
        // listener.
        VdsAgent.onClick(this, v);
        callbackWidgetViewClick(v);
    }
}
