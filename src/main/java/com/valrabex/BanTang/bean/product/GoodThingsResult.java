/*
 * Groups a list of products with the long updateline and the int update_count. The list element is
 * the Product imported from the bt package, not the same-package Product, and every setter stores
 * its argument unchanged, so product is null until set.
 */
package com.valrabex.BanTang.bean.product;

import com.valrabex.bt.bean.product.Product;

import java.util.List;

/**
 * 好东西列表数据 Bean
 * 
 * @Title: GoodThingsResult.java
 */
public class GoodThingsResult {

	private long updateline;
	private int update_count;
	private List<Product> product;

	public List<Product> getProduct() {
		return product;
	}

	public int getUpdate_count() {
		return update_count;
	}

	public long getUpdateline() {
		return updateline;
	}

	public void setProduct(List<Product> product) {
		this.product = product;
	}

	public void setUpdate_count(int update_count) {
		this.update_count = update_count;
	}

	public void setUpdateline(long updateline) {
		this.updateline = updateline;
	}

}
