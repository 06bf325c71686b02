/*
 * Gives the recycle listener contract a name in this package, adding nothing to it.
 */
package com.rentalor.recycle;

public interface ActivityRecycleListener extends com.rentalor.listener.ActivityRecycleListener {
}
