/*
 * Serializable holder for a list of RowSubscribe rows, each of which pairs two subscribe items.
 */
package com.valrabex.BanTang.bean;

import java.io.Serializable;
import java.util.List;

public class GroupSubscribe implements Serializable {
	private List<RowSubscribe> subscribes;

	public List<RowSubscribe> getSubscribes() {
		return subscribes;
	}

	public void setSubscribes(List<RowSubscribe> subscribes) {
		this.subscribes = subscribes;
	}
}
