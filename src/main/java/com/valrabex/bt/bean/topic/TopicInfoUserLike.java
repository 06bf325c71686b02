/*
 * Serializable bean with two string fields, u and a, which both start empty and are stored through
 * TextUtil.filterNull.
 */
package com.valrabex.bt.bean.topic;

import com.rentalor.util.TextUtil;

import java.io.Serializable;

public class TopicInfoUserLike implements Serializable {

	private String u = "";

	private String a = "";

	public String getA() {
		return a;
	}

	public String getU() {
		return u;
	}

	public void setA(String a) {
		this.a = TextUtil.filterNull(a);
	}

	public void setU(String u) {
		this.u = TextUtil.filterNull(u);
	}
}
