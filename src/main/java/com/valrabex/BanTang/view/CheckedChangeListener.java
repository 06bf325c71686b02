package com.valrabex.BanTang.view;

import android.widget.CompoundButton;

/**
 * A change of CollectInterestCheckView's checked state redraws it, so onDraw shows or clears the mark.
 */
class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

	private final CollectInterestCheckView view;

	CheckedChangeListener(CollectInterestCheckView view) {
		this.view = view;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		view.invalidate();
	}
}
