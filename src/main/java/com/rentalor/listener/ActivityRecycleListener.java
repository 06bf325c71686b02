package com.rentalor.listener;

/** An activity that lets go of its content when too many screens are open. */
public interface ActivityRecycleListener {
	void onActivityTriggerRecycle();
}
