package com.valrabex.BanTang.bean;

import java.io.Serializable;

/**
 * One subscribable category of the "subscribe_tags" list: its id (which names its drawables), its two names and
 * whether the user subscribes to it.
 */
public class SubscribeItem implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id = "";
	private String name = "";
	private String en_name = "";
	private boolean is_subscribe;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getEn_name() {
		return en_name;
	}

	public void setEn_name(String en_name) {
		this.en_name = en_name;
	}

	public boolean isIs_subscribe() {
		return is_subscribe;
	}

	public void setIs_subscribe(boolean is_subscribe) {
		this.is_subscribe = is_subscribe;
	}
}
