/*
 * Shows the logged-in user's reviewed posts, paged from the server, in a PostDetailTripleAdapter,
 * and keeps that list current. onActivityCreated binds the list, registers with the post-action
 * and user-follow singletons, then runs the first request; onDestroy unregisters both. A post
 * deletion removes the matching row locally, a follow change reloads the list, and tapping the
 * empty state opens the image picker.
 */
package com.valrabex.bt.fragment.post.user;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.rentalor.util.CollectionUtils;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.StringRes;
import com.valrabex.bt.activity.aframe.BtHttpFrameXlvFragment;
import com.valrabex.bt.activity.post.PostDetailAct;
import com.valrabex.bt.activity.publish.pimage.PImagePickerActivity;
import com.valrabex.bt.adapter.favorite.PostDetailListener;
import com.valrabex.bt.adapter.favorite.PostDetailTripleAdapter;
import com.valrabex.bt.bean.comment.PostComment;
import com.valrabex.bt.bean.pesonal.PublishPost;
import com.valrabex.bt.bean.post.PostDetail;
import com.valrabex.bt.observer.post.PostActionListener;
import com.valrabex.bt.post.action.PostActionManager;
import com.valrabex.bt.observer.user.follow.UserFollowEvent;
import com.valrabex.bt.observer.user.follow.UserFollowListener;
import com.valrabex.bt.observer.user.follow.UserFollowManager;
import com.valrabex.bt.user.UserApi;
import com.valrabex.lib.http.HttpRequest;

import java.util.List;

public class PostListUserSelfFra extends BtHttpFrameXlvFragment<PublishPost> implements PostDetailListener, PostActionListener, UserFollowListener
{
    private PostDetailTripleAdapter adapter;

    private void setLoadingViews()
    {
        setLoadingIconRes(DrawableIds.icSelfPostTip);
        setLoadingTextRes(StringRes.selfPostTip);
    }

    @Override
    public void onCommentPublished(PostComment postComment)
    {
    }

    @Override
    public void onUserFollowChanged(UserFollowEvent event)
    {
        // The adapter is null until initData runs, so events that arrive earlier are ignored.
        if (isFinishing() || adapter == null)
        {
            return;
        }
        // With no rows shown the first request runs again from scratch; otherwise refresh reloads
        // over the rows already on screen.
        if (adapter.getCount() == 0)
        {
            executeHttpTask();
        }
        else
        {
            refresh();

        }
    }

    @Override
    protected boolean invalidateContent(PublishPost result)
    {
        return super.invalidateContent(result);
    }

    /**
     * 帖子删除.
     */
    @Override
    public void onPostDeleted(PostDetail postDetail)
    {

        if (isFinishing() || adapter == null || postDetail == null)
        {
            return;
        }
        // Linear scan by id: the first match is removed and the loop stops, so with duplicate ids
        // only one row goes. Example: items [a, b, c] and a deleted b removes index 1, leaving [a,
        // c].
        for (int i = 0; i < CollectionUtils.size(adapter.getItems()); i++)
        {
            if (adapter.getItem(i).getId().equals(postDetail.getId()))
            {
                adapter.getItems().remove(i);
                break;
            }
        }
        // When the last row has been removed, the empty state is refreshed before the list is
        // redrawn.
        if (adapter.getCount() == 0)
        {
            refreshEmptyState();
        }
        // Runs even when no row matched, which just redraws the same rows.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCommentDeleted(PostComment postComment)
    {
    }

    @Override
    public void onPostLikeChanged(PostDetail postDetail)
    {
    }

    @Override
    protected List<?> toList(PublishPost result)
    {
        // Each page's rows are taken straight from the PublishPost response.
        return result.getList();
    }

    @Override
    protected void initData()
    {
        adapter = new PostDetailTripleAdapter();
        adapter.setListener(this);
    }

    @Override
    protected HttpRequest createRequest(int pageIndex, int pageSize)
    {
        // This request takes only the paging arguments.
        return new HttpRequest(UserApi.getReviewedPosts(pageIndex, pageSize), PublishPost.class);
    }

    @Override
    protected void initTitleView()
    {
    }

    @Override
    public void onPostSelected(PostDetail detail)
    {
        // A null detail or a closing page does nothing.
        if (isFinishing() || detail == null)
        {
            return;
        }
        PostDetailAct.start(getActivity(), detail.getId(), detail.getTrace_id(), 1);
        logEvent("click_CommodityTag");
    }

    @Override
    protected void initViews()
    {
        onLoadStart(12);
        // Attaches the adapter built in initData, so initData must have run before this.
        getListView().setAdapter(adapter);
        setLoadingViews();
    }

    public static PostListUserSelfFra newInstance(Context context, String userId)
    {
        Bundle args = new Bundle();
        args.putString("userId", userId);
        return (PostListUserSelfFra) Fragment.instantiate(context, PostListUserSelfFra.class.getName(), args);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        bindListView();
        // Registered after the list is bound and before the first request, so follow and deletion
        // events can update the rows it loads.
        PostActionManager.getInstance().addListener(this);
        UserFollowManager.getInstance().addListener(this);
        executeHttpTask();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        PostActionManager.getInstance().removeListener(this);
        UserFollowManager.getInstance().removeListener(this);
    }

    @Override
    protected void onEmptyClick()
    {
        // Tapping the empty state opens PImagePickerActivity.
        PImagePickerActivity.start(getActivity());
    }
}
