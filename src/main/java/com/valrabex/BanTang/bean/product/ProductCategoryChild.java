/*
 * Holds one subcategory's id, name and icon as strings that start empty, with every setter passing
 * its argument through StringUtil.orEmpty. ProductCategoryGroup keeps a list of these in its
 * subclass field.
 */
package com.valrabex.BanTang.bean.product;

import com.rentalor.util.StringUtil;

/**
 * 分类子目录数据 Bean
 * 
 * @Title: ProductCategoryChild.java
 */
public class ProductCategoryChild {

	private String id = "";
	private String name = "";
	private String icon = "";

	public String getIcon() {
		return icon;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public void setIcon(String icon) {
		this.icon = StringUtil.orEmpty(icon);
	}

	public void setId(String id) {
		this.id = StringUtil.orEmpty(id);
	}

	public void setName(String name) {
		this.name = StringUtil.orEmpty(name);
	}
}
