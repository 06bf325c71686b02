package com.valrabex.bt.view.community;

import com.valrabex.bt.bean.community.group.square.SquareItemOptTagBanner;

/**
 * Told which cell of a SquareTagBannerLayout was tapped: its key and its banner.
 */
public interface TagClickListener {

    void onTagClick(String key, SquareItemOptTagBanner banner);
}
