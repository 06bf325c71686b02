/*
 * Interface that declares nothing beyond ItemChildClickListener.
 */
package com.rentalor.adapter;

public interface OnItemChildClickListener extends ItemChildClickListener {
}
