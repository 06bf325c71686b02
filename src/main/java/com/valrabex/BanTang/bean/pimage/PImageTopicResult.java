/*
 * Wraps a list of PImageTopic items, stored as given and null until setList is called.
 */
package com.valrabex.BanTang.bean.pimage;

import java.util.List;

public class PImageTopicResult{

	private List<PImageTopic> list;

	public List<PImageTopic> getList() {
		return list;
	}

	public void setList(List<PImageTopic> list) {
		this.list = list;
	}
 
}
