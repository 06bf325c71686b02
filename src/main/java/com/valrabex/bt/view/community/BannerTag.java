package com.valrabex.bt.view.community;

import com.valrabex.bt.bean.community.group.square.SquareItemOptTagBanner;

/**
 * The tag a tag-banner cell carries: its "group_cell" key and its banner.
 */
class BannerTag {

    final String key;
    final SquareItemOptTagBanner banner;

    BannerTag(String key, SquareItemOptTagBanner banner) {
        this.key = key;
        this.banner = banner;
    }
}
