/*
 * Wraps a list of PostDetail items as one serializable result; the list is stored and returned by
 * reference and stays null until set.
 */
package com.valrabex.bt.bean.post;

import java.io.Serializable;
import java.util.List;

/**
 * 帖子详情列表数据结果
 *
 */
public class PostDetailListResult implements Serializable
{
    private static final long serialVersionUID = 1L;
    private List<PostDetail> list;
    

    public List<PostDetail> getList()
    {
        return list;
    }

    public void setList(List<PostDetail> list)
    {
        this.list = list;
    }

}
