package com.valrabex.bt.observer;

import com.rentalor.observer.ObserverManager;

/**
 * The app's observer managers (post actions, wish folders): listeners of type L told about data D,
 * with requests run by id, on the framework's ObserverManager.
 */
public abstract class BaseDataManager<L, D> extends ObserverManager<L, D> {

    /**
     * Cancels the running requests and forgets the listeners.
     */
    public void release() {
        destroy();
    }
}
