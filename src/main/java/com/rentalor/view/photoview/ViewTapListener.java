/*
 * An OnViewTapListener under another name; it adds no methods.
 */
package com.rentalor.view.photoview;

public interface ViewTapListener extends OnViewTapListener {
}
