/*
 * Bottom action bar with share, favorite and buy controls. All three clicks pass through the
 * analytics hook and then go to ExViewWidget's performViewClick, so the owner of the widget
 * decides what each one does. setFavorite switches the favorite control between a liked look taken
 * from theme colours and a fixed look.
 */
package com.valrabex.bt.activity.product;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.rentalor.widget.ExViewWidget;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ThemeAttrs;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.theme.ThemeColors;

/**
 * 喜欢等操作控件。
 */
public class FavoriteView extends ExViewWidget implements View.OnClickListener {

    private View favoriteView;
    private TextView favoriteLabel;

    public FavoriteView(Activity activity) {
        super(activity);
    }

    @Override
    protected View onCreateView(Activity parent, Object... params) {
        // The layout is inflated with no parent, and the click listeners are attached once here.
        View view = parent.getLayoutInflater().inflate(LayoutIds.favoriteView, null);

        view.findViewById(ViewIds.shareButton).setOnClickListener(this);

        favoriteView = view.findViewById(ViewIds.favoriteView);
        favoriteView.setOnClickListener(this);
        favoriteLabel = (TextView) view.findViewById(ViewIds.favoriteLabel);

        view.findViewById(ViewIds.buyButton).setOnClickListener(this);

        return view;
    }

    /**
     * 设置收藏状态
     *
     * @param favorite 是否收藏
     */
    public void setFavorite(boolean favorite) {
        // The label's selected state is kept in step with the favorite flag, alongside the colour
        // and text changes.
        favoriteLabel.setSelected(favorite);

        if (favorite) {
            // The favorited colours are read from the current theme's attributes. The default
            // state uses fixed colours: a red background with white text reading "喜欢".
            final int bgColor = ThemeColors.getColor(getActivity().getTheme(), ThemeAttrs.favoriteSelectedBg);
            favoriteView.setBackgroundColor(bgColor);
            final int txColor = ThemeColors.getColor(getActivity().getTheme(), ThemeAttrs.favoriteSelectedText);
            favoriteLabel.setTextColor(txColor);
            favoriteLabel.setText("收入心愿单");
        } else {
            favoriteView.setBackgroundColor(0xFFFF6E6D);
            favoriteLabel.setTextColor(0xFFFFFFFF);
            favoriteLabel.setText("喜欢");
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Every click on share, favorite or buy is passed to performViewClick unchanged.
        performViewClick(v);
    }
}
