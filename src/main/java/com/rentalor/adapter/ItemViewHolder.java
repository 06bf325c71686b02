/*
 * Empty abstract subclass of BaseViewHolder that adds no members or behaviour.
 */
package com.rentalor.adapter;

public abstract class ItemViewHolder extends BaseViewHolder {
}
