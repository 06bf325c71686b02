/*
 * Extends Product with the fields of a liked-product entry: type, date string, creation time,
 * description, product and picture ids, plus a checked flag for selection.
 */
package com.valrabex.bt.bean.pesonal;

import com.rentalor.util.StringUtils;
import com.valrabex.bt.bean.product.Product;

public class PersonalLikeProduct extends Product {

    private String type_id = "";
    private String datestr = "";
    private String create_time = "";
    private String desc = "";
    private String product_id = "";
    private String pic_id = "";
    private boolean isChecked;

    public String getCreate_time() {
        return create_time;
    }

    public String getDatestr() {
        return datestr;
    }

    /**
     * These getDesc and setDesc overrides read and write this class's own private desc, so any
     * desc kept inside Product is not reached through them.
     */
    @Override
    public String getDesc() {
        return desc;
    }

    public String getPic_id() {
        return pic_id;
    }

    public String getProduct_id() {
        return product_id;
    }

    public String getType_id() {
        return type_id;
    }

    public boolean isChecked() {
        return isChecked;
    }

    /**
     * Unlike the other string setters here, setCreate_time and setType_id store the argument as
     * given without nullToEmpty, so these fields can become null.
     */
    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setDatestr(String datestr) {
        this.datestr = StringUtils.nullToEmpty(datestr);
    }

    @Override
    public void setDesc(String desc) {
        this.desc = StringUtils.nullToEmpty(desc);
    }

    /**
     * isChecked starts false and changes only through this setter.
     */
    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public void setPic_id(String pic_id) {
        this.pic_id = StringUtils.nullToEmpty(pic_id);
    }

    public void setProduct_id(String product_id) {
        this.product_id = StringUtils.nullToEmpty(product_id);
    }

    public void setType_id(String type_id) {
        this.type_id = type_id;
    }
}
