/*
 * A top-level category holding id, icon, name and English name strings that start as "". It also
 * has a subclass list of ProductCategoryChild entries, which stays null until set and is stored by
 * reference, and a boolean lSelected flag.
 */
package com.valrabex.bt.bean.product;

import com.rentalor.util.StringUtils;

import java.io.Serializable;
import java.util.List;

public class ProductCategoryGroup implements Serializable {
    private String id = "";
    private String icon = "";
    private String name = "";
    private String en_name = "";
    /**
     * Starts false and changes only through setlSelected; it has no link to id or subclass.
     */
    private boolean lSelected;
    private List<ProductCategoryChild> subclass;

    public String getEn_name() {
        return en_name;
    }

    public String getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<ProductCategoryChild> getSubclass() {
        return subclass;
    }

    /**
     * True only for the exact id "0". A group whose id was never set still holds "" and so returns
     * false.
     */
    public boolean isLocalAll() {
        return "0".equals(id);
    }

    public boolean islSelected() {
        return lSelected;
    }

    public void setEn_name(String en_name) {
        this.en_name = StringUtils.nullToEmpty(en_name);
    }

    public void setIcon(String icon) {
        this.icon = StringUtils.nullToEmpty(icon);
    }

    public void setId(String id) {
        this.id = StringUtils.nullToEmpty(id);
    }

    public void setName(String name) {
        this.name = StringUtils.nullToEmpty(name);
    }

    public void setSubclass(List<ProductCategoryChild> subclass) {
        this.subclass = subclass;
    }

    public void setlSelected(boolean lSelected) {
        this.lSelected = lSelected;
    }
}
