package com.rentalor.animation;

import com.rentalor.widget.OnWidgetViewClickListener;

/**
 * Click listener of an {@link AnimatedViewController}'s widget (see {@link OnWidgetViewClickListener}).
 */
public interface OnFocusChangeListener extends OnWidgetViewClickListener {
}
