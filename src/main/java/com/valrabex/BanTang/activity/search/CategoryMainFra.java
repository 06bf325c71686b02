/*
 * Holds a keyboard helper made in initData and, once the activity is created, inflates the
 * category search layout into rootView without a parent view.
 */
package com.valrabex.BanTang.activity.search;

import android.os.Bundle;
import android.view.View;

import com.rentalor.input.KeyboardHelper;
import com.valrabex.BanTang.R;
import com.valrabex.BanTang.constant.ActionListener;
import com.valrabex.lib.activity.JzydFragment;

public class CategoryMainFra extends JzydFragment implements ActionListener {

	View rootView;
	private KeyboardHelper progressHelper;

	@Override
	protected void initData() {
		progressHelper = new KeyboardHelper(getActivity());
	}

	@Override
	protected void initTitleView() {
	}

	@Override
	protected void initContentView() {
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Inflating with a null parent means the layout root gets no parent layout params.
		rootView = getActivity().getLayoutInflater().inflate(R.layout.act_search_catogery, null);
	}
}
