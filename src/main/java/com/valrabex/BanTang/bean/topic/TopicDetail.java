/*
 * Serializable topic detail. Its text fields start empty and every string setter goes through
 * StringUtil.nullToEmpty. The like flag is a plain boolean, and product holds main-package Product
 * entries and is null until set.
 */
package com.valrabex.BanTang.bean.topic;

import com.rentalor.util.StringUtil;
import com.valrabex.BanTang.bean.main.Product;

import java.io.Serializable;
import java.util.List;

/**
 * TopicList->Topic 列表 实体类
 */
public class TopicDetail implements Serializable {

	/**
	 * Codes expected in type, as the field comment says: "0" normal and "1" single link. Nothing
	 * in this class checks type against them, so compare getType() with these constants.
	 */
	public static final String TYPE_NORMAL = "0";
	public static final String TYPE_SINGLE_PRODUCT = "1";

	private String type = "";  //0普通 1单链接
	private String id = "";  //专题Id
	private String category = "";  //类目
	private String title = ""; //标题
	private String desc = "";  //描述
	private String pic = "";  //图片
	/**
	 * Width and height are stored as strings, so code that sizes an image from them must parse
	 * them and handle the empty default; for example, Integer.parseInt("") throws.
	 */
	private String width = "";  //图片宽
	private String height = ""; //图片高
	/**
	 * likes is text that starts empty, not a number, so parse it before doing arithmetic with it.
	 */
	private String likes = "";
	private String share_url = ""; //分享专题链接
	private String share_pic = ""; //分享专题图片
	private String tag_ids = "";
	private String tags = "";
	private boolean islike;  // 是否攒过
	/**
	 * The element type is com.valrabex.BanTang.bean.main.Product, not the search package's
	 * Product. The setter keeps the given list reference.
	 */
	private List<Product> product;
	
	public String getCategory() {
		return category;
	}
	public String getDesc() {
		return desc;
	}
	public String getHeight() {
		return height;
	}
	public String getId() {
		return id;
	}
	public String getLikes() {
		return likes;
	}
	public String getPic() {
		return pic;
	}
	public List<Product> getProduct() {
		return product;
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
	public String getTags() {
		return tags;
	}
	public String getTitle() {
		return title;
	}
	public String getType() {
		return type;
	}
	public String getWidth() {
		return width;
	}
	/**
	 * The getter for the like flag is named islike. It returns false until setIslike(true) is
	 * called.
	 */
	public boolean islike() {
		return islike;
	}
	public void setCategory(String category) {
		this.category = StringUtil.nullToEmpty(category);
	}
	public void setDesc(String desc) {
		this.desc = StringUtil.nullToEmpty(desc);
	}
	public void setHeight(String height) {
		this.height = StringUtil.nullToEmpty(height);
	}
	public void setId(String id) {
		this.id = StringUtil.nullToEmpty(id);
	}
	public void setIslike(boolean islike) {
		this.islike = islike;
	}
	public void setLikes(String likes) {
		this.likes = StringUtil.nullToEmpty(likes);
	}
	public void setPic(String pic) {
		this.pic = StringUtil.nullToEmpty(pic);
	}
	public void setProduct(List<Product> product) {
		this.product = product;
	}
	public void setShare_pic(String share_pic) {
		this.share_pic = StringUtil.nullToEmpty(share_pic);
	}
	public void setShare_url(String share_url) {
		this.share_url = StringUtil.nullToEmpty(share_url);
	}
	public void setTag_ids(String tag_ids) {
		this.tag_ids = StringUtil.nullToEmpty(tag_ids);
	}
	public void setTags(String tags) {
		this.tags = StringUtil.nullToEmpty(tags);
	}
	public void setTitle(String title) {
		this.title = StringUtil.nullToEmpty(title);
	}
	public void setType(String type) {
		this.type = StringUtil.nullToEmpty(type);
	}
	public void setWidth(String width) {
		this.width = StringUtil.nullToEmpty(width);
	}
}
