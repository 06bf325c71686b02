/*
 * Shows a topic's products in a two-column list under a title and description header. All setup
 * happens in initContentView: it builds the header, a ProductAdapter fed with the topic's product
 * list, two themed divider spacers, and the floating income toast. Tapping a product passes it and
 * the toast to ProductClickHelper and remembers it. A later move-to-wish event for the same id
 * then shows the toast once. Like-state events are forwarded to the adapter.
 */
package com.valrabex.bt.fragment.topic.detail;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;

import com.rentalor.adapter.ItemClickListener;
import com.rentalor.util.DensityUtils;
import com.rentalor.util.EditTextUtils;
import com.rentalor.util.LayoutParamsUtils;
import com.rentalor.util.LogUtils;
import com.rentalor.view.Listview.XListView;
import com.valrabex.bt.ThemeAttrs;
import com.valrabex.bt.adapter.product.ProductAdapter;
import com.valrabex.bt.adapter.product.click.ProductClickHelper;
import com.valrabex.bt.bean.product.TopicDetailProduct;
import com.valrabex.bt.bean.topic.detail.TopicDetail;
import com.valrabex.bt.product.wish.ProductLikeState;
import com.valrabex.bt.product.wish.ProductMoveToWish;
import com.valrabex.bt.theme.ThemeColors;
import com.valrabex.bt.widget.IncomeToast;

/**
 * 专题详情UI 跟随的单品和绑搭的模板.
 */
public class TopicDetailUIDcFra extends TopicDetailImpleBaseFra implements ItemClickListener {

	/**
	 * Its content view's top is what onScroll reports through notifyScroll.
	 */
	private TopicDetailUIPostStatView headerView;

	private ProductAdapter productAdapter;

	private int scrollTopPosition = appConfigInt;
	
	private IncomeToast floatButton;
	/**
	 * Remembered on each tap and cleared when a matching move-to-wish event arrives.
	 */
	private TopicDetailProduct selectedProduct;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	/**
	 * 标题.列表.
	 */
	private void bindHeader(TopicDetail topicDetail, int scrollTop) {
		// Holds the pixel size of 5dp, used both as the adapter's item spacing and as the height
		// of both divider spacers.
		int dp3 = DensityUtils.dp2px(5.0F);
		headerView = new TopicDetailUIPostStatView(getActivity(), scrollTop);
		headerView.setTexts(topicDetail.getTitle(), topicDetail.getDesc());

		// Products come straight from the topic's product list; this fragment never adds or
		// reloads items.
		productAdapter = new ProductAdapter(CONFIG_PRODUCT_STYLE_TWO_COLUMN, dp3);
		productAdapter.setOnItemClickListener(this);
		productAdapter.setProductList(topicDetail.getProduct_list());

		XListView listView = getListView();
		EditTextUtils.hideView(listView.getLoadMoreView());
		listView.addHeaderView(headerView.getContentView());
		
		// The same divider colour is used for the spacer under the header and the one at the
		// list's end.
		int colorRes = ThemeColors.getResId(getActivity().getTheme(), ThemeAttrs.bgDivider);
		View view = EditTextUtils.createSpaceView(getActivity(), dp3);
		view.setBackgroundResource(colorRes);
		listView.addHeaderView(view);
		
		view = EditTextUtils.createSpaceView(getActivity(), dp3);
		view.setBackgroundResource(colorRes);
		listView.addFooterView(view);
		
		// The adapter is set last, after every header and footer has been added.
		listView.setAdapter(productAdapter);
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

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (LogUtils.isEnabled() && headerView != null) {
			LogUtils.print(getLogTag(), "scroll, top = " + headerView.getContentView().getTop());
		}
		// Unlike the article screen, scroll is reported whether or not the topic has a cover.
		if (isTopicIdEmpty() || headerView == null) {
			return;
		}
		notifyScroll(headerView.getContentView().getTop(), scrollTopPosition);
	}

	@Override
	protected void initData() {}

	@Override
	protected void initTitleView() {}

	@Override
	protected void initContentView() {
		if (!isTopicIdEmpty()) {
			bindHeader(getTopicDetail(), scrollTopPosition);
			onPageLoaded();
		}
	}

	@Override
	public void onLoadFinished(boolean flag) {
		if (isTopicIdEmpty() || getListView() == null) {
			return;
		}
		getListView().stopRefresh();
	}

	@Override
	public void onItemClick(int position, View view) {
		if (isTopicIdEmpty() || productAdapter == null) {
			return;
		}
		TopicDetailProduct product = productAdapter.getItem(position);
		ProductClickHelper.handleProductActionClick(getActivity(), view, product, floatButton);
		// Storing the tapped product lets onProductMoveToWish recognise the event for it.
		selectedProduct = product;
	}

	@Override
	public void onProductMoveToWish(ProductMoveToWish moveEvent) {
		if (isTopicIdEmpty() || isFinishing() || selectedProduct == null || isStopped() || moveEvent == null|| moveEvent.getFolder() == null || moveEvent.isFailed()) {
			return;
		}
		// Events for other products are ignored and leave the current selection in place.
		if (selectedProduct.getId().equals(moveEvent.getProductId())) {
			floatButton.showIncomeFor(moveEvent.getPicUrl(), moveEvent.getFolder().getTitle());
			selectedProduct = null;
		}
	}
	
	@Override
	public void onProductLikeStateUpdate(ProductLikeState likeState) {
		if (isTopicIdEmpty() || isFinishing() || productAdapter == null) {
			return;
		}
		productAdapter.updateProduct(likeState);
	}
}
