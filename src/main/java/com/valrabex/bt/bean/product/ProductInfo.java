/*
 * Carries one product post's detail: its id, text content, like and comment counts as strings,
 * islike and iscomments flags, the ProductItem itself, and lists of comments, commodities and
 * liking users. The lists and the ProductItem start null and are stored as they are given. Most
 * string setters pass their input through StringUtils.nullToEmpty, but setId stores its argument
 * directly.
 */
package com.valrabex.bt.bean.product;

import com.rentalor.util.StringUtils;
import com.valrabex.bt.bean.ProductItem;
import com.valrabex.bt.bean.comment.ProductComment;
import com.valrabex.bt.bean.community.Author;
import com.valrabex.bt.bean.product.Info.Commodity;

import java.io.Serializable;
import java.util.List;

/**
 * 商品信息
 */
public class ProductInfo implements Serializable {
    private String id = "";
    private String conent = "";// 内容
    /**
     * Likes and comments start as "" rather than "0", unlike Product's likes, so code that expects
     * a number must handle the empty case.
     */
    private String likes = "";// 喜欢数
    private String comments = "";// 评论数
    private boolean islike;// 是否喜欢
    private boolean iscomments;// 是否评论
    private ProductItem product;// 商品内容
    private List<ProductComment> comment_list;// 评论列表
    private List<Commodity> commodity;// 商品列表
    private List<Author> likes_list;// 喜欢的用户

    public List<ProductComment> getComment_list() {
        return comment_list;
    }

    public String getComments() {
        return comments;
    }

    public List<Commodity> getCommodity() {
        return commodity;
    }

    public String getConent() {
        return conent;
    }

    public String getId() {
        return id;
    }

    public String getLikes() {
        return likes;
    }

    public List<Author> getLikes_list() {
        return likes_list;
    }

    public ProductItem getProduct() {
        return product;
    }

    public String getProductItemId() {
        // Returns "" when no ProductItem is set, otherwise the item's own id, which is a separate
        // value from this object's id.
        return product == null ? "" : product.getId();
    }

    public boolean iscomments() {
        return iscomments;
    }

    public boolean islike() {
        return islike;
    }

    public void setComment_list(List<ProductComment> comment_list) {
        this.comment_list = comment_list;
    }

    public void setComments(String comments) {
        this.comments = StringUtils.nullToEmpty(comments);
    }

    public void setCommodity(List<Commodity> commodity) {
        this.commodity = commodity;
    }

    public void setConent(String conent) {
        this.conent = StringUtils.nullToEmpty(conent);
    }

    public void setId(String id) {
        // Stores the argument as it is, so setId(null) leaves id null and getId returns null,
        // unlike the other string setters here.
        this.id = id;
    }

    public void setIscomments(boolean iscomments) {
        this.iscomments = iscomments;
    }

    public void setIslike(boolean islike) {
        this.islike = islike;
    }

    public void setLikes(String likes) {
        this.likes = StringUtils.nullToEmpty(likes);
    }

    public void setLikes_list(List<Author> likes_list) {
        this.likes_list = likes_list;
    }

    public void setProduct(ProductItem product) {
        this.product = product;
    }
}
