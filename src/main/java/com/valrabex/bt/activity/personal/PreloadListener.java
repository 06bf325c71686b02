package com.valrabex.bt.activity.personal;

import com.valrabex.bt.bean.SignInDetail;
import com.valrabex.bt.signin.ImagesLoadedListener;

/**
 * The sign-in backgrounds are fetched: the detail is shown; a failed fetch is tried again until the second try,
 * after which the detail is shown anyway.
 */
class PreloadListener implements ImagesLoadedListener {
	private final PersonalSignInFra fragment;
	private final SignInDetail detail;

	PreloadListener(PersonalSignInFra fragment, SignInDetail detail) {
		this.fragment = fragment;
		this.detail = detail;
	}

	@Override
	public void onImagesLoaded(boolean success, String imageUrl, String itemId, String itemType) {
		fragment.signInCount = success ? 2 : fragment.signInCount + 1;
		fragment.prepareDetail(detail);
	}
}
