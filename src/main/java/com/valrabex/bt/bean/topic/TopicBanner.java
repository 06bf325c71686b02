/*
 * A Topic that also carries a list of Banner entries and an int index, with helpers for the case
 * where there is a single banner.
 */
package com.valrabex.bt.bean.topic;

import com.rentalor.util.CollectionUtils;
import com.valrabex.bt.bean.common.Banner;

import java.util.List;

public class TopicBanner extends Topic {

	private int				index;
	private List<Banner>	data;
	private boolean			localIsAdd;

	public List<Banner> getData() {
		return data;
	}

	public int getIndex() {
		return index;
	}
	
	/**
	 * Returns the item at position 0 through CollectionUtils.getItem whatever the list size, so
	 * check onlyOneBanner first when exactly one banner is expected.
	 */
	public Banner getOnlyOneBanner(){
		return CollectionUtils.getItem(data, 0);
	}
	
	public boolean isLocalIsAdd() {
		return localIsAdd;
	}
	
	public boolean onlyOneBanner(){
		return data != null && data.size() == 1;
	}

	public void setData(List<Banner> data) {
		this.data = data;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public void setLocalIsAdd(boolean localIsAdd) {
		this.localIsAdd = localIsAdd;
	}

}
