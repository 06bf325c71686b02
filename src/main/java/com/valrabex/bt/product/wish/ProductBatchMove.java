package com.valrabex.bt.product.wish;

import com.valrabex.bt.bean.pesonal.Folder;

/**
 * Payload for moving several products into one box. The ids are a single string, passed unchanged
 * to moveLikesToBox.
 */
public class ProductBatchMove extends ProductStateHolder {
	private boolean completed;
	private Folder target;
	private String ids;

	public ProductBatchMove(boolean completed, Folder target, String ids) {
		this.completed = completed;
		this.target = target;
		this.ids = ids;
	}

	public void setCompleted(boolean completed) {
		this.completed = completed;
	}

	public boolean isCompleted() {
		return completed;
	}

	public String getProductIds() {
		return ids;
	}
}
