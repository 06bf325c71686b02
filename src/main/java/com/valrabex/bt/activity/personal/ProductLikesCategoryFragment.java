/*
 * Loads the product category groups, then hosts one ProductLikesFragment in a FrameLayout
 * container built in code. On the first non-empty result, it saves the categories to
 * CategoryStore, creates the child from the activity intent's extras, gives it the categories, and
 * adds it to the container.
 */
package com.valrabex.bt.activity.personal;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.FrameLayout;

import com.rentalor.util.CollectionUtil;
import com.valrabex.bt.R;
import com.valrabex.bt.activity.aframe.BtHttpFrameVFragment;
import com.valrabex.bt.api.TopicApi;
import com.valrabex.bt.bean.product.ProductCategoryGroup;
import com.valrabex.bt.util.CategoryStore;
import com.valrabex.lib.http.ApiRequest;

import java.util.List;

public class ProductLikesCategoryFragment extends
		BtHttpFrameVFragment<List<ProductCategoryGroup>> {

	private void addContainer() {
		FrameLayout layout = new FrameLayout(getActivity());
		layout.setId(R.id.fragment_container);
		setFragmentContentView(layout);
	}

	private ProductLikesFragment likesFragment;

	@Override
	protected void initArguments() {

	}

	@Override
	protected ApiRequest createRequest(Object... args) {
		return new ApiRequest(TopicApi.getProductCategories(), ProductCategoryGroup.class);
	}

	@Override
	protected boolean bindData(List<ProductCategoryGroup> categoryList) {
		boolean dataExist = !CollectionUtil.isEmpty(categoryList);
		// The null check means a later reload cannot add a second child, and an empty or null list
		// adds nothing and returns false.
		if (dataExist && likesFragment == null) {
			try {
				CategoryStore.save(categoryList);
				likesFragment = (ProductLikesFragment) Fragment.instantiate(getActivity(), ProductLikesFragment.class.getName(), getActivity().getIntent().getExtras());
				likesFragment.setCategories(categoryList);
				addFragment(R.id.fragment_container, likesFragment);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} 
		return dataExist;
	}

	@Override
	protected void setupHeader() {

	}

	@Override
	protected void setupViews() {

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		addContainer();
		executeRequest();
	}

}
