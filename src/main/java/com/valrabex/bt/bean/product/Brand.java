/*
 * Holds a brand's id, name, alias, description, picture and country as strings that all start as
 * "", and is Serializable under a fixed serialVersionUID. Every setter passes its argument through
 * StringUtils.nullToEmpty before storing it.
 */
package com.valrabex.bt.bean.product;

import com.rentalor.util.StringUtils;

import java.io.Serializable;

/**
 * 品牌
 */
public class Brand implements Serializable {

    private static final long serialVersionUID = 1L;
    private String id = "";
    private String name = "";
    private String alias = "";
    private String desc = "";
    private String pic = "";
    private String country = "";// 国家

    public String getAlias() {
        return alias;
    }

    public String getCountry() {
        return country;
    }

    public String getDesc() {
        return desc;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }

    /**
     * True only when all six string fields pass StringUtils.isEmpty; a single filled field, such
     * as country alone, makes it false. This lets callers tell a brand that carries no data from a
     * real one.
     */
    public boolean isDataNone() {

        return StringUtils.isEmpty(id) && StringUtils.isEmpty(name) && StringUtils.isEmpty(alias)
                && StringUtils.isEmpty(desc) && StringUtils.isEmpty(pic) && StringUtils.isEmpty(country);
    }

    public void setAlias(String alias) {
        this.alias = StringUtils.nullToEmpty(alias);
    }

    public void setCountry(String country) {
        this.country = StringUtils.nullToEmpty(country);
    }

    public void setDesc(String desc) {
        this.desc = StringUtils.nullToEmpty(desc);
    }

    public void setId(String id) {
        this.id = StringUtils.nullToEmpty(id);
    }

    public void setName(String name) {
        this.name = StringUtils.nullToEmpty(name);
    }

    public void setPic(String pic) {
        this.pic = StringUtils.nullToEmpty(pic);
    }

}
