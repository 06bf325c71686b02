/*
 * Groups what a user has published into a PostDetail list and a Topic list, both null until set
 * and kept by reference; serialVersionUID is fixed at 1L.
 */
package com.valrabex.bt.bean.pesonal;

import com.valrabex.bt.bean.post.PostDetail;
import com.valrabex.bt.bean.topic.Topic;

import java.io.Serializable;
import java.util.List;

/**
 * 我发布的
 */
public class PersonalPublishs implements Serializable{
	private static final long serialVersionUID = 1L;
	private List<PostDetail> post;
	private List<Topic> topic;

	public List<PostDetail> getPost() {
		return post;
	}

	public List<Topic> getTopic() {
		return topic;
	}

	public void setPost(List<PostDetail> post) {
		this.post = post;
	}

	public void setTopic(List<Topic> topic) {
		this.topic = topic;
	}
}
