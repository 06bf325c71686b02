/*
 * Shows a topic as a list: a header with the topic's picture, title and description, followed by
 * one row per product. Clicks on a row's like, buy or product view arrive through onItemViewClick.
 * A like change updates the product and topic counts locally and redraws the button, then sends
 * the request under HTTP task 8, aborting any earlier task 8 first. The fragment registers with
 * CollectionNotifier in onActivityCreated and unregisters in onDestroy. While registered, it
 * copies the topic's like flag from onTopicLikeChanged. Scrolling sets the alpha of the host's
 * title bar from how far the header has moved up.
 */
package com.valrabex.bt.activity.topic;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.http.request.HttpRequest;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.LayoutParamsUtil;
import com.rentalor.util.ViewUtil;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.ColorRes;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.IdRes;
import com.valrabex.bt.activity.product.ProductDetailAct;
import com.valrabex.bt.activity.setting.Login;
import com.valrabex.bt.adapter.topic.ProductAdapter;
import com.valrabex.bt.api.ApiUrls2;
import com.valrabex.bt.bean.common.Result;
import com.valrabex.bt.bean.pesonal.Folder;
import com.valrabex.bt.bean.topic.TopicComment;
import com.valrabex.bt.bean.topic.TopicInfo;
import com.valrabex.bt.bean.topic.TopicInfoPic;
import com.valrabex.bt.bean.topic.TopicInfoProduct;
import com.valrabex.bt.callback.CommentActionCallback;
import com.valrabex.bt.config.GlobalFlags;
import com.valrabex.bt.manager.collection.CollectionNotifier;
import com.valrabex.bt.manager.collection.CollectionObserver;
import com.valrabex.bt.theme.ThemeUtils;
import com.valrabex.bt.util.Navigator;
import com.valrabex.bt.widget.ShareHelper;
import com.valrabex.lib.activity.JzydFragment;

/**
 * 
 * 专辑单品信息。 顶部是专辑图片\标题\内容，下面列表是专辑单个商品图和介绍
 * 
 */
public class TopicInfoSingleProductFragment extends JzydFragment implements AbsListView.OnScrollListener,
	OnItemViewClickListener, CommentActionCallback, CollectionObserver {

	private TopicInfo topicInfo;
	private ProductAdapter productAdapter;
	/**
	 * These are set only when a like is added. addLike reads the first picture of selectedProduct
	 * for the share prompt.
	 */
	private TopicInfoProduct selectedProduct;
	private View selectedView;

	/**
	 * This folder is rebuilt with box id "0" on every add. Only its title is read, as the text of
	 * the share prompt.
	 */
	private Folder likeFolder;
	private ShareHelper shareHelper;

	private HeaderHolder headerHolder;

	public static TopicInfoSingleProductFragment newInstance(Activity a, TopicInfo topicItem) {
		Bundle b = new Bundle(a.getIntent().getExtras());
		b.putSerializable("TopicItem", topicItem);
		return (TopicInfoSingleProductFragment) Fragment.instantiate(a,
			TopicInfoSingleProductFragment.class.getName(), b);
	}

	// 单品点击Item喜欢按钮
	private void toggleProductLike(View view, TopicInfoProduct product) {
		if (BtApp.getInstance().getUser().isLogin()) {
			// Product likes use type "2". An existing like is removed, otherwise a like is added.
			if (product.islike()) {
				// 取消收藏
				cancelLike("2", product, view);
				trackEvent("clickCancelCollection");
			} else {
				// 添加喜欢
				selectedProduct = product;
				selectedView = view;

				likeFolder = new Folder();
				likeFolder.setBox_id("0");
				likeFolder.setTitle("我的喜欢");

				// The button is marked selected at once, before the server answers.
				view.setSelected(true);
				addLike("0", "2", product, view);
				trackEvent("clickAddToCollection");
			}
		} else {
			Login.start(getActivity());
		}
	}

	private void updateLikeView(String type, View view, TopicInfoProduct product) {
		// Type "1" passes the topic to the host activity. Type "2" treats the view as the
		// product's like TextView. For example, a liked product with 3 likes shows 3 as selected.
		// An unliked product shows its count, or the placeholder word when the count is "0".
		if ("1".equals(type)) {
			((TopicDetailAct) getActivity()).updateTopic(topicInfo);
		}
		// 单品
		else if ("2".equals(type)) {
			TextView likebtn = (TextView) view;

			if (product.islike()) {
				// 已收藏
				likebtn.setText(product.getLikes());
				likebtn.setSelected(true);
			} else {
				likebtn.setSelected(false);
				// 无人收藏喜欢 或者 不亮(示例：喜欢)
				likebtn.setText("0".equals(product.getLikes()) ? "喜欢" : product.getLikes());
			}
		}
	}

	// 取消收藏
	private void cancelLike(String type, TopicInfoProduct product, View view) {
		// The method returns without doing anything once the fragment is finishing.
		if (isFinishing()) {
			return;
		}
		HttpRequest request = null;
		if ("1".equals(type)) {// 专辑
			((TopicDetailAct) getActivity()).showLikeTip(DrawableIds.unlikeTip);
			// Unliking a topic takes topic_id from the host activity's intent.
			request = ApiUrls2.cancelTopicLike("" + getActivity().getIntent().getStringExtra("topic_id"), type,
				topicInfo.getId());
		} else {
			if (product == null) {
				return;
			}
			request = ApiUrls2.cancelProductLike(product.getId(), type, topicInfo.getId());
		}

		// Any pending task 8 is aborted first, so a quick like followed by an unlike keeps only
		// the later request.
		abortHttpTask(8);

		try {
			// 取消收藏 - 更新isLike及like的值
			if ("1".equals(type)) {
				topicInfo.setIslike(false);
			} else {
				product.setIslike(false);
				// Counts are held as strings and parsed, so "5" becomes "4". The topic total drops
				// by one for both types. A count that cannot be parsed stops the block at that
				// point and skips the later updates in it.
				product.setLikes("" + (Integer.parseInt(product.getLikes()) - 1));
			}
			topicInfo.setLikes("" + (Integer.parseInt(topicInfo.getLikes()) - 1));
			GlobalFlags.collectionChanged = true;
		} catch (Exception e) {
		}

		// The view is redrawn from local state before the request is sent.
		updateLikeView(type, view, product);

		executeHttpTask(8, request, new CancelLikeCallback(this, Result.class));
	}

	// 添加喜欢
	private void addLike(String box_id, String type, TopicInfoProduct product, View view) {

		if (isFinishing()) {
			return;
		}
		HttpRequest request = null;
		if ("1".equals(type)) {// 专辑
			((TopicDetailAct) getActivity()).showLikeTip(ThemeUtils.getResourceId(getActivity().getTheme(), ColorRes.likeTip));
			request = ApiUrls2.addTopicLike(getActivity().getIntent().getStringExtra("topic_id"), type,
				topicInfo.getId(), topicInfo.getCategory());
		} else {// 单品
			if (product == null) {
				return;
			}
			// Product adds always send type "2", with the box id passed in, which is "0" from
			// toggleProductLike.
			request = ApiUrls2.addProductLike(box_id, product.getId(), "2", topicInfo.getId(),
				product.getCategory());
		}

		abortHttpTask(8);

		try {
			// 添加收藏 - 更新isLike及like的值
			if ("1".equals(type)) {
				topicInfo.setIslike(true);
			} else {
				product.setIslike(true);
				try {
					// The share prompt gets the topic's picture host followed by the path of
					// selectedProduct's first picture. If this fails, the error is printed and the
					// like still goes ahead.
					shareHelper.show(topicInfo.getProduct_pic_host()
						+ ((TopicInfoPic) selectedProduct.getPicObj().get(0)).getP(), likeFolder.getTitle(), 1);
				} catch (Exception e) {
					e.printStackTrace();
				}

				// For example, a product count of "3" becomes "4", and the topic total also rises
				// by one.
				product.setLikes("" + (Integer.parseInt(product.getLikes()) + 1));
			}
			topicInfo.setLikes("" + (Integer.parseInt(topicInfo.getLikes()) + 1));
			GlobalFlags.collectionChanged = true;
		} catch (Exception e) {
			e.printStackTrace();
		}

		updateLikeView("" + type, view, product);

		executeHttpTask(8, request, new AddLikeCallback(this, Result.class));
	}

	private void initHeader() {
		shareHelper = new ShareHelper(getActivity());

		FrameLayout.LayoutParams lp = LayoutParamsUtil.matchFrameParams();
		// The share view floats over the content, pushed down by the title height so it sits below
		// the title bar.
		lp.topMargin = getDecorLayout().getTitleHeight();
		getDecorLayout().addFloatView(shareHelper.getContentView(), lp);
	}

	@Override
	public void onItemViewClick(int position, View view) {
		int id = view.getId();
		TopicInfoProduct product = productAdapter.getItem(position);
		if (product != null) {
			// Clicks on any other view id are ignored, as are clicks on positions whose adapter
			// item is null.
			if (id == IdRes.likeButton) {
				toggleProductLike(view, product);
			} else if (id == IdRes.buyButton) {
				Navigator.openProductBuy(getActivity(), product.getTitle(), product.getItem_id(),
					product.getId(), product.getUrl(), product.getPlatform());
			} else if (id == IdRes.productView) {
				ProductDetailAct.start(getActivity(), product.getId());
			}
		}
	}

	@Override
	public void onTopicLikeChanged(final TopicInfo topicInfo) {
		if (isFinishing() || this.topicInfo == null || topicInfo == null) {
			return;
		}

		// Only changes to this topic's id are applied. The incoming object, not the stored one, is
		// what gets passed to the host.
		if (!this.topicInfo.getId().equals(topicInfo.getId())) {
			return;
		}

		this.topicInfo.setIslike(topicInfo.islike());
		((TopicDetailAct) getActivity()).updateTopic(topicInfo);
	}

	@Override
	public void onTopicUpdated(TopicInfo topicInfo) {

	}

	@Override
	public void onCommentRemoved(TopicComment comment) {

	}

	@Override
	public void onCommentAdded(TopicComment comment) {

	}

	@Override
	protected void initData() {

	}

	@Override
	protected void initTitleView() {

	}

	@Override
	protected void initContentView() {
		// The 5 dp gap is used both above and below the product rows, and the adapter receives it
		// too.
		int layoutMargin = DensityUtil.dpToPx(5.0F);

		headerHolder = new HeaderHolder(getActivity());

		ListView rv = (ListView) findViewById(IdRes.productList);
		rv.addHeaderView(headerHolder.getContentView());
		rv.addHeaderView(ViewUtil.createSpaceView(getActivity(), layoutMargin));
		rv.addFooterView(ViewUtil.createSpaceView(getActivity(), layoutMargin));

		productAdapter = new ProductAdapter(getActivity(), layoutMargin);
		productAdapter.setOnItemViewClickListener((OnItemViewClickListener) this);
		rv.setAdapter(productAdapter);
		rv.setOnScrollListener(this);

		initHeader();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// setTopicInfo returns early unless the adapter and header already exist, so
		// initContentView must have run by the time the topic is read.
		setContentView(ViewUtil.createListView(getActivity(), IdRes.productList));

		TopicInfo topicItem = (TopicInfo) getArguments().getSerializable("TopicItem");
		setTopicInfo(topicItem);

		CollectionNotifier.getInstance().register(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		CollectionNotifier.getInstance().unregister(this);
	}

	public void setTopicInfo(TopicInfo topicInfo) {
		// If the topic, the adapter or the header is missing, the call is ignored and topicInfo
		// stays unset. In that case likeTopic and the like callbacks do nothing.
		if (topicInfo == null || productAdapter == null || headerHolder == null) {
			return;
		}

		this.topicInfo = topicInfo;
		headerHolder.setData(topicInfo.getPic(), topicInfo.getTitle(), topicInfo.getDesc());
		productAdapter.setPicHost(topicInfo.getProduct_pic_host());
		productAdapter.setProducts(topicInfo.getProduct());

		productAdapter.notifyDataSetChanged();

		// The host is told about the topic only while the fragment is attached to an activity.
		if (getActivity() != null) {
			((TopicDetailAct) getActivity()).updateTopic(topicInfo);
		}

	}

	/**
	 * Applies the same rules to the topic itself as the product like: a login is needed, and the
	 * tip shows only when liking.
	 */
	public void likeTopic() {
		if (topicInfo != null) {
			if (BtApp.getInstance().getUser().isLogin()) {
				if (!topicInfo.islike()) {
					((TopicDetailAct) getActivity()).showLikeTip(ThemeUtils.getResourceId(getActivity().getTheme(),
						ColorRes.likeTip));
				}
				CollectionNotifier.getInstance().toggleLike(topicInfo);
			} else {
				Login.start(getActivity());
			}
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
		int totalItemCount) {
		// Does nothing until the header has been laid out and has a nonzero height.
		if (isFinishing() || headerHolder.getContentView().getHeight() == 0) return;
		// The alpha is the header's upward offset over 200 dp, scaled to 255. For example, with
		// top at -300 px and 200 dp equal to 600 px, the alpha is 127. With top at 0, the alpha is
		// 0.
		int alpha = (int)((float)-headerHolder.getContentView().getTop()/ DensityUtil.dpToPx(200.0F) * 255);
		((TopicDetailAct)getActivity()).titleView.setBackgroundAlpha(alpha);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

}
