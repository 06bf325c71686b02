package com.valrabex.BanTang.view;

import android.view.View;

/**
 * A tap on LikeView flips its liked (selected) state.
 */
class LikeClickListener implements View.OnClickListener {

	private final LikeView view;

	LikeClickListener(LikeView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		view.setSelected(!view.isSelected());
	}
}
