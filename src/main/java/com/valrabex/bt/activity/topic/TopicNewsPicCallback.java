/*
 * Request callback that loads a topic picture set into TopicNewsPicFra. On success it stores the
 * result, binds it into the picture view, sets the action bar indicator from the liked flag and
 * reports success. On failure it passes the url id and response to the fragment.
 */
package com.valrabex.bt.activity.topic;

import com.valrabex.bt.bean.topic.TopicNewsPic;

class TopicNewsPicCallback extends com.valrabex.lib.request.RequestCallback {
    final TopicNewsPicFra fragment;

    TopicNewsPicCallback(TopicNewsPicFra fragment, Class beanCls) {
        super(beanCls);
        this.fragment = fragment;
    }

    @Override
    public void onFail(int urlId, String jsonResponse) {
        fragment.onLoadFailed(urlId, jsonResponse);
    }

    public void onPicLoaded(TopicNewsPic topicNewsPic) {
        fragment.newsPic = topicNewsPic;
        // 绑定图片.
        fragment.newsPicView.bindTopicNewsPic(topicNewsPic);
        // 绑定喜欢标签显示状态.
        fragment.actionBar.setIndicatorSelected(topicNewsPic.islike());
        fragment.onLoadSuccess();
    }

    @Override
    public void onResult(Object object) {
        onPicLoaded((TopicNewsPic) object);
    }
}
