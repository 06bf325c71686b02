package com.valrabex.bt.bean.topic;

import com.valrabex.bt.bean.comment.Comment;
import com.valrabex.bt.bean.common.CUser;

/**
 * A comment on a topic, as the older topic pages name it; the user it replies to is its at_user.
 */
public class TopicComment extends Comment {

    private static final long serialVersionUID = 1L;

    public String getAtUserName() {
        CUser atUser = getAt_user();
        return atUser == null ? "" : atUser.getNickname();
    }

    public String getAtUserAvater() {
        CUser atUser = getAt_user();
        return atUser == null ? "" : atUser.getAvatar();
    }
}
