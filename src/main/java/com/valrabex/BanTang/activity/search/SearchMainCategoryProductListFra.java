/*
 * A paged product list for one category. Load-more is on and pull-to-refresh is off. Each page
 * request puts the category id, the start page and the page size into the URL, and toList pulls
 * the items out of the wrapped result for the base list fragment.
 */
package com.valrabex.BanTang.activity.search;

import android.os.Bundle;

import com.rentalor.util.ViewUtils;
import com.valrabex.bt.activity.aframe.BtHttpFrameXlvFragment;
import com.valrabex.BanTang.adapter.search.ProductAdapter;
import com.valrabex.BanTang.api.GoodThingsApi;
import com.valrabex.BanTang.bean.search.SearchProductCategoryResult;
import com.valrabex.lib.http.RequestParams;

import java.util.List;

public class SearchMainCategoryProductListFra extends BtHttpFrameXlvFragment<SearchProductCategoryResult> {

	private String catetoryId;
	ProductAdapter listAdapter;

	@Override
	protected void initData() {
		// The category id must be in the fragment's arguments, or every page URL is built with
		// null.
		catetoryId = getArguments().getString("catetoryId");

		listAdapter = new ProductAdapter();
		// The adapter is created in initData, so it exists before initContentView attaches it to
		// the list.
		listAdapter.setItemClickListener(new CategoryProductClickListener(this));
	}

	@Override
	protected void initTitleView() {
	}

	@Override
	protected void initContentView() {
		setPullRefreshEnabled(false);
		setLoadMoreEnabled(true);

		getXListView().setAdapter(listAdapter);

		// The spacer footer is added after the adapter is set.
		getXListView().addFooterView(ViewUtils.createSpaceView(getActivity(), 5 * dp));
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		initListView();
		loadFrameData(new Object[0]);
	}

	@Override
	protected RequestParams createRequest(int startPage, int pageSize) {
		return new RequestParams(GoodThingsApi.getCategoryProductUrl(catetoryId, startPage, pageSize), SearchProductCategoryResult.class);
	}

	@Override
	protected RequestParams buildRequest(Object... args) {
		// The first load and any later load use the base class's current start page and page size.
		return createRequest(getStartPage(), getPageSize());
	}

	@Override
	protected List<?> toList(SearchProductCategoryResult result) {
		// A null result gives a null list and not an empty one.
		return result != null ? result.getList() : null;
	}
}
