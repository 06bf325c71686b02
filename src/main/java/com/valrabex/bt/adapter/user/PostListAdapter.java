package com.valrabex.bt.adapter.user;

import com.valrabex.bt.adapter.post.PostGridAdapter;
import com.valrabex.bt.bean.post.Post;

/**
 * The name the post search results use for a grid of posts (PostGridAdapter).
 */
public class PostListAdapter extends PostGridAdapter<Post> {
}
