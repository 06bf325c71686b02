/*
 * Describes an external product link block inside article content, with a URL, title, price, image
 * and platform code. getComefrom maps the platform code to a display label, and getPrice adds a
 * currency sign to the price.
 */
package com.valrabex.bt.bean.publish.article;

import com.rentalor.util.StringUtils;

import java.io.Serializable;

public class ArticleContentLink implements ArticleContentType, Serializable {

    /**
     * These are the platform codes stored in product_platform, and new instances start with
     * TAO_BAO.
     */
    private static final String JIN_DONG = "3";
    private static final String TIAN_MAO = "2";
    private static final String TAO_BAO = "1";
    private static final long serialVersionUID = 1L;
    /**
     * No setter changes type, so within this class it stays 3, the same value that
     * getArticleContentType returns.
     */
    private int type = 3;
    private String product_url = "";
    private String product_title = "";
    private String product_price = "";
    private String product_image_url = "";
    private String product_platform = TAO_BAO;

    @Override
    public int getArticleContentType() {
        return 3;
    }

    public int getType() {
        return type;
    }

    public String getProduct_url() {
        return product_url;
    }

    public void setProduct_url(String product_url) {
        this.product_url = StringUtils.filterNull(product_url);
    }

    public String getProduct_title() {
        return product_title;
    }

    public void setProduct_title(String product_title) {
        this.product_title = StringUtils.filterNull(product_title);
    }

    public String getProduct_price() {
        return product_price;
    }

    public void setProduct_price(String product_price) {
        this.product_price = StringUtils.filterNull(product_price);
    }

    public String getProduct_image_url() {
        return product_image_url;
    }

    public void setProduct_image_url(String product_image_url) {
        this.product_image_url = StringUtils.filterNull(product_image_url);
    }

    public String getProduct_platform() {
        return product_platform;
    }

    public void setProduct_platform(String product_platform) {
        this.product_platform = StringUtils.filterNull(product_platform);
    }

    /**
     * 获取商品归属类型 -- 淘宝 天猫 京东
     */
    public String getComefrom() {
        // Checks TIAN_MAO first, then JIN_DONG, and every other code, including TAO_BAO and an
        // empty string, falls through to the last label; for example, "3" gives the JIN_DONG label
        // and "9" gives the TAO_BAO one.
        return product_platform.equals(TIAN_MAO) ? "天猫" : product_platform.equals(JIN_DONG) ? "京东" : "淘宝";
    }

    /**
     * 获取商品价格 -- 默认加上￥符号
     */
    public String getPrice(){
        String comparePrice = StringUtils.filterNull(product_price);
        // Adds the sign only when it is missing: "12" becomes "￥12", "￥12" stays as it is, and an
        // empty price becomes the sign alone.
        if (!comparePrice.contains("￥")){
            comparePrice = "￥"+comparePrice;
        }
        return comparePrice;
    }

    @Override
    public String convert2JsonString() {
        return null;
    }
}
