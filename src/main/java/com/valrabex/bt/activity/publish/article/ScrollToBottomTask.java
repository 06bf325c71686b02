package com.valrabex.bt.activity.publish.article;

/**
 * Scrolls the article content to its last row (after a product was added).
 */
class ScrollToBottomTask implements Runnable {

    final ArticlePublishFra fragment;

    ScrollToBottomTask(ArticlePublishFra fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        int count = fragment.contentList.getAdapter() == null ? 0 : fragment.contentList.getAdapter().getItemCount();
        if (count > 0) {
            fragment.contentList.scrollToPosition(count - 1);
        }
    }
}
