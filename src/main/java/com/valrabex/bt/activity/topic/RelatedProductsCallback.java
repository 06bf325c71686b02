package com.valrabex.bt.activity.topic;

import com.valrabex.bt.bean.product.Info.Product;
import com.valrabex.bt.bean.product.RelativeProductInfo;
import com.valrabex.bt.bean.topic.TopicInfo;
import com.valrabex.lib.httptask.BanTangJsonListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The related products of a topic's article page: the topic learns whether it has any (its
 * article page then offers them at its end), and the page's pager is built.
 */
class RelatedProductsCallback extends BanTangJsonListener<RelativeProductInfo> {
    final TopicInfoWebFra fragment;
    final TopicInfo topicInfo;

    RelatedProductsCallback(TopicInfoWebFra fragment, Class<?> clazz, TopicInfo topicInfo) {
        super(clazz);
        this.fragment = fragment;
        this.topicInfo = topicInfo;
    }

    @Override
    public void onTaskResult(RelativeProductInfo info) {
        if (fragment.isFinishing()) {
            return;
        }
        List<String> ids = new ArrayList<String>();
        if (info != null && info.getProduct() != null) {
            for (Product product : info.getProduct()) {
                ids.add(product.getId());
            }
        }
        topicInfo.setLocalHasRelativeProduct(!ids.isEmpty());
        fragment.setupPager(topicInfo, info, ids);
    }

    @Override
    public void onTaskFailed(int code, String msg) {
        if (!fragment.isFinishing()) {
            fragment.setupPager(topicInfo, null, new ArrayList<String>());
        }
    }
}
