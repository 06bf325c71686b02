/*
 * Topic list entry built on Result. Its text fields start empty, most setters go through
 * StringUtil.nullToEmpty, and it holds an optional TopicInfoSpecialEvent and a list of
 * TopicInfoProduct. getItemType reports TOPIC_NORMAL_TYPE (1), and TopicBanner overrides it to 0,
 * so a mixed list can branch on item type. toString gives a summary for logs.
 */
package com.valrabex.BanTang.bean.topic;

import com.rentalor.util.StringUtil;
import com.valrabex.BanTang.bean.common.Result;

import java.util.List;

/**
 * Topic列表项目Bean类
 */
public class TopicInfo extends Result implements TopicItemType{

	/**
	 * Codes expected in type, as the field comment says: "0" normal topic and "1" single-link
	 * topic. The class stores any string and never checks it against these.
	 */
	public static final String TYPE_NORMAL = "0";
	public static final String TYPE_SINGLE_PRODUCT = "1";

	private static final long serialVersionUID = -9106628336956762002L;

	private String id = "";
	private String title = "";
	private String pic = "";
	private String desc = "";
	private String likes = "";
	private String share_url = "";
	private String share_pic = "";
	/**
	 * A raw long that defaults to 0 and is set without conversion. This class does not fix its
	 * unit.
	 */
	private long update_time;
	private boolean islike;
	private String today = "";
	private String dateline = "";
	private String category = "";
	private String type = "";  //0普通 1单链接专题
	private String tag_ids = "";
	private String tags = "";
	/**
	 * Both host strings start empty, but their setters store values directly, so passing null
	 * keeps null.
	 */
	private String product_pic_host = "";
	private String user_avatr_host = "";
	
	/**
	 * Both stay null until set, so code calling getActivity or getProduct must handle a topic with
	 * no event or no products.
	 */
	private TopicInfoSpecialEvent activity;
	private List<TopicInfoProduct> product;

	public TopicInfoSpecialEvent getActivity()
	{
		return activity;
	}

	public String getCategory()
	{
		return category;
	}

	public String getDateline()
	{
		return dateline;
	}

	public String getDesc()
	{
		return desc;
	}

	public String getId()
	{
		return id;
	}

	@Override
	public int getItemType() {
		return TopicItemType.TOPIC_NORMAL_TYPE;
	}

	public String getLikes()
	{
		return likes;
	}

	public String getPic()
	{
		return pic;
	}

	public List<TopicInfoProduct> getProduct() {
		return product;
	}

	public String getProduct_pic_host() {
		return product_pic_host;
	}

	public String getShare_pic()
	{
		return share_pic;
	}

	public String getShare_url()
	{
		return share_url;
	}

	public String getTag_ids()
	{
		return tag_ids;
	}

	public String getTags()
	{
		return tags;
	}

	public String getTitle()
	{
		return title;
	}

	public String getToday()
	{
		return today;
	}

	public String getType()
	{
		return type;
	}

	public long getUpdate_time()
	{
		return update_time;
	}

	public String getUser_avatr_host() {
		return user_avatr_host;
	}

	/**
	 * isIslike and islike return the same field, so either name works. setIslike updates the value
	 * that both return.
	 */
	public boolean isIslike()
	{
		return islike;
	}


	public boolean islike()
	{
		return islike;
	}

	public void setActivity(TopicInfoSpecialEvent activity) {
		this.activity = activity;
	}

	public void setCategory(String category)
	{
		this.category = StringUtil.nullToEmpty(category);
	}

	public void setDateline(String dateline)
	{
		this.dateline = StringUtil.nullToEmpty(dateline);
	}



	public void setDesc(String desc)
	{
		this.desc = StringUtil.nullToEmpty(desc);
	}

	public void setId(String id)
	{
		this.id = StringUtil.nullToEmpty(id);
	}

	public void setIslike(boolean islike)
	{
		this.islike = islike;
	}



	public void setLikes(String likes)
	{
		this.likes = StringUtil.nullToEmpty(likes);
	}

	public void setPic(String pic)
	{
		this.pic = StringUtil.nullToEmpty(pic);
	}

	public void setProduct(List<TopicInfoProduct> product) {
		this.product = product;
	}

	public void setProduct_pic_host(String product_pic_host) {
		this.product_pic_host = product_pic_host;
	}

	public void setShare_pic(String share_pic)
	{
		this.share_pic = StringUtil.nullToEmpty(share_pic);
	}

	public void setShare_url(String share_url)
	{
		this.share_url = StringUtil.nullToEmpty(share_url);
	}

	public void setTag_ids(String tag_ids)
	{
		this.tag_ids = StringUtil.nullToEmpty(tag_ids);
	}

	public void setTags(String tags)
	{
		this.tags = StringUtil.nullToEmpty(tags);
	}

	public void setTitle(String title)
	{
		this.title = StringUtil.nullToEmpty(title);
	}

	public void setToday(String today)
	{
		this.today = StringUtil.nullToEmpty(today);
	}

	public void setType(String type)
	{
		this.type = StringUtil.nullToEmpty(type);
	}

	public void setUpdate_time(long update_time)
	{
		this.update_time = update_time;
	}

	public void setUser_avatr_host(String user_avatr_host) {
		this.user_avatr_host = user_avatr_host;
	}

	/**
	 * Log summary covering id through category plus product, which is printed through the list's
	 * toString. It does not include type, tag_ids, tags, the two host strings or activity.
	 */
	@Override
	public String toString() {
		return "TopicItem{" +
				"id=" + id +
				", title='" + title + '\'' +
				", pic='" + pic + '\'' +
				", desc='" + desc + '\'' +
				", likes='" + likes + '\'' +
				", share_url='" + share_url + '\'' +
				", share_pic='" + share_pic + '\'' +
				", update_time=" + update_time +
				", islike=" + islike +
				", today='" + today + '\'' +
				", dateline='" + dateline + '\'' +
				", category='" + category + '\'' +
				", product=" + product +
				'}';
	}
}
