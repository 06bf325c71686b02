/*
 * Describes one topic list entry: an id, title, photo, extend and index text, a type string and a
 * tip-icon flag. The is...Category methods compare type with the TYPE_TOPIC_LIST_ constants, and
 * the string setters pass values through StringUtils.filterNull. The tip icon counts as shown
 * while is_show_icon equals 1, and setAlreadyShowIcon sets it back to 0.
 */
package com.valrabex.bt.bean.topic;

import com.rentalor.util.StringUtils;

import java.io.Serializable;

public class TopicListCategory implements Serializable {

	private static final long	serialVersionUID	= 1L;

	/**
	 * Only main, hot, newest, news, video and user_rec_article have matching is-methods in this
	 * class; the scene, list and attribute-group values have none.
	 */
	public final static String	TYPE_TOPIC_LIST_MAIN					= "topic_main";
	public final static String	TYPE_TOPIC_LIST_HOT						= "topic_hot_list";
	public final static String	TYPE_TOPIC_LIST_NEWEST					= "topic_newest_list";
	public final static String	TYPE_TOPIC_LIST_NEWS					= "topic_news";
	public final static String	TYPE_TOPIC_LIST_VIDEO					= "topic_video";
	public final static String	TYPE_TOPIC_LIST_SCENE					= "topic_scene";
	public final static String	TYPE_TOPIC_LIST_USER_REC_ARTICLE =  "topic_user_rec_article_list";
	public final static String	TYPE_TOPIC_LIST_IDS    					= "topic_list";

	public final static String	TYPE_TOPIC_LIST_ATTR_GROUP    			= "topic_list_by_attribute";

	private String				id					= "";
	private String				title				= "";
	private String				type				= "";
	private String				photo				= "";
	private String				extend				= "";
	private String				index				= "";
	private int				is_show_icon		= 0;							// 1: show the tip icon
	
	public String getExtend() {
		return extend;
	}

	public String getId() {
		return id;
	}

	public String getIndex() {
		return index;
	}

	public int getIs_show_icon() {
		return is_show_icon;
	}

	public String getPhoto() {
		return photo;
	}

	public String getTitle() {
		return title;
	}

	public String getType() {
		return type;
	}

	/**
	 * The constant comes first in each equals call, so even a null type gives false instead of
	 * throwing.
	 */
	public boolean isHotCategory(){
		return TYPE_TOPIC_LIST_HOT.equals(type);
	}
	
	public boolean isMainCategory(){
		return TYPE_TOPIC_LIST_MAIN.equals(type);
	}
	
	public boolean isNewestCategory(){
		return TYPE_TOPIC_LIST_NEWEST.equals(type);
	}
	
	public boolean isNewsCategory(){
		return TYPE_TOPIC_LIST_NEWS.equals(type);
	}
	
	/**
	 * Only the exact value 1 counts; 0, 2 or -1 all give false.
	 */
	public boolean isShowTipIcon(){
		return is_show_icon == 1;
	}

	public boolean isUserOriginArticle(){
		return TYPE_TOPIC_LIST_USER_REC_ARTICLE.equals(type);
	}

	public boolean isVideoCategory(){
		return TYPE_TOPIC_LIST_VIDEO.equals(type);
	}
	
	/**
	 * Resets the flag to 0, so isShowTipIcon returns false until setIs_show_icon sets 1 again.
	 */
	public void setAlreadyShowIcon() {
		this.is_show_icon = 0;
	}

	public void setExtend(String extend) {
		this.extend = StringUtils.filterNull(extend);
	}

	public void setId(String id) {
		this.id = StringUtils.filterNull(id);
	}

	public void setIndex(String index) {
		this.index = StringUtils.filterNull(index);
	}

	public void setIs_show_icon(int is_show_icon) {
		this.is_show_icon = is_show_icon;
	}

	public void setPhoto(String photo) {
		this.photo = StringUtils.filterNull(photo);
	}

	public void setTitle(String title) {
		this.title = StringUtils.filterNull(title);
	}

	public void setType(String type) {
		this.type = StringUtils.filterNull(type);
	}
	
}
