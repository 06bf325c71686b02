package com.valrabex.lib.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.activity.ExFragment;
import com.rentalor.view.ExDecorView;
import com.valrabex.lib.stat.StatAgent;

/**
 * Base Fragment of the lib screens: ExFragment's decor with the title-bar calls of the activities,
 * and analytics events. Setting the content runs initData, initTitleView and initContentView in
 * that order.
 */
public abstract class BanTangFragment extends ExFragment {

	@Override
	protected void initViews() {
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void initListeners() {
		initTitleView();
		initContentView();
	}

	protected void initTitleView() {
	}

	protected void initContentView() {
	}

	protected void setContentView(int layoutResID) {
		setContentViewRes(layoutResID);
	}

	protected void setContentLayout(int layoutResID) {
		setContentViewRes(layoutResID);
	}

	protected void setFragmentContentView(View view) {
		setContentView(view);
	}

	protected void setFragmentContentView(int layoutResID) {
		setFragmentContentView(getActivity().getLayoutInflater().inflate(layoutResID, null));
	}

	public View findViewById(int id) {
		return getDecorView().findViewById(id);
	}

	public boolean isActivityFinishing() {
		return getActivity() == null || getActivity().isFinishing();
	}

	public String getLogTag() {
		return getClass().getSimpleName();
	}

	public String getArgumentString(String key) {
		return getStringArg(key);
	}

	public String getArgString(String key) {
		return getStringArg(key);
	}

	public String getExtra(String key) {
		return getStringArg(key);
	}

	public boolean getArgBoolean(String key, boolean def) {
		return getBooleanArg(key, def);
	}

	public int getArgInt(String key) {
		return getIntArg(key, 0);
	}

	public int getArgInt(String key, int def) {
		return getIntArg(key, def);
	}

	public String[] getArgStringArray(String key) {
		return getStringArrayArg(key);
	}

	public java.io.Serializable getArgumentSerializable(String key) {
		return getSerializableArg(key);
	}

	public boolean getArgumentBoolean(String key) {
		return getBooleanArg(key);
	}

	public boolean getArgumentBoolean(String key, boolean def) {
		return getBooleanArg(key, def);
	}

	// ---- title bar ----

	public ExDecorView getExDecorView() {
		return getDecorView();
	}

	/** Pages add bars here with frame params (bottom gravity), over their content. */
	public android.widget.FrameLayout getRootLayout() {
		return getContainerLayout();
	}

	public ExDecorView getRootView() {
		return getDecorView();
	}

	/** The frame around the content column: views added here with frame params float over the page. */
	public android.widget.FrameLayout getContainerLayout() {
		return (android.widget.FrameLayout) getDecorView().getContentLayout().getParent();
	}

	public LinearLayout getTitleView() {
		return getDecorView().getTitleView();
	}

	public TextView addTitleMiddleTextView(CharSequence text) {
		return getDecorView().addTitleMiddleTextView(String.valueOf(text));
	}

	private TextView titleTextView;

	/** Sets the middle title, adding it the first time (as ExActivity.setTitleText). */
	public TextView setTitleText(CharSequence text) {
		if (titleTextView == null) {
			titleTextView = addTitleMiddleTextView(text);
		} else {
			titleTextView.setText(text);
		}
		return titleTextView;
	}

	/** A second, smaller title line; the middle of the title bar stacks its texts. */
	public TextView addTitleMiddleSubTextView(CharSequence text) {
		TextView tv = getDecorView().addTitleMiddleTextView(String.valueOf(text));
		LinearLayout middle = (LinearLayout) tv.getParent();
		middle.setOrientation(LinearLayout.VERTICAL);
		// Stacked lines take their own height, centred in the bar.
		for (int i = 0; i < middle.getChildCount(); i++) {
			middle.getChildAt(i).getLayoutParams().height = LinearLayout.LayoutParams.WRAP_CONTENT;
		}
		return tv;
	}

	public int getTitleBarHeight() {
		return getDecorView().getDecorHeight();
	}

	public ImageView addTitleMiddleImageView(int resId) {
		ImageView iv = new ImageView(getActivity());
		iv.setImageResource(resId);
		getDecorView().addTitleMiddleView(iv, new LinearLayout.LayoutParams(-2, -1));
		return iv;
	}

	/** A back button that finishes the activity. */
	public ImageView addTitleLeftBackView() {
		return addBackButton();
	}

	public ImageView addTitleLeftBackView(View.OnClickListener listener) {
		return getDecorView().addTitleBackView(listener);
	}

	public ImageView addTitleLeftImageView(int resId, View.OnClickListener listener) {
		return getDecorView().addTitleImageView(resId, listener);
	}

	public void addTitleLeftView(View view) {
		getDecorView().addTitleLeftView(view, new LinearLayout.LayoutParams(-2, -1));
	}

	public ImageView addTitleBackView() {
		return addTitleLeftBackView();
	}

	public void addTitleMiddleView(View view, LinearLayout.LayoutParams lp) {
		getDecorView().addTitleMiddleView(view, lp);
	}

	/** Empties the left, middle and right of the title bar, for a screen that builds its own. */
	public void resetTitleBar() {
		titleTextView = null;
		LinearLayout titleView = getDecorView().getTitleView();
		for (int i = 0; i < titleView.getChildCount(); i++) {
			if (titleView.getChildAt(i) instanceof android.view.ViewGroup) {
				((android.view.ViewGroup) titleView.getChildAt(i)).removeAllViews();
			}
		}
	}

	/** The view fills the middle of the title bar. */
	public void setTitleMiddleView(View view) {
		getDecorView().addTitleMiddleView(view, new LinearLayout.LayoutParams(-1, -1));
	}

	public void addTitleRightView(View view, LinearLayout.LayoutParams lp) {
		getDecorView().addTitleRightView(view, lp);
	}

	/** Keeps the view's own linear layout params; else wrap width, full height. */
	public void addTitleRightView(View view) {
		addTitleRightView(view, view.getLayoutParams() instanceof LinearLayout.LayoutParams
				? (LinearLayout.LayoutParams) view.getLayoutParams() : new LinearLayout.LayoutParams(-2, -1));
	}

	public ImageView addTitleRightImageView(int resId, View.OnClickListener listener) {
		return getDecorView().addTitleRightImageView(resId, listener);
	}

	public TextView addTitleRightTextView(CharSequence text, View.OnClickListener listener) {
		return getDecorView().addTitleRightTextView(text, listener);
	}

	// ---- analytics ----

	public void trackEvent(String event) {
		if (getActivity() != null) {
			StatAgent.onEvent(getActivity(), event);
		}
	}

	public void trackEvent(String event, String label) {
		if (getActivity() != null) {
			StatAgent.onEvent(getActivity(), event, label);
		}
	}

	/** Ends the host screen with the given result code. */
	public void setActivityResult(int resultCode) {
		android.app.Activity activity = getActivity();
		if (activity != null) {
			activity.setResult(resultCode);
			activity.finish();
		}
	}

	public void trackEventValue(String event, String value) {
		trackEvent(event, value);
	}

	public void showToastRes(int resId) {
		showToast(resId);
	}

	public void showToastById(int resId) {
		showToast(resId);
	}

	public void onUmengEvent(String event) {
		trackEvent(event);
	}

	public void onUmengEvent(String event, String label) {
		trackEvent(event, label);
	}

	public void onEvent(String event) {
		trackEvent(event);
	}

	public void onEvent(String event, String label) {
		trackEvent(event, label);
	}

	public void onStatEvent(String event) {
		trackEvent(event);
	}

	public void onStatEvent(String event, String label) {
		trackEvent(event, label);
	}

	public void logEvent(String event) {
		trackEvent(event);
	}
}
