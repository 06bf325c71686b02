/*
 * Empty abstract subclass of ExViewHolder, sitting between it and BaseViewHolder.
 */
package com.rentalor.adapter;

public abstract class BaseHolder extends ExViewHolder {
}
