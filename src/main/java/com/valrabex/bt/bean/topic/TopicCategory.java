/*
 * A Category whose id, name, en_name and icon live in this class's own private fields; each
 * override reads or writes those fields, and the setters pass values through
 * StringUtils.filterNull.
 */
package com.valrabex.bt.bean.topic;

import com.rentalor.util.StringUtils;
import com.valrabex.bt.bean.common.Category;

import java.io.Serializable;

public class TopicCategory extends Category implements Serializable {

	private static final long	serialVersionUID	= 1L;
	/**
	 * Kept apart from Category's own state; only the overridden accessors below read or write
	 * these fields.
	 */
	private String				id					= "";
	private String				name				= "";
	private String				en_name				= "";
	private String				icon				= "";
	
	@Override
	public String getEn_name() {
		return en_name;
	}

	@Override
	public String getIcon() {
		return icon;
	}

	@Override
	public String getId() {
		return id;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public void setEn_name(String en_name) {
		this.en_name = StringUtils.filterNull(en_name);
	}

	@Override
	public void setIcon(String icon) {
		this.icon = StringUtils.filterNull(icon);
	}

	@Override
	public void setId(String id) {
		this.id = StringUtils.filterNull(id);
	}

	@Override
	public void setName(String name) {
		this.name = StringUtils.filterNull(name);
	}

}
