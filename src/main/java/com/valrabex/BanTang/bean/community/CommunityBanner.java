/*
 * Describes one banner in the recommended area: a launch type, an extend value, a title and two
 * picture addresses. Each starts as an empty string and is filtered through StringUtil.filterNull
 * on set. Implementing the imported ActivityLaunchType lets code refer to its type codes through
 * this class.
 */
package com.valrabex.BanTang.bean.community;

import com.rentalor.util.StringUtil;
import com.valrabex.bt.bean.common.ActivityLaunchType;

/**
 * 推荐区Banner.
 *
 */
public class CommunityBanner implements ActivityLaunchType {
	/**
	 * Holds a launch code as a plain string; nothing here checks it against the constants.
	 */
	private String type;
	private String extend;
	private String title;
	private String pic1;
	private String pic2;

	public CommunityBanner() {
		super();
		type = "";
		extend = "";
		title = "";
		pic1 = "";
		pic2 = "";
	}

	public String getExtend() {
		return extend;
	}

	public String getPic1() {
		return pic1;
	}

	public String getPic2() {
		return pic2;
	}

	public String getTitle() {
		return title;
	}

	public String getType() {
		return type;
	}


	public void setExtend(String extend) {
		this.extend = StringUtil.filterNull(extend);
	}

	public void setPic1(String pic1) {
		this.pic1 = StringUtil.filterNull(pic1);
	}

	public void setPic2(String pic2) {
		this.pic2 = StringUtil.filterNull(pic2);
	}

	public void setTitle(String title) {
		this.title = StringUtil.filterNull(title);
	}

	public void setType(String type) {
		this.type = StringUtil.filterNull(type);
	}

}
