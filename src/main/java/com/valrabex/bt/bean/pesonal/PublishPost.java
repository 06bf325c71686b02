/*
 * Wraps one page of post details; list stays null until setList runs, so readers check it first.
 */
package com.valrabex.bt.bean.pesonal;

import com.valrabex.bt.bean.post.PostDetail;

import java.io.Serializable;
import java.util.List;

/**
 * A page of a user's posts (users/center/publishPost).
 */
public class PublishPost implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<PostDetail> list;

	public List<PostDetail> getList() {
		return list;
	}

	public void setList(List<PostDetail> list) {
		this.list = list;
	}
}
