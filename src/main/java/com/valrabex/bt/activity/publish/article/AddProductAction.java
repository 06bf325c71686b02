package com.valrabex.bt.activity.publish.article;

/**
 * Runs once the keyboard is down: opens the product search, whose pick comes back under
 * "link_product" (request code 3).
 */
class AddProductAction implements Runnable {

    final ArticlePublishFra fragment;

    AddProductAction(ArticlePublishFra fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        ArticleSearchProductAct.startForResult(fragment, 3);
    }
}
