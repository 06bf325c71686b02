/*
 * Mutable ProductLikeState that the wish manager fills by copying another state. Fields start as
 * empty strings and false.
 */
package com.valrabex.bt.product.wish;

import com.rentalor.util.StringUtils;

public class ProductLikeStateImpl implements ProductLikeState {
    private String productId = "";
    private String category = "";
    private String likes = "";
    private String topicId = "";
    private boolean like;

    /**
     * Copies through the setters, so id, category and likes pass through StringUtils.filterNull,
     * while topicId is stored as given. Returns this so a new instance can be filled in one
     * expression, as the manager does.
     */
    public ProductLikeStateImpl copyFrom(ProductLikeState state) {
        setProductId(state.getId());
        setIslike(state.islike());
        setCategory(state.getCategory());
        setTopicId(state.getTopicId());
        setLikes(state.getLikes());
        return this;
    }

    @Override
    public String getId() {
        return productId;
    }

    /**
     * The only way to set the id that getId returns and that the manager uses as the event key and
     * the request-id hash.
     */
    public void setProductId(String productId) {
        this.productId = StringUtils.filterNull(productId);
    }

    @Override
    public String getCategory() {
        return category;
    }

    @Override
    public String getLikes() {
        return likes;
    }

    @Override
    public String getTopicId() {
        return topicId;
    }

    @Override
    public void setLikes(String likes) {
        this.likes = StringUtils.filterNull(likes);
    }

    @Override
    public boolean islike() {
        return like;
    }

    @Override
    public void setIslike(boolean islike) {
        this.like = islike;
    }

    public void setCategory(String category) {
        this.category = StringUtils.filterNull(category);
    }

	public void setTopicId(String topicId) {
		this.topicId = topicId;
	}
}
