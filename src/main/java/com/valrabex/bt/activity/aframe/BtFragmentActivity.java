package com.valrabex.bt.activity.aframe;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.valrabex.bt.theme.ThemeManager;
import com.valrabex.lib.activity.BanTangHttpFragmentActivity;

/**
 * Base fragment screen of the app. Besides the title bar and the HTTP tasks of
 * BanTangHttpFragmentActivity it hosts one content fragment and gives a screen hooks around its
 * layout: the theme is taken before anything is inflated, and the view hooks run once the
 * content view is set.
 */
public abstract class BtFragmentActivity extends BanTangHttpFragmentActivity {

    private FrameLayout fragmentContainer;

    private Fragment contentFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Every screen opens in the current day/night theme.
        ThemeManager.getInstance().applyTheme(this);
        initTheme();
        onCreateInitNmTheme();
        bindThemeManager();
        registerEvents();
        super.onCreate(savedInstanceState);
        initBackPressHandler();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        onRelease();
    }

    @Override
    public void setContentView(int layoutResID) {
        onPrepareLayout();
        super.setContentView(layoutResID);
        initPageView();
    }

    @Override
    public void setContentView(View view) {
        initParams();
        onInitData();
        super.setContentView(view);
        initTitle();
        initView();
        initListener();
        onInitViews();
        onInitListeners();
    }

    // ------------------------------------------------------------------ hooks

    /**
     * Theme hooks; they run before super.onCreate, so the theme decides every inflated colour.
     */
    protected void initTheme() {
    }

    protected void onCreateInitNmTheme() {
    }

    protected void bindThemeManager() {
    }

    protected void registerEvents() {
    }

    protected void initBackPressHandler() {
    }

    /**
     * Runs just before the layout resource is inflated.
     */
    protected void onPrepareLayout() {
    }

    /**
     * Runs once the layout resource is in place.
     */
    protected void initPageView() {
    }

    protected void initParams() {
    }

    protected void onInitData() {
    }

    protected void initTitle() {
    }

    protected void initView() {
    }

    protected void initListener() {
    }

    protected void onInitViews() {
    }

    protected void onInitListeners() {
    }

    /**
     * Runs when the screen is destroyed, to let go of what it registered.
     */
    protected void onRelease() {
        releaseResources();
    }

    /** The same hook under the name some screens override. */
    protected void releaseResources() {
    }

    /**
     * For screens that can drop their content while stopped.
     */
    public void onActivityTriggerRecycle() {
    }

    /**
     * True when the login screen was opened because nobody is logged in.
     */
    public boolean checkLogin() {
        return false;
    }

    // ------------------------------------------------------------------ the content fragment

    private int ensureFragmentContainer() {
        if (fragmentContainer == null) {
            fragmentContainer = new FrameLayout(this);
            fragmentContainer.setId(android.R.id.primary);
            setContentView(fragmentContainer);
        }
        return fragmentContainer.getId();
    }

    /**
     * Shows the fragment as the screen's content. A fragment without arguments gets the intent's
     * extras.
     */
    public void addFragment(Fragment fragment) {
        if (fragment.getArguments() == null && getIntent().getExtras() != null) {
            fragment.setArguments(new Bundle(getIntent().getExtras()));
        }
        int containerId = ensureFragmentContainer();
        getSupportFragmentManager().beginTransaction().replace(containerId, fragment).commitAllowingStateLoss();
        contentFragment = fragment;
    }

    public void addFragment(String fragmentClassName) {
        Bundle args = getIntent().getExtras() == null ? null : new Bundle(getIntent().getExtras());
        addFragment(Fragment.instantiate(this, fragmentClassName, args));
    }

    public void addFragmentByName(String fragmentClassName) {
        addFragment(fragmentClassName);
    }

    public void setContentFragment(Fragment fragment) {
        addFragment(fragment);
    }

    public void setFragmentContentView(String fragmentClassName) {
        addFragment(fragmentClassName);
    }

    public Fragment getCurrentFragment() {
        return contentFragment;
    }

    public Fragment getContentFragment() {
        return contentFragment;
    }

    public Fragment getFragment() {
        return contentFragment;
    }

    public void setFragment(String fragmentClassName) {
        addFragment(fragmentClassName);
    }

    /**
     * Drops the content fragment (a stopped screen letting go of its views); the screen sets it
     * again when it comes back.
     */
    public void removeFragment() {
        if (contentFragment != null) {
            getSupportFragmentManager().beginTransaction().remove(contentFragment).commitAllowingStateLoss();
            contentFragment = null;
        }
    }

    public void recycle() {
        removeFragment();
    }

    public void trackUmengEvent(String event) {
        trackEvent(event);
    }

    /**
     * The view that holds the content fragment.
     */
    public FrameLayout getFrameRootView() {
        ensureFragmentContainer();
        return fragmentContainer;
    }

    /**
     * Adds a bar under the content, e.g. a screen's action bar.
     */
    public void addBottomView(View view, LinearLayout.LayoutParams params) {
        getExDecorView().addFooterView(view, params);
    }

    /**
     * Hides the close or back control at the title bar's left (the items that take a tap); a title
     * text there stays.
     */
    public void hideTitleLeftView() {
        LinearLayout title = getTitleView();
        ViewGroup left = title == null || title.getChildCount() == 0 ? null : (ViewGroup) title.getChildAt(0);
        for (int i = 0; left != null && i < left.getChildCount(); i++) {
            if (left.getChildAt(i).hasOnClickListeners()) {
                left.getChildAt(i).setVisibility(View.INVISIBLE);
            }
        }
    }
}
