/*
 * Drives a list-based topic detail page: a header holder on top, then an adapter holding the
 * topic's products, a content-end row and a split row, with recommended topics and comments added
 * below as they load. initData builds the adapter, and initContentView attaches the header, the
 * wish tip and the bottom avatar and like bar to the root layout. onActivityCreated starts the
 * recommend and comment requests, and their results come back through onItemsLoaded and
 * onCommentsLoaded. Comment, like, account and wish events patch the adapter or the bar in place.
 * A tapped product is remembered in wishProduct, so a later move-to-wish event for that product
 * can show the income tip once.
 */
package com.valrabex.bt.fragment.topic.detail;

import com.valrabex.bt.observer.topic.CommentPublisher;
import com.valrabex.bt.product.wish.ProductWishManager;
import com.valrabex.bt.observer.account.AccountManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;

import com.rentalor.adapter.ItemChildClickListener;
import com.rentalor.adapter.ItemClickListener;
import com.rentalor.util.CollectionUtils;
import com.rentalor.util.DensityUtils;
import com.rentalor.util.DialogUtils;
import com.rentalor.util.EditTextUtils;
import com.rentalor.util.LayoutParamsUtils;
import com.rentalor.util.LogUtils;
import com.rentalor.util.NetworkUtils;
import com.rentalor.view.Listview.XListView;
import com.valrabex.BanTang.bean.User;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.StringRes;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.personal.PersonalAct;
import com.valrabex.bt.activity.topic.TopicDetailAct;
import com.valrabex.bt.adapter.product.click.ProductClickHelper;
import com.valrabex.bt.adapter.topic.detail.TopicDetailProductAdapter;
import com.valrabex.bt.bean.comment.Comment;
import com.valrabex.bt.bean.product.Product;
import com.valrabex.bt.bean.product.TopicDetailProduct;
import com.valrabex.bt.bean.topic.Topic;
import com.valrabex.bt.bean.topic.detail.TopicDetail;
import com.valrabex.bt.bean.topic.detail.TopicDetailAdapterCommentTitle;
import com.valrabex.bt.bean.topic.detail.TopicDetailAdapterContentEndItem;
import com.valrabex.bt.bean.topic.detail.TopicDetailAdapterSplitItem;
import com.valrabex.bt.core.AppConstants;
import com.valrabex.bt.dialog.LoadingDialog;
import com.valrabex.bt.dialog.ShareGuard;
import com.valrabex.bt.product.wish.ProductLikeState;
import com.valrabex.bt.product.wish.ProductMoveToWish;
import com.valrabex.bt.theme.ThemeManager;
import com.valrabex.bt.widget.IncomeToast;

import java.util.Collection;
import java.util.List;

public class TopicDetailUISCFra extends TopicDetailImpleBaseFra implements ItemClickListener,
                                                                 ItemChildClickListener, AppConstants,
                                                                 ShareGuard {
    /**
     * Header scroll offset, given to the header holder's constructor and passed with each
     * notifyScroll call.
     */
    private int scrollThreshold = appConfigInt;
    private TopicDetailProductAdapter adapter;
    private TopicDetailHeaderHolder headerView;
    private TopicDetailHeaderView avatarView;
    private TopicDetailContentHolder bottomBar;
    private LoadingDialog loadingDialog;
    /**
     * Last product tapped in the list. It is cleared once its move-to-wish event shows the tip, so
     * later events for it show nothing.
     */
    private Product wishProduct;
    private IncomeToast wishTipView;


    /**
     * Pull-to-load is turned on while its load-more view is hidden, so loading runs without the
     * footer UI; onLoadFinish stops it.
     */
    private void initHeader(int scrollThreshold, TopicDetail topicDetail) {
        headerView = new TopicDetailHeaderHolder(getActivity(), scrollThreshold);
        headerView.setTopicDetail(topicDetail);
        headerView.setOnViewClickListener(new TopicDetailUISCFraClickListener(this));
        final XListView listview = getListView();
        listview.setPullLoadEnable(true);
        EditTextUtils.hideView(listview.getLoadMoreView());

        listview.addHeaderView(headerView.getContentView());

        listview.addFooterContentView(EditTextUtils.newSpaceView(getActivity(), appConfigInt));
        // setAdapter comes after addHeaderView, which older ListView versions require; the adapter
        // is the one initData built.
        listview.setAdapter(adapter);
    }

    private void initAvatarView(TopicDetail topicDetail) {
        //头像及喜欢
        avatarView = new TopicDetailHeaderView(getActivity());
        // The bar shows the signed-in user's avatar, and onAccountLogin refreshes it after a
        // login.
        avatarView.setCoverUrl(BtApp.getApp().getUser().getAvatar());
        avatarView.setLiked(topicDetail.islike());
        if (!topicDetail.is_show_like()) {
            avatarView.hideLikeButton();
        }
        avatarView.setActionListener(new TopicDetailUISCFraActionListener(this));
        getRootLayout().addView(avatarView.getContentView(),
                LayoutParamsUtils.newFrameGravityParams(LayoutParamsUtils.matchParent, LayoutParamsUtils.wrapContent,
                        Gravity.BOTTOM));
    }

    /**
     *  点击用户头像
     */
    void onAvatarClicked(View v) {
        // Only the author avatar and author name views open the author's profile; any other view
        // passed here does nothing.
        if (!isTopicDetailEmpty()) {
            if (v.getId() == ViewIds.authorAvatar || v.getId() == ViewIds.authorName) {
                PersonalAct.start(getActivity(), getTopicDetail().getUserId());
                trackEvent("CLICK_TOPIC_DETAIL_AVATAR");
            }
        }
    }


    /**
     * The bar is built once and reused until onHeightReady discards it; index 0 puts it first in
     * the root's child order, behind later children.
     */
    private void showBottomBar(TopicDetail topic) {
        if (bottomBar == null) {
            bottomBar = new TopicDetailContentHolder(getActivity());
            getRootLayout().addView(bottomBar.getContentView(), 0);
        }
        // Each call reloads the topic into the bar, with a listener that reports back to this
        // fragment.
        bottomBar.load(topic, new TopicDetailUISCFraLoadListener(this));
    }


    private void initWishTip() {
        wishTipView = new IncomeToast(getActivity(), DensityUtils.dipToPx(48.0F));
        FrameLayout.LayoutParams layoutParams = LayoutParamsUtils.newFrameMatchWrapParams();
        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER;
        getRootLayout().addView(wishTipView.getContentView(), layoutParams);
    }

    /**
     * Clears and detaches the bottom bar, then nulls it so the next showBottomBar builds a fresh
     * one.
     */
    final void onHeightReady() {
        if (bottomBar != null) {
            bottomBar.clearContent();
            getRootLayout().removeView(bottomBar.getContentView());
        }
        bottomBar = null;
    }

    /**
     * The dialog is created lazily and can be dismissed with back or an outside tap; its cancel
     * listener reports to this fragment.
     */
    final void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getActivity());
            loadingDialog.setCancelable(true);
            loadingDialog.setCanceledOnTouchOutside(true);
            loadingDialog.setOnCancelListener(new TopicDetailUISCFraCancelListener(this));
        }
        DialogUtils.showDialog(loadingDialog);
    }

    final void hideLoading() {
        DialogUtils.dismissDialog(loadingDialog);
        // Dropping the instance means the next showLoading creates and configures a new dialog.
        loadingDialog = null;
    }

    @Override
    public void onItemClick(int position, View view) {
        if (isTopicDetailEmpty() || adapter == null) {
            return;
        }

        // Rows are told apart by type: products open through the product helper with the wish tip,
        // comments open a menu, and recommended topics open a new detail page.
        Object obj = adapter.getItem(position);
        if (obj instanceof TopicDetailProduct) {
            ProductClickHelper.onProductClick(getActivity(), view, (Product) obj, wishTipView);
            // Kept so that onProductMoveToWish can match the wish event to this product by id.
            wishProduct = (Product) obj;
        } else if (obj instanceof Comment) {
            ClickTracker.showCommentMenu(getActivity(), view, getTopicDetail(), ((Comment) obj));
        } else if (obj instanceof Topic) {
            Topic data = (Topic) obj;
            TopicDetailAct.launch(getActivity(), data.getId(), data.getTrace_id());
            trackEvent("CLICK_TOPIC_DETAIL_RECOMMEND_ITEM");
        }
    }

    @Override
    public void onCommentAdded(Comment comment) {
        super.onCommentAdded(comment);
        if (isTopicDetailEmpty()) {
            return;
        }
        if (isFinishing() || comment == null || adapter == null) {
            return;
        }
        // Only comments whose local target id equals this topic's id are added; comments for other
        // topics are ignored.
        if (comment.getLocalTargetId().equals(getTopicDetail().getId())) {
            adapter.addComment(comment);
        }
    }

    @Override
    protected void onItemsLoaded(List<Object> result) {
        if (isTopicDetailEmpty()) {
            return;
        }
        if (isFinishing() || CollectionUtils.isEmpty((Collection) result) || adapter == null) {
            return;
        }

        // Loaded items plus a trailing split row go right after the current split. With the split
        // at 5 and result [a, b], the list gains a at 6, b at 7 and a new split at 8. With no
        // split (a negative position), nothing is added.
        int splitPostion = adapter.findSplitItemPosition();
        if (splitPostion >= 0) {
            result.add(new TopicDetailAdapterSplitItem());
            adapter.addAll(splitPostion + 1, result);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onCommentsLoaded(List<Comment> comments) {
        if (isTopicDetailEmpty()) {
            return;
        }
        if (isFinishing() || adapter == null) {
            return;
        }
        // The comment title is added only for a non-empty batch when the adapter does not already
        // end with a comment, so later pages do not repeat it; an empty batch still triggers a
        // refresh.
        if (!CollectionUtils.isEmpty((Collection) comments) && !adapter.endsWithComment()) {
            adapter.addItem(new TopicDetailAdapterCommentTitle());
        }
        adapter.addAll(comments);
        adapter.notifyDataSetChanged();
    }


    @Override
    public void onLoadFinish(boolean error) {
        if (isTopicDetailEmpty()) {
            return;
        }
        final XListView listView = getListView();
        if (listView != null) {
            // Ends the pull-to-load state whether or not the load failed.
            listView.stopLoadMore();
        }
    }

    @Override
    protected void initData() {
        if (isTopicDetailEmpty()) {
            return;
        }
        // Adapter order is the topic's products, then the content-end row with date and likes,
        // then the split row. Later data is placed after the split, and onCommentsClick scrolls to
        // it.
        adapter = new TopicDetailProductAdapter(getTopicDetail().getAuthorId(), ThemeManager.getInstance().getCurrentTheme());
        adapter.addAll(getTopicDetail().getProduct_list());
        adapter.addItem(new TopicDetailAdapterContentEndItem(getTopicDetail().getDatestr(), getTopicDetail().getLikes()));
        adapter.addItem(new TopicDetailAdapterSplitItem());
        adapter.setOnItemClickListener((ItemClickListener) this);
        adapter.setOnItemChildClickListener((ItemChildClickListener) this);
    }

    @Override
    protected void initTitleView() {
    }

    @Override
    protected void initContentView() {
        if (isTopicDetailEmpty()) {
            return;
        }
        // initHeader hands the adapter from initData to the list view.
        initHeader(scrollThreshold, getTopicDetail());
        initWishTip();
        // Avatar View
        initAvatarView(getTopicDetail());
    }

    @Override
    public void onShareChannelClick() {
        if (hasTopicDetail()) {
            // Passes this fragment as the ShareGuard, so its isAllowed takes part in the share.
            ClickTracker.showShareDialog(getActivity(), getTopicDetail(), getShareText(), this, "CLICK_TOPIC_DETAIL_TITLE_SHARE_CHANNEL",
                    "");
        }
    }

    @Override
    public void onCommentsClick() {
        //评论点击
        if (!isTopicDetailEmpty() && getListView() != null && adapter != null) {
            int splitPostion = adapter.findSplitItemPosition();
            if (splitPostion < 0) {
                return;
            }
            // ListView positions count header views, so the adapter position is shifted: a split
            // at 4 with 2 header views selects row 6.
            getListView().setSelectionFromTop(splitPostion + getListView().getHeaderViewsCount(), appConfigInt);
        }

    }

    @Override
    public boolean isAllowed() {
        // Returns true online and offline alike; only a missing topic blocks the share. Online it
        // loads the bottom bar; offline it shows a toast.
        if (isTopicDetailEmpty()) {
            return false;
        }
        // network
        if (NetworkUtils.isNetworkAvailable()) {
            showBottomBar(getTopicDetail());
        } else {
            showToast(StringRes.networkUnavailable);
        }
        return true;
    }

    // ----> AccountListener
    @Override
    public void onAccountLogin(User user) {
        if (isFinishing() || isTopicDetailEmpty()) {
            return;
        }
        if (avatarView != null) {
            avatarView.setCoverUrl(BtApp.getApp().getUser().getAvatar());
        }
    }

    // <---- AccountListener
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Recommendations and comments are requested only when a topic is present.
        if (!hasTopicDetail()) {
            return;
        }
        requestRecommend();
        requestComments();
        notifyRefresh();
    }

    @Override
    public void onItemChildClick(int position, View v) {
        if (isTopicDetailEmpty() || adapter == null) {
            return;
        }
        Object obj = adapter.getItem(position);
        if (obj instanceof Topic) {
            // Only child clicks inside recommended topic rows are counted.
            trackEvent("COUNT_TOPIC_DETAIL_RECOMMEND");
        }
    }

    @Override
    public void onProductLikeStateUpdate(ProductLikeState e) {
        if (isTopicDetailEmpty()) {
            return;
        }
        if (isFinishing() || adapter == null) {
            return;
        }
        // The adapter applies the like state to the matching product row.
        adapter.updateProduct(e);
    }

    @Override
    public void onCommentRemoved(Comment comment) {
        if (isTopicDetailEmpty()) {
            return;
        }
        if (isFinishing() || comment == null || adapter == null) {
            return;
        }
        // Removal uses the same topic id check as onCommentAdded.
        if (comment.getLocalTargetId().equals(getTopicDetail().getId())) {
            adapter.removeComment(comment);
        }
    }

    @Override
    public void onTopicLikeChanged(TopicDetail topic) {
        super.onTopicLikeChanged(topic);
        if (isTopicDetailEmpty()) {
            return;
        }
        if (isFinishing() || topic == null || avatarView == null || adapter == null) {
            return;
        }
        // Like events for other topics are ignored. For this topic, the bar's like state and the
        // adapter's like count follow the event.
        if (topic.getId().equals(getTopicDetail().getId())) {
            avatarView.setLiked(topic.islike());
            adapter.updateCollectCount(topic.getLikes());
        }
    }

    @Override
    public void onProductMoveToWish(ProductMoveToWish e) {
        if (isTopicDetailEmpty()) {
            return;
        }
        if (isFinishing() || wishProduct == null) {
            return;
        }
        // While the fragment is stopped, the tip is not shown and wishProduct stays set.
        if (isStopped()) {
            return;
        }
        if (e == null || e.getFolder() == null || wishTipView == null || e.isFailed()) {
            return;
        }
        // The tip shows the event's picture and folder title once, then wishProduct is cleared.
        if (wishProduct.getId().equals(e.getProductId())) {
            wishTipView.showIncomeFor(e.getPicUrl(), e.getFolder().getTitle());
            wishProduct = null;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (LogUtils.isDebug() && headerView != null) LogUtils.d(getSimpleTag(), "scroll, top = " + headerView.getContentView().getTop());
        // The header's top edge goes negative as it scrolls up; it is reported with
        // scrollThreshold on every scroll.
        if (headerView != null) notifyScroll(headerView.getContentView().getTop(), scrollThreshold);
    }

    /**
     * Stops listening once the share image is bound: the page no longer changes after that.
     */
    void unregisterListeners() {
        // Removes this fragment from the comment, wish and account singletons.
        CommentPublisher.getInstance().unregisterListener(this);
        ProductWishManager.getInstance().unregisterListener(this);
        AccountManager.getInstance().unregisterListener(this);
    }
}
