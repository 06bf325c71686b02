/*
 * Extends TopicArticleActs with detail fields: a picture, content, views, start and end time
 * texts, a share url, a CUser, gift products, rule and explanation lines, related Topic articles,
 * and an expiry flag. String setters go through StringUtils.filterNull, while the list and user
 * setters keep the reference they are given, so the caller and this object share those lists. Id,
 * title and url still come from TopicArticleActs.
 */
package com.valrabex.bt.bean.topic;

import com.rentalor.util.StringUtils;
import com.valrabex.bt.bean.common.CUser;
import com.valrabex.bt.bean.topic.actsdetail.TopicArticleActsGiftProduct;

import java.io.Serializable;
import java.util.List;

public class TopicArticleActsDetail extends TopicArticleActs implements Serializable {

	private static final long		serialVersionUID	= 1L;

	private String					pic					= "";
	private String					content				= "";
	/**
	 * Starts as an empty string and is filtered with filterNull, unlike Topic.setViews, which uses
	 * filterNumber.
	 */
	private String					views				= "";
	private String					start_time_str		= "";
	private String					end_time_str		= "";
	private String					share_url			= "";
	private CUser					user;
	/**
	 * The list fields stay null until their setters run, so readers must handle null as well as an
	 * empty list.
	 */
	private List<TopicArticleActsGiftProduct> product_list;
	private List<String>			activity_rule;
	private List<String>			activity_explain;
	private List<Topic>				article_list;
	private boolean					is_expired;
	
	public List<String> getActivity_explain() {
		return activity_explain;
	}

	public List<String> getActivity_rule() {
		return activity_rule;
	}

	public List<Topic> getArticle_list() {
		return article_list;
	}

	public String getContent() {
		return content;
	}

	public String getEnd_time_str() {
		return end_time_str;
	}

	public String getPic() {
		return pic;
	}

	public List<TopicArticleActsGiftProduct> getProduct_list() {
		return product_list;
	}

	public String getShare_url() {
		return share_url;
	}

	public String getStart_time_str() {
		return start_time_str;
	}

	public CUser getUser() {
		return user;
	}

	public String getViews() {
		return views;
	}

	/**
	 * Reports the flag set by setIs_expired; nothing here compares the start or end time strings
	 * to decide it.
	 */
	public boolean is_expired() {
		return is_expired;
	}

	public void setActivity_explain(List<String> activity_explain) {
		this.activity_explain = activity_explain;
	}

	public void setActivity_rule(List<String> activity_rule) {
		this.activity_rule = activity_rule;
	}

	public void setArticle_list(List<Topic> article_list) {
		this.article_list = article_list;
	}

	public void setContent(String content) {
		this.content = StringUtils.filterNull(content);
	}

	public void setEnd_time_str(String end_time_str) {
		this.end_time_str = StringUtils.filterNull(end_time_str);
	}

	public void setIs_expired(boolean is_expired) {
		this.is_expired = is_expired;
	}

	public void setPic(String pic) {
		this.pic = StringUtils.filterNull(pic);
	}

	public void setProduct_list(List<TopicArticleActsGiftProduct> product_list) {
		this.product_list = product_list;
	}

	public void setShare_url(String share_url) {
		this.share_url = StringUtils.filterNull(share_url);
	}

	public void setStart_time_str(String start_time_str) {
		this.start_time_str = StringUtils.filterNull(start_time_str);
	}

	public void setUser(CUser user) {
		this.user = user;
	}

	public void setViews(String views) {
		this.views = StringUtils.filterNull(views);
	}

}
