/*
 * Topic detail bean that extends Topic with description, share data, image hosts, article content,
 * a product list, an activity and flags. String setters pass values through TextUtil.filterNull,
 * while the list, activity and boolean setters store the argument directly. clone gives a
 * field-by-field copy via super.clone, and toString prints selected fields of both this class and
 * Topic.
 */
package com.valrabex.bt.bean.topic;

import com.rentalor.util.TextUtil;

import java.util.List;

/**
 *话题详情 bean
 * 
 */
public class TopicInfo extends Topic implements Cloneable {
	private static final long serialVersionUID = 1L;

	private String desc = "";// 介绍

	private String share_url = "";

	private String share_pic = "";

	/**
	 * Field values are copied as they are, so the copy holds the same product list and activity
	 * objects as the original.
	 */
	@Override
	public TopicInfo clone() {
		TopicInfo o = null;
		// On any exception the message goes to standard output and null is returned, so callers
		// must check the result.
		try {
			o = (TopicInfo) super.clone();
		} catch (Exception e) {
			System.out.println(e.toString());
		}
		return o;
	}

	private String today = "";

	private String category = "";// 话题分类

	private String tag_ids = "";

	/**
	 * 单品对应的图片的host
	 */
	private String product_pic_host = "";

	/**
	 * 喜欢该话题头像host
	 */
	private String user_avatr_host = "";

	/**
	 * 评论条数
	 */
	private String comments = "";

	/**
	 * 话题里面的内容数据
	 */
	private String article_content = "";

	/**
	 * 话题包含的产品
	 */
	private List<TopicInfoProduct> product;
	
	// 当前用户是否能评论
	private boolean iscomments;
	
	/**
	 * Null until setActivity is called.
	 */
	private TopicInfoSpecialEvent activity;
	
	/**
	 * 本地标志位，标志此条话题有没有对应的本地Product对象
	 */
	private boolean localHasRelativeProduct;
	

	public TopicInfoSpecialEvent getActivity() {
		return activity;
	}

	public String getArticle_content() {
		return article_content;
	}

	public String getCategory() {
		return category;
	}

	public String getComments() {
		return comments;
	}

	public String getDesc() {
		return desc;
	}

	public List<TopicInfoProduct> getProduct() {
		return product;
	}

	public String getProduct_pic_host() {
		return product_pic_host;
	}

	public String getShare_pic() {
		return share_pic;
	}
	
	public String getShare_url() {
		return share_url;
	}
	
	
	public String getTag_ids() {
		return tag_ids;
	}

	public String getToday() {
		return today;
	}

	public String getUser_avatr_host() {
		return user_avatr_host;
	}

	public boolean isLocalHasRelativeProduct() {
		return localHasRelativeProduct;
	}

	public boolean iscomments() {
		return iscomments;
	}

	public void setActivity(TopicInfoSpecialEvent activity) {
		this.activity = activity;
	}

	public void setArticle_content(String article_content) {
		this.article_content = TextUtil.filterNull(article_content);
	}

	public void setCategory(String category) {
		this.category = TextUtil.filterNull(category);
	}

	public void setComments(String comments) {
		this.comments = TextUtil.filterNull(comments);
	}

	public void setDesc(String desc) {
		this.desc = TextUtil.filterNull(desc);
	}

	public void setIscomments(boolean iscomments) {
		this.iscomments = iscomments;
	}

	public void setLocalHasRelativeProduct(boolean localHasRelativeProduct) {
		this.localHasRelativeProduct = localHasRelativeProduct;
	}

	public void setProduct(List<TopicInfoProduct> product) {
		this.product = product;
	}

	public void setProduct_pic_host(String product_pic_host) {
		this.product_pic_host = TextUtil.filterNull(product_pic_host);
	}

	public void setShare_pic(String share_pic) {
		this.share_pic = TextUtil.filterNull(share_pic);
	}
	
	public void setShare_url(String share_url) {
		this.share_url = TextUtil.filterNull(share_url);
	}
	

	public void setTag_ids(String tag_ids) {
		this.tag_ids = TextUtil.filterNull(tag_ids);
	}

	public void setToday(String today) {
		this.today = TextUtil.filterNull(today);
	}

	public void setUser_avatr_host(String user_avatr_host) {
		this.user_avatr_host = TextUtil.filterNull(user_avatr_host);
	}

	/**
	 * The label reads "TopicItem" although the class is TopicInfo. Each product element's own
	 * toString is used, and a null list prints as "null".
	 */
	@Override
	public String toString() {
		return "TopicItem{" + "id=" + getId() + ", title='" + getTitle() + '\'' + ", pic='" + getPic() + '\''
				+ ", desc='" + desc + '\'' + ", likes='" + getLikes() + '\'' + ", share_url='" + share_url + '\''
				+ ", share_pic='" + share_pic + '\'' + ", update_time=" + getUpdate_time() + ", islike=" + islike()
				+ ", today='" + today + '\'' + ", category='" + category + '\'' + ", product=" + product + '}';
	}
}
