/*
 * Declares the type codes, post 1 and subject 2, that implementers report through getType.
 */
package com.valrabex.bt.bean.post;

public interface PostBaseType
{
    /**
     * 帖子
     */
    public static final int POST_INFO_TYPE = 1;
    /**
     * 专题
     */
    public static final int SUBJECT_TYPE = 2;

    public int getType();
}
