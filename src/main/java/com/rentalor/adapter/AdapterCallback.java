/*
 * Interface that declares nothing beyond OnItemViewClickListener, so any implementation also
 * serves as one.
 */
package com.rentalor.adapter;

public interface AdapterCallback extends OnItemViewClickListener {
}
