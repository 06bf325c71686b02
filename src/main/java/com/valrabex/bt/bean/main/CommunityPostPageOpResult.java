/*
 * Groups the operation data of the community post page, a banner list and a category list, both
 * stored and returned as the lists given.
 */
package com.valrabex.bt.bean.main;

import com.valrabex.bt.bean.common.Banner;
import com.valrabex.bt.bean.common.Category;

import java.util.List;

/**
 * 社区发布页运营数据
 */
public class CommunityPostPageOpResult {

    /**
     * This field is null until setBanner is called, and category_list stays null until its own
     * setter runs.
     */
    private List<Banner> banner;

    private List<Category> category_list;

    public List<Banner> getBanner() {
        return banner;
    }

    public List<Category> getCategory_list() {
        return category_list;
    }

    public void setBanner(List<Banner> banner) {
        this.banner = banner;
    }

    public void setCategory_list(List<Category> category_list) {
        this.category_list = category_list;
    }
}
