package com.valrabex.lib.activity;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.support.v4.app.Fragment;
import android.view.View;

import com.valrabex.lib.fragment.BanTangHttpFragment;

/** App name of BanTangHttpFragment. */
public abstract class JzydFragment extends BanTangHttpFragment {

	/** The page's decor (title bar over content); views float over the content through it. */
	public com.rentalor.view.ExDecorView getDecorLayout() {
		return getDecorView();
	}

	/** A tap on the left button of the screen's single-button bar; screens with the bar act on it. */
	public void onSingleButtonLeftClick() {
	}

	/** Registers the receiver with the page's activity for the broadcasts the app sends (logout). */
	protected void registerLocalReceiver(BroadcastReceiver receiver, IntentFilter filter) {
		getActivity().registerReceiver(receiver, filter);
	}

	protected void unregisterLocalReceiver(BroadcastReceiver receiver) {
		getActivity().unregisterReceiver(receiver);
	}

	public int getTitleHeight() {
		return getTitleBarHeight();
	}

	/** The page's root view, title bar and content. */
	public View getFrameView() {
		return getDecorView();
	}

	/** Child pages: shows, hides or removes one added with addFragment. */
	protected void showFragment(Fragment fragment) {
		getChildFragmentManager().beginTransaction().show(fragment).commitAllowingStateLoss();
	}

	protected void hideFragment(Fragment fragment) {
		getChildFragmentManager().beginTransaction().hide(fragment).commitAllowingStateLoss();
	}

	protected void removeFragment(Fragment fragment) {
		if (fragment != null) {
			getChildFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
		}
	}
}
