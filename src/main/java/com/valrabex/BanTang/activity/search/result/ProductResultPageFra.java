/*
 * Search result page that lists products, requested with type "2". It handles item clicks itself
 * and opens either a post detail or a product detail screen, depending on each item's type_id.
 */
package com.valrabex.BanTang.activity.search.result;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.rentalor.adapter.DataAdapter;
import com.valrabex.BanTang.activity.community.PostInfoAct;
import com.valrabex.BanTang.activity.product.ProductInfoAct;
import com.valrabex.BanTang.adapter.search.ProductAdapter;
import com.valrabex.BanTang.api.CategoryApi;
import com.valrabex.BanTang.bean.search.Product;
import com.valrabex.lib.http.RequestParams;

import java.util.List;

// 产品列表
public class ProductResultPageFra extends BaseResultPageFra<List<Product>>
{

	private ProductAdapter productAdapter;

	/**
	 * Argument keys match those read by BaseResultPageFra.initData.
	 */
	public static ProductResultPageFra newInstance(Context context, String key, int page)
	{
		Bundle bundle = new Bundle();
		bundle.putString("searchKey", key);
		bundle.putInt("position", page);
		return (ProductResultPageFra) Fragment.instantiate(context, ProductResultPageFra.class.getName(), bundle);
	}

	@Override
	protected DataAdapter createAdapter()
	{
		productAdapter = new ProductAdapter();
		// This fragment receives the adapter's item clicks through onItemViewClick.
		productAdapter.setOnItemViewClickListener(this);
		return productAdapter;
	}

	@Override
	protected RequestParams getPageRequest(int sinceId, int nextOffset)
	{
		if (searchKey == null)
		{
			// A null key is stored back as "" before the request is built.
			searchKey = "";
		}
		return new RequestParams(CategoryApi.search(searchKey, "2", sinceId, nextOffset), Product.class);
	}

	@Override
	protected RequestParams getRefreshRequest(Object... params)
	{
		// A refresh reuses the paged request with the current sinceId and nextOffset.
		return getPageRequest(getSinceId(), getNextOffset());
	}

	@Override
	public void onItemViewClick(int position, View view)
	{
		Product product = productAdapter.getItem(position);
		// Items whose type_id is "4" open as posts and are logged under row "4". Any other value,
		// including null, since the constant is on the left, opens a product and is logged under
		// row "2".
		if ("4".equals(product.getType_id()))
		{
			PostInfoAct.start(getActivity(), product.getId());
			logStatistics("4", product.getId(), "2");
		}
		else
		{
			ProductInfoAct.start(getActivity(), product.getId());
			logStatistics("2", product.getId(), "2");
		}
	}

	@Override
	protected void initContentView()
	{
		super.initContentView();
		// The base setup runs first, then the adapter created in createAdapter is set on the list.
		getListView().setAdapter(productAdapter);
	}
}
