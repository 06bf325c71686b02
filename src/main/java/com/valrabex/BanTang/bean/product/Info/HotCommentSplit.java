/*
 * A fieldless marker that only reports HOT_COMMENT_SPLIT_TYPE from getType, so it can occupy a
 * slot in a mixed item list.
 */
package com.valrabex.BanTang.bean.product.Info;

import java.io.Serializable;

/**
 * 专题详情-热门评论分隔符
 */
public class HotCommentSplit implements BaseProductType, Serializable {

    @Override
    public int getType() {
        return HOT_COMMENT_SPLIT_TYPE;
    }
}
