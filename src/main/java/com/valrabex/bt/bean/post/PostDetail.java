/*
 * Extends Post with the detail page's pictures, tags, brand and plain product lists, comments,
 * share URL and recommendation flag, plus a local flag for showing all products. deepClone copies
 * the whole object, including the Post fields it inherits, through Java serialization.
 */
package com.valrabex.bt.bean.post;

import com.rentalor.util.StringUtils;
import com.valrabex.bt.bean.comment.PostComment;
import com.valrabex.bt.bean.product.BrandProductDetail;
import com.valrabex.bt.bean.product.Product;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.List;

public class PostDetail extends Post implements Serializable
{
    private static final long serialVersionUID = 1L;

    /**
     * 帖子详情页面图片列表
     */
    private List<PostPic> pics;
    /**
     * 帖子详情页面标签
     */
    private List<PostTag> tags;
    /**
     * 品牌商品列表
     */
    private List<BrandProductDetail> brand_product;
    /**
     * 商品列表
     */
    private List<Product> product;
    /**
     * 评论列表
     */
    private List<PostComment> comments;
    /**
     * 分享url
     */
    private String share_url = "";
    /**
     * 是否带推荐
     */
    private String is_recommend = "";
    /**
     * 本地使用-----------------------------------------------------------------------------
     */
    /**
     * 本地是否显示全部商品
     */
    private boolean localShowAllProduct;

    public void setPics(List<PostPic> pics)
    {
        this.pics = pics;
    }

    public void setTags(List<PostTag> pics)
    {
        this.tags = pics;
    }

    public void setBrand_product(List<BrandProductDetail> brand_product)
    {
        this.brand_product = brand_product;
    }

    public void setProduct(List<Product> product)
    {
        this.product = product;
    }

    public void setComments(List<PostComment> comments)
    {
        this.comments = comments;
    }

    /**
     * The two string setters pass through StringUtils.filterNull, while the list setters keep the
     * reference they receive, so a caller that later changes its list also changes what this
     * object returns.
     */
    public void setShare_url(String share_url)
    {
        this.share_url = StringUtils.filterNull(share_url);
    }

    public void setIs_recommend(String is_recommend)
    {
        this.is_recommend = StringUtils.filterNull(is_recommend);
    }

    public List<PostPic> getPics()
    {
        return pics;
    }

    public List<PostTag> getTags()
    {
        return tags;
    }

    public List<BrandProductDetail> getBrand_product()
    {
        return brand_product;
    }

    public List<Product> getProduct()
    {
        return product;
    }

    public List<PostComment> getComments()
    {
        return comments;
    }

    public String getShare_url()
    {
        return share_url;
    }

    public String getIs_recommend()
    {
        return is_recommend;
    }

    /**
     * Only the exact string "1" counts as recommended; "true", " 1" or an empty value all give
     * false.
     */
    public boolean isRecommend()
    {
        return "1".equals(is_recommend);
    }

    public boolean isLocalShowAllProduct()
    {
        return localShowAllProduct;
    }

    public void setLocalShowAllProduct(boolean localShowAllProduct)
    {
        this.localShowAllProduct = localShowAllProduct;
    }

    /**
     * Serializes this object to an in-memory byte array and reads it back, yielding a copy that
     * shares no lists, pictures, comments or author with the original. Any reachable object that
     * does not implement Serializable makes writeObject throw; the exception is printed and null
     * is returned, so callers must check for null.
     */
    public PostDetail deepClone()
    {
        PostDetail vo = null;
        try
        {
            // 写入字节流
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            ObjectOutputStream objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);

            // writeObject follows the whole object graph, so Post's fields, the CUser, the
            // PostDynamic and every list element are written too.
            objectOutputStream.writeObject(this);
            // 读出二进制流产生的新对象
            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(byteArrayOutputStream.toByteArray());
            ObjectInputStream objectInputStream = new ObjectInputStream(byteArrayInputStream);
            return (PostDetail) objectInputStream.readObject();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return vo;
    }
}
