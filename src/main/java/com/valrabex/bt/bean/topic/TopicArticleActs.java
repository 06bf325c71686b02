/*
 * Holds an activity's id, title and url as strings, each passed through StringUtils.filterNull;
 * TopicArticleActsDetail extends it.
 */
package com.valrabex.bt.bean.topic;

import com.rentalor.util.StringUtils;

import java.io.Serializable;

public class TopicArticleActs implements Serializable {

	private static final long	serialVersionUID	= 1L;
	private String				id					= "";
	private String				title				= "";
	private String				url					= "";

	public String getId() {
		return id;
	}
	
	public String getTitle() {
		return title;
	}
	public String getUrl() {
		return url;
	}

	/**
	 * True only when id is not empty according to StringUtils.isEmpty.
	 */
	public boolean hasId(){
		return !StringUtils.isEmpty((CharSequence)id);
	}
	
	public void setId(String id) {
		this.id = StringUtils.filterNull(id);
	}

	public void setTitle(String title) {
		this.title = StringUtils.filterNull(title);
	}
	public void setUrl(String url) {
		this.url = StringUtils.filterNull(url);
	}
}
