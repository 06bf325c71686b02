/*
 * Interface that declares nothing beyond ItemClickListener, so onItemClick is its only method.
 */
package com.rentalor.adapter;

public interface OnItemClickListener extends ItemClickListener {
}
