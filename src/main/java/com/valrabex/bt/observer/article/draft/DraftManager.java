package com.valrabex.bt.observer.article.draft;

import com.valrabex.bt.core.publish.draft.DraftChangeManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells the registered pages when the article drafts change, e.g. after an article was deleted.
 */
public class DraftManager {

    private static DraftManager instance;

    private final List<DraftChangeListener> listeners = new ArrayList<DraftChangeListener>();

    public static synchronized DraftManager getInstance() {
        if (instance == null) {
            instance = new DraftManager();
        }
        return instance;
    }

    public synchronized void registerListener(DraftChangeListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void unregisterListener(DraftChangeListener listener) {
        listeners.remove(listener);
    }

    /**
     * The drafts may have changed: every page reads them again.
     */
    public void refresh() {
        List<DraftChangeListener> copy;
        synchronized (this) {
            copy = new ArrayList<DraftChangeListener>(listeners);
        }
        for (DraftChangeListener listener : copy) {
            listener.onDraftChanged(null);
        }
        DraftChangeManager.getInstance().notifyArticleDeleted();
    }
}
