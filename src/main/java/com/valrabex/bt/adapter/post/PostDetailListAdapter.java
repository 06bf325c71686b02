/*
 * Keeps the post details in a list adapter in step with edits made elsewhere: adding or removing a
 * comment, changing a like, or dropping a post. Each method finds the first PostDetail whose id
 * matches, then edits that object in place or removes it. It calls notifyDataSetChanged only when
 * a match was found. Items of other PostBaseType kinds are skipped. A null argument or empty data
 * returns at once.
 */
package com.valrabex.bt.adapter.post;

import com.rentalor.adapter.BaseListAdapter;
import com.rentalor.util.CollectionUtils;
import com.valrabex.bt.bean.comment.PostComment;
import com.valrabex.bt.bean.post.PostBaseType;
import com.valrabex.bt.bean.post.PostDetail;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 帖子详情数据。列表
 */
public abstract class PostDetailListAdapter<T extends PostBaseType> extends BaseListAdapter<T>
{

    public void addComment(PostComment comment)
    {
        if (comment == null || CollectionUtils.isEmpty((Collection)this.getData()))
        {
            return;
        }
        boolean refresh = false;

        List<T> list = getData();
        for (int i = 0; i < list.size(); i++)
        {
            if (list.get(i) instanceof PostDetail)
            {
                PostDetail tempPostDetail = (PostDetail)list.get(i);
                // A comment belongs to the post whose id equals the comment's local target id;
                // equals is called on the list item's id, so that id must not be null.
                if (tempPostDetail.getId().equals(comment.getLocalTargetId()))
                {
                    if (tempPostDetail.getComments() == null)
                    {
                        // A post with no comment list gets a new list holding just this comment.
                        List<PostComment> comments = new ArrayList<PostComment>();
                        comments.add(comment);
                        tempPostDetail.setComments(comments);
                    }
                    else
                    {
                        // Otherwise the comment goes to the front, so the newest comment is listed
                        // first.
                        tempPostDetail.getComments().add(0, comment);
                    }
                    // The shown comment count rises by one in either branch, so 4 becomes 5.
                    tempPostDetail.setDynamicComments(tempPostDetail.getDynamicComments() + 1);
                    refresh = true;
                    // The loop stops at the first match; later posts with the same id are not
                    // touched.
                    break;
                }
            }
        }
        if (refresh)
        {
            this.notifyDataSetChanged();
        }
    }

    public void updateLike(PostDetail detail)
    {
        if (detail == null || CollectionUtils.isEmpty((Collection)this.getData()))
        {
            return;
        }
        List<T> list = getData();
        for (int i = 0; i < list.size(); i++)
        {
            if (list.get(i) instanceof PostDetail)
            {
                PostDetail tempPostDetail = (PostDetail)list.get(i);
                if (tempPostDetail.getId().equals(detail.getId()))
                {
                    // Only the like flag and like count are copied from the given detail; the
                    // listed post's other fields stay as they were.
                    tempPostDetail.setDynamicLike(detail.isDynamicLike());
                    tempPostDetail.setDynamicLikes(detail.getDynamicLikes());
                    this.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    public void removeComment(PostComment comment)
    {
        if (comment == null || CollectionUtils.isEmpty((Collection)this.getData()))
        {
            return;
        }
        boolean refresh = false;

        List<T> list = getData();
        for (int i = 0; i < list.size(); i++)
        {
            if (list.get(i) instanceof PostDetail)
            {
                PostDetail tempPostDetail = (PostDetail)list.get(i);
                if (tempPostDetail.getId().equals(comment.getLocalTargetId()))
                {
                    List<PostComment> list2 = tempPostDetail.getComments();
                    if (list2 != null)
                    {
                        for (int j = 0; j < list2.size(); j++)
                        {
                            // Comments match by id, and only the first match is removed; the count
                            // drops by one only when a comment was actually removed.
                            if (list2.get(j).getId().equals(comment.getId()))
                            {
                                list2.remove(j);
                                tempPostDetail.setDynamicComments(tempPostDetail.getDynamicComments() - 1);
                                break;
                            }
                        }
                    }
                    // This is set even when no comment matched, so the list still redraws once the
                    // post was found.
                    refresh = true;
                    break;
                }
            }
        }

        if (refresh)
        {
            this.notifyDataSetChanged();
        }
    }

    public void removeDetail(PostDetail postDetail)
    {
        if (postDetail == null || CollectionUtils.isEmpty((Collection)this.getData()))
        {
            return;
        }
        final List<T> list = getData();
        for (int i = 0; i < list.size(); i++)
        {
            if (list.get(i) instanceof PostDetail)
            {
                PostDetail tempPostDetail = (PostDetail)list.get(i);
                if (tempPostDetail.getId().equals(postDetail.getId()))
                {
                    // The item is removed by index through the base adapter before the redraw; the
                    // loop then stops, so the shifted indices are never read.
                    this.removeItem(i);
                    this.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

}
