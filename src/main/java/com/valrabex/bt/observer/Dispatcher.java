package com.valrabex.bt.observer;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages registered with a dispatcher, each once; a dispatch tells a copy of the list taken under the
 * dispatcher's lock.
 */
public class Dispatcher<L> {

    protected final List<L> listeners = new ArrayList<L>();

    public synchronized void register(L listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void unregister(L listener) {
        listeners.remove(listener);
    }

    protected synchronized List<L> snapshot() {
        return new ArrayList<L>(listeners);
    }
}
