/*
 * Gathers layout resource ids for code to inflate, for example
 * LayoutInflater.inflate(LayoutRes.homeFragment, parent, false).
 */
package com.valrabex.bt;

/**
 * More layouts (R.layout); camelCase names map to snake_case files.
 */
public final class LayoutRes {

    /**
     * The constructor is private, so the class only holds static constants.
     */
    private LayoutRes() {
    }

    public static final int D = R.layout.d;
    public static final int E = R.layout.e;
    public static final int act_wish_edit = R.layout.act_wish_edit;
    public static final int bc = R.layout.bc;
    /**
     * A camelCase field names the snake_case file, so communityTitleTabs is community_title_tabs.
     * A snake_case field keeps the file name unchanged.
     */
    public static final int communityTitleTabs = R.layout.community_title_tabs;
    public static final int fragment_post_item_pager = R.layout.fragment_post_item_pager;
    public static final int fragment_topic_item_pager = R.layout.fragment_topic_item_pager;
    public static final int homeFragment = R.layout.home_fragment;
    public static final int interestInfo = R.layout.interest_info;
    public static final int product_info_bottom_bar = R.layout.product_info_bottom_bar;
    public static final int q = R.layout.q;
    public static final int tabExListTip = R.layout.tab_ex_list_tip;
    public static final int topicCommentEdit = R.layout.topic_comment_edit;
    public static final int topicInfoWeb = R.layout.topic_info_web;
    public static final int topic_comment_header = R.layout.topic_comment_header;
    public static final int topic_comment_load_more = R.layout.topic_comment_load_more;
    public static final int topic_web_action_bar = R.layout.topic_web_action_bar;
    public static final int v = R.layout.v;
    /**
     * Renaming or deleting a layout file means changing the R.layout reference here too, or this
     * class stops compiling.
     */
    public static final int view_icon_toast = R.layout.view_icon_toast;
}
