/*
 * Serializable pair of SubscribeItem objects, a left one and a right one, forming one row of a
 * GroupSubscribe list.
 */
package com.valrabex.BanTang.bean;

import java.io.Serializable;

public class RowSubscribe implements Serializable {
	private SubscribeItem lSub;
	private SubscribeItem rSub;

	public SubscribeItem getlSub() {
		return lSub;
	}

	public void setlSub(SubscribeItem lSub) {
		this.lSub = lSub;
	}

	public SubscribeItem getrSub() {
		return rSub;
	}

	public void setrSub(SubscribeItem rSub) {
		this.rSub = rSub;
	}
}
