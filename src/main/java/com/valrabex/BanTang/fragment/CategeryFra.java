/*
 * Fragment showing categories in a two-column grid; tapping a cell opens CategoryListAct for that
 * Category. onActivityCreated builds the view and an empty adapter, and initData then loads the
 * list from CategoryManager and attaches the click listener and the adapter, so it needs the grid
 * and adapter built first.
 */
package com.valrabex.BanTang.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.valrabex.BanTang.R;
import com.valrabex.BanTang.activity.CategoryListAct;
import com.valrabex.BanTang.adapter.CategeryAdapter;
import com.valrabex.bt.bean.common.Category;
import com.valrabex.BanTang.manager.CategoryManager;
import com.valrabex.lib.fragment.BanTangFragment;

import java.util.List;

public class CategeryFra extends BanTangFragment {

	private GridView gridView;

	private CategeryAdapter mAdapter;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		View view = getActivity().getLayoutInflater().inflate(R.layout.fra_catogery, null);
		gridView = (GridView) view.findViewById(R.id.gridCategory);
		gridView.setNumColumns(2);
		mAdapter = new CategeryAdapter();
		setFragmentContentView(view);
	}

	@Override
	protected void initData() {
		List<Category> datas = CategoryManager.getInstance(getActivity()).getCourseList();
		mAdapter.setData(datas);
		// The item is read back from the adapter by position, so it matches the list given to
		// setData.
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				CategoryListAct.startActivity(getActivity(), (Category) mAdapter.getItem(position));
			}
		});
		gridView.setAdapter(mAdapter);
	}

	@Override
	protected void initTitleView() {
		
		// The title bar shows only the logo.
		addTitleMiddleImageView(R.drawable.ic_title_logo);
	}

	@Override
	protected void initContentView() {

	}
}
