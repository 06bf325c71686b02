/*
 * Builds three equal-width buttons (share, like and buy) in a horizontal bar, each given a ViewIds
 * id. Every click is reported to the analytics agent and then passed to performViewClick, so
 * whoever handles it must tell the buttons apart by id. The bar keeps a reference to the like
 * button so that setLiked can change its selected state and its text.
 */
package com.valrabex.bt.activity.product;

import android.app.Activity;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.rentalor.widget.ExViewWidget;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.view.BantangFontText;

/**
 * Bottom bar of a brand product: share, like and buy. Taps go to the widget's action listener,
 * which tells them apart by view id.
 */
public class ProductLikeBar extends ExViewWidget implements View.OnClickListener {

    private TextView likeView;

    public ProductLikeBar(Activity activity) {
        super(activity);
    }

    @Override
    protected View onCreateView(Activity activity, Object... args) {
        LinearLayout bar = new LinearLayout(activity);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        bar.setBackgroundColor(Color.WHITE);
        addButton(bar, ViewIds.share, "分享", 0xFF666666, Color.WHITE);
        likeView = addButton(bar, ViewIds.like, "喜欢", Color.WHITE, 0xFFFF6E6D);
        addButton(bar, ViewIds.buy, "去购买", Color.WHITE, 0xFF333333);
        return bar;
    }

    private TextView addButton(LinearLayout bar, int id, String text, int textColor, int bgColor) {
        TextView button = new BantangFontText(bar.getContext());
        button.setId(id);
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        button.setTextColor(textColor);
        button.setBackgroundColor(bgColor);
        button.setOnClickListener(this);
        // Zero width with weight 1 gives each button an equal share of the bar; for example, a 360
        // px bar makes three 120 px buttons. The height fills the bar.
        bar.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0F));
        return button;
    }

    public void setLiked(boolean liked) {
        // The selected state and the label come from the same flag: true shows "收入心愿单" and false
        // shows "喜欢".
        likeView.setSelected(liked);
        likeView.setText(liked ? "收入心愿单" : "喜欢");
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        performViewClick(v);
    }
}
