/*
 * Holds one row of a two-column list. The type field marks the row as either a time row, which
 * uses date and hour, or a product row, which uses gt1 and gt2.
 */
package com.valrabex.BanTang.bean.product;

import com.rentalor.util.StringUtil;

/**
 * 好东西双列数据 Bean
 *
 * @Title: GoodThingDoubleColumn.java
 */
public class GoodThingDoubleColumn {

    /**
     * Values for type; a new row is TYPE_TIME until setType changes it.
     */
    public static final int TYPE_TIME = 0;
    public static final int TYPE_PRODUCT = 1;

    private int type = TYPE_TIME;
    private String date = "";
    private String hour = "";
    /**
     * The left and right same-package Product cells for a TYPE_PRODUCT row; both stay null until
     * set, and their setters store the argument as given.
     */
    private Product gt1;
    private Product gt2;

    public String getDate() {
        return date;
    }

    public Product getGt1() {
        return gt1;
    }

    public Product getGt2() {
        return gt2;
    }

    public String getHour() {
        return hour;
    }

    public int getType() {
        return type;
    }

    public void setDate(String date) {
        this.date = StringUtil.orEmpty(date);
    }

    public void setGt1(Product gt1) {
        this.gt1 = gt1;
    }

    public void setGt2(Product gt2) {
        this.gt2 = gt2;
    }

    public void setHour(String hour) {
        this.hour = StringUtil.orEmpty(hour);
    }

    public void setType(int type) {
        this.type = type;
    }
}
