/*
 * A Topic that adds object_id, create_time, an isChecked flag, and its own type_id field with
 * overridden accessors.
 */
package com.valrabex.bt.bean.topic;

import com.rentalor.util.StringUtils;

import java.io.Serializable;

public class TopicCollect extends Topic implements Serializable {

	private static final long	serialVersionUID	= 1L;

	private String				object_id			= "";
	private String				type_id				= "";
	private String				create_time			= "";
	private boolean				isChecked;
	
	public String getCreate_time() {
		return create_time;
	}

	public String getObject_id() {
		return object_id;
	}

	@Override
	public String getType_id() {
		return type_id;
	}

	/**
	 * Defaults to false and changes only through setIsChecked.
	 */
	public boolean isChecked() {
		return isChecked;
	}

	public void setCreate_time(String create_time) {
		this.create_time = StringUtils.filterNull(create_time);
	}
	
	public void setIsChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}

	public void setObject_id(String object_id) {
		this.object_id = StringUtils.filterNull(object_id);
	}

	/**
	 * Writes only this subclass's type_id; Topic.isOriginal reads Topic's private type_id, which
	 * this setter leaves unchanged.
	 */
	@Override
	public void setType_id(String type_id) {
		this.type_id = StringUtils.filterNull(type_id);
	}

}
