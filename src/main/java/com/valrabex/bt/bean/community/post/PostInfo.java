package com.valrabex.bt.bean.community.post;

/**
 * The older post lists' name for a post: what they read of it. Post implements it.
 */
public interface PostInfo {

    String getId();
}
