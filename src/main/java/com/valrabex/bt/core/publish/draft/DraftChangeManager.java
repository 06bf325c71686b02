package com.valrabex.bt.core.publish.draft;

import com.valrabex.bt.bean.publish.article.ArticleEditDBer;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells the registered pages when the user publishes, edits again or deletes an article, and
 * when the local draft is saved or dropped.
 */
public class DraftChangeManager {

    private static DraftChangeManager instance;

    private final List<DraftChangeListener> listeners = new ArrayList<DraftChangeListener>();

    protected DraftChangeManager() {
    }

    public static synchronized DraftChangeManager getInstance() {
        if (instance == null) {
            instance = new DraftChangeManager();
        }
        return instance;
    }

    public synchronized void register(DraftChangeListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void unregister(DraftChangeListener listener) {
        listeners.remove(listener);
    }

    private synchronized List<DraftChangeListener> copyListeners() {
        return new ArrayList<DraftChangeListener>(listeners);
    }

    public void notifyArticlePublished() {
        for (DraftChangeListener listener : copyListeners()) {
            listener.onArticlePublish();
        }
    }

    /**
     * A published article was edited again: the published list is read again, as after a publish.
     */
    public void notifyArticleUpdated(ArticleEditDBer article) {
        notifyArticlePublished();
    }

    public void notifyDraftCleared() {
        for (DraftChangeListener listener : copyListeners()) {
            listener.onDraftClear();
        }
    }

    public void notifyDraftSaved(ArticleEditDBer draft) {
        for (DraftChangeListener listener : copyListeners()) {
            listener.onDraftChange(draft);
        }
    }

    public void notifyArticleDeleted() {
        for (DraftChangeListener listener : copyListeners()) {
            listener.onArticleDelete();
        }
    }
}
