package com.valrabex.lib.activity;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.FrameLayout;

import com.valrabex.lib.stat.StatAgent;

/** BanTangHttpFragmentActivity hosting fragments: the app's screens of one fragment each. */
public abstract class JzydFragmentActivity extends BanTangHttpFragmentActivity {

	private View.OnClickListener titleListener;

	/** Listener for taps on the title's own views; a title view built after this takes it. */
	public void setTitleListener(View.OnClickListener listener) {
		titleListener = listener;
	}

	public View.OnClickListener getTitleListener() {
		return titleListener;
	}

	/**
	 * Makes a fragment of the class, with the intent's extras as its arguments, this screen's
	 * content.
	 */
	public Fragment addFragment(String className) {
		FrameLayout container = new FrameLayout(this);
		container.setId(android.R.id.primary);
		// Made before setContentView, whose init hooks may ask getFragment for it.
		Fragment fragment = getSupportFragmentManager().findFragmentById(container.getId());
		boolean restored = fragment != null && fragment.getClass().getName().equals(className);
		if (!restored) {
			fragment = Fragment.instantiate(this, className, getIntent().getExtras());
		}
		contentFragment = fragment;
		setContentView(container);
		if (!restored) {
			getSupportFragmentManager().beginTransaction().replace(container.getId(), fragment).commitAllowingStateLoss();
		}
		return fragment;
	}

	private Fragment contentFragment;

	/** The fragment that addFragment (setFragmentView) last made this screen's content. */
	public Fragment getFragment() {
		return contentFragment;
	}

	public Fragment setContentFragment(String className) {
		return addFragment(className);
	}

	public Fragment setFragmentView(String className) {
		return addFragment(className);
	}

	public Fragment findFragment(int id) {
		return getSupportFragmentManager().findFragmentById(id);
	}

	public void showFragment(Fragment fragment) {
		getSupportFragmentManager().beginTransaction().show(fragment).commitAllowingStateLoss();
	}

	public void hideFragment(Fragment fragment) {
		getSupportFragmentManager().beginTransaction().hide(fragment).commitAllowingStateLoss();
	}

	public void trackEvent(String event) {
		StatAgent.onEvent(this, event);
	}
}
