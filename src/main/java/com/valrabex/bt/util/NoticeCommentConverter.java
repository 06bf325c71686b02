/*
 * Builds comment objects from a notice message. All three methods copy the same fields: the
 * comment id, the content, the message id as the local target id, and the single user's id,
 * nickname and avatar. Each sets the same fixed date label and returns a new object, which stays
 * empty when the message is null.
 */
package com.valrabex.bt.util;

import com.valrabex.bt.bean.comment.Comment;
import com.valrabex.bt.bean.comment.PostComment;
import com.valrabex.bt.bean.comment.ProductComment;
import com.valrabex.bt.bean.message.NoticeMsg;

/**
 * NoticeCommentConverter
 * 消息评论转换工具
 */
public class NoticeCommentConverter {

    //通过msgobj转换成评论
    public static Comment toComment(NoticeMsg noticeMsg){
        Comment postComment = new Comment();
        if(noticeMsg != null){
            postComment.setId(noticeMsg.getComment_id());
            postComment.setConent(noticeMsg.getMsg_content());
            // The date is the fixed label "刚刚" ("just now"), not a time taken from the message.
            postComment.setDatestr("刚刚");
            postComment.setLocalTargetId(noticeMsg.getMsg_id());
            postComment.setUser_id(noticeMsg.getSingleUserId());
            postComment.setNickname(noticeMsg.getSingleUserNickName());
            // The nickname also fills the username field.
            postComment.setUsername(noticeMsg.getSingleUserNickName());
            postComment.setAvatar(noticeMsg.getSingleUserAvatar());
        }
        return postComment;
    }

    //通过msgobj转换成商品评论
    public static ProductComment toProductComment(NoticeMsg noticeMsg){
        // Same field mapping as toComment, producing a ProductComment instead.
        ProductComment productComment = new ProductComment();
        if(noticeMsg != null){
            productComment.setId(noticeMsg.getComment_id());
            productComment.setConent(noticeMsg.getMsg_content());
            productComment.setDatestr("刚刚");
            productComment.setLocalTargetId(noticeMsg.getMsg_id());
            productComment.setUser_id(noticeMsg.getSingleUserId());
            productComment.setNickname(noticeMsg.getSingleUserNickName());
            productComment.setUsername(noticeMsg.getSingleUserNickName());
            productComment.setAvatar(noticeMsg.getSingleUserAvatar());
        }
        return productComment;
    }


    //通过msgobj转换成帖子评论
    public static PostComment toPostComment(NoticeMsg noticeMsg){
        // Same field mapping again, producing a PostComment.
        PostComment postComment = new PostComment();
        if(noticeMsg != null){
            postComment.setId(noticeMsg.getComment_id());
            postComment.setConent(noticeMsg.getMsg_content());
            postComment.setDatestr("刚刚");
            postComment.setLocalTargetId(noticeMsg.getMsg_id());
            postComment.setUser_id(noticeMsg.getSingleUserId());
            postComment.setNickname(noticeMsg.getSingleUserNickName());
            postComment.setUsername(noticeMsg.getSingleUserNickName());
            postComment.setAvatar(noticeMsg.getSingleUserAvatar());
        }
        return postComment;
    }
}
