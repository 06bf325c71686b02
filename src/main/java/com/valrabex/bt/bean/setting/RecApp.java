/*
 * Holds one recommended app entry as six strings, each starting empty and read and written through
 * plain getters and setters; the class is Serializable with a fixed serialVersionUID.
 */
package com.valrabex.bt.bean.setting;

import com.rentalor.util.StringUtils;

import java.io.Serializable;

public class RecApp implements Serializable {

	private static final long	serialVersionUID	= 1L;

	private String				id					= "";
	private String				appname				= "";
	private String				slogan				= "";
	private String				link				= "";
	private String				icon				= "";
	private String				pic					= "";

	public String getAppname() {
		return appname;
	}

	public String getIcon() {
		return icon;
	}

	public String getId() {
		return id;
	}

	public String getLink() {
		return link;
	}

	public String getPic() {
		return pic;
	}

	public String getSlogan() {
		return slogan;
	}

	public void setAppname(String appname) {
		this.appname = StringUtils.filterNull(appname);
	}

	public void setIcon(String icon) {
		this.icon = StringUtils.filterNull(icon);
	}

	/**
	 * Unlike the other five setters, setId stores its argument without passing it through
	 * StringUtils.filterNull, so whatever is given, null included, is kept as is.
	 */
	public void setId(String id) {
		this.id = id;
	}

	public void setLink(String link) {
		this.link = StringUtils.filterNull(link);
	}

	public void setPic(String pic) {
		this.pic = StringUtils.filterNull(pic);
	}

	public void setSlogan(String slogan) {
		this.slogan = StringUtils.filterNull(slogan);
	}

}
