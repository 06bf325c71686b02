/*
 * Holds one category with an id, a name, an en_name and an icon. Each field starts as an empty
 * string, and every setter passes its argument through StringUtil.orEmpty before storing it, so
 * the getters return what that helper yields rather than the raw argument.
 */
package com.valrabex.BanTang.bean.product;

import com.rentalor.util.StringUtil;

/**
 * 好东西分类 Bean
 *
 * @Title: GoodThingCategory.java
 */
public class GoodThingCategory {

    private String id = "";
    private String name = "";
    private String en_name = "";
    private String icon = "";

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

    public void setEn_name(String en_name) {
        this.en_name = StringUtil.orEmpty(en_name);
    }

    public void setIcon(String icon) {
        this.icon = StringUtil.orEmpty(icon);
    }

    public void setId(String id) {
        this.id = StringUtil.orEmpty(id);
    }

    public void setName(String name) {
        this.name = StringUtil.orEmpty(name);
    }
}
