/*
 * A sub-category with id, name and icon strings that start as "". It is Serializable but declares
 * no serialVersionUID, so the Java runtime computes one from the class's structure.
 */
package com.valrabex.bt.bean.product;

import com.rentalor.util.StringUtils;

import java.io.Serializable;

public class ProductCategoryChild implements Serializable {
    private String id = "";
    private String name = "";
    private String icon = "";

    public String getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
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
}
