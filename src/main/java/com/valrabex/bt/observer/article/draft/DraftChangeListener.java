package com.valrabex.bt.observer.article.draft;

import com.valrabex.bt.bean.publish.article.ArticleEditDBer;

/**
 * Told by DraftManager when the article drafts change.
 */
public interface DraftChangeListener {

    /**
     * @param draft the draft that changed, or null when the pages should read the drafts again
     */
    void onDraftChanged(ArticleEditDBer draft);
}
