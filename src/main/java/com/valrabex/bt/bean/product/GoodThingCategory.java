/*
 * Category bean holding four string fields; each starts as an empty string, and each setter passes
 * its argument through TextUtil.filterNull before storing it.
 */
package com.valrabex.bt.bean.product;

import com.rentalor.util.TextUtil;

/**
 * good things 的分类bean
 *
 */
public class GoodThingCategory {
	
	/**
	 * Until the matching setter runs, each getter returns this empty-string default.
	 */
	private String id="";
	private String name="";
	private String en_name="";
	private String icon="";

	public String getEn_name() {
		return en_name;
	}
	
	public String getIcon() {
		return icon;
	}
	
	public String getId() {
		return id;
	}
	
	public String getName() {
		return name;
	}
	
	public void setEn_name(String en_name) {
		this.en_name = TextUtil.filterNull(en_name);
	}
	
	public void setIcon(String icon) {
		this.icon = TextUtil.filterNull(icon);
	}
	
	public void setId(String id) {
		this.id = TextUtil.filterNull(id);
	}
	
	public void setName(String name) {
		this.name = TextUtil.filterNull(name);
	}
}
