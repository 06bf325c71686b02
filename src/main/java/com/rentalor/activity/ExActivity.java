/*
 * Activity base whose window content is an ExDecorView, created and installed in onCreate.
 * Callers' setContentView calls then place their view inside that decor rather than in the window.
 * The title helpers either forward to the decor or append to its title LinearLayout, and
 * setStatusBarTranslucent toggles the window flag and can pad the title. Because every one of
 * these goes through decorView, none of them may run before onCreate.
 */
package com.rentalor.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.util.ToastUtils;
import com.rentalor.view.ExDecorView;

/**
 * Activity twin of ExFragment: the window holds an ExDecorView (title bar, content, footer).
 * setContentView puts the view into the decor's content, then runs initData, initTitleView and
 * initContentView in that order.
 */
public class ExActivity extends FragmentActivity {

	/**
	 * Set once in onCreate, and read by every content, title and status bar method, so those
	 * methods need onCreate to have run first.
	 */
	private ExDecorView decorView;
	/**
	 * The middle title added by the first setTitleText call and reused after that; a title added
	 * through addTitleMiddleTextView directly is not tracked here.
	 */
	private TextView titleTextView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		decorView = new ExDecorView(this);
		// The super version is needed: this class's own setContentView override would try to put
		// the decor inside itself.
		super.setContentView(decorView);
	}

	/**
	 * Empty hooks for subclasses to override. They run after every content view is set, with data
	 * first so the title and content setup can use it.
	 */
	protected void initData() {
	}

	protected void initTitleView() {
	}

	protected void initContentView() {
	}

	@Override
	public void setContentView(int layoutResID) {
		// Inflated with no parent, so the XML root's layout_ attributes are not applied as layout
		// params.
		setContentView(getLayoutInflater().inflate(layoutResID, null));
	}

	@Override
	public void setContentView(View view) {
		decorView.setContentView(view);
		// The hooks run on every call, so setting the content twice runs initData, initTitleView
		// and initContentView twice.
		onContentViewSet();
	}

	/**
	 * The title bar floats over the content, which fills the whole decor.
	 */
	protected void setContentViewWithFloatTitle(int layoutResID) {
		setContentViewWithFloatTitle(getLayoutInflater().inflate(layoutResID, null));
	}

	protected void setContentViewWithFloatTitle(View view) {
		// The title bar is detached from its place in the decor so it can be stacked inside the
		// frame; a view can have only one parent.
		LinearLayout title = getTitleView();
		((ViewGroup) title.getParent()).removeView(title);
		FrameLayout frame = new FrameLayout(this);
		// -1 is MATCH_PARENT, so the content fills the whole frame, including the area under the
		// title.
		frame.addView(view, new FrameLayout.LayoutParams(-1, -1));
		// Added after the content so it draws on top, pinned to the top with the height from
		// decorView.getDecorHeight().
		frame.addView(title, new FrameLayout.LayoutParams(-1, decorView.getDecorHeight(), Gravity.TOP));
		decorView.setContentView(frame);
		onContentViewSet();
	}

	private void onContentViewSet() {
		initData();
		initTitleView();
		initContentView();
	}

	public ExDecorView getExDecorView() {
		return decorView;
	}

	public LinearLayout getTitleView() {
		return decorView.getTitleView();
	}

	/** True when the title bar can be laid under a translucent status bar (API 19+). */
	protected boolean isTitleViewSupportStatusBarTrans() {
		return android.os.Build.VERSION.SDK_INT >= 19;
	}

	/**
	 * Makes the status bar translucent; with padTitle the title bar is padded by the status bar
	 * height so its content stays below it.
	 */
	protected void setStatusBarTranslucent(boolean translucent, boolean padTitle) {
		// Below API 19 nothing changes, neither the window flag nor the title padding.
		if (!isTitleViewSupportStatusBarTrans()) {
			return;
		}
		if (translucent) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		} else {
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
		if (padTitle) {
			// The platform status bar height is looked up by resource name; an id of 0 means not
			// found, and the padding then becomes 0.
			int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
			// Clearing translucency also resets the top padding to 0: translucent false with
			// padTitle true gives top 0. The other paddings are kept as they are.
			int top = translucent && id > 0 ? getResources().getDimensionPixelSize(id) : 0;
			LinearLayout title = getTitleView();
			title.setPadding(title.getPaddingLeft(), top, title.getPaddingRight(), title.getPaddingBottom());
		}
	}

	public TextView addTitleMiddleTextView(CharSequence text) {
		// String.valueOf turns a null text into the string "null".
		return decorView.addTitleMiddleTextView(String.valueOf(text));
	}

	/** Sets the middle title, adding it the first time. */
	public TextView setTitleText(CharSequence text) {
		// Only the first call adds a view; later calls just change its text, so repeated calls do
		// not stack middle titles.
		if (titleTextView == null) {
			titleTextView = addTitleMiddleTextView(text);
		} else {
			titleTextView.setText(text);
		}
		return titleTextView;
	}

	public TextView setTitleMiddleText(CharSequence text) {
		return setTitleText(text);
	}

	public TextView addTitleMiddleTextView(int resId) {
		return addTitleMiddleTextView(getString(resId));
	}

	public TextView addTitleMiddleTextViewWithBack(CharSequence text) {
		// Adds the back button before the middle title text.
		addTitleLeftBackView();
		return addTitleMiddleTextView(text);
	}

	public TextView addTitleMiddleTextViewWithBack(int resId) {
		return addTitleMiddleTextViewWithBack(getString(resId));
	}

	public ImageView addTitleMiddleImageView(int resId) {
		ImageView iv = new ImageView(this);
		iv.setImageResource(resId);
		addTitleMiddleView(iv);
		return iv;
	}

	public void addTitleMiddleView(View view) {
		// -2 and -1 are WRAP_CONTENT width and MATCH_PARENT height, so the view spans the bar's
		// height.
		addTitleMiddleView(view, new LinearLayout.LayoutParams(-2, -1));
	}

	public void addTitleMiddleView(View view, LinearLayout.LayoutParams lp) {
		decorView.addTitleMiddleView(view, lp);
	}

	/** A title text after the back button, at the left. */
	public TextView addTitleTextView(CharSequence text) {
		return decorView.addTitleTextView(text);
	}

	public TextView addTitleTextViewByRes(int resId) {
		return addTitleTextView(getString(resId));
	}

	public ImageView addTitleBackView() {
		return addTitleLeftBackView();
	}

	public ImageView addTitleLeftBackView() {
		// The default back button, whose listener is an ActivityFinishListener for this activity.
		return addTitleLeftBackView(new ActivityFinishListener(this));
	}

	public ImageView addTitleLeftBackView(View.OnClickListener listener) {
		return decorView.addTitleBackView(listener);
	}

	public ImageView addTitleLeftImageView(int resId, View.OnClickListener listener) {
		return decorView.addTitleImageView(resId, listener);
	}

	public TextView addTitleLeftTextView(CharSequence text, View.OnClickListener listener) {
		return decorView.addTitleTextView(text, listener);
	}

	public TextView addTitleLeftTextView(int resId, View.OnClickListener listener) {
		return addTitleLeftTextView(getString(resId), listener);
	}

	public ImageView addTitleRightImageView(int resId, View.OnClickListener listener) {
		return decorView.addTitleRightImageView(resId, listener);
	}

	public TextView addTitleRightTextView(CharSequence text, View.OnClickListener listener) {
		return decorView.addTitleRightTextView(text, listener);
	}

	public TextView addTitleRightTextView(int resId, View.OnClickListener listener) {
		return addTitleRightTextView(getString(resId), listener);
	}

	public void addTitleRightView(View view) {
		addTitleRightView(view, new LinearLayout.LayoutParams(-2, -1));
	}

	/** Appends a view at the right end of the title bar. */
	public void addTitleRightView(View view, LinearLayout.LayoutParams lp) {
		// Added straight to the title LinearLayout instead of through the decor, so it goes after
		// every view already in the bar.
		getTitleView().addView(view, lp);
	}

	public void showToast(String msg) {
		ToastUtils.showMessage(msg);
	}

	public void showToast(int resId) {
		ToastUtils.showResId(resId);
	}

	public void showToastRes(int resId) {
		showToast(resId);
	}

	public String getLogTag() {
		return getClass().getSimpleName();
	}

	public int dip2px(float dp) {
		// The cast truncates toward zero: 1.5 dp at density 2.0 gives 3 px, and 0.3 dp at density
		// 1.5 gives 0, since 0.45 is truncated.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
	}

	public String simpleTag() {
		return getClass().getSimpleName();
	}
}
