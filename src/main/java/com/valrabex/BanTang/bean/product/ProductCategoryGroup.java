/*
 * Holds one category group: its id, icon, name and en_name strings, a selection flag, and the
 * ProductCategoryChild entries in subclass.
 */
package com.valrabex.BanTang.bean.product;

import com.rentalor.util.StringUtil;

import java.util.List;

/**
 * 分类分组数据 Bean
 * 
 * @Title: ProductCategoryGroup.java
 */
public class ProductCategoryGroup {

	private String id = "";
	private String icon = "";
	private String name = "";
	private String en_name = "";
	/**
	 * Starts false. setlSelected changes only this object's flag, so selecting one group does not
	 * clear another unless the caller does so.
	 */
	private boolean lSelected;
	/**
	 * subclass has no default, and its setter stores the list reference as given, so getSubclass
	 * returns null until set and shares the caller's list afterwards.
	 */
	private List<ProductCategoryChild> subclass;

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

	public List<ProductCategoryChild> getSubclass() {
		return subclass;
	}

	public boolean islSelected() {
		return lSelected;
	}

	public void setEn_name(String en_name) {
		this.en_name = StringUtil.orEmpty(en_name);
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

	public void setSubclass(List<ProductCategoryChild> subclass) {
		this.subclass = subclass;
	}

	public void setlSelected(boolean lSelected) {
		this.lSelected = lSelected;
	}
}
