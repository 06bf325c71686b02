package com.valrabex.bt.observer.wish;

import com.valrabex.bt.bean.product.NewsProduct;
import com.valrabex.bt.bean.topic.TopicNewsPic;

/**
 * Told by ChangeDispatcher when liked news pictures of the similar-wish folder change.
 */
public interface ChangeListener {

    /** Pictures were unliked; the event carries their ids, the count and the folder. */
    void onChange(ChangeEvent event);

    void onNewsProductChanged(NewsProduct newsProduct);

    void onTopicPicRemoved(TopicNewsPic deletedPic);
}
