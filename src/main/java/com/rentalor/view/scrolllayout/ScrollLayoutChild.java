/*
 * A ScrollableContainer under another name; it adds no methods.
 */
package com.rentalor.view.scrolllayout;

public interface ScrollLayoutChild extends ScrollableContainer {
}
