/*
 * Holds one picture URL with its width and height as strings, and reports COMMODITY_TYPE from
 * getType.
 */
package com.valrabex.BanTang.bean.product.Info;

import com.rentalor.util.StringUtil;

import java.io.Serializable;

/**
 * 专题详情-商品 Bean
 */
public class Commodity implements BaseProductType, Serializable {

    private static final long serialVersionUID = 1;

    /**
     * width and height start as "900" and "500", and their setters pass those same strings to
     * StringUtil.orDefault as fallbacks, so taking the fallback leaves the starting size in place.
     */
    private String pic = "";
    private String width = "900";
    private String height = "500";

    public String getHeight() {
        return height;
    }

    public String getPic() {
        return pic;
    }

    @Override
    public int getType() {
        return COMMODITY_TYPE;
    }

    public String getWidth() {
        return width;
    }

    public void setHeight(String height) {
        this.height = StringUtil.orDefault(height, "500");
    }

    public void setPic(String pic) {
        this.pic = StringUtil.orEmpty(pic);
    }

    public void setWidth(String width) {
        this.width = StringUtil.orDefault(width, "900");
    }
}
