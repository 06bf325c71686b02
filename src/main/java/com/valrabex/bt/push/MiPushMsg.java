/*
 * A push payload that fastjson parses from a Xiaomi push message's content in MiPushReceiver. It
 * is Serializable and implements ActivityLaunchType, and it is handed to MainAct.startFromPush and
 * SystemApi.pushCallback.
 */
package com.valrabex.bt.push;

import com.rentalor.util.StringUtils;
import com.valrabex.bt.bean.common.ActivityLaunchType;

import java.io.Serializable;

/**
 * mi push msg
 * 
 */
public class MiPushMsg implements ActivityLaunchType, Serializable {
	/**
	 * Fields start empty, so a key missing from the JSON leaves an empty string rather than null.
	 */
	private String type = "";
	private String extend = "";
	private String title = "";
	private String product_type = "";

	public String getExtend() {
		return extend;
	}

	public String getProduct_type() {
		return product_type;
	}

	public String getTitle() {
		return title;
	}

	public String getType() {
		return type;
	}

	public void setExtend(String extend) {
		this.extend = StringUtils.filterNull(extend);
	}

	public void setProduct_type(String product_type) {
		this.product_type = StringUtils.filterNull(product_type);
	}

	public void setTitle(String title) {
		this.title = StringUtils.filterNull(title);
	}

	public void setType(String type) {
		this.type = StringUtils.filterNull(type);
	}

	@Override
	public String toString() {
		// product_type is not included in this text.
		return "pus msg type=" + type + ", \n extend=" + extend + ", \n title=" + title;
	}

}
