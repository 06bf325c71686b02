package com.valrabex.lib.activity;

import com.valrabex.lib.fragment.BanTangHttpFragment;

/** App name of BanTangHttpFragment. */
public abstract class JzydFragment extends BanTangHttpFragment {

	/** A tap on the left button of the screen's single-button bar; screens with the bar act on it. */
	public void onSingleButtonLeftClick() {
	}

	/** The page's decor (title bar over content); views float over the content through it. */
	public com.rentalor.view.ExDecorView getDecorLayout() {
		return getDecorView();
	}

	/** The same decor under the name other pages use. */
	public com.rentalor.view.ExDecorView getFrameView() {
		return getDecorView();
	}
}
