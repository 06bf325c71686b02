package com.valrabex.BanTang.bean;

/**
 * One page of the first-run guide: the drawable it shows.
 */
public class guide {

	private int resource;

	public int getResource() {
		return resource;
	}

	public void setResource(int resource) {
		this.resource = resource;
	}
}
