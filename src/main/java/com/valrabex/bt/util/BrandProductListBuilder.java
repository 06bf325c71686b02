/*
 * Flattens a brand detail into one adapter list. The list holds a title row carrying the post
 * count followed by the posts, then a title row carrying the article topic count followed by those
 * topics. A section whose list is empty is left out entirely, and a null detail gives an empty
 * list.
 */
package com.valrabex.bt.util;

import com.valrabex.bt.bean.product.BrandProductDetail;
import com.valrabex.bt.bean.product.BrandProductDetailItemTitle;
import com.rentalor.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * BrandProductListBuilder
 * 品牌相关帖子列表
 */
public class BrandProductListBuilder {

    public static List<Object> buildBrandProductList(BrandProductDetail detail){
        List<Object> dataList = new ArrayList<Object>();
        if(detail != null){
            if(!CollectionUtils.isEmpty(detail.getPost_list())){
                // The boolean is true for the post section's title and false for the article topic
                // section's title.
                dataList.add(new BrandProductDetailItemTitle(true, detail.getPost_count()));
                dataList.addAll(detail.getPost_list());
            }
            if(!CollectionUtils.isEmpty(detail.getArticle_topic_list())){
                dataList.add(new BrandProductDetailItemTitle(false, detail.getArticle_topic_count()));
                dataList.addAll(detail.getArticle_topic_list());
            }
        }
        return dataList;
    }
}
