package com.valrabex.bt.core.publish.draft;

import com.valrabex.bt.bean.publish.article.ArticleEditDBer;

/**
 * Told by DraftChangeManager when the user's articles or the local article draft change.
 */
public interface DraftChangeListener {

    /**
     * A new article was published, or a published one was edited again.
     */
    void onArticlePublish();

    /**
     * The local draft was dropped.
     */
    void onDraftClear();

    void onArticleSave(String draftFilePath);

    /**
     * One of the user's published articles was deleted.
     */
    void onArticleDelete();

    /**
     * @param draft the draft as it was just saved
     */
    void onDraftChange(ArticleEditDBer draft);
}
