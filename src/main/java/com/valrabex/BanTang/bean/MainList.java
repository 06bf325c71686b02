/*
 * Serializable result bean for the main list, adding to Result's fields the today and dateline
 * strings, banners, topics, weibo entries and an online flag.
 */
package com.valrabex.BanTang.bean;

import com.valrabex.BanTang.Constants;
import com.valrabex.BanTang.bean.common.Result;

import java.util.List;

public class MainList extends Result{
	private static final long serialVersionUID = 1L;
	
	private String today;
	private List<Banner> banner;
	private String dateline;
	/**
	 * Setting the flag also copies it to the static Constants.mi_isonline, which changes app-wide
	 * state. The default of 1 reaches Constants only if the setter runs.
	 */
	private int mi_isonline = 1;
	private List<TopicItem> topic;
	private List<WeiboBean> weibo;

	public List<WeiboBean> getWeibo() {
		return weibo;
	}

	public void setWeibo(List<WeiboBean> weibo) {
		this.weibo = weibo;
	}

	public String getToday() {
		return today;
	}

	public void setToday(String today) {
		this.today = today;
	}

	public String getDateline() {
		return dateline;
	}

	public void setDateline(String dateline) {
		this.dateline = dateline;
	}

	public int getMi_isonline() {
		return mi_isonline;
	}

	public void setMi_isonline(int mi_isonline) {
		this.mi_isonline = mi_isonline;
		Constants.mi_isonline=mi_isonline;
	}

	public List<TopicItem> getTopic() {
		return topic;
	}

	public void setTopic(List<TopicItem> topic) {
		this.topic = topic;
	}

	public List<Banner> getBanner() {
		return banner;
	}

	public void setBanner(List<Banner> banner) {
		this.banner = banner;
	}

}
