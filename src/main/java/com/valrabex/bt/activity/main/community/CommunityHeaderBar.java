/*
 * Builds the community page title bar on an ExDecorView. initContentView casts the content view to
 * ExDecorView and, in order, themes the title background, adds a divider under the title, puts a
 * tab strip indicator in the middle and adds a right image button. Clicks on that button go
 * through onClick to the widget click callback. bindPager styles the indicator and attaches a
 * ViewPager, and refreshTheme re-reads the background attribute. tabIndicator and actionImage are
 * set only in initContentView, so bindPager, setActionImageResource and getActionImage depend on
 * it having run first.
 */
package com.valrabex.bt.activity.main.community;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.rentalor.ui.ExViewWidget;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.LayoutParamsUtils;
import com.rentalor.view.ExDecorView;
import com.rentalor.view.pager.indicator.TabStripIndicator;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.valrabex.bt.R;
import com.valrabex.bt.theme.ThemeColors;
import com.valrabex.bt.util.TypefaceManager;

/**
 * 社区页头Bar。
 *
 */
public class CommunityHeaderBar extends ExViewWidget implements View.OnClickListener {

    // VARIABLE.

    private View rootView;

    private TabStripIndicator tabIndicator;
    private ImageView actionImage;

    // CONSTRUCTOR.

    public CommunityHeaderBar(Activity activity, ExDecorView decorView) {

        // Nothing is built here; every view field is assigned in initContentView.
        super(activity, decorView);
    }


    // INIT.

    // 绑定背景。
    private void initRootView(ExDecorView decorView) {

        // The title view is kept in rootView so refreshTheme can repaint it later with the current
        // theme's titleBarBackground.
        rootView = decorView.getTitleView();
        rootView.setBackgroundResource(ThemeColors.getResourceId(getActivity().getTheme(), R.attr.titleBarBackground));
    }

    // 添加分割线。
    private void initDivider(ExDecorView decorView) {

        // The divider is a bare View with match-parent width and a height of 1. No background is
        // set on it here.
        decorView.addTitleBottomView(new View(getActivity()), LayoutParamsUtils.newLinearParams(LayoutParamsUtils.matchParent, 1));
    }

    // 绑定Tab。
    private void initTabIndicator(ExDecorView decorView) {

        tabIndicator = new TabStripIndicator(getActivity());

        // Width wraps the tabs. Height is the title_bar_height dimension in pixels, so the strip
        // spans the full title height.
        LinearLayout.LayoutParams layoutParams = LayoutParamsUtils.newLinearParams(LayoutParamsUtils.wrapContent, getActivity().getResources().getDimensionPixelSize(R.dimen.title_bar_height));
        decorView.addTitleMiddleView(tabIndicator, layoutParams);
    }

    // 右侧图标按钮。
    private void initActionImage(ExDecorView decorView) {

        // Resource 0 leaves the button without an image until setActionImageResource is called.
        // Passing this routes its clicks to onClick.
        this.actionImage = decorView.addTitleRightImageView(0, this);
    }

    // API.

    public void setActionImageResource(int resId) {

        // actionImage is null until initContentView runs, so an earlier call throws.
        this.actionImage.setImageResource(resId);
    }

    public void bindPager(ViewPager pager) {

        // 更新指示器。
        this.tabIndicator.setTextTypeface(TypefaceManager.getRegular());
        // Every size below passes through DensityUtil.dip2px, so 3, 14, 18, 25 and 23 are dp
        // values converted to pixels.
        this.tabIndicator.setTextColorResource(R.color.tab_text_color);
        this.tabIndicator.setIndicatorHeight(DensityUtil.dip2px(3.0F));
        this.tabIndicator.setTextSize(DensityUtil.dip2px(14.0F));
        // The underline color is a fixed ARGB literal, not a theme attribute, so refreshTheme does
        // not change it.
        this.tabIndicator.setUnderlineColor(0xffbfbfbf);
        this.tabIndicator.setIndicatorColor(getActivity().getResources().getColor(R.color.tab_indicator_color));
        this.tabIndicator.setTabPaddingLeftRight(DensityUtil.dip2px(18.0F));
        this.tabIndicator.setIndicatorPaddingLeftRight(DensityUtil.dip2px(25.0F));
        this.tabIndicator.setTabSpacing(DensityUtil.dip2px(23.0F));

        // The pager is attached only after all styling is set.
        this.tabIndicator.setViewPager(pager);
    }

    // ABSTRACT IMPLEMENT.

    @Override
    protected void initContentView(View contentView, Object... params) {

        // A content view that is not an ExDecorView fails here with ClassCastException.
        ExDecorView decorView = (ExDecorView) contentView;

        initRootView(decorView);

        initDivider(decorView);

        initTabIndicator(decorView);

        initActionImage(decorView);
    }

    // EVENT.

    @Override
    @Instrumented
    public void onClick(View v) {

        // The GrowingIO agent records the click first. The view is then forwarded to the widget's
        // click callback.
        VdsAgent.onClick(this, v);
        callbackWidgetViewClick(v);
    }

    // Getter.

    public ImageView getActionImage() {
        return actionImage;
    }

    /**
     * Only the root background follows a theme change; the indicator colors and the divider stay
     * as they were set.
     */
    public void refreshTheme() {
        int background = ThemeColors.getResourceId(getActivity().getTheme(), R.attr.titleBarBackground);
        rootView.setBackgroundResource(background);
    }
}
