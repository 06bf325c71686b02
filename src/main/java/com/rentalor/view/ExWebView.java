package com.rentalor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.WebView;

/**
 * WebView that can be torn down in one call when its screen goes away.
 */
public class ExWebView extends WebView {

	public ExWebView(Context context) {
		super(context);
	}

	public ExWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Stops loading, detaches the view and destroys it. */
	public void release() {
		stopLoading();
		if (getParent() instanceof ViewGroup) {
			((ViewGroup) getParent()).removeView(this);
		}
		removeAllViews();
		destroy();
	}

	public void releaseWebView() {
		release();
	}
}
