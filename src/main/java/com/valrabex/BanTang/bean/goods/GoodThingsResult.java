/*
 * Carries one goods list response: the product items with update_count and updateline values, all
 * stored and returned exactly as given; product stays null until setProduct is called.
 */
package com.valrabex.BanTang.bean.goods;

import java.util.List;

public class GoodThingsResult {

	private int update_count;
	private long updateline;
	private List<GoodThing> product;

	public List<GoodThing> getProduct() {
		return product;
	}

	public int getUpdate_count() {
		return update_count;
	}

	public long getUpdateline() {
		return updateline;
	}

	public void setProduct(List<GoodThing> product) {
		this.product = product;
	}

	public void setUpdate_count(int update_count) {
		this.update_count = update_count;
	}

	public void setUpdateline(long updateline) {
		this.updateline = updateline;
	}

}
