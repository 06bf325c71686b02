/*
 * Holds a PostDetail list that starts as an empty ArrayList; its setter is named setPostInfos, and
 * passing null replaces that empty list with null.
 */
package com.valrabex.bt.bean.pesonal;

import com.valrabex.bt.bean.post.PostDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的贴单
 */
public class PersonalPosts {
	private List<PostDetail> postDetails = new ArrayList<PostDetail>();

	public List<PostDetail> getPostDetails() {
		return postDetails;
	}

	public void setPostInfos(List<PostDetail> postDetails) {
		this.postDetails = postDetails;
	}
}
