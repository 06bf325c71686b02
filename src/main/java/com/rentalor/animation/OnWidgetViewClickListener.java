/*
 * Declares nothing new; any implementer also satisfies OnFocusChangeListener and its parent.
 */
package com.rentalor.animation;

public interface OnWidgetViewClickListener extends OnFocusChangeListener {
}
