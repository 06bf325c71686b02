/*
 * One row of a two-column list, tagged by type with TYPE_TIME or TYPE_PRODUCT. It carries date and
 * hour strings and up to two Product items, gt1 and gt2, either of which stays null until it is
 * set.
 */
package com.valrabex.bt.bean.product;

import com.rentalor.util.StringUtils;

/**
 * 好物双列显示
 */
public class GoodThingDoubleColumn {
    public static final int TYPE_TIME = 0;
    public static final int TYPE_PRODUCT = 1;
    private String date = "";
    private String hour = "";
    /**
     * Starts at 0, which equals TYPE_TIME, so a row whose type is never set counts as a time row;
     * setType accepts any int without a range check.
     */
    private int type = 0;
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
        this.date = StringUtils.nullToEmpty(date);
    }

    public void setGt1(Product gt1) {
        this.gt1 = gt1;
    }

    public void setGt2(Product gt2) {
        this.gt2 = gt2;
    }

    public void setHour(String hour) {
        this.hour = StringUtils.nullToEmpty(hour);
    }

    public void setType(int type) {
        this.type = type;
    }
}
