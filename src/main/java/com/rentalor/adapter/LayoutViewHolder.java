/*
 * Empty abstract subclass of BaseViewHolder with nothing of its own.
 */
package com.rentalor.adapter;

public abstract class LayoutViewHolder extends BaseViewHolder {
}
