/*
 * Empty abstract subclass of ChildViewHolder that keeps its group and child position fields.
 */
package com.rentalor.adapter;

public abstract class BaseChildViewHolder extends ChildViewHolder {
}
