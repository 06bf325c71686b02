package com.valrabex.bt.bean.pesonal;

import com.valrabex.bt.bean.product.Product;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One row of up to three liked products on a profile.
 */
public class PersonalLikeProducts implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<Product> products = new ArrayList<Product>();

	public List<Product> getProducts() {
		return products;
	}
}
