/*
 * Adapter for a list of PostDetail rows. Each row's PostDetailViewHolder keeps a reference back to
 * this adapter. Update methods look up posts in getData() by id and change them in place. They
 * redraw only when something matched. The banner and product-listener fields are package-private
 * because view holders and ProductClickListener2 read them directly when binding or clicking.
 */
package com.valrabex.bt.adapter.post;

import com.rentalor.adapter.BaseListAdapter;
import com.rentalor.adapter.ViewHolder;
import com.rentalor.util.CollectionUtils;
import com.valrabex.bt.bean.comment.PostComment;
import com.valrabex.bt.bean.post.PostDetail;
import com.valrabex.bt.bean.product.BrandProductDetail;
import com.valrabex.bt.observer.follow.FollowEvent;
import com.valrabex.bt.product.wish.ProductLikeState;

import java.util.ArrayList;
import java.util.List;

public class PostDetailAdapter extends BaseListAdapter<PostDetail>
{

    /**
     * Read by every holder during binding. When it is empty, the holder loads the default drawable
     * and ignores placeholderRes.
     */
    String bannerUrl = "";

    /**
     * Read at click time by ProductClickListener2. While it is null, product taps do nothing.
     */
    PostProductClickListener productClickListener;

    /**
     * Used as the banner fallback only when bannerUrl is not empty.
     */
    int placeholderRes;

    @Override
    protected ViewHolder createViewHolder(int position)
    {
        return new PostDetailViewHolder(this);
    }

    public void setProductClickListener(PostProductClickListener clickListener)
    {
        productClickListener = clickListener;
    }

    /**
     * Adds the comment to the first post whose id equals the comment's local target id. A null
     * comment, or one with no matching post, leaves the list untouched and causes no redraw.
     */
    public void addComment(PostComment comment)
    {
        boolean isUpdated = false;
        if (comment != null)
        {
            PostDetail tempPost = null;
            List<PostDetail> cacheList = getData();
            for (int i = 0; i < cacheList.size(); i++)
            {
                tempPost = cacheList.get(i);
                if (comment.getLocalTargetId().equals(tempPost.getId()))
                {
                    isUpdated = true;
                    List<PostComment> comments = tempPost.getComments();
                    if (comments == null)
                    {
                        // A post with no comments yet gets a new list attached, so later adds and
                        // removes act on the same list object.
                        comments = new ArrayList<>();
                        tempPost.setComments(comments);
                    }
                    // Inserting at index 0 puts the newest comment in the first of the three
                    // comment slots the holder shows.
                    comments.add(0, comment);
                    break;
                }
            }

            // Update UI
            if (isUpdated)
            {
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Copies the like flag and like count from the given post onto the first list item with the
     * same id. The given object is not stored.
     */
    public void updatePostLike(PostDetail postDetail)
    {
        boolean isUpdated = false;
        if (postDetail != null && !CollectionUtils.isEmpty(getData()))
        {
            PostDetail temp = null;
            List<PostDetail> list = getData();
            for (int i = 0; i < list.size(); i++)
            {
                temp = list.get(i);
                if (temp.getId().equals(postDetail.getId()))
                {
                    isUpdated = true;
                    temp.setDynamicLike(postDetail.isDynamicLike());
                    temp.setDynamicLikes(postDetail.getDynamicLikes());
                    break;
                }
            }
            if (isUpdated)
            {
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Unlike the other updates, this loop has no break. Every post by the followed or unfollowed
     * author is updated, because one author can have several posts in the list.
     */
    public void updateFollowState(FollowEvent event)
    {
        boolean isUpdated = false;
        if (event != null && !CollectionUtils.isEmpty(getData()))
        {
            PostDetail temp = null;
            List<PostDetail> list = getData();
            for (int i = 0; i < list.size(); i++)
            {
                temp = list.get(i);
                if (event.getAttrUserId().equals(temp.getAuthorId()))
                {
                    isUpdated = true;
                    temp.getUser().setAttention_type(event.getAttrFollowType());
                }
            }

            if (isUpdated)
            {
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Searches the brand products of every post. It updates only the first product whose id
     * matches, redraws, and returns at once, so a second post carrying the same product keeps its
     * old like state.
     */
    public void updateProductLike(ProductLikeState likeState)
    {
        if (likeState != null && !CollectionUtils.isEmpty(getData()))
        {
            BrandProductDetail product = null;
            List<PostDetail> list = getData();
            PostDetail postDetail = null;
            for (int i = 0; i < list.size(); i++)
            {
                postDetail = list.get(i);
                if (!CollectionUtils.isEmpty(postDetail.getBrand_product()))
                {
                    for (int j = 0; j < postDetail.getBrand_product().size(); j++)
                    {
                        product = CollectionUtils.getItem(postDetail.getBrand_product(), j);
                        if (product.getId().equals(likeState.getId()))
                        {
                            product.setIslike(likeState.islike());
                            product.setLikes(likeState.getLikes());
                            notifyDataSetChanged();
                            return;
                        }
                    }
                }
            }
        }
    }

    /**
     * Does not redraw. Rows pick up the new banner the next time they are bound.
     */
    public void setBannerUrl(String url, int placeholderRes)
    {
        bannerUrl = url;
        this.placeholderRes = placeholderRes;
    }

    /**
     * Shows the given list itself (no copy), so changes the screen makes to it show here too.
     */
    public void setPostDetails(List<PostDetail> postDetails)
    {
        setData(postDetails);
    }

    /**
     * Same as setPostDetails, so it also shows the caller's list without copying it.
     */
    public void setPostList(List<PostDetail> postDetails)
    {
        setPostDetails(postDetails);
    }

    /**
     * Removes the comment whose id matches from the post named by the comment's local target id.
     * If that post doesn't contain the comment, the search continues to later posts with the same
     * id.
     */
    public void removeComment(PostComment comment)
    {
        boolean isUpdated = false;
        if (comment != null)
        {
            PostDetail temp = null;
            List<PostDetail> cacheList = getData();
            List<PostComment> commentList = null;
            for (int i = 0; i < cacheList.size(); i++)
            {
                temp = cacheList.get(i);
                if (comment.getLocalTargetId().equals(temp.getId()))
                {
                    commentList = temp.getComments();
                    if (!CollectionUtils.isEmpty(commentList))
                    {
                        for (int j = 0; j < commentList.size(); j++)
                        {
                            if (comment.getId().equals(commentList.get(j).getId()))
                            {
                                isUpdated = true;
                                // The inner break right after remove(j) keeps the shifted indices
                                // from mattering.
                                commentList.remove(j);
                                break;
                            }
                        }
                    }

                    if (isUpdated)
                    {
                        break;
                    }
                }
            }
            // Update UI
            if (isUpdated)
            {
                notifyDataSetChanged();
            }
        }
    }

}
