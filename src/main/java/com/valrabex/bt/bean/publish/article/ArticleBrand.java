/*
 * Carries a brand's id, name, alias, description, picture and country as strings for article
 * publishing; ArticleProduct holds one and reads its name. Each setter passes its argument through
 * StringUtils.filterNull, and every field starts as an empty string.
 */
package com.valrabex.bt.bean.publish.article;

import com.rentalor.util.StringUtils;

import java.io.Serializable;

public class ArticleBrand implements Serializable {

    private static final long serialVersionUID = 1L;
    private String id="";
    private String name = "";
    private String alias = "";
    private String desc = "";
    private String pic = "";
    private String country = "";

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = StringUtils.filterNull(alias);
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = StringUtils.filterNull(country);
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = StringUtils.filterNull(desc);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = StringUtils.filterNull(id);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = StringUtils.filterNull(name);
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = StringUtils.filterNull(pic);
    }
}
