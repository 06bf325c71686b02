package com.valrabex.bt.listener;

/**
 * The framework's widget click listener ({@link com.rentalor.widget.OnWidgetViewClickListener})
 * under the app's package, so screens implementing it can be handed to any widget.
 */
public interface OnWidgetViewClickListener extends com.rentalor.widget.OnWidgetViewClickListener {
}
