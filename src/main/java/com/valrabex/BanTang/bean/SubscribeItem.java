package com.valrabex.BanTang.bean;

import com.valrabex.bt.bean.pesonal.InterestCategory;

import java.io.Serializable;

/**
 * One subscribable category of the "subscribe_tags" list: its id (which names its drawables), its two names and
 * whether the user subscribes to it.
 */
public class SubscribeItem extends InterestCategory implements Serializable {

	private static final long serialVersionUID = 1L;

	private boolean is_subscribe;

	public boolean isIs_subscribe() {
		return is_subscribe;
	}

	public void setIs_subscribe(boolean is_subscribe) {
		this.is_subscribe = is_subscribe;
	}
}
