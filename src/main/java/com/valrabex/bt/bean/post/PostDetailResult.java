/*
 * Wraps a single PostDetail; unlike the list result it does not implement Serializable.
 */
package com.valrabex.bt.bean.post;

/**
 * 帖子详情页数据结果
 *
 */
public class PostDetailResult
{
    private PostDetail post;
    

    public PostDetail getPost()
    {
        return post;
    }

    public void setPost(PostDetail post)
    {
        this.post = post;
    }

}
