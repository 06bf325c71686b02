package com.rentalor.view;

import android.app.Activity;
import android.view.View;

import com.rentalor.input.KeyboardHelper;

/**
 * {@link KeyboardHelper} that tells a listener once the keyboard is hidden.
 */
public class ImeHelper extends KeyboardHelper {

	public interface OnImeHiddenListener {
		void onImeHidden();
	}

	public ImeHelper(Activity activity) {
		super(activity);
	}

	public void hideSoftInput(View view, final OnImeHiddenListener listener) {
		hideSoftInput(view, listener == null ? null : new Runnable() {
			@Override
			public void run() {
				listener.onImeHidden();
			}
		});
	}
}
