/*
 * Empty abstract subclass of BaseHolder, extended by the Item-, Layout- and AdapterViewHolder
 * classes.
 */
package com.rentalor.adapter;

public abstract class BaseViewHolder extends BaseHolder {
}
