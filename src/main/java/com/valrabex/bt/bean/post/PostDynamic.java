/*
 * Holds a post's comment and like counts plus whether it has been commented on or liked, all
 * starting at 0 and false; Post reads it through null-safe getters and creates it lazily before
 * writes.
 */
package com.valrabex.bt.bean.post;

import java.io.Serializable;

public class PostDynamic implements Serializable
{
    private static final long serialVersionUID = 1L;
    /**
     * 评论数量
     */
    private int comments;
    /**
     * 赞数量
     */
    private int likes;
    /**
     * 是否已评论
     */
    private boolean is_comment;
    /**
     * 是否已赞
     */
    private boolean is_like;
    
    public int getComments()
    {
        return comments;
    }
    public int getLikes()
    {
        return likes;
    }
    /**
     * The boolean getters are named is_comment and is_like after the fields, not after the setIs_*
     * setters.
     */
    public boolean is_comment()
    {
        return is_comment;
    }
    public boolean is_like()
    {
        return is_like;
    }
    public void setComments(int comments)
    {
        this.comments = comments;
    }
    public void setLikes(int likes)
    {
        this.likes = likes;
    }
    public void setIs_comment(boolean is_comment)
    {
        this.is_comment = is_comment;
    }
    public void setIs_like(boolean is_like)
    {
        this.is_like = is_like;
    }
}
