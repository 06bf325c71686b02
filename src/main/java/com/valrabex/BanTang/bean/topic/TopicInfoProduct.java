/*
 * Product inside a topic. It implements LikeEvent through the overridden id, category, likes and
 * like-flag accessors. Text fields start empty and likes starts at "0". setPrice also derives
 * localPriceRmb with a ￥ prefix, and getPicItemFirst returns the first picture's p value.
 */
package com.valrabex.BanTang.bean.topic;

import com.rentalor.util.CollectionUtils;
import com.rentalor.util.StringUtil;
import com.valrabex.BanTang.bean.common.Result;
import com.valrabex.BanTang.event.like.LikeEvent;

import java.util.List;

/**
 * 专题商品bean类
 */
public class TopicInfoProduct extends Result implements
        LikeEvent{

	private static final long serialVersionUID = 1L;

	private String id = "";
	private String title = "";
	private String desc = "";
	private String price = "";
	/**
	 * Has no setter of its own. Only setPrice writes it, so it stays empty until a price is set.
	 */
	private String localPriceRmb = "";
	private String url = "";
	/**
	 * Starts at "0" instead of empty, and setLikes passes "0" as the default to
	 * StringUtil.nullToDefault, matching this starting value.
	 */
	private String likes = "0";
	private String category = "";
	private String item_id = "";
	private String topic_id = "";
	private String comments = "";
	private String share_url = "";
	private String platform = "";
	private int index;
	private boolean islike;
	private boolean iscomments;
	/**
	 * The picture list and the latest-likes list are both null until set. Their setters keep the
	 * given list references.
	 */
	private List<TopicInfoPic> pic;
	//最新点赞列表
	private List<TopicInfoUserLike> likes_list;

	@Override
	public String getCategory() {
		return category;
	}
	public String getComments() {
		return comments;
	}
	public String getDesc() {
		return desc;
	}
	@Override
	public String getId() {
		return id;
	}
	public int getIndex() {
		return index;
	}
	public String getItem_id() {
		return item_id;
	}
	@Override
	public String getLikes() {
		return likes;
	}
	public List<TopicInfoUserLike> getLikes_list() {
		return likes_list;
	}
	public String getLocalPriceRmb() {
		return localPriceRmb;
	}
	public List<TopicInfoPic> getPic() {
		return pic;
	}
	public String getPicItemFirst()
	{
		// Returns null when CollectionUtils.isEmpty reports pic empty, when the first element is
		// null, or when that element's p is null. Otherwise it returns pic.get(0).getP(), for
		// example "" if p was never set.
		String path = null;
		if (!CollectionUtils.isEmpty(pic))
		{
			TopicInfoPic picItem = pic.get(0);
			path = picItem == null ? null : picItem.getP();
		}
		return path;
	}
	public String getPlatform() {
		return platform;
	}
	public String getPrice() {
		return price;
	}
	public String getShare_url() {
		return share_url;
	}
	public String getTitle() {
		return title;
	}
	public String getTopic_id() {
		return topic_id;
	}
	public String getUrl() {
		return url;
	}
	public boolean iscomments() {
		return iscomments;
	}
	@Override
	public boolean islike() {
		return islike;
	}
	public void setCategory(String category) {
		this.category = StringUtil.nullToEmpty(category);
	}
	public void setComments(String comments) {
		this.comments = StringUtil.nullToEmpty(comments);
	}
	public void setDesc(String desc) {
		this.desc = StringUtil.nullToEmpty(desc);
	}
	public void setId(String id) {
		this.id = StringUtil.nullToEmpty(id);
	}
	public void setIndex(int index) {
		this.index = index;
	}
	public void setIscomments(boolean iscomments) {
		this.iscomments = iscomments;
	}
	@Override
	public void setIslike(boolean islike) {
		this.islike = islike;
	}
	public void setItem_id(String item_id) {
		this.item_id = StringUtil.nullToEmpty(item_id);
	}
	@Override
	public void setLikes(String likes) {
		this.likes = StringUtil.nullToDefault(likes, "0");
	}
	public void setLikes_list(List<TopicInfoUserLike> likes_list) {
		this.likes_list = likes_list;
	}
	
	public void setPic(List<TopicInfoPic> pic) {
		this.pic = pic;
	}
	public void setPlatform(String platform) {
		this.platform = StringUtil.nullToEmpty(platform);
	}
	/**
	 * Stores the price, then rebuilds localPriceRmb. The contains check looks for ￥ anywhere in
	 * the string, so "99" becomes "￥99", "￥99" stays unchanged, and an empty price gives "￥"
	 * alone.
	 */
	public void setPrice(String price) {
		this.price = StringUtil.nullToEmpty(price);
		// 如果没有前缀"￥",添加上
		localPriceRmb = this.price.contains("￥") ? this.price : "￥" + this.price;
	}
	public void setShare_url(String share_url) {
		this.share_url = StringUtil.nullToEmpty(share_url);
	}
	public void setTitle(String title) {
		this.title = StringUtil.nullToEmpty(title);
	}
	public void setTopic_id(String topic_id) {
		this.topic_id = StringUtil.nullToEmpty(topic_id);
	}
	public void setUrl(String url) {
		this.url = StringUtil.nullToEmpty(url);
	}
}
