/*
 * Holds the reply to a product publish request: a result flag plus product and item ids, with the
 * ids passed through StringUtils.filterNull.
 */
package com.valrabex.bt.bean.topic;

import com.rentalor.util.StringUtils;

import java.io.Serializable;

public class NewsProductPublish implements Serializable {

	private static final long	serialVersionUID	= 1L;

	private boolean				result;
	private String				product_id			= "";
	private String				item_id				= "";
	
	public String getItem_id() {
		return item_id;
	}

	public String getProduct_id() {
		return product_id;
	}

	/**
	 * Reports the result field written by setResult, which is false until that setter runs.
	 */
	public boolean isSuccess() {
		return result;
	}

	public void setItem_id(String item_id) {
		this.item_id = StringUtils.filterNull(item_id);
	}

	public void setProduct_id(String product_id) {
		this.product_id = StringUtils.filterNull(product_id);
	}

	public void setResult(boolean result) {
		this.result = result;
	}

}
