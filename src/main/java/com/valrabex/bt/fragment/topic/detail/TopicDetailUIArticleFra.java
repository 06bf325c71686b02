/*
 * Shows a topic's article as one mixed list. initData fills a TopicDetailContentAdapter with the
 * article's local structure. For a non-editable topic it also adds an end item, the author and a
 * split marker. initContentView attaches the cover header, that adapter, a floating income toast
 * and a bottom like bar. onActivityCreated registers for follow events and, for non-editable
 * topics, requests recommendations and comments, whose callbacks insert or append rows. Each event
 * callback first checks that a topic id exists and, in most cases, that the fragment is not
 * finishing; selectedProduct links a product-card tap to the later move-to-wish event that shows
 * the toast.
 */
package com.valrabex.bt.fragment.topic.detail;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;

import com.rentalor.adapter.ItemChildClickListener;
import com.rentalor.adapter.ItemClickListener;
import com.rentalor.util.CollectionUtils;
import com.rentalor.util.DensityUtils;
import com.rentalor.util.EditTextUtils;
import com.rentalor.util.LayoutParamsUtils;
import com.rentalor.util.LogUtils;
import com.rentalor.view.Listview.XListView;
import com.valrabex.BanTang.bean.User;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.observer.follow.AccountChangeListener;
import com.valrabex.bt.activity.album.PhotoViewActivity;
import com.valrabex.bt.activity.personal.PersonalAct;
import com.valrabex.bt.activity.topic.TopicArticleActsDetailAct;
import com.valrabex.bt.activity.topic.TopicDetailAct;
import com.valrabex.bt.activity.web.BrowserActivity;
import com.valrabex.bt.adapter.product.click.ProductClickHelper;
import com.valrabex.bt.adapter.topic.detail.TopicDetailContentAdapter;
import com.valrabex.bt.bean.comment.Comment;
import com.valrabex.bt.bean.common.CUser;
import com.valrabex.bt.bean.product.Product;
import com.valrabex.bt.bean.publish.article.ArticleContentLink;
import com.valrabex.bt.bean.publish.article.ArticleContentPicture;
import com.valrabex.bt.bean.publish.article.ArticleContentProduct;
import com.valrabex.bt.bean.topic.Topic;
import com.valrabex.bt.bean.topic.detail.TopicDetail;
import com.valrabex.bt.bean.topic.detail.TopicDetailAdapterCommentTitle;
import com.valrabex.bt.bean.topic.detail.TopicDetailAdapterContentEndItem;
import com.valrabex.bt.bean.topic.detail.TopicDetailAdapterSplitItem;
import com.valrabex.bt.observer.follow.FollowEvent;
import com.valrabex.bt.observer.follow.FollowListener;
import com.valrabex.bt.observer.follow.FollowManager;
import com.valrabex.bt.product.wish.ProductLikeState;
import com.valrabex.bt.product.wish.ProductMoveToWish;
import com.valrabex.bt.theme.ThemeManager;
import com.valrabex.bt.widget.IncomeToast;

import java.util.List;

/**
 * 专题详情UI 跟随单的美文.
 */
public class TopicDetailUIArticleFra extends TopicDetailImpleBaseFra implements ItemClickListener, ItemChildClickListener, AccountChangeListener, FollowListener {

	/**
	 * Used twice: as the cover height given to the header, and as the reference value passed with
	 * the header's current top to notifyScroll.
	 */
	private int scrollTopPosition = appConfigInt;
	/**
	 * Holds rows of several types: article struct entries, the end item, the author CUser, split
	 * items, a comment title, Comment rows and recommended Topic rows; onItemClick dispatches on
	 * these types.
	 */
	private TopicDetailContentAdapter adapter;
	private TopicDetailUIPostHeader headerView;

	/**
	 * Bottom like bar; only created for non-editable topics, so callbacks that use it check it for
	 * null.
	 */
	private TopicDetailHeaderView likeView;
	private IncomeToast floatButton;
	/**
	 * Set when an article product card is tapped and cleared once a move-to-wish event with the
	 * same product id arrives, so the toast shows at most once per tap.
	 */
	private Product selectedProduct;

	/**
	 * The avatar comes from the currently logged-in user, not the topic's author, and
	 * onAccountLogin refreshes it after a login; the bar is pinned full-width to the bottom of the
	 * container.
	 */
	private void bindLikeView(TopicDetail detail) {
		likeView = new TopicDetailHeaderView(getActivity());
		likeView.setCoverUrl(BtApp.getInstance().getLoginUser().getAvatar());
		likeView.setLiked(detail.islike());
		if (!detail.is_show_like()) {
			likeView.hideLikeButton();
		}
		likeView.setClickListener(new CollectClickListener(this));
		getContainerLayout().addView(likeView.getContentView(), LayoutParamsUtils.newFrameGravityParams(LayoutParamsUtils.MATCH_PARENT, LayoutParamsUtils.WRAP_CONTENT, Gravity.BOTTOM));
	}

	@Override
	public void onShareChannelClick() {
		// Nothing is shown when the topic has no id; the last argument packs an event key and its
		// description into one comma-separated string.
		if (hasTopicId()) {
			ClickTracker.showShareDialog(getActivity(), getTopicDetail(), getShareText(), null, "CLICK_ARTICLE_DETAIL_SHARE", "CLICK_TOPIC_ARTICLE_DETAIL_SHARE_DIALOG_CHANNEL_SHARE_SUCCESS," +
					"专题文章详情页 分享弹窗各个渠道分享成功数(传各个渠道的名称,中英文都可以),1");
		}
	}

	@Override
	public void onCommentsClick() {
		if (!isTopicIdEmpty() && getListView() != null && adapter != null) {
			// Only a non-negative position is used; list positions count header views, so an
			// author row at adapter index 5 with one header becomes list position 6.
			int position = adapter.findUserPosition();
			if (position >= 0) {
				getListView().setSelectionFromTop(position + getListView().getHeaderViewsCount(), appConfigInt);
			}
		}
	}

	/**
	 * 文章. 列表标题.
	 */
	private void bindHeader(int scrollTop, TopicDetail detail) {
		headerView = new TopicDetailUIPostHeader(getActivity());
		headerView.bindDetail(detail);
		headerView.setCoverHeight(scrollTop);
		// Editable topics get no header click handling, no load-more and no bottom spacer; the
		// load-more view is hidden in both cases.
		if(!detail.isEditable()){
			headerView.setClickListener(new ArticleWidgetClickListener(this));
		}
		XListView listView = getListView();
		listView.setLoadMoreEnabled(!detail.isEditable());
		
		EditTextUtils.hideView(listView.getLoadMoreView());
		// Headers are added before setAdapter, because older ListView versions reject
		// addHeaderView once an adapter is set.
		listView.addHeaderView(headerView.getContentView());
		
		if(!detail.isEditable()){
			listView.addBottomView(EditTextUtils.createSpaceView(getActivity(), appConfigInt));
		}
		
		listView.setAdapter(adapter);
	}

	/**
	 * Avatar and name both open the author's page; the activity link opens only when the topic
	 * actually has article activities, otherwise the click is ignored.
	 */
	void handleHeaderClick(View view) {
		if (isTopicIdEmpty()) {
			return;
		}
		if (view.getId() == ViewIds.authorAvatar || view.getId() == ViewIds.authorName) {
			PersonalAct.start(getActivity(), getTopicDetail().getUserId());
			trackEvent("CLICK_ARTICLE_DETAIL_AVATAR");
		} else if (view.getId() == ViewIds.articleActs && getTopicDetail().hasArticleActs()) {
			TopicArticleActsDetailAct.start(getActivity(), getTopicDetail().getArticleActsId());
			trackEvent("CLICK_ARTICLE_DETAIL_ACTIVITY");
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Registration happens under the same hasTopicId check as the removal in onDestroy,
		// keeping add and remove paired.
		if (hasTopicId()) {
			FollowManager.getInstance().addListener(this);
			if (!getTopicDetail().isEditable()) {
				// Editable topics load neither recommendations nor comments, matching the missing
				// split marker and click listeners set up in initData.
				requestRecommend();
				requestComments();
			}
			notifyRefresh();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (hasTopicId()) {
			FollowManager.getInstance().removeListener(this);
		}
	}

	/**
	 * 页面初始化成功.
	 */
	private void onPageLoaded() {
		// The toast is placed bottom-centre over the list and is handed to ProductClickHelper on
		// product taps.
		floatButton = new IncomeToast(getActivity(), DensityUtils.dp2px(48.0F));
		FrameLayout.LayoutParams lp = LayoutParamsUtils.newFrameMatchWrapParams();
		lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
		getContainerLayout().addView(floatButton.getContentView(), lp);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (LogUtils.isEnabled() && headerView != null) {
			LogUtils.print(getLogTag(), "scroll, top = " + headerView.getContentView().getTop());
		}
		// Scroll is reported only when the topic has a cover; the header's top goes negative as it
		// scrolls off, which the base class compares with scrollTopPosition.
		if (headerView != null && !isTopicIdEmpty() && getTopicDetail().hasTopicCover()) {
			notifyScroll(headerView.getContentView().getTop(), scrollTopPosition);
		}
	}

	@Override
	public void onProductMoveToWish(ProductMoveToWish moveEvent) {
		// Any missing piece, a failed move, or a stopped or finishing fragment ends handling
		// without clearing selectedProduct.
		if (isTopicIdEmpty() || isFinishing() || selectedProduct == null || isStopped() || moveEvent == null||moveEvent.getFolder() == null || floatButton == null || moveEvent.isFailed()) {
			return;
		}
		if (selectedProduct.getId().equals(moveEvent.getProductId())) {
			floatButton.showIncomeFor(moveEvent.getPicUrl(), moveEvent.getFolder().getTitle());
			selectedProduct = null;
		}
	}

	@Override
	public void onProductLikeStateUpdate(ProductLikeState likeState) {
		if (isTopicIdEmpty() || isFinishing() || adapter == null) {
			return;
		}
		adapter.updateProduct(likeState);
	}

	@Override
	public void onLoadFinished(boolean flag) {
		if (isTopicIdEmpty() || getListView() == null) {
			return;
		}
		getListView().stopRefresh();
	}

	@Override
	public void onAccountLogin(User user) {
		if (isFinishing() || isTopicIdEmpty() || likeView == null) {
			return;
		}
		likeView.setCoverUrl(BtApp.getInstance().getLoginUser().getAvatar());
	}

	@Override
	protected void onRecommendLoaded(List<Object> detailList) {
		if (isTopicIdEmpty() || isFinishing() || CollectionUtils.isEmpty(detailList) || adapter == null) {
			return;
		}
		// Recommendations go right after the existing split marker, followed by a new one; with
		// the split at index 7, they start at 8. The passed list itself gains the extra item.
		// Without a split marker, as for editable topics, they are dropped.
		int splitPosition = adapter.findSplitItemPosition();
		if (splitPosition >= 0) {
			detailList.add(new TopicDetailAdapterSplitItem());
			adapter.insertAll(splitPosition + 1, detailList);
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void initData() {
		if (!isTopicIdEmpty()) {
			// The author id and the current theme are fixed when the adapter is created.
			adapter = new TopicDetailContentAdapter(getTopicDetail().getAuthorId(), ThemeManager.getInstance().getCurrentTheme());
			adapter.addAll(getTopicDetail().getLocalArticleStruct());
			if (!getTopicDetail().isEditable()) {
				// Order matters: the end item, then the author, then the split marker that
				// onRecommendLoaded searches for to insert recommendations after it.
				adapter.addItem(new TopicDetailAdapterContentEndItem(getTopicDetail().getCreate_time_str(), getTopicDetail().getLikes(), getTopicDetail()
						.getApply_activity_url()));
				adapter.addItem(getTopicDetail().getUser());
				adapter.addItem(new TopicDetailAdapterSplitItem());
				adapter.setOnItemClickListener(this);
				adapter.setOnItemChildClickListener(this);
			}
		}
	}

	@Override
	protected void initTitleView() {}

	@Override
	protected void initContentView() {
		if (!isTopicIdEmpty()) {
			bindHeader(scrollTopPosition, getTopicDetail());
			if (!getTopicDetail().isEditable()) {
				onPageLoaded();
				bindLikeView(getTopicDetail());
			}
		}
	}

	@Override
	public void onItemClick(int position, View view) {
		if (isTopicIdEmpty() || getTopicDetail().isEditable() || adapter == null) {
			return;
		}
		// A picture opens the photo viewer through its own if, separate from the else-if chain
		// that handles the other row types.
		Object object = adapter.getItem(position);
		if (object instanceof ArticleContentPicture) {
			PhotoViewActivity.start(getActivity(), ((ArticleContentPicture) object).getImage_url());
		}
		if (object instanceof ArticleContentLink) {
			ProductClickHelper.handleArticleLinkClick(getActivity(), view, (ArticleContentLink) object);
		} else if (object instanceof ArticleContentProduct) {// 商品单品卡片
			// The converted product is kept so onProductMoveToWish can match its id against the
			// later event.
			selectedProduct = ((ArticleContentProduct) object).convertProduct();
			ProductClickHelper.handleArticleProductClick(getActivity(), view, selectedProduct, floatButton);
		} else if (object instanceof TopicDetailAdapterContentEndItem) {// 文章的结尾批注栏
			TopicDetailAdapterContentEndItem itemEnd = (TopicDetailAdapterContentEndItem) object;
			BrowserActivity.startActivity(getActivity(), itemEnd.getApplyActivityUrl());
			trackEvent("CLICK_TOPIC_ARTICLE_DETAIL_FREE_APPLY");
		} else if (object instanceof CUser) {// 作者信息
			ClickTracker.handleUserAction(getActivity(), view, (CUser) object, "CLICK_ARTICLE_DETAIL_FOLLOW");
		} else if (object instanceof Comment) {
			ClickTracker.showCommentMenu(getActivity(), view, getTopicDetail(), (Comment) object);
		} else if (object instanceof Topic) {// 底部推荐的专题
			Topic topic = (Topic) object;
			TopicDetailAct.launch(getActivity(), topic.getId(), topic.getTrace_id());
			trackEvent("CLICK_TOPIC_DETAIL_ARTICLE_RECOMMEND_ITEM");
		}
	}

	@Override
	public void onItemChildClick(int position, View view) {
		if (!isTopicIdEmpty() && adapter != null) {
			Object object = adapter.getItem(position);
			if (object instanceof Topic) {
				trackEvent("COUNT_TOPIC_DETAIL_ARTICLE_RECOMMEND");
			}
		}
	}

	@Override
	protected void onCommentsLoaded(List<Comment> comments) {
		if (isTopicIdEmpty() || isFinishing() || adapter == null) {
			return;
		}
		// The title row is added only when there are comments and the list does not already end
		// with one, so a further page appends without a second title.
		if (!CollectionUtils.isEmpty(comments) && !adapter.endsWithComment()) {
			adapter.addItem(new TopicDetailAdapterCommentTitle());
		}
		adapter.addAll(comments);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onCommentAdded(Comment comment) {
		// The base class is notified before the guards, so it sees every added comment even when
		// this list ignores it.
		super.onCommentAdded(comment);
		// Only comments whose local target id equals this topic's id are added.
		if (isTopicIdEmpty() || isFinishing() || comment == null || adapter == null || !comment.getLocalTargetId().equals(getTopicDetail().getId())) {
			return;
		}
		adapter.addComment(comment);
	}

	@Override
	public void onCommentRemoved(Comment comment) {
		if (isTopicIdEmpty() || isFinishing() || comment == null || adapter == null || !comment.getLocalTargetId().equals(getTopicDetail().getId())) {
			return;
		}
		adapter.removeComment(comment);
	}

	@Override
	public void onTopicLikeChanged(TopicDetail detail) {
		super.onTopicLikeChanged(detail);
		// Both the like bar and the adapter must exist, and the event must be for this topic,
		// before the like state and count are updated.
		if (isTopicIdEmpty() || isFinishing() || detail == null || likeView == null || adapter == null || !detail.getId().equals(getTopicDetail().getId())) {
			return;
		}
		likeView.setLiked(detail.islike());
		adapter.updateCollectCount(detail.getLikes());
	}

	@Override
	public void onFollowStateChanged(FollowEvent event) {
		if (isFinishing() || event == null || isTopicIdEmpty()) {
			return;
		}
		CUser user = getTopicDetail().getUser();
		// Only the author row is affected: its follow type is updated in place on the shared CUser
		// and the list redrawn.
		if (user != null && user.getUser_id().equals(event.getAttrUserId())) {
			user.setAttention_type(event.getAttrFollowType());
			adapter.notifyDataSetChanged();
		}
	}
}
