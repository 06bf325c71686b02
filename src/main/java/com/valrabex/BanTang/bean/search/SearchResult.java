/*
 * Holds one search response as two lists, products and topics. Both stay null until set, so check
 * them before iterating.
 */
package com.valrabex.BanTang.bean.search;

import java.io.Serializable;
import java.util.List;

public class SearchResult implements Serializable{
	private List<Product> product;
	private List<Topic>   topic;

	public List<Product> getProduct() {
		return product;
	}
	public List<Topic> getTopic() {
		return topic;
	}
	public void setProduct(List<Product> product) {
		this.product = product;
	}
	public void setTopic(List<Topic> topic) {
		this.topic = topic;
	}
}
