package com.valrabex.bt.activity.topic;

/**
 * The article of a topic's page has loaded: the page is there for the user, and its action bar
 * (comment, like) shows.
 */
class HeaderListener {
    final TopicInfoWebTopFra fragment;

    HeaderListener(TopicInfoWebTopFra fragment) {
        this.fragment = fragment;
    }

    void onArticleLoaded() {
        if (!fragment.isFinishing()) {
            fragment.visibleToUser = true;
            fragment.onFragmentShown();
        }
    }
}
