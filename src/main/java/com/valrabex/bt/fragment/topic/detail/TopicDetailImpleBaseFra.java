/*
 * Abstract base for one topic-detail body page. Its TopicDetail comes from the TopicDetailPageInfo
 * passed to setPageInfo, which must be set before onActivityCreated. In onActivityCreated, a page
 * whose topic has an id builds its XListView and registers with the comment, product-wish and
 * account publishers. onDestroy unregisters under the same check. Comments and related topics are
 * fetched with executeHttpTask under separate request codes. Scroll events are forwarded to an
 * optional TopicDetailScrollListener, and like changes for the same topic are copied into the held
 * TopicDetail.
 */
package com.valrabex.bt.fragment.topic.detail;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;

import com.rentalor.adapter.ItemClickListener;
import com.rentalor.util.EditTextUtils;
import com.rentalor.util.NetworkUtils;
import com.rentalor.util.StringUtils;
import com.rentalor.view.Listview.XListView;
import com.rentalor.view.Listview.XListViewListener;
import com.valrabex.BanTang.bean.User;
import com.valrabex.bt.StringRes;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.user.TopicApi;
import com.valrabex.bt.bean.comment.Comment;
import com.valrabex.bt.bean.topic.detail.TopicDetail;
import com.valrabex.bt.bean.topic.detail.TopicDetailPageInfo;
import com.valrabex.bt.bean.topic.detail.TopicDetailRecResult;
import com.valrabex.bt.core.AppConstants;
import com.valrabex.bt.observer.account.AccountListener;
import com.valrabex.bt.observer.account.AccountManager;
import com.valrabex.bt.product.wish.ProductBatchMove;
import com.valrabex.bt.product.wish.ProductLikeState;
import com.valrabex.bt.product.wish.ProductListener;
import com.valrabex.bt.product.wish.ProductMoveToWish;
import com.valrabex.bt.product.wish.ProductWishManager;
import com.valrabex.bt.observer.topic.CommentPublisher;
import com.valrabex.bt.observer.topic.TopicDetailListener;
import com.valrabex.bt.util.TypefaceManager;
import com.valrabex.lib.activity.JzydFragment;

import java.util.List;

/**
 * 功能：条目详情
 *
 */

public abstract class TopicDetailImpleBaseFra extends JzydFragment implements AbsListView.OnScrollListener, ItemClickListener,
        XListViewListener, AppConstants, TopicDetailActionListener, AccountListener, ProductListener, TopicDetailListener
{

	/**
	 * 请求码
	 */
	private final int REQUEST_COMMENTS = 1;
	/**
	 * Distinct from REQUEST_COMMENTS so that responses for the two requests can be told apart by
	 * request code.
	 */
	private final int REQUEST_RECOMMEND = 2;
	/**
	 * props
	 */
	private TopicDetail topicDetail;
	private TopicDetailPageInfo pageInfo;
	/**
	 * Starts as an empty string and is set through setShareText; it is passed along with the like
	 * and share actions.
	 */
	private String shareText = "";
	/** Product grid style of the pages that list products: two cards a row. */
	protected static final int CONFIG_PRODUCT_STYLE_TWO_COLUMN = 2;
	/**
	 * Set false in onStart and true in onStop, so isStopped reports whether the page is currently
	 * stopped.
	 */
	private boolean paused;
	private XListView listView;
	/**
	 * This is optional; every notify method checks it for null, so a page without a listener just
	 * drops scroll events.
	 */
	private TopicDetailScrollListener scrollListener;
	/**
	 * vars
	 */
	boolean loading;
	/**
	 * The page index sent with each comment request, together with PAGE_SIZE.
	 */
	int pageIndex;
	/**
	 * The number of comments asked for in each request.
	 */
	private final int PAGE_SIZE = 20;

	/**
	 * 创建评论列表并设为内容视图
	 */
	private void onPageLoaded() {
		// This is called from onActivityCreated only when the topic has an id, so a page without
		// one has no list and getListView returns null.
		listView = new XListView(getActivity());
		listView.setId(ViewIds.topicDetailList);
        TypefaceManager.applyRegular(listView.getHeaderView());
        TypefaceManager.applyRegular(listView.getFooterView());
		listView.setHeaderColor(-1289646);
		listView.setOnScrollListener(this);
		listView.setXListViewListener(this);
		// Overscroll effects are turned off for this list.
		listView.setOverScrollMode(View.OVER_SCROLL_NEVER);

		// The new list replaces the fragment's content, so subclasses reach it through
		// getListView.
		setContentView(listView);
	}



	@Override
	public void onStart() {
		super.onStart();
		paused = false;
	}

	@Override
	public void onStop() {
		super.onStop();
		paused = true;
	}

	protected void requestRecommend() {
		if (!isTopicIdEmpty()) {
			// The id check also guarantees topicDetail is non-null before getId is called.
			executeHttpTask(REQUEST_RECOMMEND,TopicApi.relatedTopicRec(topicDetail.getId()), new RecCallback(this,TopicDetailRecResult.class));
		}
	}

	protected void requestComments() {
		// A request is skipped while loading is set or the topic has no id. loadMoreComments and
		// onLoadMore can still report true in those cases.
		if (!loading && !isTopicIdEmpty()) {
			executeHttpTask(REQUEST_COMMENTS,TopicApi.topicComments(topicDetail.getId(),
                    pageIndex, PAGE_SIZE), new CommentCallback(this,Comment.class));
		}
	}
    protected void onCommentsLoaded(List<Comment> result)
    {
    }

	public void setScrollListener(TopicDetailScrollListener listener) {
		this.scrollListener = listener;
	}

	protected boolean isStopped() {
		return paused;
	}

	protected void notifyPositionChanged(final int total) {
		// Each notify method is a no-op until setScrollListener has been called.
		if (scrollListener != null) {
			scrollListener.onScrolled(total);
		}
	}

	protected void notifyScroll(final int direction, final int total) {
		if (scrollListener != null) {
			scrollListener.onScrollChanged(direction, total);
		}
	}

	protected void notifyRefresh() {
		if (scrollListener != null) {
			scrollListener.onScrollStart();
		}
	}

	/**
	 * This must register with the same three publishers that unregisterListeners removes, or one
	 * of them keeps a reference to this fragment after destroy.
	 */
	private void onHeightReady() {
		// 评论回调
		CommentPublisher.getInstance().registerListener(this);
		// 点赞回调
		ProductWishManager.getInstance().registerListener(this);
		// 账号回调
		AccountManager.cancelPendingTasks().registerListener(this);
	}

	private void unregisterListeners() {
		// 评论回调
		CommentPublisher.getInstance().unregisterListener(this);
		// 点赞回调
		ProductWishManager.getInstance().unregisterListener(this);
		// 账号回调
		AccountManager.cancelPendingTasks().unregisterListener(this);
	}

	/**
	 * 是否不包含条目Id
	 * 
	 * @return
	 */
	protected boolean isTopicIdEmpty() {
		// A missing topic and a topic with an empty id both count as empty. isTopicDetailEmpty
		// returns the same value, and hasTopicId is its negation.
		return topicDetail == null
                || StringUtils.isEmpty(topicDetail.getId());
	}

	/**
	 * 是否包含条目Id
	 * 
	 * @return
	 */
	protected boolean isTopicDetailEmpty() {
		return isTopicIdEmpty();
	}

	protected boolean hasTopicDetail() {
		return hasTopicId();
	}

	protected String getSimpleTag() {
		return getClass().getSimpleName();
	}

	protected boolean hasTopicId() {
		return topicDetail != null
                && !StringUtils.isEmpty(topicDetail.getId());
	}

	/**
	 * This forwards unchanged to onRecommendLoaded, which subclasses override to show related
	 * topics.
	 */
	protected void onItemsLoaded(List<Object> result) {
		onRecommendLoaded(result);
	}

	/**
	 * The related topics arrived; pages that list them override this.
	 */
	protected void onRecommendLoaded(List<Object> result) {
	}

	/**
	 * Hooks for pages that stop their list's refresh or load-more when loading ends.
	 */
	public void onLoadFinished(boolean error) {
	}

	public void onLoadFinish(boolean error) {
	}

	/**
	 * 获取条目
	 * 
	 * @return
	 */
	protected TopicDetail getTopicDetail() {
		return topicDetail;
	}

	@Override
	public void onNetworkChanged(boolean alive) {

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

	/**
	 *
     * 初始化条目
	 */
	protected void initTopicDetail() {
		// With no pageInfo, topicDetail becomes null. Every id check then fails: no list is built,
		// no listener is registered, and like or share clicks do nothing.
		this.topicDetail = pageInfo == null ? null : pageInfo.getTopicDetail();
	}

	@Override
	public void onLikeClick() {
		// The like toggle runs only for a topic with an id, and it passes the current shareText
		// along.
		if (hasTopicId()) {
			ClickTracker.toggleLike(getActivity(),topicDetail,shareText);
		}
	}

	@Override
	public void onShareChannelClick() {
		if (hasTopicId()) {
			// The share dialog gets the topic and shareText, plus a null and two empty strings for
			// its remaining arguments.
			ClickTracker.showShareDialog(getActivity(), topicDetail, shareText, null,"","");
		}
	}

	@Override
	public void onCommentsClick() {
	}

	protected XListView getListView() {
		return listView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// 初始化条目
		initTopicDetail();
		// The list and the publisher registrations are made only for a topic with an id; onDestroy
		// repeats the same test so that registration and unregistration stay paired.
		if (hasTopicId()) {
			onPageLoaded();
			onHeightReady();
		}
	}

	@Override
	public boolean onLoadMore() {
		boolean result = false;
		// With a network, this starts a comment request and returns true. Without one, it shows
		// the unavailable-network toast and returns false.
		if (NetworkUtils.isNetworkAvailable()) {
			requestComments();
			result = true;
		} else {
			showToast(StringRes.networkUnavailable);
		}
        return result;
	}

	@Override
	public boolean loadMoreComments()
	{
        boolean result = false;
		// This is the same as onLoadMore but without the toast, so an offline device silently gets
		// false.
		if (NetworkUtils.isNetworkAvailable()) {
			requestComments();
			result = true;
		}
        return result;
	}

	@Override
	public void onRefresh() {

    }

	@Override
	public void onDestroy() {
		super.onDestroy();
		// This mirrors the condition in onActivityCreated. Since topicDetail is only set in
		// initTopicDetail, both tests give the same answer.
		if (hasTopicId()) {
			unregisterListeners();
		}
	}

	@Override
	public void onAccountLogin(User user) {
	}

	@Override
	public void onAccountLogout() {

	}

	@Override
	public void onAccountInfoChange(User user) {

	}

	@Override
	public void onAccountAvatarChange(User user) {

	}

	@Override
	public void onAccountBindPhone() {

	}

	@Override
	public void onAccountSetPhone() {

	}

	@Override
	public void onCommentAdded(Comment comment) {

	}

	@Override
	public void onCommentDeleted(Comment comment) {

	}

	@Override
	public void onTopicLikeChanged(TopicDetail topic) {
		// Events are ignored when this page has no id, is finishing, or gets a null topic.
		if (!isTopicIdEmpty() && !isFinishing()&&topic!=null) {
			// Only an event for the shown topic changes it. For example, an event for the same id
			// with islike true and 31 likes sets both values on the held TopicDetail.
			if (topic.getId().equals(getTopicDetail().getId())) {
				getTopicDetail().setIslike(topic.islike());
				getTopicDetail().setLikes(topic.getLikes());
			}
		}
	}

	@Override
	public void onTopicDetailUpdated(TopicDetail topic) {

	}


    @Override
    public void onProductLikeStateUpdate(ProductLikeState state) {

    }

    @Override
    public void onProductMoveToWish(ProductMoveToWish moveToWish) {

    }

    @Override
    public void onProductBatchMoveToWish(ProductBatchMove moveToWish) {

    }

    public void setPageInfo(TopicDetailPageInfo pageInfo) {
		this.pageInfo = pageInfo;
	}

	public void setShareText(String shareText) {
		// The text is passed through StringUtils.filterNull before it is stored.
		this.shareText = StringUtils.filterNull(shareText);
	}

    public String getShareText() {
        return shareText;
    }
}
