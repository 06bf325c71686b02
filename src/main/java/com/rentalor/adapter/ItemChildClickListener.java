/*
 * Callback for clicks on a view inside a list item, given the item's position.
 */
package com.rentalor.adapter;

import android.view.View;

public interface ItemChildClickListener { void onItemChildClick(int position, View v);}
