/*
 * Groups a user's liked items into a Product list and a Topic list; both start null and are kept
 * by reference, and serialVersionUID is fixed at 1L.
 */
package com.valrabex.bt.bean.pesonal;

import com.valrabex.bt.bean.product.Product;
import com.valrabex.bt.bean.topic.Topic;

import java.io.Serializable;
import java.util.List;

public class PersonalLikes implements Serializable{
	private static final long serialVersionUID = 1L;
	private List<Product> product;
	private List<Topic> topic;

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
