/*
 * Pairs one post with its comment list; both start null, and the setters store the references
 * given.
 */
package com.valrabex.BanTang.bean.community;

import java.util.List;

/**
 * 帖子Bean，封装帖子及其评论列表。
 */
public class Post {
	private PostInfo post; //帖子
	private List<Comments> comments_list; //评论.

	public Post() {
		super();
	}

	public List<Comments> getComments_list() {
		return comments_list;
	}

	public PostInfo getPost() {
		return post;
	}

	public void setComments_list(List<Comments> comments_list) {
		this.comments_list = comments_list;
	}

	public void setPost(PostInfo post) {
		this.post = post;
	}
}
