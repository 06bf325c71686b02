package com.valrabex.bt.activity.publish.article;

/**
 * Brings the product just added to the top of the list. It runs after ScrollToBottomTask: coming
 * from below, scrollToPosition puts the row at the top edge. The product sits one before the
 * focused text in the adapter, and the title header shifts list rows by one, so its list row is
 * the focus position.
 */
class ScrollToTopTask implements Runnable {

    final ArticlePublishFra fragment;

    ScrollToTopTask(ArticlePublishFra fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        int position = fragment.editorAdapter.getFocusPosition();
        fragment.contentList.scrollToPosition(position < 0 ? 0 : position);
    }
}
