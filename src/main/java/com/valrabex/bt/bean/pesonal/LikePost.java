/*
 * Wraps a list of PostDetail entries under like_post; the list starts null and is stored and
 * returned as the same reference.
 */
package com.valrabex.bt.bean.pesonal;

import com.valrabex.bt.bean.post.PostDetail;

import java.io.Serializable;
import java.util.List;

/**
 * 喜欢的帖子
 */
public class LikePost implements Serializable {
    private List<PostDetail> like_post;

    public List<PostDetail> getLike_post() {
        return like_post;
    }

    public void setLike_post(List<PostDetail> like_post) {
        this.like_post = like_post;
    }
}
