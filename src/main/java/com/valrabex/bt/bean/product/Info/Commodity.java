/*
 * Holds a picture address and its display width and height as strings for a product entry of type
 * 5, with width and height starting at 900 by 500.
 */
package com.valrabex.bt.bean.product.Info;

import com.rentalor.util.StringUtils;

import java.io.Serializable;

public class Commodity implements BaseProductType, Serializable {

    private static final long serialVersionUID = 1L;

    private String pic = "";
    /**
     * setWidth and setHeight pass these same strings to filterNullWithDefault as fallbacks, so the
     * initial values and the setter fallbacks match.
     */
    private String width = "900";
    private String height = "500";

    @Override
    public int getType() {
        return 5;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = StringUtils.filterNullWithDefault(height,"500");
    }

    public void setPic(String picUrl) {
        this.pic = StringUtils.filterNull(picUrl);
    }

    public String getPic() {
        return pic;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = StringUtils.filterNullWithDefault(width,"900");
    }
}
