package com.valrabex.bt.bean.message;

/**
 * Notice type ids (type_id) and the target each one points at.
 */
public interface NoticeMsgType {

    /** Comments and replies on the user's content (the comment tab). */
    String[] COMMENT_TYPES = {"3", "4", "10", "11", "14"};
    /** Someone followed the user. */
    String[] FOLLOW_TYPES = {"2"};
    /** Notices sent by the service account (reviews, rewards, choices). */
    String[] OFFICIAL_TYPES = {"1", "8", "9", "12", "13", "16", "17"};
    /** Notices whose target is an article (topic). */
    String[] TOPIC_TYPES = {"3", "12", "13", "14", "15", "16"};
    /** Notices whose target is a product. */
    String[] PRODUCT_TYPES = {"10"};
    /** Notices whose target is a post. */
    String[] POST_TYPES = {"4", "6", "8", "11", "17"};
}
