/*
 * Like state of one product; the like count is carried as a string.
 */
package com.valrabex.bt.product.wish;

public interface ProductLikeState {

	String getId();

	String getCategory();

	String getLikes();

	String getTopicId();

	void setLikes(String likes);

	boolean islike();

	void setIslike(boolean islike);
}
