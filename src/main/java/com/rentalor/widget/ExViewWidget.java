/*
 * Wraps one content view owned by an Activity and drives it through AnimatedViewController.
 * Construction either takes the view or asks the create hooks for it, records the screen width,
 * makes the view the controller's target and, only when a view exists, runs the init hooks with
 * the constructor's extra arguments. Several visibility, click and release methods are aliases
 * that funnel into a few superclass calls, with clicks ending in dispatchWidgetClick.
 */
package com.rentalor.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;

import com.rentalor.animation.AnimatedViewController;

/**
 * A piece of screen owned by an Activity: its content view is either given or built by the
 * subclass (onCreateView / createView / createContentView), then set up (onInitView /
 * onInitContentView / initContentView / bindView), all with the constructor's extra arguments.
 * Clicks inside are passed on to the {@link OnWidgetViewClickListener}; show and hide act at once
 * (startShowAnimation and startHideAnimation animate; {@link ExWidget}'s show and hide animate).
 */
public class ExViewWidget extends AnimatedViewController {

	/** The owner. */
	protected final Activity activity;
	/** Screen width in pixels. */
	protected int displayWidth;
	private View contentView;
	private OnWidgetViewClickListener widgetViewClickListener;

	public ExViewWidget(Activity activity) {
		// The cast passes a null array, not an empty one, so the hooks then get args as null.
		this(activity, (Object[]) null);
	}

	public ExViewWidget(Activity activity, Object... args) {
		super(activity);
		this.activity = activity;
		displayWidth = activity == null ? 0 : activity.getResources().getDisplayMetrics().widthPixels;
		// Hooks run inside this constructor, before any subclass field initialisers, so overrides
		// must not rely on their own fields being set yet.
		setContentView(onCreateView(activity, args), args);
	}

	public ExViewWidget(Activity activity, View contentView, Object... args) {
		super(activity);
		this.activity = activity;
		setContentView(contentView, args);
	}

	private void setContentView(View view, Object... args) {
		// Recomputed here for either constructor; 0 when there is no activity.
		displayWidth = getActivity() == null ? 0 : getActivity().getResources().getDisplayMetrics().widthPixels;
		contentView = view;
		setTargetView(view);
		// With no view the init hooks are skipped, so bindView never sees null.
		if (view != null) {
			onInitView(view, args);
		}
	}

	// ---- hooks: each name leads to the next ----

	protected View onCreateView(Activity activity, Object... args) {
		return createView(activity, args);
	}

	protected View createView(Activity activity, Object... args) {
		return createContentView(activity, args);
	}

	protected View createContentView(Activity activity, Object... args) {
		return onCreateContentView(activity, args);
	}

	protected View onCreateContentView(Activity activity, Object... args) {
		// Default is no view, leaving the widget empty unless a subclass overrides one of the four
		// create hooks.
		return null;
	}

	protected void onInitView(View contentView, Object... args) {
		onInitContentView(contentView, args);
	}

	protected void onInitContentView(View contentView, Object... args) {
		initContentView(contentView, args);
	}

	protected void initContentView(View contentView, Object... args) {
		bindView(contentView, args);
	}

	/**
	 * Last init hook, empty by default; overriding an earlier hook without calling super skips the
	 * later ones.
	 */
	protected void bindView(View contentView, Object... args) {
	}

	protected void onDestroy() {
	}

	// ---- access ----

	public Context getContext() {
		return getActivity();
	}

	public Resources getResources() {
		return getActivity().getResources();
	}

	public LayoutInflater getLayoutInflater() {
		return getActivity().getLayoutInflater();
	}

	@SuppressWarnings("unchecked")
	public <V extends View> V getContentView() {
		return (V) contentView;
	}

	public <V extends View> V getRootView() {
		return getContentView();
	}

	public View getView() {
		return getContentView();
	}

	public String getLogTag() {
		return getClass().getSimpleName();
	}

	public boolean isActivityFinishing() {
		return isActivityFinished();
	}

	public void destroy() {
		// The view's animation is cleared before the subclass's onDestroy runs.
		clearViewAnimation();
		onDestroy();
	}

	public void release() {
		destroy();
	}

	// ---- visibility ----

	public boolean invisible() {
		// Calls the superclass hide directly, skipping any subclass override such as an animated
		// one; dismiss goes through hide and so uses the override.
		return super.hide();
	}

	public boolean dismiss() {
		return hide();
	}

	public boolean isShowing() {
		return isVisibleOrShowing();
	}

	/** True when the view is neither visible nor on its way in. */
	public boolean isHidden() {
		return !isVisibleOrShowing();
	}

	public void showContentView() {
		// Likewise bypasses any override of show.
		super.show();
	}

	public void hideContentView() {
		isGone();
	}

	public void setEnterAnimation(Animation animation) {
		setShowAnimation(animation);
	}

	public void setExitAnimation(Animation animation) {
		setHideAnimation(animation);
	}

	// ---- clicks ----

	public void setOnWidgetViewClickListener(OnWidgetViewClickListener listener) {
		this.widgetViewClickListener = listener;
	}

	public void setClickListener(OnWidgetViewClickListener listener) {
		setOnWidgetViewClickListener(listener);
	}

	public void setActionListener(OnWidgetViewClickListener listener) {
		setOnWidgetViewClickListener(listener);
	}

	public void setOnViewClickListener(OnWidgetViewClickListener listener) {
		setOnWidgetViewClickListener(listener);
	}

	public void setListener(OnWidgetViewClickListener listener) {
		setOnWidgetViewClickListener(listener);
	}

	public void setOnActionClickListener(OnWidgetViewClickListener listener) {
		setOnWidgetViewClickListener(listener);
	}

	/** Passes a click inside the widget to both click listeners. */
	@Override
	public void dispatchWidgetClick(View view) {
		// Superclass handling runs first, then the listener set here; a null listener is skipped.
		super.dispatchWidgetClick(view);
		if (widgetViewClickListener != null) {
			widgetViewClickListener.onWidgetViewClick(view);
		}
	}

	/**
	 * This and each click method below only forward to dispatchWidgetClick.
	 */
	public void callbackWidgetViewClick(View view) {
		dispatchWidgetClick(view);
	}

	public void callbackWidgetViewClickListener(View view) {
		dispatchWidgetClick(view);
	}

	public void notifyWidgetViewClick(View view) {
		dispatchWidgetClick(view);
	}

	public void dispatchWidgetViewClick(View view) {
		dispatchWidgetClick(view);
	}

	public void onWidgetViewClick(View view) {
		dispatchWidgetClick(view);
	}

	public void notifyViewClick(View view) {
		dispatchWidgetClick(view);
	}

	public void performViewClick(View view) {
		dispatchWidgetClick(view);
	}

	public void performWidgetClick(View view) {
		dispatchWidgetClick(view);
	}
}
