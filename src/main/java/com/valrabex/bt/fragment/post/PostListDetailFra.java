/*
 * Base for post lists whose rows show full post details and respond to taps inside them.
 * initContentView installs a PostMixedAdapter with this fragment as both its item-click listener
 * and its detail listener. onItemClick then dispatches on the tapped view's id to author, follow,
 * comment, share, like, menu, comment-list and like-user actions, and subject rows open their
 * subject page. Actions that need an account send guests to LoginAct. Between onActivityCreated
 * and onDestroy the fragment also listens to AccountManager and redraws the list on login and
 * logout.
 */
package com.valrabex.bt.fragment.post;

import android.os.Bundle;
import android.view.View;

import com.rentalor.adapter.ItemClickListener;
import com.rentalor.util.CollectionUtils;
import com.valrabex.BanTang.bean.User;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.StringRes;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.community.subject.SubjectDetailAct;
import com.valrabex.bt.activity.personal.PersonalAct;
import com.valrabex.bt.activity.post.PostCommentListAct;
import com.valrabex.bt.activity.post.PostCommentPublishAct;
import com.valrabex.bt.activity.post.PostLikeUserAct;
import com.valrabex.bt.activity.post.PostTagListAct;
import com.valrabex.bt.activity.setting.LoginAct;
import com.valrabex.bt.adapter.post.PostDetailItemListener;
import com.valrabex.bt.adapter.post.PostMixedAdapter;
import com.valrabex.bt.bean.common.Pic;
import com.valrabex.bt.bean.community.category.SubjectList;
import com.valrabex.bt.bean.post.PostBaseType;
import com.valrabex.bt.bean.post.PostDetail;
import com.valrabex.bt.bean.product.Product;
import com.valrabex.bt.dialog.ChoiceDialog;
import com.valrabex.bt.dialog.ShareDialog;
import com.valrabex.bt.dialog.ShareDialog3;
import com.valrabex.bt.observer.account.AccountListener;
import com.valrabex.bt.observer.account.AccountManager;
import com.valrabex.bt.observer.follow.FollowManager;
import com.valrabex.bt.post.action.PostActionManager;
import com.valrabex.bt.util.AuthorUtils;
import com.valrabex.bt.util.DialogFactory;
import com.valrabex.bt.util.ProductUtil;

/**
 * PostListDetailFra.
 * 文章列表带有详情， 和详情点击的Fragment基类
 */
public abstract class PostListDetailFra<T> extends PostListBaseFra<T> implements ItemClickListener, PostDetailItemListener, AccountListener
{
	/**
	 * Created on the first share and reused afterwards; its content is overwritten on every
	 * showShareDialog call.
	 */
	private ShareDialog3 shareDialog;

	private void refreshAdapter()
	{
		// Account events can arrive while the page is closing, so the redraw is skipped then.
		if (!isFinishing())
			getPostAdapter().notifyDataSetChanged();
	}

	private void showCommentMenu(final int position, final PostDetail postDetail)
	{
		// Guests get the login page instead of a menu.
		if (!AuthorUtils.isLogin())
		{
			LoginAct.start(getActivity());
		}
		else
		{
			final String[] items;
			// The author of the post sees delete and anyone else sees report. Both lists end with
			// cancel, which the listener handles only by dismissing.
			if (BtApp.getInstance().getUser().getUser_id().equals(postDetail.getAuthorId()))
			{
				items = new String[] { "删除", "取消" };
				onEvent("click_EditComment");
			}
			else
			{
				items = new String[] { "举报", "取消" };
			}
			final ChoiceDialog choiceDialog = DialogFactory.showChoiceDialog(getActivity(), items);
			// The listener gets the dialog so it can dismiss it, and the position so a delete
			// removes the right row.
			choiceDialog.setItemListener(new PostCommentActionListener(this, postDetail, position, choiceDialog));
		}
	}

	@Override
	public void onItemClick(int position, View view)
	{
		// Rows that are neither a post nor a subject are ignored, and so are taps on view ids not
		// listed below.
		PostBaseType item = (PostBaseType) getPostAdapter().getItem(position);
		if (item instanceof PostDetail)
		{
			PostDetail postDetail = (PostDetail) item;
			int id = view.getId();
			// Any of these four nickname or avatar ids opens the author page.
			if (id == ViewIds.nickname || id == ViewIds.authorAvatar || id == ViewIds.tv_author_name || id == ViewIds.iv_author_avatar)
			{
				openAuthorPage(postDetail);
			}
			else if (id == ViewIds.follow)
			{
				followAuthor(postDetail);
			}
			else if (id == ViewIds.commentLayout || id == ViewIds.commentButton)
			{
				publishComment(postDetail);
			}
			else if (id == ViewIds.share)
			{
				showShareDialog(postDetail);
			}
			else if (id == ViewIds.like)
			{
				likePost(postDetail);
			}
			else if (id == ViewIds.more)
			{
				showCommentMenu(position, postDetail);
			}
			else if (id == ViewIds.commentList || id == ViewIds.commentItem1 || id == ViewIds.commentItem2 || id == ViewIds.commentItem3)
			{
				openCommentList(postDetail);
			}
			else if (id == ViewIds.likeUsers)
			{
				openLikeUsers(postDetail);
			}
		}
		else if (item instanceof SubjectList)
		{
			SubjectDetailAct.start(getActivity(), ((SubjectList) item).getId());
		}
	}

	/**
	 * 打开作者页
	 */
	protected void openAuthorPage(PostDetail postDetail)
	{
		if (postDetail == null)
			return;
		PersonalAct.start(getActivity(), postDetail.getAuthorId());
	}
	
	@Override
	public void onProductClick(Product product)
	{
		if(product != null) {
			ProductUtil.showProductInfo(getActivity(), product);
			onEvent("CLICK_COMMUNITY_POST_DETAIL_PRODUCT");
		}
	}

    /**
     * 进行评论
     */
    protected void publishComment(PostDetail postDetail)
    {
        if (AuthorUtils.isLogin())
            PostCommentPublishAct.start(getActivity(), postDetail.getId());
        else
            LoginAct.start(getActivity());
    }

    /**
	 * 打开标签列表页
	 */
	@Override
	public void onTagClick(String tagId, String tagContent) {
		PostTagListAct.start(getActivity(), tagId, tagContent);
	}
	
	/**
	 * 点赞
	 */
	protected void likePost(PostDetail postDetail)
	{
		if (AuthorUtils.isLogin())
			PostActionManager.getInstance().toggleLike(postDetail, postDetail.getTrace_id());
		else
			LoginAct.start(getActivity());
		// Logged for guests too, after they are sent to login.
		onEvent("click_Community_Like");
	}

	@Override
	protected void initContentView()
	{
		// This fragment is both the row-click listener and the detail listener of the adapter.
		PostMixedAdapter adapter = new PostMixedAdapter<>();
		adapter.setOnItemClickListener(this);
		adapter.setListener(this);
		getListView().setAdapter(adapter);
	}

	protected void showShareDialog( PostDetail postDetail)
	{
		// Dialog settings and the cancel listener are applied once, when the dialog is created.
		if (shareDialog == null)
		{
			shareDialog = new ShareDialog3(getActivity());
			shareDialog.setShareType(ShareDialog.TYPE_CUSTOM);
			shareDialog.setCanceledOnTouchOutside(true);
			shareDialog.setOnCancelListener(new PostDetailCancelListener(this));
		}

		String title = "";
		User user = BtApp.getInstance().getUser();
		// Logged-in users share under their nickname; guests get a title from the string resources
		// filled in with the app name.
		if (AuthorUtils.isLogin())
			title = user.getNickname() + "";
		else
			title = getString(StringRes.guestShareTitle, StringRes.appName);
		
		shareDialog.setShareContent(postDetail.getContent());
		shareDialog.setShareLink(postDetail.getShare_url());
		shareDialog.setShareTitle(title);
		
		// The first picture, if there is one, becomes the share image; with no picture the URL is
		// empty.
		Pic pic = (Pic) CollectionUtils.get(postDetail.getPics(), 0);
		shareDialog.setPicUrl(pic == null ? "" :  pic.getUrl());
		shareDialog.setTargetType("4");
		shareDialog.setTargetId(postDetail.getId());
		shareDialog.setTraceId(postDetail.getTrace_id());
		
		// Calling again while the dialog is open only replaces its content.
		if (!shareDialog.isShowing()) {
			shareDialog.show();
		}
		onEvent("click_Community_list_Share");
	}

	/**
	 * 打开文章评论列表页
	 */
	protected void openCommentList(PostDetail postDetail)
	{
		if (postDetail != null)
			PostCommentListAct.start(getActivity(), postDetail.getId());
	}
	
	@Override
	public void onDetailClick(PostDetail detail) {
		openCommentList(detail);
	}

	protected void followAuthor(PostDetail postDetail) {
		// FollowManager is handed the post itself rather than the author id.
		FollowManager.getInstance().followPost(postDetail);
		onEvent("click_Community_FollowButton");
	}

	protected void openLikeUsers(PostDetail postDetail)
	{
		PostLikeUserAct.start(getActivity(), postDetail.getId());
	}
	
	/**
	 * Called by DeleteCommentCallback after a post row is removed; empty here for subclasses.
	 */
	protected void onPostItemDeleted(PostDetail postDetail)
	{
	}

	/**
	 * Only login and logout affect this list; the other account events are ignored.
	 */
	@Override
	public void onAccountAvatarChange(User user)
	{
	}

	@Override
	public void onAccountBindPhone()
	{
	}

	@Override
	public void onAccountInfoChange(User user)
	{
	}

	@Override
	public void onAccountLogin(User user)
	{
		refreshAdapter();
	}

	@Override
	public void onAccountLogout()
	{
		refreshAdapter();
	}

	@Override
	public void onAccountSetPhone()
	{
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		// Added after the parent registers with PostActionManager, and removed again in onDestroy.
		AccountManager.getInstance().addListener(this);
	}

    @Override
    public void onDestroy() {
        super.onDestroy();
        AccountManager.getInstance().removeListener(this);
    }
}
