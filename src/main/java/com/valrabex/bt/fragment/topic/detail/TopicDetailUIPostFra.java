/*
 * Shows a topic made of posts with a PostDetailAdapter. initData builds the adapter with the post
 * list and a banner using the logged-in user's avatar with a themed placeholder colour.
 * initContentView adds a spacer, the header and the floating income toast. While a topic id
 * exists, the fragment listens to PostActionManager and FollowManager from onActivityCreated until
 * onDestroy. Post, comment, follow, product-like and login events update the adapter, and
 * selectedBrandProduct links a product tap to the later move-to-wish event.
 */
package com.valrabex.bt.fragment.topic.detail;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.rentalor.adapter.ItemClickListener;
import com.rentalor.util.EditTextUtils;
import com.rentalor.util.LayoutParamsUtils;
import com.rentalor.view.Listview.XListView;
import com.valrabex.BanTang.bean.User;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.ThemeAttrs;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.observer.follow.AccountChangeListener;
import com.valrabex.bt.activity.personal.PersonalAct;
import com.valrabex.bt.adapter.post.PostDetailAdapter;
import com.valrabex.bt.adapter.post.PostProductClickListener;
import com.valrabex.bt.adapter.post.action.PostDetailClickHelper;
import com.valrabex.bt.bean.comment.PostComment;
import com.valrabex.bt.bean.post.PostDetail;
import com.valrabex.bt.bean.product.BrandProductDetail;
import com.valrabex.bt.bean.topic.detail.TopicDetail;
import com.valrabex.bt.observer.follow.FollowEvent;
import com.valrabex.bt.observer.follow.FollowListener;
import com.valrabex.bt.observer.follow.FollowManager;
import com.valrabex.bt.post.action.PostActionListener;
import com.valrabex.bt.post.action.PostActionManager;
import com.valrabex.bt.product.wish.ProductLikeState;
import com.valrabex.bt.product.wish.ProductMoveToWish;
import com.valrabex.bt.theme.ThemeColors;
import com.valrabex.bt.widget.IncomeToast;

/**
 * 晒晒详情UI.
 */
public class TopicDetailUIPostFra extends TopicDetailImpleBaseFra implements ItemClickListener, PostProductClickListener, AccountChangeListener, FollowListener, PostActionListener {

	private PostDetailAdapter adapter;
	/**
	 * Resource id of the placeholder colour, resolved once in initData and reused on login so the
	 * banner keeps the same placeholder.
	 */
	private int themeColor;
	private TopicDetailUISCHeader headerView;
	
	private IncomeToast floatButton;
	/**
	 * Set on each product tap inside a post and cleared when the matching move-to-wish event
	 * arrives.
	 */
	private BrandProductDetail selectedBrandProduct;

	@Override
	public void onSingleButtonLeftClick() {
		// The base class handles the click first; only then is the collect event tracked.
		super.onSingleButtonLeftClick();
		trackEvent("CLICK_TOPIC_DETAIL_POST_COLLECTION");
	}

	@Override
	public void onShareChannelClick() {
		super.onShareChannelClick();
		trackEvent("CLICK_TOPIC_DETAIL_POST_SHARE");
	}

	private void bindHeader(TopicDetail topicDetail) {
		headerView = new TopicDetailUISCHeader(getActivity());
		headerView.bindDetail(topicDetail);
		headerView.setClickListener(new TopicDetailUIPostFraClickListener(this));

		XListView listView = getListView();
		// A spacer header sits above the post header; both are added before setAdapter.
		listView.addHeaderView(EditTextUtils.createSpaceView(getActivity(), appConfigInt));
		listView.addHeaderView(headerView.getContentView());
		listView.setAdapter(adapter);
	}


	void handleHeaderClick(View view) {
		// Only the author's avatar or name reacts; other header views are ignored.
		if (!isTopicIdEmpty() && (view.getId() == ViewIds.authorAvatar || view.getId() == ViewIds.authorName)) {
			PersonalAct.start(getActivity(), getTopicDetail().getUserId());
		}
	}

	/**
	 * 页面初始化成功.
	 */
	private void onPageLoaded() {
		floatButton = new IncomeToast(getActivity());
		FrameLayout.LayoutParams lp = LayoutParamsUtils.newFrameMatchWrapParams();
		lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
		getContainerLayout().addView(floatButton.getContentView(), lp);
	}
	
	/**
	 * Both managers are registered together here and removed together in unregisterListeners, so
	 * each add has a matching remove.
	 */
	private void registerListeners() {
		PostActionManager.getInstance().addListener(this);
		FollowManager.getInstance().addListener(this);
	}

	private void unregisterListeners() {
		PostActionManager.getInstance().removeListener(this);
		FollowManager.getInstance().removeListener(this);
	}

	@Override
	public void onPostLikeChanged(PostDetail postDetail) {
		if (isTopicIdEmpty() || isFinishing() || adapter == null) {
			return;
		}
		adapter.updatePostLike(postDetail);
	}

	@Override
	public void onPostDeleted(PostDetail postDetail) {
		
	}

	@Override
	public void onCommentPublished(PostComment comment) {
		if (isFinishing() || isTopicIdEmpty() || adapter == null) {
			return;
		}
		// Comment events go straight to the adapter without checking which post they belong to.
		adapter.addComment(comment);
	}

	@Override
	public void onCommentDeleted(PostComment comment) {
		if (isFinishing() || isTopicIdEmpty() || adapter == null) {
			return;
		}
		adapter.removeComment(comment);
	}

	@Override
	public void onFollowStateChanged(FollowEvent event) {
		if (isFinishing() || isTopicIdEmpty() || adapter == null) {
			return;
		}
		adapter.updateFollowState(event);
	}

	@Override
	public void onProductMoveToWish(ProductMoveToWish moveEvent) {
		if (isTopicIdEmpty() || isFinishing() || selectedBrandProduct == null || isStopped() || moveEvent == null|| moveEvent.getFolder() == null || floatButton == null || moveEvent.isFailed()) {
			return;
		}
		if (selectedBrandProduct.getId().equals(moveEvent.getProductId())) {
			floatButton.showIncomeFor(moveEvent.getPicUrl(), moveEvent.getFolder().getTitle());
			selectedBrandProduct = null;
		}		
	}

	@Override
	public void onProductLikeStateUpdate(ProductLikeState likeState) {
		if (isTopicIdEmpty() || isFinishing() || adapter == null) {
			return;
		}
		adapter.updateProductLike(likeState);
	}

	@Override
	public void onAccountLogin(User user) {
		if (isFinishing() || isTopicIdEmpty() || user == null || adapter == null) {
			return;
		}
		// The banner shows the newly logged-in user's avatar, and the list is redrawn.
		adapter.setBannerUrl(user.getAvatar(), themeColor);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Listeners are registered under the same hasTopicId check that onDestroy uses to remove
		// them.
		if (hasTopicId()) {
			registerListeners();
			notifyRefresh();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (hasTopicId()) {
			unregisterListeners();
		}
	}

	@Override
	protected void initData() {
		if (isTopicIdEmpty()) {
			return;
		}
		// Needs the activity's theme, so it runs while the fragment is attached.
		themeColor = ThemeColors.getResId(getActivity().getTheme(), ThemeAttrs.bgPlaceholder);
		adapter = new PostDetailAdapter();
		adapter.setPostList(getTopicDetail().getPost_list());
		adapter.setBannerUrl(BtApp.getInstance().getLoginUser().getAvatar(), themeColor);
		adapter.setOnItemClickListener(this);
		adapter.setProductClickListener(this);
	}

	@Override
	protected void initTitleView() {}

	@Override
	protected void initContentView() {
		if (!isTopicIdEmpty()) {
			bindHeader(getTopicDetail());
			onPageLoaded();
		}
	}

	@Override
	public void onItemClick(int position, View view) {
		if (isTopicIdEmpty() || adapter == null) {
			return;
		}
		PostDetailClickHelper.handleDetailClick(getActivity(), view, adapter.getItem(position));
	}

	@Override
	public void onProductClick(View view, PostDetail postDetail, BrandProductDetail brandProductDetail) {
		if (hasTopicId()) {
			// The topic id is passed along with the post and product; the product is then
			// remembered so onProductMoveToWish can match its id.
			PostDetailClickHelper.handleProductClickInPost(getActivity(), view, getTopicDetail().getId(), postDetail, brandProductDetail, floatButton);
			selectedBrandProduct = brandProductDetail;
		}
	}
}
