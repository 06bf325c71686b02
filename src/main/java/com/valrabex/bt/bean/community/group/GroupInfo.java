/*
 * Holds a community group's id, name, description, two picture addresses, share url, join state
 * and its Dynamic. Every string field starts non-null ("" or, for attention_type, "0"), so a group
 * read without those keys counts as not joined. dynamic starts null.
 */
package com.valrabex.bt.bean.community.group;

import com.valrabex.bt.bean.community.Dynamic;

import java.io.Serializable;

/**
 * 圈子: a group of the community, with whether the user has joined it (attention_type "1").
 */
public class GroupInfo implements Serializable {

    private String id = "";
    private String name = "";
    private String desc = "";
    private String pic = "";
    private String pic2 = "";
    private String share_url = "";
    /**
     * Compared as a string: only "1" means joined, and "0", any other value or null all count as
     * not joined.
     */
    private String attention_type = "0";
    private Dynamic dynamic;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getPic2() {
        return pic2;
    }

    public void setPic2(String pic2) {
        this.pic2 = pic2;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public String getAttention_type() {
        return attention_type;
    }

    public void setAttention_type(String attention_type) {
        this.attention_type = attention_type;
    }

    public Dynamic getDynamic() {
        return dynamic;
    }

    public void setDynamic(Dynamic dynamic) {
        this.dynamic = dynamic;
    }

    /**
     * Calls equals on the literal, so a null attention_type returns false instead of throwing. For
     * example, "1" gives true, while "0" or "2" give false.
     */
    public boolean isAttention() {
        return "1".equals(attention_type);
    }
}
