/*
 * Serializable holder for three strings: pic_sources, token and key. Each is null until its setter
 * runs, and each setter stores the value as given, with no check or default.
 */
package com.valrabex.BanTang.bean.qinu;

import java.io.Serializable;

public class QinuToken  implements Serializable {
    private String pic_sources;
    private String token;
    private String key;

    public String getKey() {
        return key;
    }

    public String getPic_sources() {
        return pic_sources;
    }

    public String getToken() {
        return token;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setPic_sources(String pic_sources) {
        this.pic_sources = pic_sources;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
