/*
 * Empty abstract subclass of ExViewHolder that has no members of its own.
 */
package com.rentalor.adapter;

public abstract class ExViewHolderBase extends ExViewHolder {
}
