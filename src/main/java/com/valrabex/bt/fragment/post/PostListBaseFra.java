/*
 * Base for post list fragments that stay in step with post and comment changes made elsewhere. It
 * registers with PostActionManager in onActivityCreated and unregisters in onDestroy. Each
 * callback updates the post adapter only while the fragment is not finishing.
 */
package com.valrabex.bt.fragment.post;

import android.os.Bundle;

import com.rentalor.adapter.BaseListAdapter;
import com.valrabex.bt.activity.aframe.BtHttpFrameXlvFragment;
import com.valrabex.bt.adapter.post.PostDetailListAdapter;
import com.valrabex.bt.bean.comment.PostComment;
import com.valrabex.bt.bean.post.PostBaseType;
import com.valrabex.bt.bean.post.PostDetail;
import com.valrabex.bt.observer.post.PostActionListener;
import com.valrabex.bt.post.action.PostActionManager;

/**
 * PostListBaseFra.
 * 文章列表Fragment基类
 */
public abstract class PostListBaseFra<T> extends BtHttpFrameXlvFragment<T> implements PostActionListener
{
	/**
	 * Reads the adapter through super. getListAdapter below returns this method, and the super
	 * call is what keeps the two from calling each other forever.
	 */
	public PostDetailListAdapter<? extends PostBaseType> getPostAdapter() {
		return (PostDetailListAdapter<? extends PostBaseType>) super.getListAdapter();
	}

	@Override
	public void onCommentPublished(PostComment postComment) {
		if (!isFinishing()) {
			getPostAdapter().addComment(postComment);
		}
	}

	@Override
	public void onPostDeleted(PostDetail postDetail) {
		if (!isFinishing()) {
			handlePostDeleted(postDetail);
		}
	}

	/**
	 * Takes a deleted post off the list; a page showing a single post closes here as well.
	 */
	protected void handlePostDeleted(PostDetail postDetail) {
		getPostAdapter().removeDetail(postDetail);
	}

	protected BaseListAdapter getAdapter() {
		return getListAdapter();
	}

	/**
	 * Does nothing when the fragment has no activity.
	 */
	protected void closePage() {
		if (getActivity() != null) {
			getActivity().finish();
		}
	}

	@Override
	public void onCommentDeleted(PostComment postComment) {
		if (!isFinishing()) {
			getPostAdapter().removeComment(postComment);
		}
	}

	@Override
	public void onPostLikeChanged(PostDetail postDetail) {
		if (!isFinishing()) {
			getPostAdapter().updateLike(postDetail);
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		bindListView();
        // Registration happens after bindListView. It must be matched by the removal in onDestroy.
        PostActionManager.getInstance().addListener(this);
	}

	@Override
	public BaseListAdapter getListAdapter() {
		return getPostAdapter();
	}

    @Override
    public void onDestroy() {
        super.onDestroy();
        PostActionManager.getInstance().removeListener(this);
    }
}
