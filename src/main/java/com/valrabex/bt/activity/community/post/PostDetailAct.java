package com.valrabex.bt.activity.community.post;

/**
 * The message list's name for com.valrabex.bt.activity.post.PostDetailAct.
 */
public class PostDetailAct extends com.valrabex.bt.activity.post.PostDetailAct {
}
