package com.valrabex.bt.observer.topic;

import com.valrabex.bt.bean.product.NewsProduct;
import com.valrabex.bt.bean.topic.TopicNewsPic;

/**
 * Told by ChangeDispatcher when the like state of a news picture or product changes.
 */
public interface ChangeListener {

    void onNewsPicLikeChanged(TopicNewsPic newsPic);

    void onNewsProductLikeChanged(NewsProduct newsProduct);

    void onChanged(ChangeEvent event);
}
