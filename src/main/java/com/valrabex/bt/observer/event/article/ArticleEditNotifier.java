package com.valrabex.bt.observer.event.article;

import com.valrabex.bt.core.publish.draft.DraftChangeManager;

/**
 * Other name of DraftChangeManager, under which the article editor posts its events.
 */
public class ArticleEditNotifier extends DraftChangeManager {

    private ArticleEditNotifier() {
    }
}
