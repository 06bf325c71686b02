package com.valrabex.BanTang.bean.search;

import java.io.Serializable;
import java.util.List;

/** One page of the products of a category. */
public class SearchProductCategoryResult implements Serializable {
	private static final long serialVersionUID = 1L;

	private List<Product> list;

	public List<Product> getList() {
		return list;
	}

	public void setList(List<Product> list) {
		this.list = list;
	}
}
