/*
 * A two-column product category browser: a fixed-width group list on the left and the selected
 * group's children on the right. One request loads every group, and each group carries its own
 * children. When the groups arrive the first one is selected, which fills the child column.
 * Tapping a group reselects through retryOnError, and tapping a child opens that category's
 * product list.
 */
package com.valrabex.BanTang.activity.search;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.ListView;

import com.rentalor.util.CollectionUtils;
import com.rentalor.util.ViewUtils;
import com.valrabex.BanTang.R;
import com.valrabex.bt.activity.aframe.BtHttpFrameVFragment;
import com.valrabex.BanTang.adapter.search.CategoryChildAdapter;
import com.valrabex.BanTang.adapter.search.CategoryGroupAdapter;
import com.valrabex.BanTang.api.GoodThingsApi;
import com.valrabex.bt.bean.product.ProductCategoryChild;
import com.valrabex.bt.bean.product.ProductCategoryGroup;
import com.valrabex.lib.http.RequestParams;

import java.util.List;

public class SearchMainCategoryProductFra extends BtHttpFrameVFragment {

	private ListView groupList;
	private CategoryGroupAdapter groupAdapter;
	private ProductCategoryGroup selectedGroup;

	private ListView childList;
	private CategoryChildAdapter childAdapter;

	@Override
	protected RequestParams buildRequest(Object... args) {
		return new RequestParams(GoodThingsApi.getCategoryUrl(), ProductCategoryGroup.class);
	}

	@Override
	protected boolean invalidateContent(Object result) {
		// The loaded result is cast unchecked to a group list, which matches the
		// ProductCategoryGroup type requested in buildRequest.
		return onGroupsLoaded((List<ProductCategoryGroup>)result);
	}

	protected boolean onGroupsLoaded(List<ProductCategoryGroup> groups) {
		// A null or empty list returns false and leaves both adapters as they were.
		if (CollectionUtils.isEmpty(groups)) {
			return false;
		}
		updateGroups(groups);
		// Selecting position 0 right after loading fills the child column with the first group's
		// children.
		retryOnError(0);
		return true;
	}

	private void updateGroups(final List<ProductCategoryGroup> groups) {
		groupAdapter.setData(groups);
		groupAdapter.notifyDataSetChanged();
	}

	private void updateChildren(final List<ProductCategoryChild> children) {
		childAdapter.setData(children);
		childAdapter.notifyDataSetChanged();
		// The child list scrolls back to the top, so a newly chosen group's children always start
		// at its first row.
		childList.setSelectionFromTop(0, 0);
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void initTitleView() {
	}

	@Override
	protected void initContentView() {
		getExDecorView().setBackgroundColor(Color.WHITE);

		groupAdapter = new CategoryGroupAdapter();
		groupAdapter.setItemClickListener(new CategoryGroupClickListener(this));
		groupList = (ListView)findViewById(R.id.lvGroup);
		// The existing layout params are changed in place before the adapter is set, and this
		// fixes the group column's width.
		groupList.getLayoutParams().width = 76 * dp;
		groupList.setAdapter(groupAdapter);

		int p16 = 16 * dp;
		childAdapter = new CategoryChildAdapter(p16);
		childAdapter.setItemClickListener(new CategoryChildClickListener(this));
		childList = (ListView)findViewById(R.id.lvChild);
		// The header and footer spacers are added before setAdapter.
		childList.addHeaderView(ViewUtils.createSpaceView(getActivity(), p16));
		childList.addFooterView(ViewUtils.createSpaceView(getActivity(), p16));
		childList.setAdapter(childAdapter);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setContentView(R.layout.act_search_main_fra_category_product);
		loadFrameData(new Object[0]);
	}

	final void retryOnError(final int groupPos) {
		// The match uses object identity, so tapping the already selected group does nothing: no
		// reload, no scroll reset and no event. After a reload the new objects differ, so group 0
		// is selected again.
		ProductCategoryGroup newGroup = groupAdapter.getItem(groupPos);
		if (newGroup != null && selectedGroup != newGroup) {
			if (selectedGroup != null) {
				// The old group's flag is cleared first, so only one group is marked selected when
				// the adapter redraws.
				selectedGroup.setlSelected(false);
			}
			newGroup.setlSelected(true);
			selectedGroup = newGroup;
			groupAdapter.notifyDataSetChanged();

			updateChildren(newGroup.getSubclass());

			trackEventValue("SEARCH_CATEGORY_PRODUCT_GROUP_ITEM_CLICK", newGroup.getName());
		}
	}

	final void selectChild(final int childPos) {
		// A position that has no item gives null and is ignored.
		ProductCategoryChild child = childAdapter.getItem(childPos);
		if (child != null) {
			SearchMainCategoryProductListAct.start(getActivity(), child.getId(), child.getName());
			trackEventValue("SEARCH_CATEGORY_PRODUCT_CHILD_ITEM_CLICK", child.getName());
		}
	}

	public static SearchMainCategoryProductFra newInstance(final Context context) {
		// The fragment is built by class name with no arguments.
		return (SearchMainCategoryProductFra)Fragment.instantiate(context,
				SearchMainCategoryProductFra.class.getName());
	}
}
