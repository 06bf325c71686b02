package com.valrabex.bt.adapter.post;

/**
 * The screen side of PostMixedAdapter's callbacks (tags, comments, products of a post): a list
 * screen that implements it is handed to the adapter's setListener.
 */
public interface PostDetailItemListener extends PostActionListener {
}
