/*
 * Product entry inside a topic, adding description, topic id, comments, share link, index, liker
 * list and a picture list to the base Product. setPic(String) parses a JSON array into
 * TopicInfoPic objects and setPrice copies the raw price into localPriceRmb, so these overrides
 * keep the subclass state in step with the values given to the parent setters.
 */
package com.valrabex.bt.bean.topic;

import com.alibaba.fastjson.JSON;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.TextUtil;
import com.valrabex.bt.bean.product.Product;

import java.util.List;

/**
 * 话题里面的产品对象
 */
public class TopicInfoProduct extends Product {

	private static final long serialVersionUID = 1L;

	private String desc="";

	// 单品所属的话题ID
	private String topic_id="";
	/**
	 * 评论条数
	 */
	private String comments="";
	/**
	 * 单品分享链接
	 */
	private String share_url="";

	private int index;

	// 当前用户是否能评论
	private boolean iscomments;

	// 喜欢的用户列表
	private List<TopicInfoUserLike> likes_list;

	/**
	 * 本地保存的价格
	 */
	private String localPriceRmb = "";

	/**
	 * 图片列表
	 */
	private List<TopicInfoPic> pic;

	public String getComments() {
		return comments;
	}

	public String getDesc() {
		return desc;
	}

	public int getIndex() {
		return index;
	}

	public List<TopicInfoUserLike> getLikes_list() {
		return likes_list;
	}

	public String getLocalPriceRmb() {
		return localPriceRmb;
	}

	/**
	 * Returns null when the list is null or empty, or when its first element is null; otherwise it
	 * returns that element's getP value.
	 */
	public String getPicItemFirst() {
		String url = null;
		if (!CollectionUtil.isEmpty(pic)) {
			TopicInfoPic item = pic.get(0);
			url = item == null ? null : item.getP();
		}

		return url;
	}

	public List<TopicInfoPic> getPicObj() {
		return pic;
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

	public void setComments(String comments) {
		this.comments = TextUtil.filterNull(comments);
	}

	public void setDesc(String desc) {
		this.desc = TextUtil.filterNull(desc);
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public void setIscomments(boolean iscomments) {
		this.iscomments = iscomments;
	}

	public void setLikes_list(List<TopicInfoUserLike> likes_list) {
		this.likes_list = likes_list;
	}

	/**
	 * Overrides the parent's string setter: the text is parsed by fastjson into a List of
	 * TopicInfoPic and stored through setPic(List). Malformed JSON makes fastjson throw, and no
	 * list is stored.
	 */
	@Override
	public void setPic(String pic) {
		setPic(JSON.parseArray(TextUtil.filterNull(pic), TopicInfoPic.class));
	}

	public void setPic(List<TopicInfoPic> pic) {
		this.pic = pic;
	}

	/**
	 * The parent receives the price first, then the same unfiltered string is kept locally.
	 */
	@Override
	public void setPrice(String price) {
		super.setPrice(price);
		this.localPriceRmb = price;
	}

	public void setShare_url(String share_url) {
		this.share_url = TextUtil.filterNull(share_url);
	}

	public void setTopic_id(String topic_id) {
		this.topic_id = TextUtil.filterNull(topic_id);
	}
}
