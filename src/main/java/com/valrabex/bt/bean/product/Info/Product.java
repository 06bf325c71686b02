/*
 * Product detail bean that extends the other Product class of the same simple name, which is why
 * the superclass is written with its full package. It adds description, topic id, comment count,
 * share link, an index and a can-comment flag.
 */
package com.valrabex.bt.bean.product.Info;

/**
 * 单品详情bean
 */
public class Product extends com.valrabex.bt.bean.product.Product {

	private static final long serialVersionUID = 1L;

	private String desc = "";

	// 单品所属的话题ID
	private String topic_id = "";
	/**
	 * 评论条数
	 */
	private String comments = "";
	/**
	 * 单品分享链接
	 */
	private String share_url = "";
	private int index;
	
	// 当前用户是否能评论
	private boolean iscomments;

	public String getComments() {
		return comments;
	}

	public String getDesc() {
		return desc;
	}

	public int getIndex() {
		return index;
	}

	public String getShare_url() {
		return share_url;
	}

	public String getTopic_id() {
		return topic_id;
	}

	public boolean iscomments() {
		return iscomments;
	}

	/**
	 * Unlike the other beans' setters, these store the argument as given, so a null passed in is
	 * kept and later returned by the getter.
	 */
	public void setComments(String comments) {
		this.comments = comments;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public void setIscomments(boolean iscomments) {
		this.iscomments = iscomments;
	}

	public void setShare_url(String share_url) {
		this.share_url = share_url;
	}

	public void setTopic_id(String topic_id) {
		this.topic_id = topic_id;
	}
}
