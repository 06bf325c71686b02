package com.rentalor.animation;

import android.view.View;

/**
 * Told when an {@link AnimatedViewController}'s view is shown or hidden.
 */
public interface VisibilityListener {
	void onVisibilityChanged(View target, boolean visible);
}
