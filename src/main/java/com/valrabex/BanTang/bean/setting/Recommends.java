/*
 * Result subclass holding the appdown list of Recommend entries, which is null until set. The
 * fixed serialVersionUID lets serialized data keep loading as long as the fields stay compatible.
 */
package com.valrabex.BanTang.bean.setting;

import com.valrabex.BanTang.bean.common.Result;

import java.io.Serializable;
import java.util.ArrayList;

public class Recommends extends Result implements Serializable {

    private static final long serialVersionUID = 3593129711930556378L;

    /** 该字段作为显示在推荐页面中的数据 */
    private ArrayList<Recommend> appdown;

    public ArrayList<Recommend> getAppdown() {
        return appdown;
    }

    public void setAppdown(ArrayList<Recommend> appdown) {
        this.appdown = appdown;
    }
}
