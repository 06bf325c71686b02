/*
 * Empty abstract subclass of GroupViewHolder, still bound with the group's expanded state.
 */
package com.rentalor.adapter;

public abstract class BaseGroupViewHolder extends GroupViewHolder {
}
