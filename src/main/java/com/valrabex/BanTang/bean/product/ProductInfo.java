/*
 * Gathers the detail of one product entry: its id and conent text, the Commodity pictures, a
 * ProductItem, the Author list in likes_list, the CommentItem list, and likes and comments values
 * kept as strings. Every setter stores its argument unchanged and no field has a default, so
 * strings and lists are null and both flags false until set.
 */
package com.valrabex.BanTang.bean.product;

import com.valrabex.BanTang.bean.ProductItem;
import com.valrabex.BanTang.bean.community.Author;
import com.valrabex.BanTang.bean.product.Info.CommentItem;
import com.valrabex.BanTang.bean.product.Info.Commodity;

import java.io.Serializable;
import java.util.List;

public class ProductInfo implements Serializable {

    private String id;
    private String conent;
    /**
     * Each list is stored by reference, so changes the caller makes to a list after calling its
     * setter show through the getter.
     */
    private List<Commodity> commodity;
    private ProductItem product;
    private List<Author> likes_list;
    private List<CommentItem> comment_list;
    private String likes;
    private String comments;
    /**
     * Both flags are read through islike() and iscomments() rather than getters named after the
     * fields, matching the naming on the two Product classes.
     */
    private boolean islike;
    private boolean iscomments;

    public List<CommentItem> getComment_list() {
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

    public boolean iscomments() {
        return iscomments;
    }

    public boolean islike() {
        return islike;
    }

    public void setComment_list(List<CommentItem> comment_list) {
        this.comment_list = comment_list;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public void setCommodity(List<Commodity> commodity) {
        this.commodity = commodity;
    }

    public void setConent(String conent) {
        this.conent = conent;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIscomments(boolean iscomments) {
        this.iscomments = iscomments;
    }

    public void setIslike(boolean islike) {
        this.islike = islike;
    }

    public void setLikes(String likes) {
        this.likes = likes;
    }

    public void setLikes_list(List<Author> likes_list) {
        this.likes_list = likes_list;
    }

    public void setProduct(ProductItem product) {
        this.product = product;
    }

}
