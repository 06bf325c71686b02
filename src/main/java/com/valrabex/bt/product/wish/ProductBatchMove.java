/*
 * Event payload for moving several products, named in one ids string, into a folder.
 * ProductBatchMoveCallback clears failed on success and announces the same object.
 */
package com.valrabex.bt.product.wish;

import com.valrabex.bt.bean.pesonal.Folder;

public class ProductBatchMove extends ProductStateHolder {
	private boolean failed;
	private Folder target;
	private String ids;

	public ProductBatchMove(boolean failed, Folder target, String ids) {
		this.failed = failed;
		this.target = target;
		this.ids = ids;
	}

	public void setFailed(boolean failed) {
		this.failed = failed;
	}

	public boolean isFailed() {
		return failed;
	}

	public String getProductIds() {
		return ids;
	}
}
