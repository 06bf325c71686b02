package com.valrabex.bt.activity.aframe;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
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
        initData();
        initTitleView();
        initContentView();
    }

    // Declared here so that RetryRunnable, in this package, may call them.
    @Override
    protected void initData() {
        super.initData();
        initParams();
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        initView();
    }

    /** Reads the screen's parameters; runs at the end of initData. */
    protected void initParams() {
    }

    /** Builds the screen's views; runs at the end of initContentView. */
    protected void initView() {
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
        return data != null;
    }

    @Override
    protected void initTitleView() {
        initTitle();
    }

    protected void initTitle() {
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
            executeFrameRefresh(new Object[0]);
        }
    }
}
