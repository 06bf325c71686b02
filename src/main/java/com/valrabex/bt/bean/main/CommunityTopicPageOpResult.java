/*
 * Holds the operation data of the community home page: the banners to insert and a rank address.
 */
package com.valrabex.bt.bean.main;

import com.valrabex.bt.bean.common.Banner;

import java.util.List;

/**
 * 社区首页运营数据
 */
public class CommunityTopicPageOpResult {

    private List<Banner> insert_element;

    private String rank_url = "";

    public List<Banner> getInsert_element() {
        return insert_element;
    }

    public String getRank_url() {
        return rank_url;
    }

    public void setInsert_element(List<Banner> insert_element) {
        this.insert_element = insert_element;
    }

    public void setRank_url(String rank_url) {
        // Stored as given with no null check, so getRank_url returns null after setRank_url(null),
        // even though the field starts as "".
        this.rank_url = rank_url;
    }
}
