/*
 * Reports MORE_OR_ADD_COMMENT_TYPE from getType, a single type value named for both cases. The
 * hasMoreComment flag, false until set, is the only state that differs between instances.
 */
package com.valrabex.BanTang.bean.product.Info;

import java.io.Serializable;

/**
 * 专题详情-更多评论
 */
public class MoreComment implements BaseProductType, Serializable {

    private boolean hasMoreComment;

    @Override
    public int getType() {
        return MORE_OR_ADD_COMMENT_TYPE;
    }

    public boolean isHasMoreComment() {
        return hasMoreComment;
    }

    public void setHasMoreComment(boolean hasMoreComment) {
        this.hasMoreComment = hasMoreComment;
    }
}
