package com.rentalor.recycle;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the open screens that can let go of their content. When more of them are open than the
 * limit, the older ones (all but the newest limit) are told to recycle; a screen comes back to
 * its content when it is shown again.
 */
public class ActivityRecycleManager {

    private final List<com.rentalor.listener.ActivityRecycleListener> screens = new ArrayList<com.rentalor.listener.ActivityRecycleListener>();
    private final int keepCount;

    public ActivityRecycleManager(int keepCount) {
        this.keepCount = keepCount;
    }

    public void add(com.rentalor.listener.ActivityRecycleListener screen) {
        if (screen != null && !screens.contains(screen)) {
            screens.add(screen);
        }
    }

    public void remove(com.rentalor.listener.ActivityRecycleListener screen) {
        screens.remove(screen);
    }

    public void register(com.rentalor.listener.ActivityRecycleListener screen) {
        add(screen);
    }

    public void unregister(com.rentalor.listener.ActivityRecycleListener screen) {
        remove(screen);
    }

    /**
     * Tells every screen older than the newest keepCount to recycle.
     */
    public void checkRecycle() {
        int extra = screens.size() - keepCount;
        for (int i = 0; i < extra; i++) {
            screens.get(i).onActivityTriggerRecycle();
        }
    }
}
