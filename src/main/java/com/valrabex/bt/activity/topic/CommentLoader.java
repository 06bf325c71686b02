package com.valrabex.bt.activity.topic;

import com.valrabex.bt.bean.topic.TopicComment;
import com.valrabex.lib.http.ResponseListener;

import java.util.List;

/** A further page of a topic's comments, asked for by the "load more" button. */
class CommentLoader extends ResponseListener<List<TopicComment>> {
    final TopicInfoWebTopFra fragment;

    CommentLoader(TopicInfoWebTopFra fragment, Class<?> clazz) {
        super(clazz);
        this.fragment = fragment;
    }

    @Override
    public void onTaskResult(List<TopicComment> result) {
        if (!fragment.isFinishing()) {
            fragment.onMoreCommentsLoaded(result);
        }
    }
}
