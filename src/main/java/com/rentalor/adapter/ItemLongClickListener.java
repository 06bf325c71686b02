/*
 * Callback for long clicks on a list item; dispatchItemLongClick passes its boolean back.
 */
package com.rentalor.adapter;

import android.view.View;

public interface ItemLongClickListener {

	boolean onItemLongClick(int position, View v);

}
