/*
 * Shows product search results in a load-more list. newInstance packs position, keyword and a
 * first batch of products into arguments; onCreate reads them back, and onViewCreated wraps the
 * batch in a ProductAdapter. Later pages are requested with the current keyword, search type "2"
 * and the base class's page index and limit. resetSearch swaps in a new result set and starts
 * again at page 0.
 */
package com.valrabex.BanTang.fragment.search;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.rentalor.util.DensityUtil;
import com.rentalor.util.LogUtil;
import com.valrabex.BanTang.BanTangApp;
import com.valrabex.BanTang.R;
import com.valrabex.BanTang.activity.aframe.BtHttpFrameXlvFragment;
import com.valrabex.BanTang.adapter.search.ProductAdapter;
import com.valrabex.BanTang.api.CategoryApi;
import com.valrabex.BanTang.bean.pesonal.Product;
import com.valrabex.lib.http.HttpParams;

import java.util.ArrayList;
import java.util.List;

public class ProductFra extends BtHttpFrameXlvFragment<List<Product>> {

	ProductAdapter adapter;
	private int position;
	private List<Product> products;
	/**
	 * Replaced in onCreate by the "keyword" argument, which Bundle.getString returns as null if
	 * the key is missing.
	 */
	private String keyword = "好物";
	private View footerView;

	public static ProductFra newInstance(int position, String keyword,ArrayList<Product> list) {
		final ProductFra f = new ProductFra();
		Bundle args = new Bundle();
		args.putInt("position", position);
		args.putSerializable("datas", list);
		args.putString("keyword", keyword);
		f.setArguments(args);
		return f;
	}
 
	/**
	 * The empty-result view starts GONE, is added to the list's parent at full size anchored
	 * top-center, and becomes the list's empty view, so the list shows it whenever the adapter has
	 * no rows.
	 */
	private void initEmptyView() {

		View contentLayout = getActivity().getLayoutInflater().inflate(
				R.layout.list_empty_search, null);
		((TextView) contentLayout.findViewById(R.id.tvMsg)).setText("没有找到相关单品");
		contentLayout.setVisibility(View.GONE);

		AbsListView contentView = getListView();
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT);
		lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
		ViewGroup contentParent = (ViewGroup) contentView.getParent();
		contentParent.addView(contentLayout, lp);
		contentView.setEmptyView(contentLayout);
	}

	
 
	private void onViewAttached(View fragView) {
	}

	private void bindScrollListener() {
		getListView().setOnScrollListener(new OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {

			}

		});

	}
	/**
	 * 加载更多功能，自己判断是否有更多.
	 */
	public void updateLoadMore(List<Product> loadMoreDatas){
		// With a page limit of 20, a batch of 20 or more enables load more, while a batch of 7 or
		// an empty list disables it; the list must not be null.
		if (loadMoreDatas.size()>=getPageLimit()) {
			getListView().setLoadMoreEnable(true);
		}else {
			getListView().setLoadMoreEnable(false);
		}
	}
	public void resetSearch(List<Product> datas,String keyword){
		this.products = datas;
		adapter.setData(products);
		this.keyword = keyword;
		// Rewinding to index 0 makes the next request fetch the first page for the new keyword;
		// the adapter must already exist, so this works only after onViewCreated.
		setPageStartIndex(0);
		updateLoadMore(datas);
	    adapter.notifyDataSetChanged();
	}
	 
	@Override
	protected HttpParams getHttpParamsOnFrameExecute(Object... params) {
		return getXListViewHttpParams(getPageStartIndex(), getPageLimit());
	}

	@Override
	protected HttpParams getXListViewHttpParams(int pageStartIndex,
			int pageLimit) {
		BanTangApp.getInstance().getCurrentUser();
		// Search type "2" is what separates this request from TopicFra's "1"; Product.class is
		// passed to HttpParams together with the URL.
		return new HttpParams(CategoryApi.getSearchUrl(keyword, "2", pageStartIndex, pageLimit),Product.class);
	}

	@Override
	protected void initContentView() {
		// Shrinks the title bar by 4dp, for example from 100px to 92px where 4dp is 8px; any
		// exception, such as null layout params, is swallowed so setup continues.
		try {
            getTitleView().getLayoutParams().height = getTitleView()
                    .getLayoutParams().height - DensityUtil.dipToPx(4.0F);
        } catch (Exception e) {

        }
		
		// Removing the old spacer first keeps a single 60dp blank footer if this method runs
		// again.
		if (footerView != null) {
			getListView().removeFooterView(footerView);
		}
		footerView = new View(getActivity());
		footerView.setLayoutParams(new AbsListView.LayoutParams(
				AbsListView.LayoutParams.MATCH_PARENT, DensityUtil.dipToPx(60.0F)));
		
		getTitleView().setBackgroundColor(Color.WHITE);
		
		initEmptyView();
		bindScrollListener();
		getListView().addFooterView(footerView);
		hideLoading();
		hideContentDisable();
	}
 

	
	@Override
	protected void initTitleView() {
		
	}
	
	@Override
	protected void showContent() {
		super.showContent();
		hideLoading();
	}
	
	/**
	 * Empty, so base-class requests to show loading have no effect in this fragment.
	 */
	@Override
	protected void showLoading() {

	}
	
	@Override
	protected void initData() {
		getListView().setAdapter(adapter);
		getListView().setLoadMoreEnable(true);
		bindScrollListener();
	}
 
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		position = getArguments().getInt("position");
		keyword = getArguments().getString("keyword");
		products = (List<Product>)getArguments().getSerializable("datas");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Created before setContentListView; initData and resetSearch both dereference it.
		adapter = new ProductAdapter();
		adapter.setData(products);
		adapter.setItemEventListener(new ItemEventDecorator(this));
		setContentListView();
		
		LogUtil.print("datas size : "+products.size());
		
		updateLoadMore(products);
	}

}
