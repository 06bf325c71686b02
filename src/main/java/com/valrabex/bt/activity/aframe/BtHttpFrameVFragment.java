package com.valrabex.bt.activity.aframe;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.DensityUtils;
import com.rentalor.util.EditTextUtils;
import com.rentalor.util.LayoutParamsUtils;
import com.rentalor.util.LogUtils;
import com.rentalor.util.NetworkUtils;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.StringRes;
import com.valrabex.bt.core.AppConstants;
import com.valrabex.bt.view.BantangFontText;
import com.valrabex.bt.view.BtLoadingView;
import com.valrabex.lib.activity.JzydHttpFrameFragment;

/**
 * Puts the content root, a centered empty/failure text and a loading bar into one frame view, and
 * switches between them.
 */
public abstract class BtHttpFrameVFragment<T> extends JzydHttpFrameFragment<T> implements AppConstants {

    private BantangFontText emptyTextView;
    private BtLoadingView loadingView;
    private View rootView;
    private int emptyIconRes;
    private int emptyTextRes;
    private int loadingIconRes;
    private int loadingTextRes;
    private int currentIconRes;
    private int retryCount;

    private void retryOnError(int errorCode) {
        // Error code -11: call BtApp.resetLoginState() and retry, at most three times.
        if (retryCount <= 2 && errorCode == -11) {
            // retryCount is never reset in this class, so the limit covers the fragment's whole
            // lifetime.
            retryCount += 1;
            BtApp.resetLoginState();
            // Posting defers the retry until this failure callback has returned and the failure
            // state is on screen.
            emptyTextView.post(new RetryRunnable(this));
        }
    }

    /** A request of the screen failed: shows the failure state (and retries where it may). */
    protected void onRequestFailed(int errorCode, String message) {
        onHttpTaskFailed(errorCode, message);
    }

    /** The frame's data arrived from the network; the default shows it or the empty state. */
    @Override
    protected void onFrameTaskSuccess(T result) {
        onHttpTaskSuccess(result);
    }

    protected void onHttpTaskSuccess(Object result) {
        onRequestSuccess(result);
    }

    @SuppressWarnings("unchecked")
    protected void onRequestSuccess(Object result) {
        super.onFrameTaskSuccess((T) result);
    }

    /** The display size in pixels, for screens that size images to it. */
    protected int screenWidth;
    protected int screenHeight;
    /** One dp in pixels, for screens that size views in code. */
    protected int dp;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        dp = Math.round(metrics.density);
    }

    /** Shows the icon and text in the failure view (getFailedView). */
    protected void showFailedView(int iconRes, int textRes) {
        hideContent();
        showEmptyState(iconRes, textRes);
    }

    protected View getFailedView() {
        return emptyTextView;
    }

    /** Shows or hides the empty tip (the loading icon and text set for an empty load). */
    protected void showEmptyTip() {
        refreshEmptyState();
    }

    protected void hideEmptyTip() {
        clearEmptyText();
    }

    /** A tap on an item of the screen's own views (a banner); handed to onBannerClick. */
    public void onItemViewClick(int position, View view) {
        onBannerClick(position, view);
    }

    public void onBannerClick(int position, View view) {
    }

    @Override
    protected void onHttpTaskFailed(int errorCode, String message) {
        // The failure state is shown first, so it stays visible if no retry follows.
        showEmptyState(emptyIconRes, emptyTextRes);
        retryOnError(errorCode);
    }

    public void setLoadingIconRes(int loadingIconRes) {
        this.loadingIconRes = loadingIconRes;
    }

    /**
     * An id of 0 clears the icon or the text instead of loading a resource. Any Throwable,
     * including errors, is caught here: the image memory cache is cleared and GC requested, and no
     * state is shown.
     */
    protected void showEmptyState(int iconRes, int tipRes) {
        try {
            currentIconRes = iconRes;

            if (currentIconRes == 0) {
                emptyTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            } else {
                emptyTextView.setCompoundDrawablesWithIntrinsicBounds(0, iconRes, 0, 0);
            }

            if (tipRes == 0) {
                emptyTextView.setText("");
            } else {
                emptyTextView.setText(tipRes);
            }

            EditTextUtils.show((View) emptyTextView);
        } catch (Throwable e) {
            AsyncImageView.clearMemoryCache();
            System.gc();

            if (LogUtils.isDebug()) {
                LogUtils.d(getLogTag(), "showFailed error: " + e.getMessage());
            }
        }
    }

    @Override
    protected void setContentView(View root) {
        initViews(root);
        // The parameter hooks run here, not in initData, since pages may override initData
        // without calling super (TabContentBaseFra).
        initArgs();
        initParams();
        initHelpers();
        initData();
        initTitleView();
        initContentView();
        // Pages that override initContentView without calling super (TabContentBaseFra) still
        // get their initView.
        if (!viewBuilt) {
            initView();
        }
    }

    private boolean viewBuilt;

    // Declared here so that RetryRunnable, in this package, may call them.
    @Override
    protected void initData() {
        super.initData();
    }

    /** Reads the fragment arguments; runs first, before initData. */
    protected void initArgs() {
        readArguments();
    }

    /** The name some screens give the arguments hook. */
    protected void readArguments() {
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        viewBuilt = true;
        initView();
    }

    /** Creates the screen's helpers (loaders, updaters); runs after initParams, before initData. */
    protected void initHelpers() {
    }

    /** Reads the screen's parameters; runs after initArgs, before initData. */
    protected void initParams() {
        initArguments();
    }

    /** The name some screens give the parameter hook. */
    protected void initArguments() {
    }

    /** Builds the screen's views; runs at the end of initContentView. */
    protected void initView() {
        initViews();
        setupViews();
    }

    protected void setupViews() {
    }

    /**
     * The names the screens use for the frame: the frame layout itself, its content root (a view
     * or a layout) and the hooks that bind the loaded data and build the title.
     */
    protected FrameLayout getFrameRootView() {
        return getFrameView();
    }

    protected void setFrameContentView(View view) {
        setContentView(view);
    }

    protected void setFrameContentView(int layoutId) {
        setContentView(getActivity().getLayoutInflater().inflate(layoutId, null));
    }

    @Override
    protected boolean invalidateContent(T data) {
        return bindData(data);
    }

    /**
     * Shows the loaded data; true when there is something to show.
     */
    protected boolean bindData(T data) {
        return parseHomeResult(data);
    }

    @Override
    protected void initTitleView() {
        initTitle();
        initTitleBar();
        initHeader();
    }

    protected void initTitleBar() {
    }

    public int getTitleHeight() {
        return getTitleBarHeight();
    }

    protected void setFragmentContentLayout(int layoutId) {
        setContentLayout(layoutId);
    }

    /** The frame holding the screen's views, e.g. to theme its background. */
    protected FrameLayout getContentRootView() {
        return getFrameView();
    }

    protected void initTitle() {
    }

    /** Builds a header of the screen's own in the title bar (see setTitleView). */
    protected void initHeader() {
        setupHeader();
    }

    /** The name some screens give initHeader. */
    protected void setupHeader() {
    }

    /** The title bar of the screen. */
    protected View getTitleBar() {
        return getTitleView();
    }

    /** Puts the view in place of the title bar's contents; the frame keeps it as its header. */
    protected void setTitleView(View view) {
        getTitleView().removeAllViews();
        getTitleView().addView(view, new LinearLayout.LayoutParams(LayoutParamsUtils.matchParent, LayoutParamsUtils.matchParent));
        getFrameView().setHeaderView(view);
    }

    /**
     * The shown data under the name the home screen uses; the default shows whether there is any.
     */
    protected boolean parseHomeResult(T data) {
        return data != null && onDataLoaded(data);
    }

    /** The name other screens give the shown-data hook; the default shows whatever arrived. */
    protected boolean onDataLoaded(T data) {
        return true;
    }

    /** Runs before the frame's request is built, for screens that set up its paging first. */
    protected void onPrepareRequest() {
    }

    @Override
    protected com.valrabex.lib.httptask.HttpFrameParams getHttpParamsOnFrameExecute(Object... args) {
        onPrepareRequest();
        return super.getHttpParamsOnFrameExecute(args);
    }

    /** The view the page scrolls (its list), once the page has one. */
    protected View scrollTargetView;

    protected void setScrollTargetView(View view) {
        scrollTargetView = view;
    }

    /** The page became visible to the user (its pager page was selected). */
    protected void onFragmentShown() {
    }

    /** The page stopped being visible to the user. */
    protected void onFragmentHidden() {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            onFragmentShown();
        } else {
            onFragmentHidden();
        }
    }

    protected void initViews(View root) {
        rootView = root;

        // The root is added first, so the empty text and loading bar added after it draw on top.
        getFrameView().addChild(root, LayoutParamsUtils.newMatchParams());

        emptyTextView = new BantangFontText(getActivity());
        emptyTextView.setCompoundDrawablePadding(DensityUtils.dp2px(13.0F));
        emptyTextView.setTextColor(0xFF999999);
        emptyTextView.setGravity(Gravity.CENTER_HORIZONTAL);
        emptyTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0F);
        emptyTextView.setVisibility(View.INVISIBLE);
        emptyTextView.setOnClickListener(new EmptyClickListener(this));
        getFrameView().addChild(emptyTextView, LayoutParamsUtils.newFrameGravityParams(LayoutParamsUtils.wrapContent, LayoutParamsUtils.wrapContent, Gravity.CENTER));

        loadingView = new BtLoadingView(getActivity());
        getFrameView().addChild(loadingView, LayoutParamsUtils.newFrameGravityParams(DensityUtils.dp2px(46.0F), DensityUtils.dp2px(8.0F), Gravity.CENTER));
        // Shown only while a frame request runs (a page with no request, like a new article, has none).
        loadingView.hide();

        // Defaults for onHttpTaskFailed. The loading icon and text stay 0 unless their setters are
        // called.
        emptyIconRes = DrawableIds.icLoadFailed;
        emptyTextRes = StringRes.loadFailed;
    }

    public void setLoadingTextRes(int loadingTextRes) {
        this.loadingTextRes = loadingTextRes;
    }

    /** The icon and text shown when a load finds nothing (the names list screens use). */
    public void setEmptyImage(int resId) {
        setLoadingIconRes(resId);
    }

    public void setEmptyText(int resId) {
        setLoadingTextRes(resId);
    }

    protected View getRootView2() {
        return rootView;
    }

    /** The page's root, which setContentView keeps as rootView (the base's own field stays unset). */
    @Override
    protected View getContentView() {
        return rootView;
    }

    protected TextView getEmptyTextView() {
        return emptyTextView;
    }

    @Override
    protected void showLoading() {
        loadingView.show();
    }

    @Override
    public void hideLoading() {
        loadingView.hide();
    }

    @Override
    protected void showContent() {
        EditTextUtils.show(rootView);
    }

    @Override
    protected void hideContent() {
        EditTextUtils.hide(rootView);
    }

    @Override
    protected void refreshEmptyState() {
        // With the loading ids still 0, this shows the empty view with no icon and blank text.
        showEmptyState(loadingIconRes, loadingTextRes);
    }

    @Override
    protected void clearEmptyIcon() {
        EditTextUtils.hide((View) emptyTextView);
        emptyTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
    }

    @Override
    protected void clearEmptyText() {
        EditTextUtils.hide((View) emptyTextView);
        emptyTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        emptyTextView.setText("");
    }

    protected void onEmptyClick() {
        // Clicks retry only while a failure icon is shown; no icon or the loading icon means
        // nothing to retry.
        if (currentIconRes == 0 || currentIconRes == loadingIconRes) {
            return;
        }

        if (NetworkUtils.isNetworkUnavailable()) {
            showToast(StringRes.networkUnavailable);
            return;
        }

        // With content already visible, an in-place refresh is enough; otherwise the whole frame
        // reloads.
        if (isContentShowing()) {
            executeRefresh(new Object[0]);
        } else {
            onFrameRefresh();
        }
    }

    /** Reloads the whole frame (its first page) from the network. */
    protected void onFrameRefresh() {
        executeFrameRefresh(new Object[0]);
    }

    /** Analytics events under the names the screens use. */
    public void statEvent(String event) {
        trackEvent(event);
    }

    public void statEventLabel(String event, String label) {
        trackEvent(event, label);
    }

    public java.io.Serializable getArgSerializable(String key) {
        return getArgumentSerializable(key);
    }
}
